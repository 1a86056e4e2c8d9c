/*
 * Gathers the app's preference, storage and sharing helpers around one Context. The constructor
 * loads preference values into fields, and getters such as getLanguage reload them before reading.
 * Sharing records the image in a padded, separator-joined recent list, raises the share count,
 * writes a compressed copy into the external cache and starts a chooser limited to apps whose
 * package names match a word list. The download flow uses getImageDirectory, listImageNames and
 * filterNewFiles to work out which remote files are new, and addRecentUpdate keeps a similar
 * recent list for downloads.
 */
package com.dralatra.milkshake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareHelper {
	
	Context context;
	
	/**
	 * Preference key for the recent-shares string: padded names, each followed by the separator,
	 * newest first.
	 */
	String recentTagKey = "sprecenttag";
	String recentTags = "";
	String separator = "zudr";
	/**
	 * Character cap for the recent strings; shareImage raises it to 1200 on this instance, so
	 * later truncation by the same object uses that value.
	 */
	int maxCacheLength = 700;
	/**
	 * A padded name plus its separator fills this many characters, so with the four-character
	 * separator the name is padded to 66.
	 */
	int paddedLength = 70;
	
	String interstitialKey = "spinterstiatial";
	String shareCountKey = "spsharecount";
	int shareCount = 0;
	int interstitialCounter = 1;
	
	String languageKey = "splangtag";
	String languageSetting;
	String teluguLanguageValue = "splangtelugu";
	String hindiLanguageValue = "splanghindi";
	String allLanguageValue = "splangall";
	
	String colorAll = "#006e8a";
	String colorHindi = "#470079";
	String colorTelugu = "#07a1c8";
	
	String recentUpdatesKey = "sprecentupdates";
	String recentUpdates = "";
	
	public ShareHelper(Context c) {
		context = c;
		loadPreferences();
	}
	
	/**
	 * Queries the apps that accept an image send and builds one targeted intent for each whose
	 * package name contains a listed word. It wraps them in a chooser, with the first as the
	 * chooser's main intent and the rest as initial intents. Returns null when no app accepts the
	 * send or none matches.
	 */
	public static Intent createShareIntent(Context c, String name, Uri uri,String message) { List<Intent> intentList = new ArrayList<Intent>();
	List<ResolveInfo>
	resInfo = c.getPackageManager().queryIntentActivities(buildImageIntent(message, uri), 0);
	
	if (!resInfo.isEmpty()) { for (ResolveInfo ri : resInfo) { Intent intent = buildImageIntent(message, uri);
	String[] applications = {"whatsapp",
	"telegram",
	"facebook",
	"hike",
	"kik",
	"viber",
	"mail",
	"line",
	"wechat",
	"bbm",
	"jiochat"
	};
	
	// The package name is lowercased before matching, so uppercase letters in it still match the
	// lowercase words.
	if (containsAny(ri.activityInfo.packageName.toLowerCase(),applications)) {
	intent.setPackage(ri.activityInfo.packageName); intentList.add(intent); }
	
	}
	
	if (intentList.isEmpty()) { return null; }
	Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Share with");
	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
	
	return chooserIntent; }

	return null; }

	private static Intent buildImageIntent(String message, Uri uri) { Intent intent = new
	Intent(android.content.Intent.ACTION_SEND); intent.setType("image/*"); if (message != null)
	{ intent.putExtra(android.content.Intent.EXTRA_TEXT, message); }
	intent.putExtra(Intent.EXTRA_STREAM, uri); return intent; }
	
	/**
	 * Plain substring test, so a package with a listed word anywhere in its name matches, e.g. any
	 * name containing "mail".
	 */
	public static boolean containsAny(String packagename, String[] shareApps) {
        boolean result = false;
        for (int i = 0; i < shareApps.length; i++) {
                if (packagename.contains(shareApps[i])) { result = true; break; }
        }
        
        return result;
    }
 
    /**
     * Copies into a list, removes every null and returns a new array of the rest in order, e.g.
     * {a, null, b} gives {a, b}.
     */
    public static String[] removeNulls(String[] arrayWithNulls)
    {
        List<String> targetList = new ArrayList<String>(Arrays.asList(arrayWithNulls));
        targetList.removeAll(Collections.singleton(null));
        String[] targetArray = targetList.toArray(new String[targetList.size()]);
 
        return targetArray;
    }
	
	private void loadPreferences() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		
		recentTags = sp.getString(recentTagKey, "");
		// Falls back to the field's current value, which is 1 on a new object.
		interstitialCounter = sp.getInt(interstitialKey, interstitialCounter);
		shareCount = sp.getInt(shareCountKey,0);
		// A missing language setting defaults to the all-languages value.
		languageSetting = sp.getString(languageKey, allLanguageValue);
		recentUpdates = sp.getString(recentUpdatesKey, "");
	}
	
	public String getLanguage() {
		loadPreferences();
		return languageSetting;
	}
	
	public String padString(String pre) {
		
		// Appends * until the length reaches paddedLength minus the separator length, e.g. a
		// 60-character name gets six stars to reach 66; longer names stay unchanged.
		if (pre.length() < paddedLength-separator.length()) {
			for (int i = pre.length(); i < paddedLength - separator.length(); i ++) {
				pre = pre+"*";
			}
		}
		
		return pre;
	}
	
	public void reportActivityStart(Activity a) {
		GoogleAnalytics.getInstance(context).reportActivityStart(a);
	}
	
	/**
	 * Children are deleted first because a directory must be empty before delete succeeds; f
	 * itself is deleted last.
	 */
	public void deleteRecursively(File f)
	{
	    if (f.exists())
	    {
	        for (File c : f.listFiles()){

	            if (c.isDirectory())
	            {
	               deleteRecursively(c);
	            }
	            else
	            {
	               c.delete();
	            };
	        }
	    }
	    f.delete();
	}
	
	public void putIntPref(String key,int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the calling thread waits until the value is stored.
		editor.commit();
	}
	
	public void putStringPref(String key,String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putBooleanPref(String key,boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Returns the entries of all that are neither null nor present in alreadyDownloaded, in their
	 * original order; removeAll drops every duplicate of a matching name.
	 */
	public String[] filterNewFiles(String[] alreadyDownloaded, String[] all) {
		List<String> items = new ArrayList<String>(Arrays.asList(all));
		ArrayList<String> already = new ArrayList<String>(Arrays.asList(alreadyDownloaded));
		try {
			items.removeAll(Collections.singleton(null));
		} catch (Exception e ) {
			Log.e("null exc", e.getMessage());
		}
		items.removeAll(already);
		String[] filteredItem = items.toArray(new String[items.size()]);
		return filteredItem;
	}
	
	public String getThemeColor() {
		loadPreferences();
		// Any unrecognized setting falls back to the all-languages color.
		return languageSetting.equals(allLanguageValue) ? colorAll : languageSetting.equals(teluguLanguageValue) ? colorTelugu : languageSetting.equals(hindiLanguageValue) ? colorHindi : colorAll;
	}
	
	public String truncate(String recent) {
		// Cuts to exactly maxCacheLength characters; callers use it only when the string is
		// longer, so the cut can split the oldest padded entry.
		return recent.substring(0, maxCacheLength);
	}
	
	public void reportActivityStop(Activity a) {
		GoogleAnalytics.getInstance(context).reportActivityStop(a);
	}
	
	/**
	 * Decodes the stored image and writes it as a JPEG at quality 40 into the external cache under
	 * the same name. Returns null if the file cannot be opened or written.
	 */
	public File compressToCache(String input) {
		
		Bitmap bitmap;
		bitmap = BitmapFactory.decodeFile(getImageDirectory()+"/"+input);
		
		String cacheDir = context.getExternalCacheDir().getAbsolutePath();
		
		File file = new File(cacheDir,input);
		
		// An existing cache file is returned as it is, without encoding the source again.
		if (!file.exists()) {
		    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
		        bitmap.compress(Bitmap.CompressFormat.JPEG , 40 , fileOutputStream);

		        fileOutputStream.flush();
		    } catch (FileNotFoundException e) {
			    e.printStackTrace();
			    return null;
			}
			catch (IOException e) {
			    e.printStackTrace();
			    // Removes the partly written cache file so a later call does not return it as
			    // finished.
			    file.delete();
			    return null;
			}
		}
		return file;
	}

	public void incrementShareCount() {
		shareCount = shareCount+1;
		putIntPref(shareCountKey,shareCount);
	}
	
	public int getShareCount() {
		return shareCount;
	}
	
	public void addRecentUpdate(String image) {
		
		String padded = padString(image);
		
		// Removes the earlier copy so the name moves to the front instead of appearing twice.
		if (recentUpdates.contains(padded)) {
			recentUpdates = recentUpdates.replace(padded+separator,"");
		}
		
		// Newest first, e.g. adding b to "a"+separator gives "b"+separator+"a"+separator, with
		// both names padded.
		recentUpdates = padded+separator+recentUpdates;
		
		if (recentUpdates.length() > maxCacheLength) {
			recentUpdates = truncate(recentUpdates);
		}
		
		putStringPref(recentUpdatesKey, recentUpdates);
	}
	
	public void initTracker() {
		// The context must be the MyApplication instance, or the cast throws ClassCastException.
		MyApplication myApplication = (MyApplication) context;
		myApplication.getTracker(TrackerType.APP_TRACKER);
	}
	
	public void shareImage(String image) {
		
		
		
		maxCacheLength = 1200;
		
		//Add this to recent tags
		String padded = padString(image);
		if (recentTags.contains(padded)) {
			recentTags = recentTags.replace(padded+separator,"");
		}
		
		recentTags = padded+separator+recentTags;
		
		if (recentTags.length() > maxCacheLength) {
			recentTags = truncate(recentTags);
		}
		
		// The recent list and share count are saved before the cache copy is made, so both change
		// even when sharing stops at a failed compression.
		putStringPref(recentTagKey, recentTags);
		
		
		incrementShareCount();
		

		File cacheImage = compressToCache(image);
		if (cacheImage == null) return;
		
		//Static methods to return intents
        Uri mImageUri = Uri.fromFile(cacheImage);
		Intent intent = ShareHelper.createShareIntent(context.getApplicationContext(),context.getPackageName(), mImageUri, "Shared from "+context.getString(R.string.app_name)+" App");
		if (intent != null) {
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
			// an activity.
			context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
	
	public void scanMediaFolder() {
		File rootPath= Environment.getExternalStorageDirectory();
		File fullPath=new File(rootPath, context.getString(R.string.app_name));

		//path to imgs folder
		String varPath=fullPath.getPath();

		// API 19 and later get a scan request for the app folder's path; older versions get a
		// media-mounted broadcast for it.
		if (Build.VERSION.SDK_INT >= 19) {

		    Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    intent2.setData(Uri.fromFile(new File(varPath)));
		    context.sendBroadcast(intent2);
		} else {                
		    // SCAN
		    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + varPath)));
		}
	}
	
	public String getImageDirectory() {
		// App-specific external folder named after the app; getExternalFilesDir creates it when
		// needed and returns null when external storage is unavailable.
		return context.getExternalFilesDir(context.getString(R.string.app_name)).getAbsolutePath();
	}
	
	public String[] listImageNames() {
		File imageDir = new File(getImageDirectory());

		// The first pass sizes the array by counting every regular file. The second fills only the
		// names passing the language filter, leaving null slots at the end for removeNulls to
		// drop.
		int counter = 0;
		for (File file : imageDir.listFiles()){
			if (file.isFile()) {
				counter++;
			}
		}

		String[] result = new String[counter];

		counter = 0;
		for (File file : imageDir.listFiles()){
			if (file.isFile()) {
				String filename = file.getName();
				// getLanguage reloads preferences on each call, so this runs once or more per
				// file.
				if (getLanguage().equals(allLanguageValue)) {
					if (filename.contains("1bn")) {
						result[counter]=filename;
						counter++;
					}
				}
				else if (getLanguage().equals(teluguLanguageValue)) {
					if (filename.contains("1bn") && filename.contains("_telugu")) {
						result[counter]=filename;
						counter++;
					}
				}
				else if (getLanguage().equals(hindiLanguageValue)) {
					if (filename.contains("1bn") && filename.contains("_hindi")) {
						result[counter]=filename;
						counter++;
					}
				}
			}
		}
		String[] arrayWithoutNulls = removeNulls(result);
		try {
			// Sorted by natural string order so the local list has a stable order.
			Arrays.sort(arrayWithoutNulls);
		} catch (Exception e) { Log.e("array sort", e.getMessage()); }
		return arrayWithoutNulls ;
	}
	
	public boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true as soon as any network reports CONNECTED, and false if the service or its
		// list is missing.
		if (connectivityManager != null) {
			NetworkInfo[] netArray = connectivityManager.getAllNetworkInfo();
			if (netArray != null) {
				for (int i = 0; i < netArray.length; i++) {
					if (netArray[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void createNoMediaFile() {
		String storagePath = Environment.getExternalStorageDirectory().toString() + "/" +context.getString(R.string.app_name);
		File noMedia = new File(storagePath,".nomedia");
	}
}
