package com.dralatra.milkshake;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/** List view the results corresponding to a particular tag or few tags
 * Another instance of the search function */
public class TagSearchActivity extends android.support.v7.app.ActionBarActivity {

    /** The adapter class for the listview*/
    public SearchResultsAdapter adapter;
    /** UI control for the listview showed on screen*/
    public ListView resultList;
    /** UI control for the edit text showed on screen*/
    public EditText searchBox;
    /** Shown when a search doesn't fetch any results*/
    public ImageView emptyView;
    /** String array to get the names of all images array formated*/
    public String[] entries;
    /** Local reference to the search activity instance*/
    public TagSearchActivity instance = null;
    /** {@link ArrayList} of the listed {@link ImageItem}*/
    public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    /** The placeholder string that is used in place of spaces*/
    public String spaceToken = "zzwk";
    /** The theme color of the app*/
    public String themeColor = "#00a6d0";

    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    public String extraNameKey = "string_extra_image_name";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    public String extraTagKey = "string_extra_image_tag";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    public String extraUrlKey = "string_extra_image_url";
    /** Helper that provides the theme color and shares images*/
    ShareHelper themeManager;
    /** The size of the image name array, read from resources*/
    public int imageArraySize = 200;



    String tagExtraKey = "str_tag";
    String selectedTag = "";

    String recentTagPrefKey = "sprecenttag";
    String recentTag = "";

    String entrySeparator = "zudr";
    int maxDataLength = 440;
    int maxEntryCount = 40;
    int minQueryLength = 10;

    /**
     * Reads the recent tag data from shared preferences
     */
    private void loadRecentTag() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        recentTag = settings.getString(recentTagPrefKey, "");
    }

    /**
     * Opens the single activity with the current image
     *
     * @param index - the index of the image inside the {@link ArrayList}
     */
    public void openItem(int index) {
        ImageItem imageItem = items.get(index);
        Intent intent = new Intent(TagSearchActivity.this, SingleActivity.class);
        intent.putExtra(extraNameKey, imageItem.getTitle());
        intent.putExtra(extraTagKey, imageItem.getDescription());
        intent.putExtra(extraUrlKey, imageItem.getFileName());
        startActivity(intent);
    }

    /**
     * Parse the names of the images according to our defined structure
     *
     * @param imageNames - {@link String} array containing all the image names
     */
    public void parseEntries(String[] imageNames) {
        for (int i = 0; i < imageNames.length; i++) {
            if (imageNames[i] != null) {
                ImageItem imageItem = new ImageItem();
                // Appends to items. Every non-null name must split into at least three '_' parts,
                // otherwise split[1] or split[2] throws.
                String[] split = imageNames[i].split("_");
                String title = split[0];
                String tag1 = split[1];
                String tag2 = split[2];
                String correctName = title.replace(spaceToken, " ");

                imageItem.setTitle(correctName);
                imageItem.setFileName(imageNames[i]);
                imageItem.setDescription("Tags: " + tag1 + "," + tag2);
                items.add(imageItem);
            }
        }
    }

    /**
     * Shares the selected image
     *
     * @param index - The index of the image to share
     */
    public void shareItem(int index) {
        ImageItem imageItem = items.get(index);
        themeManager.shareImage(imageItem.getFileName());
    }

    /**
     * Heroine images carry their tag at the end of the name instead of as tag1/tag2
     *
     * @param entryName - The name of the current image before parsing
     * @return - true if the name ends with "heroine" and the selected tag is "heroine"
     */
    public boolean matchesHeroine(String entryName) {
        // Math.max keeps the start index at 0 for names shorter than seven characters, so they are
        // compared whole. Example: "a_b_c_heroine" gives "heroine".
        String subString = entryName.substring(Math.max(entryName.length() - 7, 0));
        return (subString.equals("heroine") && selectedTag.equals("heroine"));
    }

    /**
     * Creates a filtered array of images based on the text input.
     * <p/>
     * Non-matching slots stay null; the empty view is shown when nothing matches
     *
     * @param text - Text input by the user
     */
    public void filterEntries(String text) {
        // Searches every name in entries, which loadTagEntries filled with all image names, not
        // only those matching the tag. Case-sensitive; empty text matches every non-null name.
        int count = 0;
        String[] selectedEntries = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null)
                if (entries[i].contains(text)) {
                    selectedEntries[i] = entries[i];
                    count++;
                }
        }
        // parseEntries only appends, so earlier results are cleared through the adapter first.
        adapter.clear();
        adapter.notifyDataSetChanged();

        if (count == 0) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            parseEntries(selectedEntries);
        }
    }

    /**
     * Finishes the activity
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Search through all the images for the tag and show results
     */
    public void loadTagEntries() {
        // selectedEntries keeps each match at its original index; unmatched slots stay null and
        // parseEntries skips them.
        entries = themeManager.listImageNames();
        String[] selectedEntries = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null) {
                String[] split = entries[i].split("_");

                // Only names containing "1bn" are considered. The heroine tag matches anywhere in
                // the name; any other tag must equal the second or third '_' part exactly, case
                // included.
                if (selectedTag.equals("heroine")) {
                    if (entries[i].contains("1bn")) {
                        if (entries[i].contains(selectedTag)) {
                            selectedEntries[i] = entries[i];
                        }
                    }
                } else {
                    if (entries[i].contains("1bn")) {
                        // split[2] requires at least three parts. Tag values come from
                        // TagsActivity, which maps labels such as "ravi teja" to "ravi".
                        if (split[1].equals(selectedTag) || split[2].equals(selectedTag) || matchesHeroine(entries[i])) {
                            selectedEntries[i] = entries[i];
                        }
                    }
                }
            }

        }
        parseEntries(selectedEntries);
    }

    /**
     * Reads the selected tag, lists its images and sets up the search box
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagsearch);

        loadRecentTag();

        instance = this;
        imageArraySize = getResources().getInteger(R.integer.image_array_size);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        themeColor = getString(R.string.theme_color);
        themeManager = new ShareHelper(getApplicationContext());
        themeManager.initTracker();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeManager.getThemeColor())));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search Tags");

        // Without the extra, selectedTag stays empty.
        if (getIntent().hasExtra(tagExtraKey)) {
            selectedTag = getIntent().getStringExtra(tagExtraKey);
        }

        // Needs themeManager and selectedTag, both set above, and must run before the adapter is
        // built over items.
        loadTagEntries();
        Resources res = getResources();
        resultList = (ListView) findViewById(R.id.list);
        adapter = new SearchResultsAdapter(instance, items, res);
        resultList.setAdapter(adapter);

        emptyView = (ImageView) findViewById(R.id.ivNoresults);
        emptyView.setVisibility(View.GONE);

        searchBox = (EditText) findViewById(R.id.SearcheditText);
        searchBox.addTextChangedListener(new TagSearchTextWatcher(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        themeManager.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        themeManager.reportActivityStop(this);
    }
}
