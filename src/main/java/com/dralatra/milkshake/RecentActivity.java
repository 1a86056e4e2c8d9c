package com.dralatra.milkshake;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/** Shows the recently used or recently added images in a list*/
public class RecentActivity extends android.support.v7.app.ActionBarActivity {

    /** The adapter class for the listview*/
    RecentAdapter adapter;
    /** UI control for the listview showed on screen*/
    ListView recentList;
    /** String array to get the names of all images array formated*/
    String[] entries;

    /** Local reference to this activity instance*/
    public RecentActivity instance = null;
    /** {@link ArrayList} of recently used {@link ImageItem}*/
    public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    /** The placeholder string that is used in place of spaces*/
    public String spaceToken = "zzwk";
    /** The theme color of the app*/
    String themeColor = "#00a6d0";

    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraNameKey = "string_extra_image_name";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraTagKey = "string_extra_image_tag";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraUrlKey = "string_extra_image_url";

    /** Helper that provides the theme color and shares images*/
    ShareHelper themeManager;
    /** The size of the image name array, read from resources*/
    public int imageArraySize = 20;
    /** The key of the tag extra*/
    String tagExtraKey = "str_tag";
    /** The comedy tag keyword*/
    String comedyTag = "comedy";
    /** The cute tag keyword*/
    String cuteTag = "cute";
    /** The serious tag keyword*/
    String seriousTag = "serious";
    /** The wish tag keyword*/
    String wishTag = "wish";
    /** The key used to save/read from shared preferences*/
    String recentTagPrefKey = "sprecenttag";
    /** The recent data read from shared preferences*/
    String recentData = "";

    /** The splitter string that separates individual image names in the recent data string */
    String entrySeparator = "zudr";
    /** The maximum data length of the recent data string that is used*/
    int maxDataLength = 700;
    /** The maximum number of entries*/
    int maxEntryCount = 10;
    /** Show recently used images or recently added images*/
    boolean showRecentlyAdded = false;

    /**
     * Reads the recent data from shared preferences
     */
    private void loadPreferences() {
        // Must run after showRecentlyAdded is read from the intent and after themeManager exists,
        // because recently added mode reads its key from the helper.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (showRecentlyAdded) {
            recentData = settings.getString(themeManager.recentUpdatesKey, "");
            // Recently added mode raises the limits from 10 entries and 700 characters to 20 and
            // 1200; recently used mode keeps the field defaults.
            maxEntryCount = 20;
            maxDataLength = 1200;
        } else {
            recentData = settings.getString(recentTagPrefKey, "");
        }
    }

    /**
     * Opens the single activity with the current image
     *
     * @param index - the index of the image inside the {@link ArrayList}
     */
    public void openItem(int index) {
        // The index must be a valid position in items. The three extra keys must equal the ones
        // SingleActivity reads, or it receives null values.
        ImageItem imageItem = items.get(index);
        Intent intent = new Intent(RecentActivity.this, SingleActivity.class);
        intent.putExtra(extraNameKey, imageItem.getTitle());
        intent.putExtra(extraTagKey, imageItem.getDescription());
        intent.putExtra(extraUrlKey, imageItem.getFileName());
        startActivity(intent);
    }

    int itemPartCount;

    /**
     * Parse the names of the images according to our defined structure
     *
     * @param imageNames - {@link String} array containing all the image names
     */
    public void parseEntries(String[] imageNames) {
        // Appends to items without clearing it. Null slots are skipped, as are names with fewer
        // than five '_' parts, or fewer than six when the name contains "heroine".
        for (int i = 0; i < imageNames.length; i++) {
            if (imageNames[i] != null) {
                ImageItem imageItem = new ImageItem();
                String[] split = imageNames[i].split("_");
                // itemPartCount is a field, so it is reset for every name before the heroine
                // check.
                itemPartCount = 5;
                if (imageNames[i].contains("heroine"))
                    itemPartCount = 6;
                if (split.length < itemPartCount)
                    continue;
                String title = split[0];
                String tag1 = split[1];
                String tag2 = split[2];
                // Example: "sunzzwkset_cute_wish_a_b" gives the title "sun set" and the
                // description "cute, wish".
                String correctName = title.replace(spaceToken, " ");

                imageItem.setTitle(correctName);
                imageItem.setFileName(imageNames[i]);
                imageItem.setDescription(tag1 + ", " + tag2);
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
     * Finishes the activity
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Trims the recent data and parses it into items
     */
    public void loadRecentEntries() {
        // Truncation can cut the last name short; if that leaves too few '_' parts, parseEntries
        // drops it.
        if (recentData.length() > maxDataLength) {
            recentData = recentData.substring(0, maxDataLength);
        }
        // Asterisks are removed after truncating, so the kept string can end up shorter than
        // maxDataLength.
        recentData = recentData.replace("*", "");
        Log.v("recent correct data", recentData);
        // String.split drops trailing empty strings, and an empty piece splits into a single part
        // that parseEntries skips.
        entries = recentData.split(entrySeparator);
        parseEntries(entries);
    }

    /**
     * Shows an empty view if there are no recently used images
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);

        // An absent extra leaves the activity in recently used mode.
        if (getIntent().hasExtra("recentUpdates")) {
            showRecentlyAdded = getIntent().getBooleanExtra("recentUpdates", false);
        }

        themeColor = getString(R.string.theme_color);
        imageArraySize = getResources().getInteger(R.integer.image_array_size);
        themeManager = new ShareHelper(getApplicationContext());
        themeManager.initTracker();
        loadPreferences();

        instance = this;
        // Replaced by the split result in loadRecentEntries; with no recent data this empty array
        // is what remains.
        entries = new String[imageArraySize];

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeManager.getThemeColor())));

        ImageView emptyView = (ImageView) findViewById(R.id.ivNoresults);
        recentList = (ListView) findViewById(R.id.list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (showRecentlyAdded)
            getSupportActionBar().setTitle("Recently Added");
        else
            getSupportActionBar().setTitle("Recently Used");



        // Only the raw string is checked here, so data whose names all fail parsing shows an empty
        // list instead of the empty view.
        if (recentData.equals("")) {
            recentList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recentList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            loadRecentEntries();

            Resources res = getResources();
            // The adapter is only created in this branch and stays null when there is no recent
            // data.
            adapter = new RecentAdapter(instance, items, res);
            recentList.setAdapter(adapter);
        }

        AppRater.trackLaunch(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tags, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.action_review:
                Intent i = new Intent(this, RateActivity.class);
                startActivity(i);
                break;
            case R.id.action_like:
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fb.com/ExamplePage"));
                startActivity(intent2);
                break;
            case R.id.action_exit:
                // Sends the user to the home screen; this activity is not finished and stays on
                // the back stack.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                break;
            case R.id.action_tags:
                Intent intent1 = new Intent(this, TagsActivity.class);
                startActivity(intent1);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // themeManager is created in onCreate, which always runs before onStart; the start and
        // stop reports are paired.
        themeManager.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        themeManager.reportActivityStop(this);
    }
}
