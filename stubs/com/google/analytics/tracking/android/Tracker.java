/*
 * Plain stand-in for Google Analytics v2's Tracker: it sends nothing and logs each hit with its
 * tracking id.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView() {
		Log.i("Tracker", trackingId + " sendView");
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + " sendEvent " + category + ", " + action + ", " + label + ", " + value);
	}
}
