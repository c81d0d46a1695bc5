package com.weltavia.dna;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.analytics.tracking.android.Tracker;

/**
 * Main screen: the content frame with the side menu over it. Fragments ask it, through its
 * handler, to open a story (message 1) or to show the search results (message 3).
 */
public class FragmentChangeActivity extends BaseActivity {
	public static boolean isImage;
	public static boolean isVideo;
	public Tracker mGaTracker;

	private final Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				startActivity(new Intent(FragmentChangeActivity.this, NewsDetailsActivity.class));
				break;
			case 3:
				switchContent(new NewsListFragment());
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new NewsMenuFragment())
				.replace(R.id.content_frame, new HomeFragment()).commit();
		setCustomTitle("HOME");
		HomeFragment.fActivity = this;
	}

	public void switchContent(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		findViewById(R.id.menu_frame).setVisibility(View.GONE);
	}

	public Handler getUpdateHandler() {
		return updateHandler;
	}
}
