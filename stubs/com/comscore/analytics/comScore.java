/*
 * Plain stand-in for the comScore analytics library: it sends nothing and logs each call.
 */
package com.comscore.analytics;

import android.util.Log;

public class comScore {

	public static void onEnterForeground() {
		Log.i("comScore", "onEnterForeground");
	}

	public static void onExitForeground() {
		Log.i("comScore", "onExitForeground");
	}
}
