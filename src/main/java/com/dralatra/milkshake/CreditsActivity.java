package com.dralatra.milkshake;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Credits screen. Each of the two text views opens its link through its own listener.
 */
public class CreditsActivity extends android.support.v7.app.ActionBarActivity {

    //Default menu button override
    @Override
    public boolean onSupportNavigateUp() {

        // Up only finishes this screen, returning to the activity beneath it on the back stack.
        finish();
        return true;
    }

    //dynamic theming

    /*
    change this accordingly with you app branding
     */
    String themeColor = "#00a6d0";

    //lifecycle method override
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        //dynamic theme from string resources
        themeColor = getString(R.string.theme_color);

        //ShareHelper object
        ShareHelper settings = new ShareHelper(getApplicationContext());

        //setting action bar color
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(settings.getThemeColor())));

        //load views
        TextView picassoLnk = (TextView)findViewById(R.id.tvpicasso);
        TextView menuDrawerLnk = (TextView)findViewById(R.id.tvmenu);

        //show action bar navigation arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //link onclick listeners
        picassoLnk.setOnClickListener(new PicassoLinkListener(this));
        // Both listeners receive this activity so they can start intents from it.
        menuDrawerLnk.setOnClickListener(new MenuDrawerLinkListener(this));

    }
}
