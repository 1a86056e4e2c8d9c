/*
 * Tests the update flow end to end against a local HTTP host that serves a temporary folder: the
 * once-a-day prompt from MainActivity, the download screen's status texts, writing of downloaded
 * images, the recently-added list and back navigation. Each test starts its own host over four
 * image files and stops it afterwards. The "updatechecker" preferences are read and edited
 * directly to set or check the day's wait.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import contenthost.ContentHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdatesTest extends AppTest {

	static final String NEW_TELUGU = "nee_comedy_brahmi_1bn_telugu.jpg";
	static final String NEW_TELUGU_2 = "hi_wish_mahesh_1bn_telugu.jpg";
	static final String NEW_HINDI = "hey_cute_ranbir_1bn_hindi.jpg";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Created fresh in serveImages before each test and stopped in stopHost after it, so no server
	 * outlives a test.
	 */
	ContentHost host;

	@Before
	public void serveImages() throws Exception {
		for (String name : new String[] {TELUGU, NEW_TELUGU, NEW_TELUGU_2, NEW_HINDI}) {
			// Each body is "image " plus the file's name, so a downloaded file's content shows
			// exactly which file the host served for it.
			Files.write(folder.getRoot().toPath().resolve(name), ("image " + name).getBytes());
		}
		host = new ContentHost(folder.getRoot());
	}

	@After
	public void stopHost() {
		host.stop();
	}

	SharedPreferences checker() {
		return app.getSharedPreferences("updatechecker", 0);
	}

	CheckUpdatesActivity checkUpdates(Intent intent) {
		ActivityController<CheckUpdatesActivity> controller = Robolectric.buildActivity(CheckUpdatesActivity.class, intent);
		// Set on the built instance before setup() runs its lifecycle, so any fetch made while the
		// activity is created goes to the local host.
		controller.get().allFilesUrl = host.baseUrl() + "allfiles.txt";
		controller.get().imageBaseUrl = host.baseUrl() + "images/";
		CheckUpdatesActivity activity = controller.setup().get();
		idle();
		return activity;
	}

	static String status(CheckUpdatesActivity activity) {
		return ((TextView) activity.findViewById(R.id.tvUpdates)).getText().toString();
	}

	@Test
	public void launchADayAfterTheFirstOffersTheNewImagesOfTheLanguageAndRestartsTheWait() throws Exception {
		installed("splangtelugu", TELUGU);
		// A first launch 86400000 ms (24 hours) ago makes the day's wait already over.
		checker().edit().putLong("launch_count", 3).putLong("date_firstlaunch", System.currentTimeMillis() - 86400000L).commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		controller.get().allFilesUrl = host.baseUrl() + "allfiles.txt";
		controller.setup();
		idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// TELUGU is installed, so only the two other Telugu names count for a Telugu install; the
		// Hindi file is not offered.
		assertEquals("2 New Images Available", shadowOf(dialog).getTitle());
		// Showing the prompt resets the first-launch time to 0, so the next check returns false.
		assertEquals(0, checker().getLong("date_firstlaunch", -1));
		assertFalse(UpdateChecker.shouldShowUpdate(app));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent updates = next();
		assertEquals(CheckUpdatesActivity.class.getName(), updates.getComponent().getClassName());
		assertArrayEquals(new String[] {NEW_TELUGU, NEW_TELUGU_2}, updates.getStringArrayExtra("update"));
	}

	@Test
	public void downloadNowWritesEachNewImageAndListsThemAsRecentlyAdded() throws Exception {
		installed("splangall", TELUGU);
		new ShareHelper(app).addRecentUpdate(TELUGU);
		CheckUpdatesActivity activity = checkUpdates(new Intent());
		// With every language installed and only TELUGU present, the other three served files are
		// new.
		assertEquals("3 New updates available", status(activity));
		activity.findViewById(R.id.btnCheck).performClick();
		idle();

		assertEquals("Updates Downloaded", status(activity));
		File dir = new File(activity.settings.getImageDirectory());
		for (String name : new String[] {NEW_TELUGU, NEW_TELUGU_2, NEW_HINDI}) {
			assertEquals("image " + name, new String(Files.readAllBytes(new File(dir, name).toPath())));
		}
		RecentActivity recent = Robolectric.buildActivity(RecentActivity.class,
				new Intent().putExtra("recentUpdates", true)).setup().get();
		// The three downloads plus the TELUGU entry recorded before the check give four rows.
		assertEquals(4, ((ListView) recent.findViewById(R.id.list)).getAdapter().getCount());

		// A full down-then-up back press must open MainActivity, start nothing else and finish
		// this screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextClass());
		assertNull(next());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedDownloadIsToldAndLeavesNoFileOrRecentEntry() throws Exception {
		installed("splangall", TELUGU);
		String gone = "gone_comedy_ali_1bn_telugu.jpg";
		// The first name is not in the served folder, so the host answers 404 for it while
		// NEW_HINDI downloads.
		CheckUpdatesActivity activity = checkUpdates(new Intent().putExtra("update", new String[] {gone, NEW_HINDI}));
		activity.findViewById(R.id.btnCheck).performClick();
		idle();

		assertEquals("1 updates could not be downloaded", status(activity));
		// The button stays visible after a failure, so the download can be tried again.
		assertTrue(activity.findViewById(R.id.btnCheck).isShown());
		File dir = new File(activity.settings.getImageDirectory());
		assertFalse(new File(dir, gone).exists());
		assertTrue(new File(dir, NEW_HINDI).isFile());
		// With the "*" and "zudr" markers stripped, only NEW_HINDI remains, so the failed name was
		// never recorded.
		assertEquals(NEW_HINDI, activity.settings.recentUpdates.replace("*", "").replace("zudr", ""));
	}

	@Test
	public void statusTellsNoUpdatesOrNoConnection() throws Exception {
		installed("splanghindi", NEW_HINDI);
		// Hindi-only with NEW_HINDI installed leaves nothing new; an explicit "update" extra
		// overrides this just below.
		assertEquals("No updates available", status(checkUpdates(new Intent())));
		CheckUpdatesActivity offered = checkUpdates(new Intent().putExtra("update", new String[] {NEW_TELUGU}));
		assertEquals("1 New updates available", status(offered));
		assertTrue(offered.onSupportNavigateUp());
		assertEquals(MainActivity.class.getName(), nextClass());

		// Turning the default network off must make the screen report no connection before it
		// counts anything.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertEquals("No Internet Connection", status(checkUpdates(new Intent())));
	}

	@Test
	public void updateCheckerWaitsADayFromTheFirstLaunchUnlessTurnedOff() {
		// The first call records the launch time and returns false because no day has passed.
		assertFalse(UpdateChecker.shouldShowUpdate(app));
		long first = checker().getLong("date_firstlaunch", 0);
		assertTrue(first > 0);
		assertFalse(UpdateChecker.shouldShowUpdate(app));
		assertEquals(2, checker().getLong("launch_count", 0));
		// Moving the recorded first launch back one day makes the next call return true.
		checker().edit().putLong("date_firstlaunch", first - 86400000L).commit();
		assertTrue(UpdateChecker.shouldShowUpdate(app));
		// A true "checkUpdate" flag stops the prompt even after the day has passed.
		checker().edit().putBoolean("checkUpdate", true).commit();
		assertFalse(UpdateChecker.shouldShowUpdate(app));
	}
}
