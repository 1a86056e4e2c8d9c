/*
 * Main screen: shows a slide-out menu of shortcuts, a banner ad and the image list, and prepares
 * the image files on first run. onCreate installs the MenuDrawer layout, wires each shortcut to a
 * listener, reads the recent list, launch counter and first-run flag from preferences, and loads
 * an interstitial ad on every third launch. When the flag is set and the image directory exists,
 * it lists the image names into results and binds them to an ImageListAdapter; otherwise a
 * PreloadTask prepares the images. openImage and shareItem take a position in results, and back
 * presses close the drawer or need a second press to exit.
 */
package com.dralatra.milkshake;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

public class MainActivity extends android.support.v7.app.ActionBarActivity {
	

	MenuDrawer menuDrawer;

	/**
	 * Set to this in onCreate and handed to the adapter.
	 */
	public MainActivity self = null;

    /**
     * Row data; openImage and shareItem index it by list position.
     */
    public ArrayList<ImageItem> results = new ArrayList<ImageItem>();
    public String wordSeparator = "zzwk";
		String themeColor = "#00a6d0";
	
	String extraNameKey = "string_extra_image_name";
	String extraTagKey = "string_extra_image_tag";
	String extraUrlKey = "string_extra_image_url";

	ListView resultList;

	ImageListAdapter resultAdapter;
	String[] imageNames;

	ShareHelper settings;

	/**
	 * Replaced in onCreate by the image_array_size resource.
	 */
	public int maxResults = 200;

	String tagPrefKey = "str_tag";
    String comedyTag = "comedy";
	String cuteTag = "cute";
	String seriousTag = "serious";
	String wishTag = "wish";
	
	/*
	Recent image names
	 */

	String recentTagKey = "sprecenttag";
    String recentRaw = "";

	String separator = "zudr";
	int maxRecentLength = 440;
	int maxNameLength = 40;

	/**
	 * Preference key for the launch counter, read in loadPreferences and written at the end of
	 * onCreate.
	 */
	String interstitialKey = "spinterstiatial";

	int adSpacing = 10;

	String allFilesUrl = "http://www.content-host.example/app/allfiles.txt";

	/*
	 * Ad interval indicates the ad display interval.
	 * Here the app will show ad for every 3rd time 
	 * the user launches the app.
	 */
	
	int adInterval = 3;
	
	int pageSize = 20;
	
	int launchCount = 1;
	
	InterstitialAd interstitialAd;
	
	/**
	 * Preference flag read into newTagFlag; when it is false, the default for an absent key,
	 * onCreate treats the launch as a fresh install.
	 */
	String newTagKey = "spinittagnew4";
	
	boolean newTagFlag = false;

    String langKey = "splangtag";

    String teluguKey = "splangtelugu";
    String hindiKey = "splanghindi";

    String allLanguagesKey = "splangall";

    //Dual tap to exit flag
    boolean backPressedOnce = false;
	
	/*
	Method to pre-configure and load ad from Google mobile ads.
	*/
	private void loadAd(){

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();

            interstitialAd.loadAd(adRequest);

	}

	private void loadPreferences(){
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		recentRaw = prefs.getString(recentTagKey, "");
		
		// Keeps the field's initial 1 when no counter has been saved.
		launchCount = prefs.getInt(interstitialKey, launchCount);
		
		newTagFlag = prefs.getBoolean(newTagKey, false);

	}

    /*
     Method to call from UI when an image is selected
   */

    public void openImage(int position){

        ImageItem mItem = results.get(position);

        // Title, description and file name go to SingleActivity under the three extra keys, and
        // the receiver must read them with the same strings.
        Intent detailIntent = new Intent(this, SingleActivity.class);

        detailIntent.putExtra(extraNameKey,mItem.getTitle());
        detailIntent.putExtra(extraTagKey,mItem.getDescription());
        detailIntent.putExtra(extraUrlKey,mItem.getFileName());

        startActivity(detailIntent);

   }
	
	/*
	Method to call while loading results.
	*/
	
	public void loadResults(String[] files){

		for(int i=0;i<files.length;i++){

            if(files[i]!=null){

                ImageItem image = new ImageItem();
                // Uses the same name_tag1_tag2 format as the search screen and needs at least two
                // underscores. The description here has no "Tags:" prefix, so comedy and cute
                // become "comedy, cute".
                String[] text = files[i].split("_");

                String name = text[0];
                String tag1 = text[1];
                String tag2 = text[2];

                name = name.replace(wordSeparator," ");

                image.setTitle(name);
                image.setFileName(files[i]);
                image.setDescription( tag1 + ", " + tag2);

                results.add(image);

            }

        }

	}
	
	/*
	Method to resolve a drawable resource name.
	 */

	
		public int resolveDrawableId(String name){
			
			// getIdentifier looks the name up among this package's drawables and returns 0 when
			// none matches.
			return getResources().getIdentifier(name, "drawable", getPackageName());
		}


    public void shareItem(int position){

        ImageItem item = results.get(position);
        // Sharing goes through ShareHelper using the file name only.
        settings.shareImage(item.getFileName());
    }


	
	/*
	Method to write a image file to filesystem; null when it can't be written.
	*/
	public File writeImageFile(String name){
		
		// Decodes the bundled drawable whose resource name equals name, so name must be a valid
		// drawable name.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resolveDrawableId(name));
		
		

		String path = settings.getImageDirectory();

	    File dir = new File(path);
	    // mkdir creates only the last path segment, so the parent of the image directory must
	    // already exist.
	    if(!dir.exists())
	        dir.mkdir();

	    File file = new File(path, name + ".jpg");
	    
	    // An existing file is returned without being rewritten. A new one is written as JPEG at
	    // quality 40 through a try-with-resources stream that closes itself.
	    if(file.exists()==false) {
	      
	    	 try (FileOutputStream fos = new FileOutputStream(file)) {
	            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fos);
	            fos.flush();
	        } catch (FileNotFoundException ex) {
	        	
	            ex.printStackTrace();
	            return null;
	        } catch (IOException ex2) {
	            
	        	ex2.printStackTrace();
	        	// On a write error the partial file is deleted, so later calls do not find it
	        	// existing and skip writing.
	        	file.delete();
	        	return null;
	        }
	    }
	    
	    
	    return file;
	}
	
	
	
	//Moving menu drawer
	 @Override
	  public boolean onSupportNavigateUp() {

	    // The up button acts as the drawer toggle, matching the drawer icon set as the home
	    // indicator in onCreate.
	    menuDrawer.toggleMenu();

	    return true;
	  }
	 
	 //changing lang
	 public void showImagePreference(){
		
		 int selection = 1; 
		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);

			 builder.setTitle("Images Preference");
			 
             CharSequence[] options = new CharSequence[] {"All Images", "Tollywood" , "Bollywood"};

            // Maps the stored language key to an option index: the all-languages key gives 0, the
            // Telugu key 1, the Hindi key 2, and anything else 0.
            if(settings.getLanguage().equals(allLanguagesKey)){

                selection = 0;
            } else if(settings.getLanguage().equals(teluguKey)){

                selection = 1;
            } else if(settings.getLanguage().equals(hindiKey)){

                selection = 2;
            } else {

                selection = 0;
            }

             // The back key and outside touches do not close the dialog; ThemeChoiceListener
             // receives the chosen index.
             builder.setCancelable(false);
		     builder.setSingleChoiceItems(options, selection, new ThemeChoiceListener(this));
			 builder.show();

	}
	 
	 /*
    Entry point methods
     */
    public void loadImageNames(){

        imageNames = settings.listImageNames();
        loadResults(imageNames);

    }

	void openTags(){

		startActivity(new Intent(this,TagsActivity.class));
	}

   @Override
	public void onBackPressed() {

      // An open drawer is closed first, and the press goes no further.
      if(menuDrawer.isMenuVisible()){

          menuDrawer.closeMenu();

      } else {

          // Exiting takes two presses. The first sets the flag, shows a toast and posts
          // ResetFlagRunnable to run 2000 ms later; a second press while the flag is still true
          // reaches super.
          if (backPressedOnce) {
              super.onBackPressed();
              return;
          }

          this.backPressedOnce = true;
          Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();

          new Handler().postDelayed(new ResetFlagRunnable(this), 2000);

      }

	 }
	
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.activity_main);
        themeColor = getString(R.string.theme_color);

	    maxResults = getResources().getInteger(R.integer.image_array_size);

	    // attach wraps the activity in a drawer; the same layout is then set as the drawer's
	    // content, with the sliding menu beside it.
	    menuDrawer = MenuDrawer.attach(this);
	    menuDrawer.setContentView(R.layout.activity_main);
	    menuDrawer.setMenuView(R.layout.activity_slidingmenu);
	    menuDrawer.setDropShadowSize(0);
        
        settings = new ShareHelper(getApplicationContext());
        
        settings.initTracker();
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adR = new AdRequest.Builder().build();
        mAdView.loadAd(adR);

        /*
        home icon views
         */

        TextView searchButtonIcon = (TextView) findViewById(R.id.search);

        searchButtonIcon.setOnClickListener(new SearchButtonListener(this));

        TextView recentsIcon = (TextView) findViewById(R.id.recents);
        recentsIcon.setOnClickListener(new RecentlyUsedClickListener(this));

        TextView news = (TextView) findViewById(R.id.recentsAdded);

        news.setOnClickListener(new RecentUpdatesClickListener(this));

        TextView tagIcon = (TextView) findViewById(R.id.tags);
        tagIcon.setOnClickListener(new TagsClickListener(this));

        TextView statIcon = (TextView) findViewById(R.id.statistics);
        statIcon.setOnClickListener(new ShareCountClickListener(this));

        TextView updIcon = (TextView) findViewById(R.id.Updates);

        updIcon.setOnClickListener(new CheckUpdatesClickListener(this));

        TextView langIcon = (TextView) findViewById(R.id.lang);
        langIcon.setOnClickListener(new ImagePreferenceClickListener(this));

	    // Must run before the ad check below, since launchCount comes from preferences.
	    loadPreferences();
        
	    // With adInterval 3, an interstitial is built on counters 0, 3, 6 and so on.
	    if(launchCount % adInterval ==0){
			
			 /* Create and load an interstitial ad.
			  * Here the app will show ad for every 3rd time
			  * the user launches.
			  * customizable parameter: adInterval
			  */
					// Create an interstitial ad.
								interstitialAd = new InterstitialAd(this);

								// Set the ad unit ID for the interstitial ad.
								interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

								// Load ad request data.
								loadAd();
								
								// Set an ad listener to handle interstitial ad callbacks.
								interstitialAd.setAdListener(new MainAdListener(this));
								
				
			}
	    
	    launchCount ++;

        // The background update check runs only when first-run preparation has been recorded,
        // UpdateChecker allows it and a network is connected.
        if(newTagFlag&& UpdateChecker.shouldShowUpdate(this) &&
                settings.isNetworkConnected()){

            new UpdateCheckTask(this).execute("");
        }
	    
	    // Wraps values above 100 to 0 before saving, so a counter of 100 is stored as 0.
	    if(launchCount > 100){
	    	
	    	launchCount = 0;
	    }
	    
	    settings.putIntPref(interstitialKey, launchCount);
	    
	    self = this;
	    
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(settings.getThemeColor())));

        LinearLayout ln = (LinearLayout)findViewById(R.id.LLSliding);
        int c = Color.parseColor(settings.getThemeColor());

        ln.setBackgroundColor(c);
	    Resources res = getResources();
		resultList = (ListView)findViewById(R.id.list);


        if(newTagFlag){

            // Even with the flag set, a missing image directory sends the app to PreloadTask.
            File root = new File(settings.getImageDirectory());

            if(root.exists()){

                //Load Image names in first place, on other hand create adapter for instant display

                loadImageNames();

                // Built after loadImageNames so the adapter starts with the filled list.
                resultAdapter = new ImageListAdapter(self,results,res);

                resultList.setAdapter(resultAdapter);

                AppRater.trackLaunch(this);

                // The drawer icon and up handling are set only on this path.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.drawer);
                getSupportActionBar().setHomeActionContentDescription("Menu");


            } else {

                //prepare images in background
                new PreloadTask(this).execute("");

            }
        } else {

            //new installation

            String internalPath = getFilesDir() + "/" + getString(R.string.app_name);

            // On a fresh install, any folder named after the app under internal storage is deleted
            // recursively before preloading.
            File f = new File(internalPath);

            if(f.exists()){
                settings.deleteRecursively(f);
            }
            new PreloadTask(this).execute("");
        }
	}

	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	       
	        getMenuInflater().inflate(R.menu.menu_main, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        
	        // Handled items fall through to return true at the end; unknown ids go to the
	        // superclass.
	        switch (item.getItemId()) {
	        
	            case R.id.action_search:
	            	
	            	Intent searchIntent = new Intent(this,SearchActivity.class);
	        		startActivity(searchIntent);
	            	
	                break;
	                
	            case R.id.action_review:
	            	
	            	Intent rate = new Intent(this, RateActivity.class);
	            	startActivity(rate);
	            	
	                break;
	                
	            case R.id.action_like:
	            	
	            	Intent fbIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/pages/Example-App-Page/100000000000000"));
	            	startActivity(fbIntent);
	                break;
	                
	            case R.id.action_submit:
	            	
	            	final String messageContent = "If you'd like to share your creative content, mail them to submissions@app-mail.example in our format.";
	            	
	            	new AlertDialog.Builder(this)
	            	.setTitle("Submit")
	            	.setMessage(messageContent)
	            	.setPositiveButton(android.R.string.yes, 
	            		new NoOpDialogListener(this))
	            	.show();
	            
	                break;
	                
	            case R.id.action_credits:
	            	
	            	Intent creditsIntent = new Intent(this, CreditsActivity.class);
	            	startActivity(creditsIntent);
	            	
	                break;
	                
	            case R.id.action_exit:
	               
	            	// Launches the home screen as a new task, which sends the app to the
	            	// background instead of finishing it.
	            	Intent intent1 = new Intent(Intent.ACTION_MAIN);
	                intent1.addCategory(Intent.CATEGORY_HOME);
	                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                startActivity(intent1);
	            	break;
	            	
	            default:
	                return super.onOptionsItemSelected(item);
	        }
			return true;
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
