/*
 * Builds the home screen of a news reader as a grid of tiles, one per story, drawn into a
 * QuiltView. onCreateView wires the host activity's search icon and the search field, then starts
 * ServiceCall when a connection is present. ServiceCall fetches thirteen section feeds off the UI
 * thread, passing the shared data list and a type code "0" to "12" to each parse and keeping each
 * section's result in its own field. Its onPostExecute shuffles data and calls addQuilts, which
 * labels each tile by that type code and gives it a tap handler that copies the matching section
 * list into NewsDetailsActivity's static fields before messaging the host. A search instead runs
 * MyTask, which reports results to the host's update handler with code 3.
 */
package com.weltavia.dna;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovio.quiltview.QuiltView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoadingListener;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.parser.NamesParser;
import com.weltavia.dna.parser.UrlParser;
import com.weltavia.dna.utils.ConnectionDetector;
import com.weltavia.dna.utils.TextFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment {
	public QuiltView quiltView;
	private ProgressBar progressBar;
	private ImageView bannerIV;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private EditText searchET;
	private AlertDialog alertDialog;
	/**
	 * Search results, written by MyTask on its background thread and read in its onPostExecute on
	 * the UI thread.
	 */
	private List<Item> serverData;
	/**
	 * Static host whose update handler receives tile taps; it is not assigned in this class, so it
	 * must hold the activity before any tile is tapped, or the tap throws a NullPointerException.
	 */
	public static FragmentChangeActivity fActivity;
	/**
	 * Every fetched story across sections; recreated by each ServiceCall run, shuffled, then
	 * indexed by tile position in addQuilts and in the tap handlers.
	 */
	private ArrayList<Item> data;
	/**
	 * Per-section lists returned by the feed parser; a tap copies the list matching the tile's
	 * type into NewsDetailsActivity.urlList so the detail screen gets that whole section.
	 */
	private List<Item> topNewsList, mumbaiList, analysisList, delhiList,
			entertainmentList, healthList, indiaList, lifestyleList,
			moneyList, puneList, sciTechList, sportsList, worldList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container,
				false);
		searchET = (EditText) view.findViewById(R.id.searchET);
		progressBar = (ProgressBar) view.findViewById(R.id.progressB);
		// Stays visible until ServiceCall's onPostExecute hides it; when offline no task runs, so
		// it keeps spinning behind the dialog.
		progressBar.setVisibility(View.VISIBLE);

		quiltView = (QuiltView) view.findViewById(R.id.quilt);
		quiltView.setOrientation(true);
		quiltView.setChildPadding(5);

		bannerIV = (ImageView) view.findViewById(R.id.electionBanner);
		bannerIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), BannerActivity.class);
				startActivity(intent);
			}

		});

		// These lookups and casts assume the host is a BaseActivity exposing divider2, shareIV and
		// searchIV; the home screen hides the divider and the share icon.
		getActivity().findViewById(R.id.divider2).setVisibility(View.GONE);
		((BaseActivity) getActivity()).shareIV.setVisibility(View.GONE);
		((BaseActivity) getActivity()).searchIV
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The search icon toggles the field; only showing it plays the slide-in
						// animation.
						if (searchET.getVisibility() == View.VISIBLE) {
							searchET.setVisibility(View.GONE);
						} else {
							searchET.setVisibility(View.VISIBLE);
							Animation mover = AnimationUtils.loadAnimation(
									getActivity(), R.anim.slide_in_right);
							searchET.startAnimation(mover);
						}
					}
				});

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUrl(R.drawable.no_image).cacheInMemory()
				.cacheOnDisc().build();
		imageLoader = ImageLoader.getInstance();

		// Without a connection no fetch starts and the grid stays empty.
		if (ConnectionDetector.isConnectingToInternet(getActivity())) {
			ServiceCall serviceCall = new ServiceCall();
			serviceCall.execute();
		} else {
			showToast("Please check your internet connectivity.");
		}

		searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action runs a query, but the listener returns true
				// for every action, so the editor never handles any action itself.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					if (ConnectionDetector
							.isConnectingToInternet(getActivity())) {

						InputMethodManager inputManager = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								searchET.getWindowToken(), 0);

						// The query is percent-encoded with Uri.encode, so "red fort" becomes
						// "red%20fort"; the same URL is stored in NewsListFragment.storeUrl and
						// passed to MyTask.
						NewsListFragment.storeUrl = "http://search.example/APPApi/English/search/?id="
								+ Uri.encode(searchET.getText().toString());
						MyTask task = new MyTask();
						task.execute("http://search.example/APPApi/English/search/?id="
								+ Uri.encode(searchET.getText().toString()));

						// The field is hidden and cleared right away, while MyTask is still
						// running.
						searchET.setVisibility(View.GONE);
						searchET.setText("");
					} else {
						showToast("Please check your internet connectivity.");
					}
				}
				return true;
			}
		});

		return view;
	}

	/**
	 * Builds one tile for each index 0 to size-1 of data, so size must not exceed data.size();
	 * onPostExecute passes data.size() after shuffling.
	 */
	public void addQuilts(int size) {

		for (int i = 0; i < size; i++) {
			final Item currentItem = data.get(i);
			String title = "";
			RelativeLayout rl = new RelativeLayout(getActivity());
			rl.setBackgroundColor(Color.LTGRAY);
			ImageView image = new ImageView(getActivity());
			// The fixed id lets the text's ALIGN_LEFT and ALIGN_RIGHT rules refer to the image;
			// rules resolve among children of the tile's own RelativeLayout, so reusing 333 on
			// every tile does not clash.
			image.setId(333);

			image.setScaleType(ImageView.ScaleType.FIT_XY);
			rl.addView(image, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));

			RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			textParam.addRule(RelativeLayout.ALIGN_LEFT, image.getId());
			textParam.addRule(RelativeLayout.ALIGN_RIGHT, image.getId());

			RelativeLayout.LayoutParams altTextParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			textParam.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			textParam.addRule(RelativeLayout.ALIGN_LEFT, image.getId());
			textParam.addRule(RelativeLayout.ALIGN_RIGHT, image.getId());

			// The type code is the string given to UrlParser for that item's feed, parsed as an
			// int; a non-numeric value throws NumberFormatException and a code outside 0 to 12
			// leaves title empty. For type "6" and header "Final score", the HTML is a large bold
			// SPORTS line, a break, then Final score.
			switch (Integer.parseInt(currentItem.getType())) {
			case 0:
				title = "<big><b>TOP NEWS</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 1:
				title = "<big><b>MUMBAI</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 2:
				title = "<big><b>INDIA</b></big><br>" + currentItem.getHeader();
				break;
			case 3:
				title = "<big><b>PUNE</b></big><br>" + currentItem.getHeader();
				break;
			case 4:
				title = "<big><b>MONEY</b></big><br>" + currentItem.getHeader();
				break;
			case 5:
				title = "<big><b>SCITECH</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 6:
				title = "<big><b>SPORTS</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 7:
				title = "<big><b>ENTERTAINMENT</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 8:
				title = "<big><b>WORLD</b></big><br>" + currentItem.getHeader();
				break;
			case 9:
				title = "<big><b>DELHI</b></big><br>" + currentItem.getHeader();
				break;
			case 10:
				title = "<big><b>ANALYSIS</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 11:
				title = "<big><b>LIFESTYLE</b></big><br>"
						+ currentItem.getHeader();
				break;
			case 12:
				title = "<big><b>HEALTH</b></big><br>"
						+ currentItem.getHeader();
				break;
			}

			// headerTV overlays the bottom of the image in white on a translucent background, up
			// to three lines; altTitle below is the black, four-line fallback shown when there is
			// no image.
			TextView headerTV = new TextView(getActivity());
			headerTV.setMaxLines(3);
			headerTV.setTextColor(Color.WHITE);
			headerTV.setText(Html.fromHtml(title));
			headerTV.setPadding(4, 0,
					(int) getResources().getDimension(R.dimen.padding_right), 0);
			headerTV.setBackgroundColor(getResources().getColor(
					R.color.trans_text_bg));

			TextView altTitle = new TextView(getActivity());
			altTitle.setMaxLines(4);
			altTitle.setGravity(Gravity.CENTER_VERTICAL);
			altTitle.setTextColor(Color.BLACK);
			altTitle.setText(Html.fromHtml(title));
			altTitle.setPadding(4, 0,
					(int) getResources().getDimension(R.dimen.padding_right), 0);
			altTitle.setVisibility(View.GONE);

			final ProgressBar pbar = new ProgressBar(getActivity());
			RelativeLayout.LayoutParams pBarParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			pBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			rl.addView(headerTV, textParam);
			rl.addView(altTitle, altTextParam);
			rl.addView(pbar, pBarParams);

			TextFont.changeTextFont(headerTV, getActivity());
			TextFont.changeTextFont(altTitle, getActivity());

			// A non-blank image URL is loaded asynchronously with the spinner showing; a blank URL
			// switches straight to the black fallback text. When getImage returns null neither
			// branch runs.
			if (image != null && currentItem.getImage() != null) {
				if (currentItem.getImage().trim().length() > 0) {
					final String txt = title;
					headerTV.invalidate();
					altTitle.setVisibility(View.GONE);
					imageLoader.init(ImageLoaderConfiguration
							.createDefault(getActivity()));
					imageLoader.displayImage(currentItem.getImage(), image,
							options, new ImageLoadingListener() {

								@Override
								public void onLoadingStarted() {
									pbar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed() {
									// A failed load ends in the same state as a blank URL: spinner
									// and overlay hidden, fallback text shown.
									pbar.setVisibility(View.GONE);
									headerTV.setVisibility(View.GONE);
									altTitle.setVisibility(View.VISIBLE);
									altTitle.setText(Html.fromHtml(txt));
									altTitle.invalidate();
								}

								@Override
								public void onLoadingComplete() {
									pbar.setVisibility(View.GONE);
								}
							});
				} else {
					pbar.setVisibility(View.GONE);
					headerTV.setVisibility(View.GONE);
					altTitle.setVisibility(View.VISIBLE);
					altTitle.invalidate();
				}
			}

			// The loop index is captured for the tap handler; data was shuffled before addQuilts
			// ran, so the index still points to this tile's item.
			final int position = i;
			rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (ConnectionDetector
							.isConnectingToInternet(getActivity())) {
						// A tap hands its selection to the detail screen through static fields: a
						// fresh urlList, the story URL and headline on the Campaign singleton, and
						// selectedRow parsed from the item's index string, which must be numeric.
						NewsDetailsActivity.urlList = new ArrayList<Item>();
						Item item = data.get(position);
						Campaign.getInstance().getContent().newsUrlForDetails = item
								.getDetailsUrl().trim();
						Campaign.getInstance().getContent().HEADLINE = item
								.getHeader().trim();
						NewsDetailsActivity.selectedRow = Integer.parseInt(item
								.getIndex());
						// The same type code picks which section list fills urlList and which
						// title the detail screen gets; with an unknown code urlList stays empty.
						switch (Integer.parseInt(currentItem.getType())) {
						case 0:
							NewsDetailsActivity.urlList.addAll(topNewsList);
							NewsDetailsActivity.title = "TOP NEWS";
							break;
						case 1:
							NewsDetailsActivity.urlList.addAll(mumbaiList);
							NewsDetailsActivity.title = "MUMBAI";
							break;
						case 2:
							NewsDetailsActivity.urlList.addAll(indiaList);
							NewsDetailsActivity.title = "INDIA";
							break;
						case 3:
							NewsDetailsActivity.urlList.addAll(puneList);
							NewsDetailsActivity.title = "PUNE";
							break;
						case 4:
							NewsDetailsActivity.urlList.addAll(moneyList);
							NewsDetailsActivity.title = "MONEY";
							break;
						case 5:
							NewsDetailsActivity.urlList.addAll(sciTechList);
							NewsDetailsActivity.title = "SCITECH";
							break;
						case 6:
							NewsDetailsActivity.urlList.addAll(sportsList);
							NewsDetailsActivity.title = "SPORTS";
							break;
						case 7:
							NewsDetailsActivity.urlList
									.addAll(entertainmentList);
							NewsDetailsActivity.title = "ENTERTAINMENT";
							break;
						case 8:
							NewsDetailsActivity.urlList.addAll(worldList);
							NewsDetailsActivity.title = "WORLD";
							break;
						case 9:
							NewsDetailsActivity.urlList.addAll(delhiList);
							NewsDetailsActivity.title = "DELHI";
							break;
						case 10:
							NewsDetailsActivity.urlList.addAll(analysisList);
							NewsDetailsActivity.title = "ANALYSIS";
							break;
						case 11:
							NewsDetailsActivity.urlList.addAll(lifestyleList);
							NewsDetailsActivity.title = "LIFESTYLE";
							break;
						case 12:
							NewsDetailsActivity.urlList.addAll(healthList);
							NewsDetailsActivity.title = "HEALTH";
							break;
						}
						// Message code 1 goes to the host's update handler only after every static
						// field is set, so the receiver sees the complete selection.
						Message.obtain(fActivity.getUpdateHandler(), 1)
								.sendToTarget();
					} else {
						showToast("Please check your internet connectivity.");
					}
				}
			});

			quiltView.addPatchView(rl);
		}
	}

	/**
	 * Despite the name, shows a modal AlertDialog titled DNA that can only be closed with its Ok
	 * button.
	 */
	public void showToast(String msg) {
		alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle("DNA")
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						// Only a dialog shown without a connection closes the app.
						if (!ConnectionDetector.isConnectingToInternet(getActivity()))
							System.exit(0);
					}
				}).show();
	}

	/**
	 * Fetches all section feeds off the UI thread and builds the grid when they return.
	 */
	class ServiceCall extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A fresh data list and an emptied, re-set-up QuiltView keep a rerun from duplicating
			// tiles.
			data = new ArrayList<Item>();
			if (quiltView != null) {
				quiltView.removeAllViews();
				quiltView.setup();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The feeds are parsed one after another on the background thread; each type code
			// string must match the cases in addQuilts and its tap handler, from "0" for top news
			// to "12" for health.
			topNewsList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/topnews.xml", data,
					"0");

			mumbaiList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/mumbai.xml",
							data, "1");

			indiaList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/india.xml",
							data, "2");

			puneList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/pune.xml",
					data, "3");

			moneyList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/money.xml",
					data, "4");

			sciTechList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/scitech.xml",
							data, "5");

			sportsList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/sport.xml",
					data, "6");

			entertainmentList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/entertainment.xml",
							data, "7");

			worldList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/world.xml",
					data, "8");

			delhiList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/delhi.xml",
					data, "9");

			analysisList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/analysis.xml",
							data, "10");

			lifestyleList = new UrlParser()
					.getData(
							"http://feeds.example/mobileappfeed/section/lifestyle.xml",
							data, "11");

			healthList = new UrlParser().getData(
					"http://feeds.example/mobileappfeed/section/health.xml",
					data, "12");

			// The return value is unused; results travel through the fragment's fields.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Tiles are built only while the fragment is attached, since addQuilts needs
			// getActivity() as a context; the spinner is hidden either way. Shuffling mixes the
			// sections, so the grid order changes on each load.
			if (data != null && getActivity() != null) {
				Collections.shuffle(data);
				addQuilts(data.size());
			}
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the search URL given as params[0] and reports the outcome to the host activity.
	 */
	class MyTask extends AsyncTask<String, Void, Void> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(String... params) {
			serverData = new NamesParser().getData(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.INVISIBLE);
			// The fragment may be detached by the time the results arrive; they are dropped then.
			if (getActivity() == null)
				return;

			// A null or empty result, or a first item carrying a network error message, ends in a
			// dialog; otherwise the title becomes Search and message code 3 goes to the host's
			// update handler.
			if (serverData == null || serverData.size() == 0) {
				showToast("No data found for your search!!!");
			} else if (serverData.get(0).getNetworkError() != null) {
				showToast(serverData.get(0).getNetworkError());
			} else {
				BaseActivity.setCustomTitle("Search");
				Message.obtain(
						((FragmentChangeActivity) getActivity())
								.getUpdateHandler(),
						3).sendToTarget();
			}
		}
	}
}
