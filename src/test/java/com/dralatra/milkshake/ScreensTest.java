/*
 * Covers the smaller screens: the single image, the share count, the rate screen and its launch
 * tracker, and credits. Each test builds its screen directly with the extras or preferences it
 * needs.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTest {

	/**
	 * Reads the text of the TextView with the given id on the activity.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void singleImageShowsTheImageTitleAndTagsWhichOpenTheTagsAndItsButtonShares() throws Exception {
		installedAll();
		messenger("com.whatsapp");
		// The extras give the name, tags and file the single screen shows.
		Intent intent = new Intent().putExtra("string_extra_image_name", "aapu")
				.putExtra("string_extra_image_tag", "serious, ali").putExtra("string_extra_image_url", TELUGU);
		SingleActivity single = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();

		assertNotNull(((ImageView) single.findViewById(R.id.SingleimageView)).getDrawable());
		assertEquals("aapu", text(single, R.id.titletextView));
		assertEquals("serious, ali", text(single, R.id.tagtextView));
		single.findViewById(R.id.btnRate).performClick();
		// btnRate on the single screen shares the image rather than rating, and opens a chooser.
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		single.findViewById(R.id.tagtextView).performClick();
		assertEquals(TagsActivity.class.getName(), nextClass());
		// Opening the tags screen from the tags text also finishes the single screen.
		assertTrue(single.isFinishing());
	}

	@Test
	public void shareCountCountsUpToTheSharesAndTellsFriends() {
		prefs().edit().putInt("spsharecount", 7).commit();
		ShareCountActivity count = Robolectric.buildActivity(ShareCountActivity.class).setup().get();
		// Two seconds of looper time let the count animate up to the stored 7.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("7", text(count, R.id.tvShareCount));
		count.findViewById(R.id.btnCheck).performClick();
		// The chooser wraps the real share intent, whose text starts with the share count.
		Intent tell = ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT));
		assertTrue(tell.getStringExtra(Intent.EXTRA_TEXT).startsWith("I shared 7 funs using Milkshake"));
	}

	@Test
	public void rateNowOpensTheStorePageAndStopsAppRaterAskingAndLeavingResetsItsCounters() {
		SharedPreferences rater = app.getSharedPreferences("apprater", 0);
		rater.edit().putLong("launch_count", 4).commit();
		// launch_count starts at 4 so the test can see it reset when the screen stops.
		ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
		RateActivity rate = controller.get();
		rate.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=com.dralatra.milkshake", next().getDataString());
		assertTrue(rater.getBoolean("dontshowagain", false));
		// The image also opens the store page. The tell-a-friend button opens a chooser and
		// finishes the screen.
		rate.findViewById(R.id.SingleimageView).performClick();
		assertEquals("market://details?id=com.dralatra.milkshake", next().getDataString());
		rate.findViewById(R.id.btnTAF).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		assertTrue(rate.isFinishing());
		controller.pause().stop();
		// Pausing and stopping resets launch_count to 0.
		assertEquals(0, rater.getLong("launch_count", -1));
	}

	@Test
	public void appRaterAsksAfterFiveLaunchesAndADayUnlessToldNotTo() {
		SharedPreferences rater = app.getSharedPreferences("apprater", 0);
		android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).get();
		// Five launches on the same day bring no prompt, because the first launch must also be at
		// least 86400000 ms, one day, old.
		for (int i = 0; i < 5; i++) {
			AppRater.trackLaunch(screen);
		}
		assertNull(next());
		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 86400000L).commit();
		// Backdating the first launch by a day makes the sixth launch open RateActivity.
		AppRater.trackLaunch(screen);
		assertEquals(RateActivity.class.getName(), nextClass());
		rater.edit().putBoolean("dontshowagain", true).commit();
		AppRater.trackLaunch(screen);
		assertNull(next());
		// After "dontshowagain" is set, the seventh call adds no launch, so the count stays at 6.
		assertEquals(6, rater.getLong("launch_count", 0));
	}

	@Test
	public void creditsLinkToPicassoAndMenuDrawer() {
		CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
		// Each credit line opens its library's project page.
		credits.findViewById(R.id.tvpicasso).performClick();
		assertEquals("https://github.com/square/picasso", next().getDataString());
		credits.findViewById(R.id.tvmenu).performClick();
		assertEquals("https://github.com/SimonVT/android-menudrawer", next().getDataString());
	}
}
