/*
 * Pages horizontally through a list of news stories, one NewsDetailsFragment per entry of the
 * static urlList, opening at the static selectedRow. Callers must set urlList, selectedRow and
 * title before starting it, since onCreate reads all three at once. A page listener keeps the
 * counter and arrow buttons in step with the current page. Sharing reads the current page's entry
 * from NewsDetailsFragment.shareList.
 */
package com.weltavia.dna;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.utils.TextFont;

import java.util.List;

public class NewsDetailsActivity extends FragmentActivity implements View.OnClickListener {

	public ViewPager mPager;
	private PagerAdapter mPagerAdapter;
	public Tracker mGaTracker;
	/**
	 * Page to open on; it should lie within urlList.
	 */
	public static int selectedRow = 0;
	private ImageView shareImg ,liveTV,leftArrowIV,rightArrowIV;
	private ImageView menuIV;
	private TextView titleTV;
	private TextView pageCountTV ;
	/**
	 * Must be non-null before onCreate, since the adapter count and the counter read its size.
	 */
	public static List<Item> urlList;
	/**
	 * Shown in the title bar and used to name the analytics event.
	 */
	public static String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gallery);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_main_title);
		mPager = (ViewPager) findViewById(R.id.pager);
		
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		// Set before the listener is attached, so onPageSelected is not fired for this first page.
		mPager.setCurrentItem(selectedRow);
		findViewById(R.id.searchIV).setVisibility(View.GONE);
		findViewById(R.id.divider1).setVisibility(View.GONE);
		liveTV = (ImageView)findViewById(R.id.liveTvIV);
		shareImg = (ImageView) findViewById(R.id.shareIV);
		titleTV = (TextView) findViewById(R.id.title);
		menuIV = (ImageView) findViewById(R.id.menuIV);
		menuIV.setImageResource(R.drawable.top_arrow);
		menuIV.setOnClickListener(this);
		pageCountTV = (TextView)findViewById(R.id.pageCounter);
		leftArrowIV = (ImageView)findViewById(R.id.leftArrow);
		rightArrowIV = (ImageView)findViewById(R.id.rightArrow);
		shareImg.setOnClickListener(this);
		liveTV.setOnClickListener(this);
		titleTV.setOnClickListener(this);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				setPageCount((position+1)+"/"+urlList.size());
				if(position == 0){
					rightArrowIV.setEnabled(true);
					leftArrowIV.setEnabled(false);
				}
				else if(position == urlList.size()-1){
					rightArrowIV.setEnabled(false);
					leftArrowIV.setEnabled(true);
				}
				else
				{
					rightArrowIV.setEnabled(true);
					leftArrowIV.setEnabled(true);
				}	
			}		
		});	


		// Counter for the first page; for example, selectedRow 2 with 10 stories gives "3/10".
		setPageCount((selectedRow+1)+"/"+urlList.size());
		setTitle(title);
	}

	/**
	 * Builds each page from its position only; getCount follows urlList's current size.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return NewsDetailsFragment.create(position);
		}

		@Override
		public int getCount() {
			return urlList.size();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == menuIV || v == titleTV) {
			finish();
		}else if(v == shareImg){
			try {

				// A null entry in shareList makes share do nothing. Any exception, such as an
				// index past the array or a null header, is caught and printed.
				if (mPager.getCurrentItem() >= 0  && NewsDetailsFragment.shareList[mPager.getCurrentItem()] != null) {
					String header = NewsDetailsFragment.shareList[mPager.getCurrentItem()].getHeader();
					String imgUrl = NewsDetailsFragment.shareList[mPager.getCurrentItem()].getImage();

					// The quoted headline and the image URL are each left out when empty.
					String shareBody = "I just seen this news "
							+ (header.equals("") ? "" : "'" + header + "' ")
							+ (imgUrl.equals("") ? "" : imgUrl + " ") + "by Zee News app.";
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Zee News");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v == liveTV){
			Campaign.getInstance().getContent().videoType = "liveTV";
			Intent i = new Intent(getApplicationContext(),YoutubePlayerActivity.class);
			startActivity(i);
		}else if (v==rightArrowIV){
			// ViewPager clamps the index, so pressing an arrow at either end leaves the page
			// unchanged.
			mPager.setCurrentItem(mPager.getCurrentItem()+1);
		}
		else if (v==leftArrowIV){
			mPager.setCurrentItem(mPager.getCurrentItem()-1);
		}
	}

	/**
	 * Scales the whole text to 1.5 times its size and shows it in white.
	 */
	public void setPageCount(String pageCount){
		SpannableString spannableString = new SpannableString(pageCount);
		spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, pageCount.length(), 0);
		pageCountTV.setTextColor(Color.WHITE);
		pageCountTV.setText(spannableString);
	}
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleTV.setTextColor(getResources().getColor(R.color.text_grey));
		titleTV.setText(title);
		titleTV.setPadding(10, 0, 0, 0);

		TextFont.changeTitleFont(titleTV, this);

	}

	 @Override
	 protected void onStart() {
	 super.onStart();
	 EasyTracker.getInstance().activityStart(this);
	 mGaTracker = GoogleAnalytics.getInstance(this).getTracker(
	 getResources().getString(R.string.ga_trackingId));
	 mGaTracker.sendView();
	 // The event name comes from the static title; for example, "SPORTS" gives "SPORTS DETAILS".
	 mGaTracker.sendEvent(title+" DETAILS", title+" DETAILS", title+" DETAILS", 0L);
	 }
	
	 @Override
	 protected void onStop() {
	 super.onStop();
	 EasyTracker.getInstance().activityStop(this);
	 }
	
	 @Override
	 protected void onResume() {
	
	 super.onResume();
	 // comScore is told when the screen enters and leaves the foreground.
	 comScore.onEnterForeground();
	
	 }
	 @Override
	 protected void onPause() {
	
	 super.onPause();
	
	 comScore.onExitForeground();
	 }
}
