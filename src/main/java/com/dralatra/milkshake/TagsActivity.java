/*
 * Shows a clickable tag cloud and turns a chosen tag into navigation. onCreate adds the sorted
 * genre tags, then adds one extra sorted set picked by comparing the helper's language with its
 * language values. Clicks are handed to a TagClickListener built with this activity. openTag and
 * btnTagclick both map a display name to a shorter key, then close the screen on "all", open the
 * full search on "search", and otherwise start TagSearchActivity with the key as an extra.
 * themeManager is created in onCreate, so onStart and onStop rely on that having run first.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import me.kaede.tagview.TagView;

/** The activity used to show the tags of the app*/
public class TagsActivity extends android.support.v7.app.ActionBarActivity {

    String themeColor = "#00a6d0";
    /**
     * Must match the extra key that TagSearchActivity reads the selected tag from.
     */
    String tagExtraKey = "str_tag";
    /** Helper that provides the theme color and the selected language*/
    ShareHelper themeManager;

    String[] genreTags = {"comedy", "cute", "wish", "serious"};

    String[] peopleTags = {"ali", "balayya", "brahmi", "giri", "mahesh", "ntr", "pavan", "rajini", "ravi teja", "RGV",
            "sunil", "upendra", "heroines","allu arjun",
            "nag"};

    String[] starTags = {"SRK", "RGV", "heroines","salman","ranbir","aamir","rajini","akshay"};

    String[] allTags = {"ali", "balayya", "brahmi", "giri", "mahesh", "ntr", "pavan", "ravi teja",  "nag",
            "sunil", "upendra", "heroines","allu arjun","sharukh",
            "RGV", "salman","ranbir","aamir","rajini","akshay"};
    /**
     * @param value - Tag that was clicked
     */
    public void openTag(String value) {
        // Display names are shortened to the key used for matching, so "ravi teja" becomes "ravi"
        // and "heroines" becomes "heroine". TagSearchActivity handles "heroine" with its own
        // matching rule.
        if (value.equals("balayya")) {
            value = "bala";
        } else if (value.equals("ravi teja")) {
            value = "ravi";
        } else if (value.equals("allu arjun")) {
            value = "arjun";
        } else if (value.equals("rajinikanth")) {
            value = "rajini";
        } else if (value.equals("heroines")) {
            value = "heroine";
        } else if (value.equals("sharukh")) {
            value = "srk";
        }
        // "all" and "search" are not in the mapping above, so they reach these checks unchanged.
        if (value.equals("all")) {
            finish();
        } else if (value.equals("search")) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TagSearchActivity.class);
            intent.putExtra(tagExtraKey, value);
            startActivity(intent);
        }

    }

    /**
     * Unlike openTag, this reads the value from the clicked Button's text.
     */
    public void btnTagclick(View v) {
        Button b = (Button) v;
        // Lower-casing first means a label such as "RGV" is compared and passed on as "rgv".
        String value = b.getText().toString().toLowerCase();
        if (value.equals("balayya")) {
            value = "bala";
        } else if (value.equals("ravi teja")) {
            value = "ravi";
        } else if (value.equals("allu arjun")) {
            value = "arjun";
        } else if (value.equals("rajinikanth")) {
            value = "rajini";
        } else if (value.equals("heroines")) {
            value = "heroine";
        }
        // Same three-way choice as openTag: close, open the full search, or open a tag search.
        if (value.equals("all")) {
            finish();
        } else if (value.equals("search")) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TagSearchActivity.class);
            intent.putExtra(tagExtraKey, value);
            startActivity(intent);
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
     * Uses a custom library to show clickable tags
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_new);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tags");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        themeColor = getString(R.string.theme_color);
        themeManager = new ShareHelper(getApplicationContext());
        themeManager.initTracker();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeManager.getThemeColor())));
        TagView tagView = (TagView) findViewById(R.id.tagview);

        // Arrays.sort reorders the field array in place using case-sensitive String order.
        // Upper-case entries such as "RGV" and "SRK" therefore sort before all lower-case ones.
        Arrays.sort(genreTags);
        tagView.addTags(genreTags);
        // If the language matches none of the three values, only the genre tags are shown.
        if (themeManager.getLanguage().equals(themeManager.allLanguageValue)) {
            Arrays.sort(allTags);
            tagView.addTags(allTags);
        }
        else if (themeManager.getLanguage().equals(themeManager.teluguLanguageValue)) {
            Arrays.sort(peopleTags);
            tagView.addTags(peopleTags);
        } else if (themeManager.getLanguage().equals(themeManager.hindiLanguageValue)) {
            Arrays.sort(starTags);
            tagView.addTags(starTags);
        }
        // Tags are added before the listener is set. Every click then goes through one listener
        // that holds this activity.
        tagView.setOnTagClickListener(new TagClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tags, menu);
        return true;
    }

    /**
     * Handle menu item clicks for the various menu options
     *
     * @param item - Selected menu item
     * @return - boolean - whether the item was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                // Finishing after starting the search takes this screen off the back stack. Going
                // back from the search then skips the tag list.
                finish();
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
        // Safe to dereference because onCreate, which assigns themeManager, always runs before
        // onStart.
        themeManager.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        themeManager.reportActivityStop(this);
    }
}
