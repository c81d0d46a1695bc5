/*
 * Builds a side menu that lists sixteen news sections with icons, plus a row of link images and a
 * text link. Views are looked up in onCreateView and given their adapter and listeners in
 * onActivityCreated, which the framework calls after onCreateView. Tapping a section row sends an
 * analytics event and sets static state on other classes: the image and video flags on
 * FragmentChangeActivity, the title through BaseActivity, and NewsListFragment.storeUrl for the
 * feed address. It then hands a new content fragment to the host activity's switchContent. Tapping
 * a link view opens its web address through an ACTION_VIEW intent.
 */
package com.weltavia.dna;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.weltavia.dna.utils.TextFont;

public class NewsMenuFragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{
	private ListView listView;
	/**
	 * Static, so the activity passed to setActivity is shared by every instance of this fragment,
	 * not stored per instance.
	 */
	public static SplashActivity splashActivity;
	/**
	 * Indexed by list position in SampleAdapter.getView, so its order and its length of sixteen
	 * must match the labels array built in onActivityCreated; a shorter array would throw for the
	 * last rows.
	 */
	int images[]={R.drawable.home,R.drawable.top_news,R.drawable.mumbai,R.drawable.india,R.drawable.pune,R.drawable.money,R.drawable.sci,R.drawable.sport,R.drawable.enter,R.drawable.world,R.drawable.delhi,R.drawable.analysis,R.drawable.lifestyle,R.drawable.health,R.drawable.photo,R.drawable.video};
	private ImageView fbIV;
	private ImageView twitterIV;
	private ImageView googlePlusIV;
	private ImageView rssIV;
	private ImageView youtubeIV;
	private TextView adstuckTV;

	/**
	 * SplashActivity calls this right after constructing the fragment.
	 */
	public void setActivity(SplashActivity activity){
		splashActivity=activity;
	}

	/**
	 * Only caches view references here; the list contents and listeners are set later, in
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, container, false);
		listView=(ListView)view.findViewById(android.R.id.list);
		fbIV=(ImageView)view.findViewById(R.id.facebookIV);
		twitterIV=(ImageView)view.findViewById(R.id.twitterIV);
		googlePlusIV=(ImageView)view.findViewById(R.id.googlIV);
		youtubeIV=(ImageView)view.findViewById(R.id.youtubeIV);
		rssIV=(ImageView)view.findViewById(R.id.rssIV);
		adstuckTV=(TextView)view.findViewById(R.id.adstuckId);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Row text in display order; position n here lines up with images[n] and with case n in
		// onItemClick.
		String[]labels=new String[]{"HOME","TOP NEWS","MUMBAI","INDIA","PUNE","MONEY","SCITECH","SPORTS","ENTERTAINMENT","WORLD","DELHI","ANALYSIS","LIFESTYLE","HEALTH","GALLERY","VIDEOS"};
		// The resource id 0 is never used, because SampleAdapter.getView inflates its own row
		// layout.
		SampleAdapter adapter=new SampleAdapter(getActivity(), 0, labels);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Single-choice mode with row 0 checked highlights HOME as the starting section.
		listView.setItemChecked(0, true);
		listView.setOnItemClickListener(this);
		youtubeIV.setOnClickListener(this);
		fbIV.setOnClickListener(this); 
		twitterIV.setOnClickListener(this);
		googlePlusIV.setOnClickListener(this);
		rssIV.setOnClickListener(this);
		adstuckTV.setOnClickListener(this);	 
	}

	/**
	 * Picks the address by comparing the clicked view's identity with each cached field, so this
	 * listener serves all six link views.
	 */
	@Override
	public void onClick(View v) {
		String url="";
		if(v==fbIV)
			url="https://www.facebook.com/examplenews";
		else if(v==twitterIV)
			url="https://twitter.com/examplenews";
		else if(v==youtubeIV)
			url="http://www.youtube.com/user/examplenews/";
		else if(v==googlePlusIV)
			url="https://plus.google.com/+examplenews/posts?hl=en";
		else if(v==rssIV){
			url="http://epaper.news.example/rss.aspx";
		}
		else if(v==adstuckTV)
			url="http://www.agency.example/";

		// Passes the address to whichever installed app handles ACTION_VIEW for that scheme, such
		// as a browser.
		Intent i=new Intent(Intent.ACTION_VIEW); 
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	/**
	 * Casts the host to FragmentChangeActivity, starts analytics for the activity and stores a
	 * fresh tracker on it before sending the event for the tapped row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FragmentChangeActivity fragActivity=(FragmentChangeActivity)getActivity();
		Fragment catFragment;

		EasyTracker.getInstance().activityStart(getActivity());
		// Get tracker.
		fragActivity.mGaTracker = GoogleAnalytics.getInstance(getActivity()).getTracker(getResources().getString(R.string.ga_trackingId));

		// Position matches the labels order. For example, tapping row 7 clears both media flags,
		// sets the title to "SPORTS", points storeUrl at the sport feed, sends a "SPORTS" event
		// and switches in a new NewsListFragment.
		switch(position){
		// HOME opens a HomeFragment and leaves NewsListFragment.storeUrl at whatever an earlier
		// tap set.
		case 0:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("HOME");
			fragActivity.mGaTracker.sendEvent("HOME", "HOME", "HOME", 0l);
			catFragment = new HomeFragment();
			switchFragment(catFragment);
			break;
		case 1:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("TOP NEWS");
			// The static feed address is assigned before the new list fragment is created and
			// switched in.
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/topnews.xml";
			fragActivity.mGaTracker.sendEvent("TOP NEWS", "TOP NEWS", "TOP NEWS", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);
			break;
		case 2:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("MUMBAI");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/mumbai.xml";
			fragActivity.mGaTracker.sendEvent("MUMBAI", "MUMBAI", "MUMBAI", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);
			break;
		case 3:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("INDIA");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/india.xml";
			fragActivity.mGaTracker.sendEvent("INDIA", "INDIA", "INDIA", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);
			break;
		case 4:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("PUNE");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/pune.xml";
			fragActivity.mGaTracker.sendEvent("PUNE", "PUNE", "PUNE", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);
			break;
		case 5:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("MONEY");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/money.xml";
			fragActivity.mGaTracker.sendEvent("MONEY", "MONEY", "MONEY", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);
			break;
		case 6:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("SCITECH");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/scitech.xml";
			fragActivity.mGaTracker.sendEvent("SCITECH", "SCITECH", "SCITECH", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 7:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("SPORTS");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/sport.xml";
			fragActivity.mGaTracker.sendEvent("SPORTS", "SPORTS", "SPORTS", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 8:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("ENTERTAINMENT");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/entertainment.xml";
			fragActivity.mGaTracker.sendEvent("ENTERTAINMENT", "ENTERTAINMENT", "ENTERTAINMENT", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 9:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("WORLD");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/world.xml";
			fragActivity.mGaTracker.sendEvent("WORLD", "WORLD", "WORLD", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 10:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("DELHI");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/delhi.xml";
			fragActivity.mGaTracker.sendEvent("DELHI", "DELHI", "DELHI", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 11:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("ANALYSIS");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/analysis.xml";
			fragActivity.mGaTracker.sendEvent("ANALYSIS", "ANALYSIS", "ANALYSIS", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		case 12:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("LIFESTYLE");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/lifestyle.xml";
			fragActivity.mGaTracker.sendEvent("LIFESTYLE", "LIFESTYLE", "LIFESTYLE", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;	
		case 13:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("HEALTH");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/section/health.xml";
			fragActivity.mGaTracker.sendEvent("HEALTH", "HEALTH", "HEALTH", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		// GALLERY is the only row that sets isImage to true; every other row sets it to false.
		case 14:
			FragmentChangeActivity.isImage=true;
			FragmentChangeActivity.isVideo=false;
			BaseActivity.setCustomTitle("GALLERY");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/gallery.xml";
			fragActivity.mGaTracker.sendEvent("GALLERY", "GALLERY", "GALLERY", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;
		// VIDEOS is the only row that sets isVideo to true, and its event is sent with the name
		// "VIDEO" rather than the row label.
		case 15:
			FragmentChangeActivity.isImage=false;
			FragmentChangeActivity.isVideo=true;
			BaseActivity.setCustomTitle("VIDEOS");
			NewsListFragment.storeUrl="http://www.news.example/mobileappfeed/videos.xml";
			fragActivity.mGaTracker.sendEvent("VIDEO", "VIDEO", "VIDEO", 0l);
			catFragment = new NewsListFragment();
			switchFragment(catFragment);	
			break;

		}


	}
	/**
	 * Inner (non-static) class so getView can read the enclosing fragment's images array.
	 */
	public class SampleAdapter extends ArrayAdapter<String>{


		public SampleAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list passes one in, so every field below is set again
			// each time rather than kept from the row's earlier position.
			if(convertView==null)
				convertView=LayoutInflater.from(getContext()).inflate(R.layout.custom_menu_row, parent,false);
			convertView.setBackgroundResource(R.drawable.list_row_bg);
			ImageView icon=(ImageView)convertView.findViewById(R.id.row_icon);
			// The position picks both the icon here and the label text below, keeping them paired.
			icon.setImageResource(images[position]);
			TextView title=(TextView)convertView.findViewById(R.id.row_title);
			title.setText(getItem(position));
			// Applies the custom font on every bind, recycled rows included.
			TextFont.changeTitleFont( title,getContext());
			return convertView;
		} 
	}
	/**
	 * Forwards the new fragment to the host activity, which performs the actual swap.
	 */
	private void switchFragment(Fragment fragment) {
		// Returns quietly when the fragment is detached and has no activity.
		if (getActivity() == null)
			return;

		// Does nothing when the host is any other activity type.
		if (getActivity() instanceof FragmentChangeActivity) {
			FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
			fca.switchContent(fragment);
		}
	}
}
