/*
 * Fetches the remote list of all file names on a background thread. On the UI thread it then keeps
 * the names matching the chosen language, drops the ones already stored locally, and updates the
 * activity's status text and download button. fetchUpdateList snapshots localNames and joins the
 * lines with the activity's separator. applyUpdateList splits that string back, filters it and
 * stores the result in activity.updates. An IOException sets failed, and the UI step then reports
 * failure instead of a count.
 */
package com.dralatra.milkshake;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class FetchUpdatesTask extends AsyncTask<String, Void, String> {

	 ProgressDialog progressDialog;
	 final CheckUpdatesActivity activity;
	 /**
	  * Set only by an IOException while reading the list; a MalformedURLException is printed and
	  * leaves it false.
	  */
	 boolean failed = false;
	
	public FetchUpdatesTask(final CheckUpdatesActivity _a) {
	    activity = _a;
	}
	
	protected String fetchUpdateList(String... params) {
		
		activity.localNames = activity.settings.listImageNames();

         // Building the string of available updates    
         StringBuilder wholeList =  new StringBuilder();          
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(activity.allFilesUrl).openStream()))) {
         	String line;
         	while ((line = reader.readLine()) != null )
           {
         		wholeList.append(line);
         		// A separator follows every line, including the last; String.split drops the
         		// trailing empty entry, so each line yields one entry.
         		wholeList.append(activity.separator);
           }
         } catch (MalformedURLException e){e.printStackTrace(); }
         catch (IOException e){e.printStackTrace(); failed = true;}
         return wholeList.toString();
	}

	
	protected void applyUpdateList(String result) {
		super.onPostExecute(result);
        progressDialog.dismiss();
        activity.updateList = result;
        
        String[] updatesAll = activity.updateList.split(activity.separator);
        
        // Same length as the full list; entries that fail the language filter stay null and are
        // removed later by filterNewFiles.
        String[] filteredFiles = new String[updatesAll.length];
        for (int i = 0; i < updatesAll.length; i++) {
        	// Every language setting requires the "1bn" substring, and the Telugu and Hindi
        	// settings also require "_telugu" or "_hindi". An unrecognized setting keeps nothing.
        	if (activity.settings.getLanguage().equals(activity.allLanguagesKey)) {
        		if (updatesAll[i].contains("1bn")) {
            		filteredFiles[i]=updatesAll[i];
            	}
        	}
        	else if (activity.settings.getLanguage().equals(activity.teluguKey)) {
        		if (updatesAll[i].contains("1bn") && updatesAll[i].contains("_telugu")) {
            		filteredFiles[i]=updatesAll[i];
            	}
        	}
			else if (activity.settings.getLanguage().equals(activity.hindiKey)) {
				if (updatesAll[i].contains("1bn") && updatesAll[i].contains("_hindi")) {
            		filteredFiles[i]=updatesAll[i];
            	}
			}
        }        

        activity.updates = activity.settings.filterNewFiles(activity.localNames, filteredFiles);		
        
        // A failed fetch reports failure even when some names were read before the error.
        if(!failed && activity.updates.length>=1) {
        	activity.downloadButton.setEnabled(true);
        	activity.statusText.setText(String.valueOf(activity.updates.length)+" New updates available");
        	activity.downloadButton.setText("Download Now");
        	activity.downloadButton.setVisibility(View.VISIBLE);
        } else {
        	activity.statusText.setText(failed ? "Updates could not be checked" : "No updates available");
        	activity.downloadButton.setEnabled(false);
        	activity.downloadButton.setVisibility(View.INVISIBLE);
        }
		
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchUpdateList();
	}

	@Override
	protected void onPostExecute(String result) {
		applyUpdateList(result);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Checking for updates..");
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
}
