package com.weltavia.dna;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import newsserver.NewsServer;

/** Test helpers: the feeds stand-in on the sample content, and waiting for the app's background work. */
final class Screens {
	private static int port;

	/** Starts the news server stand-in once and points the JVM's proxy at it. */
	static void useNewsServer() throws IOException {
		if (port == 0)
			port = NewsServer.start(0, new File("stubs/news")).getAddress().getPort();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the main looper until done holds, while background threads work. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The main screen, once its home feeds are in. */
	static FragmentChangeActivity home() throws InterruptedException {
		FragmentChangeActivity activity = Robolectric.setupActivity(FragmentChangeActivity.class);
		View progress = activity.findViewById(R.id.progressB);
		waitUntil(() -> progress.getVisibility() == View.GONE);
		return activity;
	}

	static Intent nextStarted(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
