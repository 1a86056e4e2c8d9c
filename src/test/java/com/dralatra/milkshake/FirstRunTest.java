/*
 * Launches whatever activity the manifest names as launcher, the way a device would, then idles
 * the main looper. It checks that the first run unpacked the bundled images and then shows the
 * image-preference dialog.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as its launcher does, from the manifest: the README's start command runs this. */
public class FirstRunTest extends AppTest {

	@Test
	public void firstRunWritesTheBundledImagesThenAsksTheImagePreference() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is looked up from the launch intent rather than named, so the test
		// follows the manifest.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		idle();

		File dir = new File(new ShareHelper(app).getImageDirectory());
		// The test expects 178 files written on the first run, with the Telugu sample among them
		// and decodable.
		assertEquals(178, dir.list().length);
		assertNotNull(BitmapFactory.decodeFile(new File(dir, TELUGU).getPath()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Images Preference", shadowOf(dialog).getTitle());
		assertArrayEquals(new CharSequence[] {"All Images", "Tollywood", "Bollywood"}, shadowOf(dialog).getItems());
		System.out.println("Started " + launcher.getSimpleName() + ": wrote " + dir.list().length
				+ " images, showing \"" + shadowOf(dialog).getTitle() + "\"");
	}
}
