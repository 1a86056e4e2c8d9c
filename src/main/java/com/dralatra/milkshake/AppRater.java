/*
 * Counts launches in the "apprater" preferences and opens RateActivity once there have been at
 * least five launches and a day has passed since the first one. Each call also refreshes the
 * static app label and package name, even when prompting is switched off.
 */
package com.dralatra.milkshake;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/***********************************************************
 * This class opens the screen for rating the app
 ************************************************************/
public class AppRater {
	private static String appLabel = "";
	private static String packageName = "";

	public static void trackLaunch(Context mContext) {
		PackageManager pm = mContext.getPackageManager();
		ApplicationInfo ai=null;
		try {
			ai = pm.getApplicationInfo(mContext.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			ai = null;
		}
         appLabel = (String)(ai != null?pm.getApplicationLabel(ai):"(unknown)");
         
		packageName = mContext.getPackageName();
		
		final SharedPreferences prefs = mContext.getSharedPreferences(
				"apprater", Context.MODE_PRIVATE);
		// Once "dontshowagain" is true, the launch counter and first-launch date stop changing.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		final SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Ask after 5 launches and atleast after 24 hours from first launch
		if (launch_count >= 5) {
			// One day is 86,400,000 ms: with a first launch at T, a fifth launch at T+2h opens
			// nothing, but a sixth at T+25h opens RateActivity.
			if (System.currentTimeMillis() >= date_firstLaunch	+ (1000 * 60 * 60 * 24)) {
				Intent rateActivity = new Intent(mContext,RateActivity.class);
				mContext.startActivity(rateActivity);
			}
		}
		// The count and first-launch date are saved together only here.
		editor.commit();
	}
}
