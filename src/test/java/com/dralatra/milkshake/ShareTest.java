/*
 * Covers ShareHelper: recording and counting shares, caching the shared copy, listing image names
 * by language, filtering new files, and building a chooser limited to installed messengers. Most
 * tests install images and register packages through AppTest first.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.ListView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareTest extends AppTest {

	@Test
	public void sharingAnImageRecordsItCountsItCachesItAndOffersTheMessengers() throws Exception {
		installedAll();
		messenger("com.whatsapp");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.list);
		// Row 1 in sorted order is acha, so the share button shares HINDI.
		list.getAdapter().getView(1, null, list).findViewById(R.id.sharebutton).performClick();

		assertTrue(prefs().getString("sprecenttag", "").startsWith(HINDI + "*"));
		assertEquals(1, prefs().getInt("spsharecount", 0));
		File cached = new File(app.getExternalCacheDir(), HINDI);
		assertNotNull(BitmapFactory.decodeFile(cached.getPath()));
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser's main intent targets the messenger package and sends the cached file's URI.
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals(Uri.fromFile(cached), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void imageNamesAreTheChosenLanguagesSorted() throws Exception {
		installedAll();
		// A non-image file in the folder must not be listed.
		installed("splangall", "notes_about_the_images.txt");
		ShareHelper helper = new ShareHelper(app);
		assertArrayEquals(new String[] {TELUGU, HINDI, TELUGU_HEROINE, HINDI_HEROINE}, helper.listImageNames());
		prefs().edit().putString("splangtag", "splangtelugu").commit();
		assertArrayEquals(new String[] {TELUGU, TELUGU_HEROINE}, helper.listImageNames());
		prefs().edit().putString("splangtag", "splanghindi").commit();
		assertArrayEquals(new String[] {HINDI, HINDI_HEROINE}, helper.listImageNames());
	}

	@Test
	public void recentListPadsNamesMovesARepeatToTheFrontAndIsCutAtItsLimit() throws Exception {
		messenger("com.whatsapp");
		String[] names = new String[25];
		for (int i = 0; i < names.length; i++) {
			names[i] = "image" + (char) ('a' + i) + "_comedy_ali_1bn_telugu.jpg";
		}
		installed("splangall", names);
		ShareHelper helper = new ShareHelper(app);
		helper.shareImage(names[0]);
		helper.shareImage(names[1]);
		helper.shareImage(names[0]);
		String recent = prefs().getString("sprecenttag", "");
		// Sharing names[0], names[1], names[0] leaves names[0] once at the front, with each entry
		// padded by '*' and ended by "zudr".
		assertTrue(recent.matches(names[0].replace(".", "\\.") + "\\*+zudr" + names[1].replace(".", "\\.") + "\\*+zudr"));

		for (String name : names) {
			helper.shareImage(name);
		}
		recent = prefs().getString("sprecenttag", "");
		// 25 more shares fill the list past its limit. It is cut to 1200 characters with the last
		// share, names[24], first. The count is 3 + 25 = 28.
		assertEquals(1200, recent.length());
		assertTrue(recent.startsWith(names[24]));
		assertEquals(28, prefs().getInt("spsharecount", 0));
	}

	@Test
	public void filterNewFilesDropsEmptySlotsAndTheImagesAlreadyHere() {
		assertArrayEquals(new String[] {"a", "c"},
				new ShareHelper(app).filterNewFiles(new String[] {"b"}, new String[] {"a", null, "b", "c", null}));
	}

	@Test
	public void sharingWithNoMessengerInstalledOpensNothing() throws Exception {
		installed("splangall", TELUGU);
		// A gallery package that accepts images is not a messenger, so no chooser starts, but the
		// share is still counted.
		messenger("com.example.gallery");
		new ShareHelper(app).shareImage(TELUGU);
		assertNull(next());
		assertEquals(1, prefs().getInt("spsharecount", 0));
	}

	@Test
	public void chooserOffersOnlyTheInstalledMessengers() {
		Uri uri = Uri.parse("file:///image.jpg");
		// With no messenger installed, createShareIntent returns null.
		assertNull(ShareHelper.createShareIntent(app, "name", uri, "message"));
		messenger("com.example.gallery");
		messenger("org.telegram.messenger");
		messenger("com.whatsapp");
		Intent chooser = ShareHelper.createShareIntent(app, "name", uri, "message");
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message", first.getStringExtra(Intent.EXTRA_TEXT));
		Set<String> offered = new HashSet<>();
		offered.add(first.getPackage());
		// The offered set joins the chooser's main intent with its initial intents. The test
		// expects only the two messenger packages and not the gallery one.
		for (Parcelable other : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			offered.add(((Intent) other).getPackage());
		}
		assertEquals(Set.of("org.telegram.messenger", "com.whatsapp"), offered);
	}
}
