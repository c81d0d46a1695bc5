package com.weltavia.dna;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.weltavia.dna.utils.Constants;

/**
 * Plays the chosen video in a WebView: live TV when the video type says so, else the video item's
 * address.
 */
public class YoutubePlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		Campaign.Content content = Campaign.getInstance().getContent();
		webView.loadUrl(Constants.LIVE_TV.equals(content.videoType) ? getString(R.string.live_tv_url)
				: content.newsUrlForDetails);
	}
}
