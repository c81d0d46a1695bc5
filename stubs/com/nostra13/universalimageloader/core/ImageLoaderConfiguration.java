/*
 * Working replacement for the image loader library's configuration: it only names the folder
 * where downloaded images are kept on disc.
 */
package com.nostra13.universalimageloader.core;

import android.content.Context;

import java.io.File;

public class ImageLoaderConfiguration {

	final File cacheDir;

	private ImageLoaderConfiguration(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ImageLoaderConfiguration createDefault(Context context) {
		return new ImageLoaderConfiguration(context.getCacheDir());
	}
}
