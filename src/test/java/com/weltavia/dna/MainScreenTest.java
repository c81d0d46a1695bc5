package com.weltavia.dna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovio.quiltview.QuiltView;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Screens.useNewsServer();
	}

	@Test
	public void splashOpensTheMainScreenAfterThreeSeconds() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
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
		assertEquals(13, tiles.size());
		Screens.waitUntil(() -> tiles.stream().allMatch(t -> t.getChildAt(3).getVisibility() == View.GONE));
		assertEquals(View.VISIBLE, header(tile(tiles, "City council approves new metro line")).getVisibility());
		assertTrue(((ImageView) tile(tiles, "City council approves new metro line").getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		// No image, and an image the server doesn't have: the plain title shows instead.
		for (String plain : new String[] { "Markets close higher for a third day", "League final moves to Saturday" }) {
			assertEquals(View.GONE, header(tile(tiles, plain)).getVisibility());
			assertEquals(View.VISIBLE, tile(tiles, plain).getChildAt(2).getVisibility());
		}
		assertEquals(null, tile(tiles, "Winter arrives early in the hills"));
	}

	static List<RelativeLayout> tiles(FragmentChangeActivity activity) {
		QuiltView quilt = (QuiltView) activity.findViewById(R.id.quilt);
		ViewGroup grid = (ViewGroup) ((ViewGroup) quilt.getChildAt(0)).getChildAt(0);
		List<RelativeLayout> tiles = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++)
			tiles.add((RelativeLayout) grid.getChildAt(i));
		return tiles;
	}

	static RelativeLayout tile(List<RelativeLayout> tiles, String header) {
		return tiles.stream().filter(t -> ((TextView) t.getChildAt(2)).getText().toString().equals(header))
				.findFirst().orElse(null);
	}

	static View header(RelativeLayout tile) {
		return tile.getChildAt(1);
	}
}
