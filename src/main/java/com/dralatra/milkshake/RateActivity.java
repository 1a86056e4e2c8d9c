package com.dralatra.milkshake;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Rate screen with a rate button and a share button. Tapping the image is handled by a listener
 * that is given the rate button.
 */
public class RateActivity extends android.support.v7.app.ActionBarActivity {

    //Default menu button listener
    @Override
    public boolean onSupportNavigateUp() {

        finish();
        return true;
    }

    //Dynamic theming

    /*
    change this accordingly with you app branding
     */
    String themeColor = "#00a6d0";

    //ShareHelper
    ShareHelper settings;

    //lifecycle method override
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        // further dynamic theming
        /*
        change this accordingly with you app branding
         */

        themeColor = getString(R.string.theme_color);

        //load ShareHelper
        settings = new ShareHelper(getApplicationContext());
        settings.initTracker();

        //setting action bar color
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(settings.getThemeColor())));

        //load views
        Button rateNow = (Button) findViewById(R.id.btnRate);
        rateNow.setBackgroundColor(Color.parseColor(settings.getThemeColor()));

        Button sideLoad = (Button) findViewById(R.id.btnTAF);
        sideLoad.setBackgroundColor(Color.parseColor(settings.getThemeColor()));

        //show action bar navigation arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Rate");

        ImageView rateImage = (ImageView) findViewById(R.id.SingleimageView);

        rateImage.setOnClickListener(new RateButtonClickListener(this, rateNow));

        //link onclick listeners
        rateNow.setOnClickListener(new RateNowClickListener(this));
        sideLoad.setOnClickListener(new ShareAppClickListener(this));
    }


    //lifecycle method override
    @Override
    protected void onStart() {
        super.onStart();
        // Tracking goes through a new ShareHelper created for this call.
        new ShareHelper(getApplicationContext()).reportActivityStart(this);
    }

    //lifecycle method override
    @Override
    protected void onStop() {
        // Every stop of this screen stores 0 for "launch_count" and "date_firstlaunch" in the
        // "apprater" preferences, whether or not the user rated. commit writes synchronously
        // before super.onStop runs.
        final SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("launch_count", 0);
        editor.putLong("date_firstlaunch", 0);

        editor.commit();

        super.onStop();
        new ShareHelper(getApplicationContext()).reportActivityStop(this);
    }
}
