/*
 * Shows a full-screen splash image for three seconds, then opens FragmentChangeActivity and closes
 * itself. Before the delay it builds a menu fragment and a list fragment and passes itself to each
 * through setActivity. A Handler created on the main thread runs the delayed step, which skips the
 * switch if the activity is already finishing.
 */
package com.weltavia.dna;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class SplashActivity extends Activity{
	Button btn;
	NewsListFragment listFragment;
	NewsMenuFragment menuFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, or Android throws, so
		// this comes before addContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN);
		// On KitKat and later, also makes the status and navigation bars translucent so the splash
		// draws behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = getWindow(); 
			getWindow().addFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN);
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}		

		menuFragment=new NewsMenuFragment();
		menuFragment.setActivity(this);
		listFragment=new NewsListFragment();		
		listFragment.setActivity(this);
		// The splash is a plain layout whose background is the splash image; it fills the screen
		// and is added as the only content.
		final LinearLayout splash = new LinearLayout(this.getApplicationContext());
		splash.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		splash.setBackgroundResource(R.drawable.newsplash);
		this.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Handler handler=new Handler();
		handler.postDelayed(new Runnable(){
			public void run(){
				// Back during the splash finishes it, and then the main screen is not opened.
				if (SplashActivity.this.isFinishing()) return;
				// Hides the splash before launching the main screen and finishing.
				splash.setVisibility(View.INVISIBLE);
				Intent i=new Intent(SplashActivity.this.getApplicationContext(),FragmentChangeActivity.class);
				startActivity(i);
				SplashActivity.this.finish();
			}
		}, 3000);



	}
}
