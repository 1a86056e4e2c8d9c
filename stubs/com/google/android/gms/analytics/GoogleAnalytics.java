package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics: gives trackers that send nothing. */
public class GoogleAnalytics {

	public static GoogleAnalytics a(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker a(int configResId) {
		return new Tracker();
	}
}
