/*
 * Covers the search screen, the tags screen, tag search and the image picker that answers other
 * apps. Static helpers read the list, type a filter and check the empty view, so every screen is
 * driven the same way.
 */
package com.dralatra.milkshake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import me.kaede.tagview.TagView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.list);
	}

	static int rows(Activity activity) {
		return list(activity).getAdapter().getCount();
	}

	/**
	 * Inflates the row at that position with no recycled view.
	 */
	static View row(Activity activity, int position) {
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	static void type(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.SearcheditText)).setText(text);
		// Filtering runs after a text change, so 100 ms of looper time lets it finish before rows
		// are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static boolean showsEmptyView(Activity activity) {
		// The empty state needs both the no-results image shown and the list hidden.
		return activity.findViewById(R.id.ivNoresults).getVisibility() == View.VISIBLE
				&& list(activity).getVisibility() == View.GONE;
	}

	TagSearchActivity tagSearch(String tag) {
		return Robolectric.buildActivity(TagSearchActivity.class, new Intent().putExtra("str_tag", tag)).setup().get();
	}

	@Test
	public void searchListsAllImagesTypingFiltersThemAndRowsOpenOrShareThem() throws Exception {
		installedAll();
		messenger("com.whatsapp");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertEquals(4, rows(search));
		// "hindi" matches the two Hindi file names: acha and kyaa.
		type(search, "hindi");
		assertEquals(2, rows(search));
		View row = row(search, 0);
		// Search rows show tags as "Tags: " and the tag parts joined by a comma with no space.
		assertEquals("Tags: serious,srk", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		row.performClick();
		assertEquals(HINDI, next().getStringExtra("string_extra_image_url"));
		row.findViewById(R.id.sharebutton).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		type(search, "nothing like this");
		assertTrue(showsEmptyView(search));
		shadowOf(search).clickMenuItem(R.id.action_review);
		assertEquals(RateActivity.class.getName(), nextClass());
		shadowOf(search).clickMenuItem(R.id.action_tags);
		assertEquals(TagsActivity.class.getName(), nextClass());
		assertTrue(search.isFinishing());
	}

	@Test
	public void tagsShowGenresAndTheLanguagesPeopleAndATapSearchesItsTag() throws Exception {
		installed("splangtelugu");
		TagsActivity tags = Robolectric.buildActivity(TagsActivity.class).setup().get();
		TagView view = tags.findViewById(R.id.tagview);
		// The tags screen shows 4 genre tags, then 15 language and people tags. Child 4, RGV,
		// starts the second group, and child 7, balayya, searches the name part "bala".
		assertEquals(4 + 15, view.getChildCount());
		assertEquals("comedy", ((TextView) view.getChildAt(0)).getText().toString());
		assertEquals("RGV", ((TextView) view.getChildAt(4)).getText().toString());
		assertEquals("balayya", ((TextView) view.getChildAt(7)).getText().toString());
		view.getChildAt(7).performClick();
		Intent opened = next();
		assertEquals(TagSearchActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("bala", opened.getStringExtra("str_tag"));
		shadowOf(tags).clickMenuItem(R.id.action_search);
		assertEquals(SearchActivity.class.getName(), nextClass());
	}

	@Test
	public void tagNamesMapToTheTagsInImageNames() {
		TagsActivity tags = Robolectric.buildActivity(TagsActivity.class).setup().get();
		String[][] mapping = {{"balayya", "bala"}, {"ravi teja", "ravi"}, {"allu arjun", "arjun"},
				{"heroines", "heroine"}, {"sharukh", "srk"}, {"mahesh", "mahesh"}};
		for (String[] tag : mapping) {
			tags.openTag(tag[0]);
			assertEquals(tag[1], next().getStringExtra("str_tag"));
		}
		tags.openTag("search");
		assertEquals(SearchActivity.class.getName(), nextClass());
		// "all" finishes the tags screen instead of opening a search.
		tags.openTag("all");
		assertTrue(tags.isFinishing());
	}

	@Test
	public void tagSearchListsTheImagesWithTheTagTypingFiltersThemAndRowsOpenOrShareThem() throws Exception {
		installedAll();
		messenger("com.whatsapp");
		TagSearchActivity search = tagSearch("serious");
		// All four sample names contain "serious", so all four rows show before typing.
		assertEquals(4, rows(search));
		type(search, "kyaa");
		assertEquals(1, rows(search));
		row(search, 0).performClick();
		assertEquals(HINDI_HEROINE, next().getStringExtra("string_extra_image_url"));
		row(search, 0).findViewById(R.id.sharebutton).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		type(search, "nothing like this");
		assertTrue(showsEmptyView(search));
	}

	@Test
	public void tagSearchMatchesWholeTagsAndHeroinesByName() throws Exception {
		installedAll();
		TagSearchActivity ali = tagSearch("ali");
		assertEquals(1, rows(ali));
		// "ali" matches only TELUGU, where it is a whole part. A plain substring search would also
		// match aaliya in HINDI_HEROINE.
		assertEquals(TELUGU, ((ImageItem) ali.items.get(0)).getFileName());
		TagSearchActivity heroines = tagSearch("heroine");
		// "heroine" matches the two heroine files, sorted so that the Hindi one is second.
		assertEquals(2, rows(heroines));
		assertEquals(HINDI_HEROINE, ((ImageItem) heroines.items.get(1)).getFileName());
	}

	@Test
	public void typingFindsImagesPastTheTwoHundredth() throws Exception {
		// 201 names run z000 to z200. z200 is the 201st image, so each screen's filter must search
		// beyond the first 200.
		String[] names = new String[201];
		for (int i = 0; i < names.length; i++) {
			names[i] = String.format("z%03d_comedy_ali_1bn_telugu.jpg", i);
		}
		installed("splangall", names);
		Activity[] screens = {Robolectric.buildActivity(SearchActivity.class).setup().get(), tagSearch("ali"),
				Robolectric.buildActivity(IntentSearchActivity.class).setup().get()};
		for (Activity screen : screens) {
			type(screen, "z200");
			assertEquals(1, rows(screen));
		}
	}

	IntentSearchActivity pick(Intent request, String filter) {
		IntentSearchActivity picker = Robolectric.buildActivity(IntentSearchActivity.class, request).setup().get();
		type(picker, filter);
		// Typing first leaves one matching row, so row 0 is the image wanted.
		row(picker, 0).performClick();
		return picker;
	}

	@Test
	public void pickerAnswersAnotherAppsImageRequestWithTheChosenImage() throws Exception {
		installedAll();
		Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		List<ResolveInfo> pickers = app.getPackageManager().queryIntentActivities(request, 0);
		// The manifest makes the picker the activity that answers ACTION_GET_CONTENT for images.
		assertEquals(IntentSearchActivity.class.getName(), pickers.get(0).activityInfo.name);
		IntentSearchActivity picker = Robolectric.buildActivity(IntentSearchActivity.class, request).setup().get();
		assertEquals(4, rows(picker));
		type(picker, "srk");
		assertEquals(1, rows(picker));
		row(picker, 0).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Uri uri = shadowOf(picker).getResultIntent().getData();
		File cached = new File(app.getExternalCacheDir(), HINDI);
		// The result is a file URI for a copy in the external cache, and picking counts as a share
		// in the recent list and the share count.
		assertEquals(Uri.fromFile(cached), uri);
		assertTrue(cached.isFile());
		assertTrue(prefs().getString("sprecenttag", "").startsWith(HINDI));
		assertEquals(1, prefs().getInt("spsharecount", 0));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void pickerMovesARepeatToTheFrontAndCutsItsRecentListAt440() throws Exception {
		installedAll();
		Intent request = new Intent(Intent.ACTION_PICK).setType("image/*");
		pick(request, "acha");
		pick(request, "aapu");
		pick(request, "kyaa");
		pick(request, "aapu");
		String recent = prefs().getString("sprecenttag", "");
		// The picks acha, aapu, kyaa, aapu leave TELUGU, HINDI_HEROINE, HINDI, newest first. The
		// second aapu moved to the front instead of being added twice.
		assertArrayEquals(new String[] {TELUGU, HINDI_HEROINE, HINDI}, recent.replace("*", "").split("zudr"));
		// 440 dashes push the list past its limit. The next pick must cut the stored string back
		// to 440 characters.
		prefs().edit().putString("sprecenttag", recent + "-".repeat(440)).commit();
		pick(request, "acha");
		assertEquals(440, prefs().getString("sprecenttag", "").length());
	}
}
