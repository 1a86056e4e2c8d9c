package com.dralatra.milkshake;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/*****************************************************************************************************
 * This class checks whether there are any images available on the central server 
 * that are not available locally like recent updates or free the latest images posted.
 * Depending upon this it displays a dialog. If confirmed then nevigates to CheckUpdatesActivity.
 *****************************************************************************************************/
public class UpdateCheckTask extends AsyncTask<String, Void, String>{
	
	String result;
	/**
	 * Each line read from the server is followed by this marker, and onUpdatesFetched splits on
	 * it. A name containing "tghd" would be cut in two.
	 */
	String separator="tghd";
	String[] localList,newImages;
	final MainActivity activity;
	
	public UpdateCheckTask(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchUpdates(params);
	}
	/*******************************************************************************
	 * List of all the images available with filenames on the server are loaded
	 *  and they will be compared with all the files available locally 
	 *******************************************************************************/
	protected String fetchUpdates(String... params){
		// The local names are read on the background thread before the download starts.
		localList=activity.settings.listImageNames();
		StringBuilder builder = new StringBuilder();
	    // try-with-resources closes the reader and the underlying URL stream on both success and
	    // failure.
	    try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(activity.allFilesUrl).openStream()))) { 
	        
	        String line = null;
	        while ((line = in.readLine()) != null) { 
	            builder.append(line);
	            builder.append(separator);
	            
	        } 
	         
	  
	    } catch (MalformedURLException e) { 
	        // After an error, the text gathered so far is still returned. If nothing was read, the
	        // result is "".
	        e.printStackTrace(); 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	    } 
		return builder.toString();
		
	}
	
	@Override
	protected void onPostExecute(String result) {
		onUpdatesFetched(result);
		}
	protected void onUpdatesFetched(String result){
		super.onPostExecute(result);
		
		
		//Reset launch count and first launch date for update checks
		SharedPreferences prefs = activity.getSharedPreferences("updatechecker", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// These "updatechecker" counters are reset after every check, whether or not the download
		// succeeded. They are kept apart from the "apprater" file.
		editor.putLong("launch_count", 0);
		editor.putLong("date_firstlaunch", 0);
		editor.commit();
		
		this.result=result;
		// e.g. "a.pngtghdb.pngtghd" splits into ["a.png", "b.png"] because trailing empty strings
		// are dropped; "" gives [""].
		String[] updatesAll=this.result.split(separator);
		// Same length as updatesAll. Entries that fail the language filter stay null, so nulls
		// reach filterNewFiles.
		String[] filteredFiles=new String[updatesAll.length];
		
		//Filter the recent images posted
		for(int i=0;i<updatesAll.length;i++)
		{
			
			// The language is read again for every line. A language matching none of the three
			// keys leaves every entry null.
			if(activity.settings.getLanguage().equals(activity.allLanguagesKey))
			{
				if(updatesAll[i].contains("1bn"))
					filteredFiles[i]=updatesAll[i];
			}
			else if(activity.settings.getLanguage().equals(activity.teluguKey))
			{
				if(updatesAll[i].contains("1bn")&&updatesAll[i].contains("_telugu"))
					filteredFiles[i]=updatesAll[i];
			}
			else if(activity.settings.getLanguage().equals(activity.hindiKey))
			{
				if(updatesAll[i].contains("1bn")&&updatesAll[i].contains("_hindi"))
					filteredFiles[i]=updatesAll[i];
			}
				
		}
	    // newImages is also what OpenUpdatesDialogListener passes to CheckUpdatesActivity.
	    newImages = activity.settings.filterNewFiles(localList, filteredFiles);
	    //Display a dialog to ask the user whether to open the check updates screen
	
		if (newImages.length >= 1){
			// The dialog is shown only when at least one new image was found; otherwise the check
			// ends silently.
			AlertDialog.Builder dialog=new AlertDialog.Builder(activity)
			.setTitle(String.valueOf(newImages.length)+ " New Images Available")
			.setMessage("Do you want to download new images?")
			.setPositiveButton(android.R.string.yes, new OpenUpdatesDialogListener(this))
			.setNegativeButton(android.R.string.no, new NoOpNegativeListener(this))
			.setIcon(android.R.drawable.ic_menu_info_details);
			dialog.show();
			}
		
	}
}
