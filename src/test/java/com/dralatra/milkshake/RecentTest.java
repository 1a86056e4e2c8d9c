/*
 * Covers the recent screen in its two modes, chosen by the "recentUpdates" extra: recently used,
 * read from shares, and recently added. It also covers parsing the stored "sprecenttag" string,
 * whose entries are names padded with '*' and followed by "zudr".
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecentTest extends AppTest {

	/**
	 * added true opens the "Recently Added" mode and false opens "Recently Used".
	 */
	RecentActivity recent(boolean added) {
		return Robolectric.buildActivity(RecentActivity.class, new Intent().putExtra("recentUpdates", added)).setup().get();
	}

	@Test
	public void recentListsShowTheSharedOrTheDownloadedImagesOrTheEmptyView() throws Exception {
		installedAll();
		messenger("com.whatsapp");
		ShareHelper helper = new ShareHelper(app);
		helper.shareImage(TELUGU);
		helper.shareImage(HINDI_HEROINE);
		// Each share launches a chooser. These two pops clear them, so later next() calls see only
		// the recent screen's launches.
		next();
		next();

		RecentActivity used = recent(false);
		assertEquals("Recently Used", used.getActionBar().getTitle());
		assertEquals(2, SearchTest.rows(used));
		// The newest share comes first, so row 0 is kyaa, from HINDI_HEROINE.
		View row = SearchTest.row(used, 0);
		assertEquals("kyaa", ((TextView) row.findViewById(R.id.text)).getText().toString());
		row.performClick();
		assertEquals(HINDI_HEROINE, next().getStringExtra("string_extra_image_url"));
		row.findViewById(R.id.sharebutton).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());

		RecentActivity added = recent(true);
		assertEquals("Recently Added", added.getActionBar().getTitle());
		assertTrue(SearchTest.showsEmptyView(added));
		// Recording a download makes a freshly built "added" screen show one row.
		helper.addRecentUpdate(HINDI);
		assertEquals(1, SearchTest.rows(recent(true)));
	}

	@Test
	public void parsingDropsPaddingAndACutOrIncompleteEntry() {
		String padded = HINDI + "**********************************zudr";
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			data.append(padded);
		}
		// Ten padded HINDI entries are followed by one TELUGU entry. The test expects exactly ten
		// items, all HINDI, so the trailing TELUGU entry is dropped.
		prefs().edit().putString("sprecenttag", data + TELUGU + "zudr").commit();
		RecentActivity cut = recent(false);
		assertEquals(10, cut.items.size());
		assertEquals(HINDI, ((ImageItem) cut.items.get(9)).getFileName());

		// The middle name has no language part, and the last entry has no closing "zudr". The test
		// expects the middle one dropped and the last one kept.
		prefs().edit().putString("sprecenttag", HINDI_HEROINE + "zudr" + "bad_cute_misc_1bn_heroine.jpgzudr" + TELUGU).commit();
		RecentActivity incomplete = recent(false);
		assertEquals(2, incomplete.items.size());
		assertEquals(HINDI_HEROINE, ((ImageItem) incomplete.items.get(0)).getFileName());
		assertEquals(TELUGU, ((ImageItem) incomplete.items.get(1)).getFileName());
	}
}
