/*
 * Covers the main screen: the language choice and restart, the rows and their clicks, the side
 * menu, back handling, the options menu and interstitial ads. Each test installs the four sample
 * images first, so the list starts with four rows.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	/**
	 * Builds the main screen through setup, so it is created, started and resumed.
	 */
	MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Inflates the row fresh with no recycled view and reads its title text.
	 */
	static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void imagePreferenceStoresTheChoiceRecoloursAndRestartsWithThatLanguage() throws Exception {
		installedAll();
		MainActivity main = start();
		main.findViewById(R.id.lang).performClick();
		// Item 2 is "Bollywood". The test expects it to store "splanghindi", recolour the sliding
		// panel and finish the screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

		assertEquals("splanghindi", prefs().getString("splangtag", null));
		assertEquals(Color.parseColor("#470079"), ((ColorDrawable) main.findViewById(R.id.LLSliding).getBackground()).getColor());
		assertTrue(main.isFinishing());
		Intent dummy = next();
		assertEquals(DummyActivity.class.getName(), dummy.getComponent().getClassName());
		// Running DummyActivity produces the next MainActivity launch, which now lists only the
		// two Hindi images: acha and kyaa.
		Robolectric.buildActivity(DummyActivity.class, dummy).setup();
		MainActivity again = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
		ListView list = again.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("acha", title(list, 0));
		assertEquals("kyaa", title(list, 1));
	}

	@Test
	public void listShowsARowPerImageThatOpensItAndItsTags() throws Exception {
		installedAll();
		MainActivity main = start();
		ListView list = main.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		// Row 0 is aapu from TELUGU. Its tags "serious, ali" come from the two name parts after
		// the title, and the subtitle carries one underline span.
		assertEquals(4, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals("aapu", ((TextView) row.findViewById(R.id.text)).getText().toString());
		CharSequence tags = ((TextView) row.findViewById(R.id.text1)).getText();
		assertEquals("serious, ali", tags.toString());
		assertEquals(1, ((Spanned) tags).getSpans(0, tags.length(), UnderlineSpan.class).length);

		row.performClick();
		Intent single = next();
		assertEquals(SingleActivity.class.getName(), single.getComponent().getClassName());
		assertEquals(TELUGU, single.getStringExtra("string_extra_image_url"));
		assertEquals("aapu", single.getStringExtra("string_extra_image_name"));
		row.findViewById(R.id.text1).performClick();
		assertEquals(TagsActivity.class.getName(), nextClass());
		// Starting the main screen counts one launch in the app rater's preferences.
		assertEquals(1, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

		android.widget.ImageView thumbnail = row.findViewById(R.id.image);
		// The thumbnail loads off the main thread. This loop waits at most 100 rounds of a 20 ms
		// sleep plus 100 ms of looper time for it to appear.
		for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(thumbnail.getDrawable());
	}

	@Test
	public void homeTogglesTheSideMenuWhoseItemsOpenTheirScreensAndBackClosesItThenExits() throws Exception {
		installedAll();
		MainActivity main = start();
		main.onSupportNavigateUp();
		// A second of looper time lets the drawer animation finish before visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.menuDrawer.isMenuVisible());

		// The items and screens arrays pair up by index. Both recents entries open RecentActivity
		// and differ only in the "recentUpdates" extra.
		int[] items = {R.id.search, R.id.recents, R.id.recentsAdded, R.id.tags, R.id.statistics, R.id.Updates};
		Class<?>[] screens = {SearchActivity.class, RecentActivity.class, RecentActivity.class, TagsActivity.class,
				ShareCountActivity.class, CheckUpdatesActivity.class};
		for (int i = 0; i < items.length; i++) {
			main.findViewById(items[i]).performClick();
			Intent opened = next();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			if (i == 1 || i == 2) {
				// The default is the opposite of the expected value, so a missing extra fails the
				// check.
				assertEquals(i == 2, opened.getBooleanExtra("recentUpdates", !(i == 2)));
			}
		}
		main.findViewById(R.id.lang).performClick();
		assertEquals("Images Preference", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		main = start();
		main.onSupportNavigateUp();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// On a fresh screen with the menu open, the first back closes the menu. The second back
		// only warns, and the third finishes.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(main.menuDrawer.isMenuVisible());
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnceIsForgottenAfterTwoSeconds() throws Exception {
		installedAll();
		MainActivity main = start();
		main.onBackPressed();
		assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
		// Waiting 2000 ms makes the first press expire, so the next press warns again instead of
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		main.onBackPressed();
		assertFalse(main.isFinishing());
	}

	@Test
	public void optionsMenuOpensSearchRateLikeSubmitCreditsAndHome() throws Exception {
		installedAll();
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.action_search);
		assertEquals(SearchActivity.class.getName(), nextClass());
		shadowOf(main).clickMenuItem(R.id.action_review);
		assertEquals(RateActivity.class.getName(), nextClass());
		shadowOf(main).clickMenuItem(R.id.action_like);
		assertEquals("https://www.facebook.com/pages/Example-App-Page/100000000000000", next().getDataString());
		shadowOf(main).clickMenuItem(R.id.action_submit);
		assertEquals("Submit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		shadowOf(main).clickMenuItem(R.id.action_credits);
		assertEquals(CreditsActivity.class.getName(), nextClass());
		// Exit launches the home screen rather than just finishing.
		shadowOf(main).clickMenuItem(R.id.action_exit);
		assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void adsAndAnalyticsStandInsServeNothingAndEveryThirdLaunchAsksAnInterstitial() throws Exception {
		installedAll();
		// With the counter at 3, the test expects an interstitial to be requested. Destroying the
		// screen raises the counter to 4, and a screen started at 4 requests none.
		prefs().edit().putInt("spinterstiatial", 3).commit();
		ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(third.get().interstitialAd);
		third.pause().stop().destroy();
		assertEquals(4, prefs().getInt("spinterstiatial", 0));
		assertNull(start().interstitialAd);

		prefs().edit().putInt("spinterstiatial", 10).commit();
		// At 10, the picker screen also requests an interstitial and raises the counter to 11.
		assertNotNull(Robolectric.buildActivity(IntentSearchActivity.class).setup().get().interstitialAd);
		assertEquals(11, prefs().getInt("spinterstiatial", 0));
	}
}
