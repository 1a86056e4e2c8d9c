/*
 * Decides on each call whether to show an update prompt, using private preferences to count
 * launches and remember the first launch time. It returns true once a day has passed since the
 * first recorded launch, and returns false whenever the checkUpdate flag is true.
 */
package com.dralatra.milkshake;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UpdateChecker {
	private static String appLabel = "";
	private static String packageName = "";

	public static boolean shouldShowUpdate(Context mContext) {
		PackageManager pkgMngr = mContext.getPackageManager();

		ApplicationInfo appInfo = null;
		try {
			appInfo = pkgMngr.getApplicationInfo(mContext.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) { }

		// The app label and package name are stored in static fields on every call, before the
		// flag check.
		appLabel = (String) (appInfo!=null ? pkgMngr.getApplicationLabel(appInfo) : "(unknown)");
		packageName = mContext.getPackageName();

		SharedPreferences prefs = mContext.getSharedPreferences("updatechecker", Context.MODE_PRIVATE);

		// Checked before counting, so while the flag is set the launch count and first-launch time
		// stay unchanged.
		if (prefs.getBoolean("checkUpdate", false)) 
			return false;

		SharedPreferences.Editor editor = prefs.edit();	

		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least a day after the first launch
		if (launch_count >= 1) {
			// 86400000 ms is 24 hours, e.g. with a first launch at time T, true is returned from T
			// + 86400000 on.
			if (System.currentTimeMillis() >= date_firstLaunch +	86400000L)  //1 day in milliseconds
			{
				editor.commit();
				return true;
			}
		}

		editor.commit();
		return false;
	}
}
