/*
 * Tests the section lists, story pager, gallery, video player and banner under Robolectric, after
 * Screens.useNewsServer(). section() taps a side menu row from home and waits until the list has
 * an adapter or a dialog has appeared. story() opens the second MUMBAI row in NewsDetailsActivity.
 * Robolectric only records started intents, so each next activity is built by hand from
 * Screens.nextStarted. WebView checks read the shadow's last loaded URL rather than any rendering.
 */
package com.weltavia.dna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltavia.dna.utils.Constants;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	@Before
	public void setUp() throws Exception {
		Screens.useNewsServer();
	}

	@Test
	public void sectionListShowsItsFeedAsRows() throws Exception {
		// Menu row 7's feed has three items.
		ListView list = list(section(7));
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Home side wins the test series", text(first, R.id.tvtitle));
		assertEquals("Dec 15, 2026", text(first, R.id.publicationdate));
		// The third item has no image, so its image area hides; the first item's image decodes to
		// a bitmap.
		View missing = list.getAdapter().getView(2, null, list);
		Screens.waitUntil(() -> missing.findViewById(R.id.imageRL).getVisibility() == View.GONE
				&& ((ImageView) first.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void unreachableFeedOrNoNetworkShowsTheDialog() throws Exception {
		// Row 4's feed cannot be reached, so the parser's error text shows, without a trailing
		// period.
		FragmentChangeActivity activity = section(4);
		assertEquals("Please check your internet connectivity", Screens.dialogMessage());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// After going offline, tapping menu row 2 fails at the connectivity check, and that
		// message ends with a period.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please check your internet connectivity.", Screens.dialogMessage());
	}

	@Test
	public void rowOpensTheStoryPager() throws Exception {
		NewsDetailsActivity pager = story();
		TextView counter = (TextView) pager.findViewById(R.id.pageCounter);
		View left = pager.findViewById(R.id.leftArrow), right = pager.findViewById(R.id.rightArrow);
		assertEquals("MUMBAI", text(pager.getWindow().getDecorView(), R.id.title));
		// The story opened at index 1, and the counter is 1-based out of 3.
		assertEquals("2/3", counter.getText().toString());
		// The current page's WebView has loaded that item's details URL.
		assertEquals("http://www.newsdaily.example/story/1001.html", shadowOf(page(pager)).getLastLoadedUrl());
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.endsWith("sendEvent MUMBAI DETAILS, MUMBAI DETAILS, MUMBAI DETAILS, 0")));

		// Moving right reaches 3/3 and disables the right arrow. Two moves left reach 1/3,
		// disabling the left arrow and enabling the right one again.
		right.performClick();
		assertEquals("3/3", counter.getText().toString());
		assertFalse(right.isEnabled());
		left.performClick();
		left.performClick();
		assertEquals("1/3", counter.getText().toString());
		assertFalse(left.isEnabled());
		assertTrue(right.isEnabled());

		pager.findViewById(R.id.shareIV).performClick();
		// Sharing starts a chooser that wraps the send intent in EXTRA_INTENT. Its text names the
		// current page's header and image URL.
		Intent share = Screens.nextStarted(pager).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I just seen this news 'Monsoon plan ready before the rains' http://img.example/images/city.png by Zee News app.",
				share.getStringExtra(Intent.EXTRA_TEXT));
		// In the pager the menu button finishes the activity rather than toggling a menu.
		pager.findViewById(R.id.menuIV).performClick();
		assertTrue(pager.isFinishing());
	}

	@Test
	public void liveTvFromThePagerPlaysLiveTv() throws Exception {
		NewsDetailsActivity pager = story();
		pager.findViewById(R.id.liveTvIV).performClick();
		Activity player = Robolectric.buildActivity(YoutubePlayerActivity.class, Screens.nextStarted(pager)).setup().get();
		// The live TV button set the video type, so the player loads live_tv_url instead of an
		// item address.
		assertEquals(player.getString(R.string.live_tv_url), shadowOf(web(player)).getLastLoadedUrl());
	}

	@Test
	public void galleryShowsItsImagesAndMovesToTheNextGallery() throws Exception {
		FragmentChangeActivity activity = section(14);
		ListView list = list(activity);
		// The first gallery row shows its image count of 3.
		assertEquals("3", text(list.getAdapter().getView(0, null, list), R.id.imgCount));
		list.performItemClick(null, 0, 0);
		ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, Screens.nextStarted(activity)).setup().get();
		Screens.waitUntil(() -> "Lamps along the promenade".equals(text(gallery.getWindow().getDecorView(), R.id.imgDetail)));
		assertEquals("1/3", text(gallery.getWindow().getDecorView(), R.id.pageCounter));
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		// Pages 0 and 1 come out of the adapter as ImageFragments numbered by their positions.
		for (int page = 0; page < 2; page++)
			assertEquals(page, ((ImageFragment) pager.getAdapter().instantiateItem(pager, page)).getPageNumber());
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("sendEvent PHOTOS DETAILS")));

		gallery.findViewById(R.id.shareIV).performClick();
		Intent share = Screens.nextStarted(gallery).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I just seen this news 'Lights of the winter festival' http://img.example/images/photo1.png by Zee News app.",
				share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		// Jumps to the last image, index 2, without animation, before the drag.
		pager.setCurrentItem(2, false);
		// One swipe past the last image: each move of the finger scrolls the pager.
		pager.beginFakeDrag();
		for (int i = 0; i < 3; i++)
			pager.fakeDragBy(-20);
		pager.endFakeDrag();
		// Swiping past the last image opens a new gallery on galleryList's row 1, with that
		// gallery's details URL.
		assertEquals(ImageGalleryActivity.class.getName(), Screens.nextStarted(gallery).getComponent().getClassName());
		assertEquals(1, ImageGalleryActivity.selectedRow);
		assertEquals("http://www.newsdaily.example/gallery/5002.xml", Campaign.getInstance().getContent().newsUrlForDetails);
	}

	@Test
	public void galleryThatFailsToLoadShowsTheDialog() throws Exception {
		// The server has no gallery 5999, so the load fails and the dialog with the period shows.
		Campaign.getInstance().getContent().newsUrlForDetails = "http://www.newsdaily.example/gallery/5999.xml";
		ImageGalleryActivity gallery = Robolectric.setupActivity(ImageGalleryActivity.class);
		Screens.waitUntil(() -> gallery.findViewById(R.id.progBar).getVisibility() == View.GONE);
		assertEquals("Please check your internet connectivity.", Screens.dialogMessage());
	}

	@Test
	public void videoRowPlaysItsVideo() throws Exception {
		FragmentChangeActivity activity = section(15);
		assertEquals("Dec 15, 2026", text(list(activity).getAdapter().getView(1, null, list(activity)), R.id.publicationdate));
		list(activity).performItemClick(null, 1, 1);
		Activity player = Robolectric.buildActivity(YoutubePlayerActivity.class, Screens.nextStarted(activity)).setup().get();
		// A video row plays its own details URL, because the tap set the video type to "video"
		// rather than live TV.
		assertEquals("http://www.newsdaily.example/videos/6002", shadowOf(web(player)).getLastLoadedUrl());
	}

	@Test
	public void bannerOpensItsPage() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		activity.findViewById(R.id.electionBanner).performClick();
		// The banner tap starts BannerActivity, which loads BANNER_URL.
		Activity banner = Robolectric.buildActivity(BannerActivity.class, Screens.nextStarted(activity)).setup().get();
		assertEquals(Constants.BANNER_URL, shadowOf(web(banner)).getLastLoadedUrl());
	}

	/** The main screen after a tap on the side menu's row, once that row's list or dialog is in. */
	static FragmentChangeActivity section(int row) throws Exception {
		FragmentChangeActivity activity = Screens.home();
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, row, row);
		// A failing feed never gets an adapter, so the wait also ends when a dialog appears.
		Screens.waitUntil(() -> list(activity) != null
				&& (list(activity).getAdapter() != null || ShadowAlertDialog.getLatestAlertDialog() != null));
		return activity;
	}

	/** The story pager opened from the second row of MUMBAI. */
	static NewsDetailsActivity story() throws Exception {
		FragmentChangeActivity activity = section(2);
		list(activity).performItemClick(null, 1, 1);
		NewsDetailsActivity pager = Robolectric.buildActivity(NewsDetailsActivity.class, Screens.nextStarted(activity)).setup().get();
		// Runs the work the pager posted during setup before any of its views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		return pager;
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.newsLV);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The WebView of the pager's current story. */
	static WebView page(NewsDetailsActivity activity) {
		ViewPager pager = activity.mPager;
		String header = NewsDetailsActivity.urlList.get(pager.getCurrentItem()).getHeader();
		// The pager keeps neighbouring pages as children in no fixed order, so the current page is
		// found by its header text. Returns null when no child matches.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (header.equals(text(pager.getChildAt(i), R.id.detailHeader)))
				return (WebView) pager.getChildAt(i).findViewById(R.id.detailWeb);
		return null;
	}

	static WebView web(Activity activity) {
		// An activity whose content is a bare WebView has it as the first child of
		// android.R.id.content.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
