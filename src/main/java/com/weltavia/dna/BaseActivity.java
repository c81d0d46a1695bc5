/*
 * Subclasses call setContentView(int), which installs the custom title layout and finds its
 * buttons. The custom-title feature must already have been requested in onCreate. setCustomTitle
 * works through a static reference to the title view, so it affects whichever activity last called
 * setContentView. The menu button toggles the side menu frame. The live TV button marks the shared
 * Campaign content as live TV and starts the player.
 */
package com.weltavia.dna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltavia.dna.utils.Constants;
import com.weltavia.dna.utils.TextFont;

/**
 * Carries the custom title bar: menu button, title, search, live TV and share. The menu button shows
 * and hides the side menu frame.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	public ImageView searchIV;
	public ImageView shareIV;
	private ImageView menuIV;
	private ImageView liveTvIV;
	/**
	 * Static so that setCustomTitle can reach it without an instance. Each setContentView call
	 * overwrites it.
	 */
	private static TextView titleTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content is set, because setFeatureInt in setContentView depends on
		// this request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_main_title);
		titleTV = (TextView) findViewById(R.id.title);
		searchIV = (ImageView) findViewById(R.id.searchIV);
		shareIV = (ImageView) findViewById(R.id.shareIV);
		menuIV = (ImageView) findViewById(R.id.menuIV);
		liveTvIV = (ImageView) findViewById(R.id.liveTvIV);
		menuIV.setOnClickListener(this);
		liveTvIV.setOnClickListener(this);
	}

	public static void setCustomTitle(String title) {
		titleTV.setTextColor(titleTV.getResources().getColor(R.color.text_grey));
		titleTV.setText(title);
		titleTV.setPadding(10, 0, 0, 0);
		TextFont.changeTitleFont(titleTV, titleTV.getContext());
	}

	@Override
	public void onClick(View v) {
		// Buttons are compared by identity. The search and share buttons get no listener here.
		if (v == menuIV) {
			View menu = findViewById(R.id.menu_frame);
			menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
		} else if (v == liveTvIV) {
			// YoutubePlayerActivity reads this type to choose the live TV address over the item's
			// address.
			Campaign.getInstance().getContent().videoType = Constants.LIVE_TV;
			startActivity(new Intent(getApplicationContext(), YoutubePlayerActivity.class));
		}
	}
}
