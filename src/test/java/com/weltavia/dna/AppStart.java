/*
 * Runs the app from the splash to the main screen under Robolectric, with native graphics on a
 * 320x480 mdpi screen, after Screens.useNewsServer(). It idles the main looper until the splash
 * starts the next activity, then builds the main activity from that intent. It waits for the
 * progress bar, and for child 3 of every tile, to hide. Then it prints the title and the tile
 * texts and draws the decor view into a PNG.
 */
package com.weltavia.dna;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: the news server stand-in on stubs/news, the splash, then
 * the main screen. Prints the title and the home tiles and saves the screen to target/start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Screens.useNewsServer();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Three seconds is the splash delay that MainScreenTest checks: nothing starts at 2.9
		// seconds, and the main screen starts at 3.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Robolectric only records the started intent, so the activity is built from it by hand.
		FragmentChangeActivity main = Robolectric.buildActivity(FragmentChangeActivity.class, next).setup().get();
		View progress = main.findViewById(R.id.progressB);
		Screens.waitUntil(() -> progress.getVisibility() == View.GONE);
		List<RelativeLayout> tiles = MainScreenTest.tiles(main);
		// The same condition MainScreenTest waits on before it checks the tiles' images.
		Screens.waitUntil(() -> tiles.stream().allMatch(t -> t.getChildAt(3).getVisibility() == View.GONE));

		System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
		for (RelativeLayout tile : tiles)
			System.out.println("Tile: " + ((TextView) tile.getChildAt(2)).getText().toString().replace("\n", ": "));
		View screen = main.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/start.png");
	}
}
