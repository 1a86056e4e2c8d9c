package com.dralatra.milkshake;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * Update screen. The pending update files either arrive from the caller in the "update" extra or
 * are fetched over the network when a connection is reported.
 */
public class CheckUpdatesActivity extends android.support.v7.app.ActionBarActivity {

    //ShareHelper instance
    ShareHelper settings;

    //default handler override
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation starts a fresh MainActivity and finishes this screen instead of returning
        // to whatever launched it.
        Intent update  = new Intent(this,MainActivity.class);
        startActivity(update);
        finish();
        return true;
    }

    //navigation listener override
    @Override
    public void onBackPressed(){
        // The default back handling runs first. MainActivity is then started and this screen
        // finished, so back leads to the main screen.
        super.onBackPressed();
        Intent up = new Intent(this,MainActivity.class);
        startActivity(up);
        finish();
    }

    //dynamic theming

    /*
    change this accordingly with you app branding
     */

    String themeColor = "#00a6d0";

    /*
    change this accordingly with the line separator of your update check file
     */

    String separator = "tghd";

    /*
    change this accordingly for showing image in your update page
     */

    String imageBaseUrl = "http://www.content-host.example/app/images/";

    /*
    change this accordingly with your update check file
     */

    String allFilesUrl = "http://www.content-host.example/app/allfiles.txt";

    String teluguKey = "splangtelugu";
    String hindiKey = "splanghindi";
    String allLanguagesKey = "splangall";

    TextView statusText;

    Button downloadButton;

    //this array will hold all files in new update bundle
    String[] updates;

    String[] localNames;

    String updateList;

    //lifecycle method override
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);

        //getting the dynamic color from string resource
        themeColor = getString(R.string.theme_color);

        //initialize data object
        settings = new ShareHelper(getApplicationContext());

        settings.initTracker();

        //set action bar color
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(settings.getThemeColor())));

        //show up navigation arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Updates");

        // load views
        statusText = (TextView) findViewById(R.id.tvUpdates);
        downloadButton = (Button) findViewById(R.id.btnCheck);
        downloadButton.setBackgroundColor(Color.parseColor(settings.getThemeColor()));

        // all new update items from previous activity
        if(getIntent().hasExtra("update")) {

            // The extra is read as a String array. Its length is the count shown, e.g. three files
            // give "3 New updates available".
            updates = getIntent().getStringArrayExtra("update");

            statusText.setText(String.valueOf(updates.length) + " New updates available");
            downloadButton.setVisibility(Button.VISIBLE);
            downloadButton.setText("Download Now");

        } else if(settings.isNetworkConnected()) {

            //else run in parallel thread
            new FetchUpdatesTask(this).execute("");

        } else {

            //no internet
            statusText.setText("No Internet Connection");
            // With no connection the button is disabled as well as hidden, so the click listener
            // set below cannot fire.
            downloadButton.setEnabled(false);
            downloadButton.setVisibility(Button.INVISIBLE);
        }

        //listener for download update button
        downloadButton.setOnClickListener(new DownloadUpdatesClickListener(this));
    }

    //back key listener
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is routed through onBackPressed so it gets the same return to MainActivity.
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //lifecycle method override
    @Override
    protected void onStart() {
        super.onStart();
        // settings is created in onCreate, which runs before onStart, so it is never null here.
        settings.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        settings.reportActivityStop(this);
    }
}
