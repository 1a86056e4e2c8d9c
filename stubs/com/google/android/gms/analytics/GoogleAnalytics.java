package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Analytics: gives trackers and takes activity starts and stops; it sends nothing. */
public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// A new object is made per call, unlike the library's single instance.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
