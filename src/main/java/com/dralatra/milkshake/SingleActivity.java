package com.dralatra.milkshake;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Showed when we wan't to show the user the full screen image*/
public class SingleActivity extends android.support.v7.app.ActionBarActivity {

    /** The tags of the image*/
    String tag;
    /** The title of the image*/
    String title;
    /** The file name of the image*/
    String imageUrl;
    /** The theme color of the app*/
    String themeColor = "#00a6d0";
    /* start extra keys*/
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraNameKey = "string_extra_image_name";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraTagKey = "string_extra_image_tag";
    /** The key for the extra that needs to be passed along to the {@link SingleActivity} that shows
     * the full image */
    String extraUrlKey = "string_extra_image_url";
    /* end*/
    /** Helper that provides the theme color and shares images*/
    ShareHelper themeManager;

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

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void shareImage() {
        // Passes the bare file name, not the path built in onCreate.
        themeManager.shareImage(imageUrl);
    }

    /**
     * Extracts the image name and tag from the intent
     * Shows the full image in an image view with the image name and tags as {@link android.widget.TextView}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);

        loadRecentTag();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        themeColor = getString(R.string.theme_color);

        themeManager = new ShareHelper(getApplicationContext());
        themeManager.initTracker();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeManager.getThemeColor())));

        Intent currentIntent = getIntent();
        // Keys must match the senders; a missing extra gives null, and a null file name still
        // builds a path ending in "null".
        title = currentIntent.getStringExtra(extraNameKey);
        imageUrl = currentIntent.getStringExtra(extraUrlKey);
        tag = currentIntent.getStringExtra(extraTagKey);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());


        ImageView iv = (ImageView) findViewById(R.id.SingleimageView);


        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves
        // the image view empty.
        iv.setImageBitmap(BitmapFactory.decodeFile(themeManager.getImageDirectory() + "/" + imageUrl));

        TextView titleView = (TextView) findViewById(R.id.titletextView);
        TextView tagView = (TextView) findViewById(R.id.tagtextView);
        titleView.setText(title);
        tagView.setText(tag);

        //make tagview look clickable
        SpannableString content = new SpannableString(tagView.getText());
        // The underline spans the whole tag text.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tagView.setText(content);
        tagView.setOnClickListener(new OpenTagsClickListener(this));

        Button shareButton = (Button) findViewById(R.id.btnRate);
        shareButton.setBackgroundColor(Color.parseColor(themeManager.getThemeColor()));
        shareButton.setOnClickListener(new SingleClickListener(this));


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
