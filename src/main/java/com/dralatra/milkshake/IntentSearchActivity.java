/*
 * Lets the user search the stored image names and pick one, then returns that image as a JPEG file
 * to whatever activity started this one for a result. onCreate reads the recent list and the
 * launch counter, and on some launches loads an interstitial ad. It then fills results from
 * ShareHelper's image names and binds them to an IntentResultAdapter. Typed text reaches
 * filterImages through SearchTextWatcher, which rebuilds results from the names that contain it.
 * selectImage moves the picked name to the front of the saved recent string, copies the image into
 * the external cache and finishes with RESULT_OK.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class IntentSearchActivity extends android.support.v7.app.ActionBarActivity {

    /**
     * Set to this in onCreate and passed to the adapter, AppRater and the text watcher.
     */
    public IntentSearchActivity activity = null;
    /**
     * Backing list for the visible rows; loadResults appends to it and selectImage indexes it by
     * list position, so the order must match the adapter's.
     */
    public  ArrayList<ImageItem> results = new ArrayList<ImageItem>();
    /**
     * Marker that stands for a space inside the name part of a file name.
     */
    public String wordSeparator = "zzwk";
    public String themeColor = "#00a6d0";
    public   String extraNameKey = "string_extra_image_name";
    public   String extraTagKey = "string_extra_image_tag";
    public   String extraUrlKey = "string_extra_image_url";
    /**
     * Overwritten in onCreate from the image_array_size integer resource.
     */
    public int maxResults = 200;

    public ListView resultList;

    public IntentResultAdapter resultAdapter;
    public String[] imageNames;
    public EditText searchBox;
    public ImageView noResultsView;

    /*
    Recent image tagName values
     */

    String recentImages = "";

    /*
    Special keyword to separate tagNames in recents
     */

    String separator = "zudr";
    String recentTagKey = "sprecenttag";

    /**
     * Upper bound on the recent string, which selectImage trims when exceeded. Each entry is a
     * name of at least 36 characters plus the 4-character separator, so at most 11 minimum-length
     * entries fit.
     */
    int maxRecentLength = 440;

    int maxNameLength = 40;

    int tagLimit = 10;

    ShareHelper settings;

    String interstitialKey = "spinterstiatial";
    int adInterval = 10;
    /**
     * Replaced in onCreate by the counter read from ShareHelper, then incremented and saved back.
     */
    int launchCount = 1;
    InterstitialAd interstitialAd;


    //handy method to save int values in sharedpreferences
    private void saveInt(String key, int value) {

        // commit writes synchronously, so the calling thread waits until the preference file is
        // stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //handy method to save words in sharedpreferences
    private void saveString(String key, String value) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        editor.commit();

    }

    /*
       Method to configure and load ad from Google mobile ads.
     */
    private void loadAd(){

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
            interstitialAd.loadAd(adRequest);

    }


    /*
    Method to load recent images from preferences
     */

    private void loadRecents() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Empty string when nothing has been saved yet, so the contains check and concatenation in
        // selectImage still work.
        recentImages = prefs.getString(recentTagKey, "");

    }


    /*
      Method to call from UI when an image is selected
     */

    public void selectImage(int position){

        ImageItem mItem = results.get(position);
        String scanName = padName(mItem.getFileName());

        // Removing the earlier copy first keeps each name in the list only once; the entry is
        // matched together with its trailing separator.
        if(recentImages.contains(scanName)){

            recentImages = recentImages.replace(scanName + separator,"");
        }

        // The newest pick goes to the front, so the string reads from most to least recent.
        recentImages = scanName + separator + recentImages;

        if(recentImages.length()> maxRecentLength){

            // Trimming keeps the first characters and drops the oldest ones at the end; the cut
            // may fall inside an entry.
            recentImages = trimRecent(recentImages);
        }

        saveString(recentTagKey, recentImages);

        // Counts this pick in ShareHelper's share tally before the file is prepared.
        settings.incrementShareCount();

        Uri mUri ;

        mUri = Uri.fromFile(cacheImageFile(mItem.getFileName()));

        // The file Uri travels as the intent data, and setResult hands this intent back to the
        // caller as the chosen image.
        Intent result = new Intent(Intent.ACTION_SEND,mUri);
        setResult(RESULT_OK, result);

            finish();

    }

    /*
        Method to call while loading results
     */

    public void loadResults(String[] files){

        for(int i=0;i<files.length;i++){

            // Null slots are skipped, which lets filterImages pass a sparse array.
            if(files[i]!=null){

                ImageItem image = new ImageItem();
                // Expects names shaped name_tag1_tag2 with at least two underscores; fewer parts
                // make text[1] or text[2] throw ArrayIndexOutOfBoundsException. For example
                // happyzzwkday_comedy_cute gives the title "happy day" and the description "Tags:
                // comedy,cute".
                String text[] = files[i].split("_");

                String name = text[0];
                String tag1 = text[1];
                String tag2 = text[2];


                name = name.replace(wordSeparator," ");

                image.setTitle(name);
                image.setFileName(files[i]);
                image.setDescription("Tags: " + tag1 + ","+tag2);

                results.add(image);

            }

        }

    }

    /*
    Method to update list on text change
     */

    public void filterImages(String key){

        // Same length as imageNames, so each match keeps its index and non-matches stay null.
        // contains is case-sensitive, and an empty key matches every non-null name.
        String[] matches = new String[imageNames.length];
        int matchCount = 0;

        for(int i=0;i< imageNames.length;i++){

            if(imageNames[i]!=null && imageNames[i].contains(key)){

                matches[i] = imageNames[i];
                matchCount++;

            }

        }
        // The adapter is cleared and redrawn before the visible view is chosen: no match hides the
        // list and shows the no-results image, otherwise the matches are loaded.
        resultAdapter.clearResults();

        resultAdapter.notifyDataSetChanged();
        if(matchCount == 0){

            resultList.setVisibility(ListView.GONE);
            noResultsView.setVisibility(ImageView.VISIBLE);

        } else {

            resultList.setVisibility(ListView.VISIBLE);
            noResultsView.setVisibility(ImageView.GONE);

            loadResults(matches);
        }
    }

    /*
     * this method will write the bitmap as a compressed JPEG into the external cache dir.
     */
    public File cacheImageFile(String name){

        // Getting photo to another app
        Bitmap bmp = BitmapFactory.decodeFile(settings.getImageDirectory() + "/"+name);


        // getExternalCacheDir can return null when external storage is unavailable, and
        // getAbsolutePath would then throw.
        File dir = getExternalCacheDir();
        String fullPath = dir.getAbsolutePath();

        File file = new File(fullPath, name);

        // An existing cache file is reused as is; otherwise the bitmap is written as JPEG at
        // quality 40 out of 100.
        if(file.exists()==false) {

            try {
                // Storing data to file
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException ex) {

                // Failures are only logged, and the File is returned either way.
                ex.printStackTrace();
            } catch (IOException ex2) {

                ex2.printStackTrace();

            }
        }

        return file;
    }

    /*
    Returns the recent list string cut to maxRecentLength characters.
     */
    public String trimRecent(String value){

        return value.substring(0,maxRecentLength);

    }

    /*
    Method to add dummy character at the end of small name strings.
     */

    public String padName(String name){

        // Short names are padded with asterisks to maxNameLength minus the separator length, 40 -
        // 4 = 36 characters, so a 30-character name gains 6 asterisks; longer names are left
        // unchanged.
        int diff = maxNameLength - separator.length();

        if(name.length() < diff){

            for(int i=name.length();i< diff;i++){

                name +="*";
            }
        }

        return name;
    }

    /*
    Entry point methods
     */
    public void loadImageNames(){

        // Replaces the empty array built in onCreate with ShareHelper's list and fills results
        // from it, so settings must already exist.
        imageNames = settings.listImageNames();
        loadResults(imageNames);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        //load recent images
        loadRecents();

        activity = this;

        maxResults = getResources().getInteger(R.integer.image_array_size);
        imageNames = new String[maxResults];

        themeColor = getString(R.string.theme_color);

        settings = new ShareHelper(getApplicationContext());
        settings.initTracker();

        // The counter supplied by ShareHelper drives the ad schedule below.
        launchCount = settings.interstitialCounter;

        // An ad is built only when the counter is a multiple of adInterval, here 10: counters 0,
        // 10 or 20 trigger it, 11 does not.
        if(launchCount % adInterval ==0){

         /* Create and load an interstitial ad.
         */
            // Create an interstitial ad.
            interstitialAd = new InterstitialAd(this);

            // Set the ad unit ID for the interstitial ad.
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Load ad request data.
            loadAd();

            // Set an ad listener to handle interstitial ad callbacks.
            interstitialAd.setAdListener(new SearchAdListener(this));


        }

        // After the increment, values above 100 wrap to 0, so a counter of 100 shows an ad and is
        // saved as 0.
        launchCount++;

        if(launchCount >100){

            launchCount = 0;
        }

        saveInt(interstitialKey,launchCount);

        AppRater.trackLaunch(activity);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(settings.getThemeColor())));

        // Must run after settings is created and before the adapter is built, since the adapter
        // receives the filled results list.
        loadImageNames();

        Resources res = getResources();
        resultList = (ListView)findViewById(R.id.list);

        resultAdapter = new IntentResultAdapter(activity,results,res);

        resultList.setAdapter(resultAdapter);

        noResultsView = (ImageView)findViewById(R.id.ivNoresults);

        // Starts hidden; filterImages switches between it and the list.
        noResultsView.setVisibility(ImageView.GONE);

        searchBox = (EditText)findViewById(R.id.SearcheditText);

        searchBox.requestFocus();

        searchBox.addTextChangedListener(new SearchTextWatcher(activity));
    }


    @Override
    protected void onStart() {
        super.onStart();
        settings.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        settings.reportActivityStop(this);
    }


}
