/*
 * Shows a swipeable gallery of images for one story. On creation a background thread downloads the
 * XML at the shared details URL held by Campaign and reads each item's newsID, title, caption and
 * image into serverData. It then posts message 1 (success) or 2 (failure) to UpdateHandler, which
 * runs on the UI thread and attaches the pager adapter; each page is built by
 * ImageFragment.create(position). The page listener keeps the counter and arrow buttons in step
 * with the current page. Dragging against the first or last image relaunches this activity for the
 * neighbouring entry of NewsListFragment.galleryList, tracked through the static selectedRow.
 */
package com.weltavia.dna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.weltavia.dna.parser.Item;
import com.weltavia.dna.utils.ConnectionDetector;
import com.weltavia.dna.utils.TextFont;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ImageGalleryActivity extends FragmentActivity implements
		View.OnClickListener {

	private ViewPager mPager;
	private ProgressBar surfaceProgress;
	private PagerAdapter mPagerAdapter;
	/**
	 * Index into NewsListFragment.galleryList of the gallery on screen; static so a relaunched
	 * instance keeps counting from the row the previous one moved to.
	 */
	public static int selectedRow = 0;
	public LinkedList<LinkedHashMap<String, String>> serverData;
	private ImageView shareImg, liveTV, leftArrowIV, rightArrowIV;
	private ImageView menuIV;
	private TextView titleTV;
	private TextView pageCountTV;
	private UpdateHandler updateHandler;
	private Tracker mGaTracker;
	/**
	 * Position from the previous onPageScrolled call; static, so onCreate resets it to 0 for each
	 * new instance.
	 */
	private static int previousSelected = 0;
	/**
	 * isScrollingCatched blocks repeat handling of one edge drag, isStart stays true until 2 s
	 * after the adapter is attached, and onceChecked makes the first qualifying edge event only
	 * arm the check, so the second one navigates.
	 */
	private boolean isScrollingCatched, isStart = true, onceChecked;

	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_gallery);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_main_title);
		mPager = (ViewPager) findViewById(R.id.pager);
		// Created now but attached only when the download succeeds, because getCount reads
		// serverData.
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		previousSelected = 0;
		findViewById(R.id.searchIV).setVisibility(View.GONE);
		findViewById(R.id.divider1).setVisibility(View.GONE);
		liveTV = (ImageView) findViewById(R.id.liveTvIV);
		shareImg = (ImageView) findViewById(R.id.shareIV);
		titleTV = (TextView) findViewById(R.id.title);
		menuIV = (ImageView) findViewById(R.id.menuIV);
		menuIV.setImageResource(R.drawable.top_arrow);
		menuIV.setOnClickListener(this);
		shareImg.setOnClickListener(this);
		liveTV.setOnClickListener(this);
		titleTV.setOnClickListener(this);
		updateHandler = new UpdateHandler();
		serverData = new LinkedList<LinkedHashMap<String, String>>();
		pageCountTV = (TextView) findViewById(R.id.pageCounter);
		leftArrowIV = (ImageView) findViewById(R.id.leftArrow);
		rightArrowIV = (ImageView) findViewById(R.id.rightArrow);

		surfaceProgress = (ProgressBar) findViewById(R.id.progBar);
		surfaceProgress.setVisibility(View.VISIBLE);

		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// For example, position 0 with 12 images gives "1/12".
				setPageCount((position + 1) + "/" + serverData.size());
				if (position == 0) {
					rightArrowIV.setEnabled(true);
					leftArrowIV.setEnabled(false);
				} else if (position == serverData.size() - 1) {
					rightArrowIV.setEnabled(false);
					leftArrowIV.setEnabled(true);
				} else {
					rightArrowIV.setEnabled(true);
					leftArrowIV.setEnabled(true);
				}
			}

			// Swiping past the first or last image opens the previous or next gallery.
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset,
						positionOffsetPixels);

				boolean isPosition = false;
				// With a single image, position 0 is both ends and the position == 0 branch below
				// wins, so the move goes to the previous row.
				if (position == 0 || position == serverData.size() - 1)
					isPosition = true;

				// A zero pixel offset at an end page, at the same position as the last callback,
				// means the user is dragging against the edge rather than settling on a new page.
				if (!isScrollingCatched && (positionOffsetPixels == 0)
						&& !isStart && isPosition
						&& previousSelected == position) {
					isScrollingCatched = true;
					int moveToRow;
					if (position == 0)
						moveToRow = selectedRow - 1;
					else
						moveToRow = selectedRow + 1;

					// Out-of-range rows, or the first qualifying event, release the guard so a
					// later drag can still be caught.
					if ((moveToRow < 0 || moveToRow >= NewsListFragment.galleryList
							.size())|| !onceChecked)
						isScrollingCatched = false;

					else {
						// For example, selectedRow 3 dragged past the last image gives moveToRow
						// 4; row 4's URL and headline become the shared content, which the new
						// instance downloads in its own onCreate.
						Item objBean = NewsListFragment.galleryList
								.get(moveToRow);
						Campaign.getInstance().getContent().newsUrlForDetails = objBean
								.getDetailsUrl().trim();
						Campaign.getInstance().getContent().HEADLINE = objBean
								.getHeader().trim();

						selectedRow = moveToRow;

						Intent intent = new Intent(ImageGalleryActivity.this,
								ImageGalleryActivity.class);
						startActivity(intent);
						// The current instance is closed so galleries replace each other instead
						// of stacking.
						finish();
					}
					onceChecked = true;
				}
				previousSelected = position;
			}
		});
		if (ConnectionDetector.isConnectingToInternet(this)) {

			// Network and parsing run off the UI thread; the results reach the UI only through the
			// handler message.
			new Thread() {
				@Override
				public void run() {

					try {
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();

						DocumentBuilder db = dbf.newDocumentBuilder();
						// Any external entity reference is answered with an in-memory reader
						// instead of being fetched.
						db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
						Document doc;
						try (InputStream in = new URL(Campaign.getInstance()
								.getContent().newsUrlForDetails).openStream()) {
							doc = db.parse(in);
						}

						doc.getDocumentElement().normalize();
						// Each <item> element becomes one map, in document order; a missing child
						// tag is stored as "".
						NodeList nList = doc.getElementsByTagName("item");

						for (int temp = 0; temp < nList.getLength(); temp++) {

							Node nNode = nList.item(temp);
							if (nNode.getNodeType() == Node.ELEMENT_NODE) {
								Element eElement = (Element) nNode;

								LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();
								dataMap.put("newsID",
										getTagValue("newsID", eElement));
								dataMap.put("title",
										getTagValue("title", eElement));
								dataMap.put("caption",
										getTagValue("caption", eElement));
								dataMap.put("image",
										getTagValue("image", eElement));
								serverData.add(dataMap);
							}
						}
						Message.obtain(getUpdateHandler(), 1).sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						// Any download or parse failure shows the connectivity dialog through
						// message 2.
						Message.obtain(getUpdateHandler(), 2).sendToTarget();
					}

				}
			}.start();
		} else
			showToast("Please check your internet connectivity.");
		setTitle("PHOTOS");
	}

	@Override
	public void onClick(View v) {

		if (v == leftArrowIV)
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);

		else if (v == rightArrowIV)
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);

		else if (v == menuIV || v == titleTV) {
			finish();

		} else if (v == shareImg) {
			// The body omits the quoted headline or the image URL when either is empty.
			if (mPager.getCurrentItem() >= 0 && serverData.size() > 0) {
				String url = serverData.get(mPager.getCurrentItem()).get(
						"image");
				String header = Campaign.getInstance().getContent().HEADLINE;
				String shareBody = "I just seen this news "
						+ (header.equals("") ? "" : "'" + header + "' ")
						+ (url.equals("") ? "" : url + " ")
						+ "by Zee News app.";
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Zee News");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}

		} else if (v == liveTV) {
			Campaign.getInstance().getContent().videoType = "liveTV";
			Intent i = new Intent(getApplicationContext(),
					YoutubePlayerActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Returns the value of the first child node of the first sTag descendant. Any exception, such
	 * as an absent tag (item(0) returns null) or an empty element, leaves the result at "".
	 */
	private static String getTagValue(String sTag, Element eElement) {

		NodeList nlList;
		Node nValue;
		String tagValue = "";
		try {
			nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
			nValue = nlList.item(0);
			tagValue = nValue.getNodeValue();

		} catch (Exception e) {
		}
		return tagValue;
	}

	/**
	 * Holds no data of its own: the page count is read from serverData each time it is asked.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ImageFragment.create(position);
		}

		@Override
		public int getCount() {
			return serverData.size();
		}
	}

	public UpdateHandler getUpdateHandler() {
		return updateHandler;
	}

	/**
	 * Created in onCreate on the main thread, so its messages run on the UI thread.
	 */
	public class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				surfaceProgress.setVisibility(View.GONE);
				try {
					mPager.setAdapter(mPagerAdapter);
				} catch (Exception e) {
					mPagerAdapter = new ScreenSlidePagerAdapter(
							getSupportFragmentManager());
					mPager.setAdapter(mPagerAdapter);
				}
				// onPageSelected is not fired for the first page, so the counter and left arrow
				// are set here.
				setPageCount("1/" + serverData.size());
				leftArrowIV.setEnabled(false);
				// Edge-drag navigation is enabled only 2000 ms after the pages appear.
				leftArrowIV.postDelayed(new Runnable() {
					@Override
					public void run() {
						isStart = false;

					}
				}, 2000);
				break;

			case 2:
				surfaceProgress.setVisibility(View.GONE);
				showToast("Please check your internet connectivity.");
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Scales the whole text to 1.5 times its size and shows it in white.
	 */
	public void setPageCount(String pageCount) {
		SpannableString spannableString = new SpannableString(pageCount);
		spannableString.setSpan(new RelativeSizeSpan(1.5f), 0,
				pageCount.length(), 0);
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



	/**
	 * Shows a modal, non-cancelable dialog; on Ok the process exits if there is still no
	 * connection.
	 */
	public void showToast(String msg)
	{
		alertDialog = new AlertDialog.Builder(this)
		.setTitle("DNA")
		.setCancelable(false)
		.setMessage(msg)
		.setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {

				alertDialog.dismiss();
				if (!ConnectionDetector.isConnectingToInternet(ImageGalleryActivity.this))
					System.exit(0);

			}
		}).show();
	}
	/**
	 * Reports a screen view and a fixed event on every start.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		mGaTracker = GoogleAnalytics.getInstance(this).getTracker(
				getResources().getString(R.string.ga_trackingId));
		mGaTracker.sendView(); 
		mGaTracker.sendEvent("PHOTOS DETAILS", "PHOTOS DETAILS", "PHOTOS DETAILS", 0L);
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
