/*
 * Opens a WebView filling the screen on Constants.BANNER_URL, with default settings.
 */
package com.weltavia.dna;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.weltavia.dna.utils.Constants;

/**
 * Shows the banner's page.
 */
public class BannerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(Constants.BANNER_URL);
	}
}
