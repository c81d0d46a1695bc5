/*
 * Drives the main screen under Robolectric, pointing it at the news server through
 * Screens.useNewsServer() before each test. The tests cover splash timing, home tiles, search, the
 * side menu, social links, live TV and the offline case. Work on background threads is awaited
 * with Screens.waitUntil, and posted UI work with idle() on the main looper. The helpers tiles,
 * tile and header read the QuiltView's structure and are shared with AppStart. Static fields of
 * FragmentChangeActivity, NewsDetailsActivity and NewsListFragment are asserted directly.
 */
package com.weltavia.dna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovio.quiltview.QuiltView;

import com.weltavia.dna.parser.Item;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Screens.useNewsServer();
	}

	@Test
	public void splashOpensTheMainScreenAfterThreeSeconds() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// At 2900 ms nothing has started. The extra 100 ms reaches 3000 ms, when the splash starts
		// FragmentChangeActivity and finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(FragmentChangeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void homeShowsTheFirstFourItemsOfEachFeedAsTiles() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		assertEquals("HOME", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		List<RelativeLayout> tiles = tiles(activity);
		// The fixed feeds give 13 tiles. The last check below names a story that gets no tile at
		// all.
		assertEquals(13, tiles.size());
		// Child 3 of every tile must hide before the images are checked.
		Screens.waitUntil(() -> tiles.stream().allMatch(t -> t.getChildAt(3).getVisibility() == View.GONE));
		// For a tile with an image, the header child 1 is visible and child 0 holds a decoded
		// bitmap.
		assertEquals(View.VISIBLE, header(tile(tiles, "City council approves new metro line")).getVisibility());
		assertTrue(((ImageView) tile(tiles, "City council approves new metro line").getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		// No image, and an image the server doesn't have: the plain title shows instead.
		for (String plain : new String[] { "Markets close higher for a third day", "League final moves to Saturday" }) {
			// A tile with no image, or with an image that fails to load, hides the header and
			// shows the plain text child 2 instead.
			assertEquals(View.GONE, header(tile(tiles, plain)).getVisibility());
			assertEquals(View.VISIBLE, tile(tiles, plain).getChildAt(2).getVisibility());
		}
		// null means no tile's text ends with this header.
		assertEquals(null, tile(tiles, "Winter arrives early in the hills"));
	}

	@Test
	public void tileClickOpensTheStoryPagerOnItsSection() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		// This is the second story of the top news section, so the pager opens at index 1 under
		// "TOP NEWS".
		tile(tiles(activity), "Parliament opens its winter session").performClick();
		Intent next = Screens.nextStarted(activity);
		assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("TOP NEWS", NewsDetailsActivity.title);
		assertEquals(1, NewsDetailsActivity.selectedRow);
		assertEquals("Parliament opens its winter session", NewsDetailsActivity.urlList.get(1).getHeader());
	}

	@Test
	public void searchListsTheMatchingItemsUnderTheTitleSearch() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		EditText box = (EditText) activity.findViewById(R.id.searchET);
		// The search button makes the hidden search box visible.
		activity.findViewById(R.id.searchIV).performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		// The uppercase query still finds the item whose header reads "winter session".
		box.setText("WINTER SESSION");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = (ListView) activity.findViewById(R.id.newsLV);
		// newsLV exists only after NewsListFragment replaces the home content, and it gets an
		// adapter once results are in.
		Screens.waitUntil(() -> activity.findViewById(R.id.newsLV) != null
				&& ((ListView) activity.findViewById(R.id.newsLV)).getAdapter() != null);
		assertEquals("Search", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		ListAdapter results = ((ListView) activity.findViewById(R.id.newsLV)).getAdapter();
		assertEquals(1, results.getCount());
		assertEquals("Parliament opens its winter session", ((Item) results.getItem(0)).getHeader());
	}

	@Test
	public void searchWithoutResultsOrServerShowsTheDialog() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		EditText box = (EditText) activity.findViewById(R.id.searchET);
		box.setText("nowhere");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("No data found for your search!!!", Screens.dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Port 0 asks the system for a free port; closing the socket leaves nothing listening
		// there. Pointing http.proxyPort at that port makes the next search fail to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		box.setText("monsoon");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.waitUntil(() -> Screens.dialogMessage().startsWith("Please"));
		// This connection-failure text has no trailing period, unlike the offline dialog's text.
		assertEquals("Please check your internet connectivity", Screens.dialogMessage());
	}

	@Test
	public void searchEndingAfterHomeWasLeftIsDropped() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		// PausedExecutorService holds AsyncTask background work until runAll, so the search is
		// still pending when the menu switches to MUMBAI.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		EditText box = (EditText) activity.findViewById(R.id.searchET);
		box.setText("monsoon");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		// The search finishes only after home has been left. The title staying "MUMBAI" shows its
		// result is not applied.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("MUMBAI", ((TextView) activity.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void sideMenuSwitchesContentTitleAndLogsTheEvent() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		View menu = activity.findViewById(R.id.menu_frame);
		activity.findViewById(R.id.menuIV).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		ListView rows = (ListView) menu.findViewById(android.R.id.list);
		// The menu has 16 rows; row 2 is MUMBAI, with the mumbai icon.
		assertEquals(16, rows.getAdapter().getCount());
		ImageView icon = (ImageView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.row_icon);
		assertEquals(R.drawable.mumbai, shadowOf(icon.getDrawable()).getCreatedFromResId());

		String[] titles = { "MUMBAI", "GALLERY", "VIDEOS", "HOME" };
		// The row positions are 2 MUMBAI, 14 GALLERY, 15 VIDEOS and 0 HOME. After each tap the
		// menu hides. isImage is set only for the gallery and isVideo only for videos, and HOME
		// brings back HomeFragment.
		int[] positions = { 2, 14, 15, 0 };
		for (int i = 0; i < titles.length; i++) {
			rows.performItemClick(null, positions[i], positions[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titles[i], ((TextView) activity.findViewById(R.id.title)).getText().toString());
			assertEquals(View.GONE, menu.getVisibility());
			assertEquals(i == 1, FragmentChangeActivity.isImage);
			assertEquals(i == 2, FragmentChangeActivity.isVideo);
			Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			assertEquals(i == 3 ? HomeFragment.class : NewsListFragment.class, content.getClass());
		}
		// Choosing HOME leaves storeUrl at the last list feed opened, which is the videos feed.
		assertEquals("http://www.news.example/mobileappfeed/videos.xml", NewsListFragment.storeUrl);
		// The tracker logs the section name as category, action and label.
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("sendEvent MUMBAI, MUMBAI, MUMBAI")));
	}

	@Test
	public void socialLinksOpenTheirAddresses() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		int[] links = { R.id.facebookIV, R.id.twitterIV, R.id.googlIV, R.id.youtubeIV, R.id.rssIV, R.id.adstuckId };
		// Each link must start an ACTION_VIEW intent whose data host matches the same index here.
		String[] hosts = { "www.facebook.com", "twitter.com", "plus.google.com", "www.youtube.com", "epaper.news.example", "www.agency.example" };
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			Intent view = Screens.nextStarted(activity);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(hosts[i], view.getData().getHost());
		}
	}

	@Test
	public void liveTvOpensThePlayerOnLiveTv() throws Exception {
		FragmentChangeActivity activity = Screens.home();
		activity.findViewById(R.id.liveTvIV).performClick();
		assertEquals(YoutubePlayerActivity.class.getName(), Screens.nextStarted(activity).getComponent().getClassName());
		assertEquals("liveTV", Campaign.getInstance().getContent().videoType);
	}

	@Test
	public void offlineHomeShowsTheDialogAndNoTiles() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports offline before home loads anything.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FragmentChangeActivity activity = Robolectric.setupActivity(FragmentChangeActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The offline text ends with a period, unlike the connection-failure text.
		assertEquals("Please check your internet connectivity.", Screens.dialogMessage());
		assertEquals(0, tiles(activity).size());
	}

	/**
	 * Relies on QuiltView's structure: child 0 is the scroll view, its child 0 is the grid, and
	 * every grid child is a RelativeLayout tile.
	 */
	static List<RelativeLayout> tiles(FragmentChangeActivity activity) {
		QuiltView quilt = (QuiltView) activity.findViewById(R.id.quilt);
		ViewGroup grid = (ViewGroup) ((ViewGroup) quilt.getChildAt(0)).getChildAt(0);
		List<RelativeLayout> tiles = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++)
			tiles.add((RelativeLayout) grid.getChildAt(i));
		return tiles;
	}

	static RelativeLayout tile(List<RelativeLayout> tiles, String header) {
		// The tile's text child 2 holds two lines, and the match is on the second line equalling
		// the header. Returns null when no tile matches.
		return tiles.stream().filter(t -> ((TextView) t.getChildAt(2)).getText().toString().endsWith("\n" + header))
				.findFirst().orElse(null);
	}

	/**
	 * Child 1 is the header view, which is shown only on tiles whose image loaded.
	 */
	static View header(RelativeLayout tile) {
		return tile.getChildAt(1);
	}
}
