/*
 * Copies every DrawableIds field whose name contains "1bn" to an image file in the background. A
 * horizontal progress dialog is built in onPreExecute, advanced once per matching field through
 * publishProgress, and dismissed in onPostExecute. A null result from writeImageFile or any
 * exception counts as a failure, and only a run with zero failures sets the activity's newTagKey
 * preference to true. The image preference is shown afterwards either way.
 */
package com.dralatra.milkshake;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.lang.reflect.Field;

/*****************************************************************************************************
 * This class writes the bundled images to files while showing a ProgressDialog,
 * then shows the image preference.
 *****************************************************************************************************/
public class PreloadTask extends AsyncTask<String, String, String>{
	
	/**
	 * Fixed maximum of the progress bar; progress counts matching fields, so the bar fills only
	 * when 178 of them have been handled.
	 */
	int total=178;
	int failures=0;
	ProgressDialog progressDialog;
	final MainActivity activity;
	
	public PreloadTask(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return preloadImages(params);
	}
	/*******************************************************************************
	 * Every image field whose name contains "1bn" is written to a file
	 *******************************************************************************/
	protected String preloadImages(String... params){
		int i=0;
		for(Field field:DrawableIds.class.getFields()){
			try{
				if (field.getName().contains("1bn")) {
					if (activity.writeImageFile(field.getName()) == null) failures++;
					i++;
					// Progress travels as a string, e.g. the third match publishes "3", which
					// updateProgress parses back.
					publishProgress( "" + i );
				}
			}
			catch(Exception e){
				e.printStackTrace();
				failures++;
			}
		}
		return "";
		
	}
	
	@Override
	protected void onPostExecute(String result) {
		onPreloadDone(result);
		}
	protected void onPreloadDone(String result){
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (failures == 0) activity.settings.putBooleanPref(activity.newTagKey, true);
		activity.showImagePreference();
		
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}
	
	protected void updateProgress(String... values){
		progressDialog.setProgress( Integer.parseInt( values[0]) );

		}
	
	@Override
	protected void onPreExecute() {
		progressDialog=new ProgressDialog(activity);
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("Initialising..");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(total);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog stays until onPostExecute dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
