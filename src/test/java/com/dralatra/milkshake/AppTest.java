/*
 * Base for every test class. It prepares the files and preferences a real device would hold after
 * the first run, fakes installed messenger apps, and drives the main looper. setUpHost runs before
 * each test. It makes AsyncTask work run at once on the calling thread, so results are ready
 * before assertions run. next and nextClass pop the launches the app records, in the order they
 * happened.
 */
package com.dralatra.milkshake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part of every test: the device's state that the app finds, and the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Names follow title_tag_tag_1bn_[heroine_]language.jpg. Sorted, they run aapu, acha, ahaa,
	 * kyaa, which the tests use as row order.
	 */
	static final String TELUGU = "aapu_serious_ali_1bn_telugu.jpg";
	static final String HINDI = "acha_serious_srk_1bn_hindi.jpg";
	static final String TELUGU_HEROINE = "ahaa_serious_anjali_1bn_heroine_telugu.jpg";
	static final String HINDI_HEROINE = "kyaa_serious_aaliya_1bn_heroine_hindi.jpg";

	Application app;

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		// Runnable::run executes each AsyncTask inline, with no background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** The state after the first run: images in the image folder and the chosen language */
	void installed(String language, String... names) throws IOException {
		// The "spinittagnew4" flag marks the first run as done, so the app uses the files written
		// here instead of unpacking its own.
		prefs().edit().putBoolean("spinittagnew4", true).putString("splangtag", language).commit();
		File dir = new File(new ShareHelper(app).getImageDirectory());
		for (String name : names) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
				// A 2x2 JPEG is the smallest real image that still decodes as a bitmap.
				Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	/**
	 * Installs all four sample images with all languages chosen.
	 */
	void installedAll() throws IOException {
		installed("splangall", TELUGU, HINDI, TELUGU_HEROINE, HINDI_HEROINE);
	}

	/** A messenger app that takes shared images */
	void messenger(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName share = new ComponentName(packageName, packageName + ".Share");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("image/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// The literal type cannot be malformed, so the checked exception becomes an assertion
			// failure.
			throw new AssertionError(e);
		}
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns null when the app has started no activity since the last call.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	String nextClass() {
		return next().getComponent().getClassName();
	}
}
