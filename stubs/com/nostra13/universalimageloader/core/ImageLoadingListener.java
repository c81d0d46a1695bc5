/*
 * Working replacement for the image loader library's listener (the registry serves the library
 * only in later versions, whose API differs): only the callbacks this app implements.
 */
package com.nostra13.universalimageloader.core;

public interface ImageLoadingListener {

	void onLoadingStarted();

	void onLoadingFailed();

	void onLoadingComplete();
}
