/*
 * Downloads each pending update file named in the activity's updates array from the image base URL
 * into the app's image directory on a background thread, behind a horizontal progress dialog.
 * onPreExecute builds the dialog, then doInBackground loops over the files with index marking the
 * current one. For each file it posts a ProgressMessageUpdater to the UI thread for the "file n/m"
 * message and publishes percent strings that onProgressUpdate feeds into the dialog. A failed file
 * is counted, its partial output is deleted and the loop moves on. onPostExecute requests a media
 * rescan and reports either the failure count or success.
 */
package com.dralatra.milkshake;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUpdatesTask  extends AsyncTask<String, String, String> {
	
	final CheckUpdatesActivity activity;
	ProgressDialog progressDialog;
	/**
	 * Index of the file being downloaded; ProgressMessageUpdater reads it to build the message and
	 * onCancelled reads it to find the partial file.
	 */
	public int index = 0;
	/**
	 * Counts failed files across the whole run; any nonzero value makes finishDownload report the
	 * count and leave the download button as it was.
	 */
	int failures = 0;
	
	public DownloadUpdatesTask(final CheckUpdatesActivity _a) {
		activity = _a;
	}
	
	protected String downloadFiles(String... params) {
		
		String imageDir = activity.settings.getImageDirectory();
		
		activity.settings.createNoMediaFile();
		  
		for (index = 0; index < activity.updates.length; index++) {
            // Posted before each file so the message shows a 1-based position, e.g. index 0 of 3
            // shows 1/3.
            activity.runOnUiThread(new ProgressMessageUpdater(this));
            String sURL = activity.imageBaseUrl + activity.updates[index]; 
            File outputFile = null;
            InputStream input = null;
            OutputStream output = null;
            
            try
            {
                // Resolving the path first means a name that escapes the image directory throws
                // and is counted as a failure before any network access.
                outputFile = resolveInDirectory(imageDir, activity.updates[index]);
                URL url = new URL(sURL);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) 
                {
                    // Running byte total for this file only; it becomes a percent of the reported
                    // content length, e.g. 512 of 2048 bytes publishes "25" against the dialog max
                    // of 100.
                    total += count;
                    // publishing the progress....
                    publishProgress(""+(int)((total*100)/fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                
                // Reached only after the file is fully written and both streams are closed, so
                // failed files never enter the recent list.
                activity.settings.addRecentUpdate(activity.updates[index]);
                
                
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                failures++;
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException e2) { Log.e("Error: ", e2.getMessage()); }
                // Removes the partly written file so listImageNames does not count it as stored
                // and filterNewFiles offers it again on the next check.
                if (outputFile != null) outputFile.delete();
            }
		}//for loop
		return null;
	}
	
	/**
	 * Canonicalizes both paths and requires the target to lie strictly under the directory, so
	 * names with .. segments or absolute paths throw IOException. The separator suffix also
	 * rejects a sibling sharing the prefix, e.g. base /a/img against /a/img2/x.
	 */
	private static File resolveInDirectory(String dir, String name) throws IOException {
		File base = new File(dir).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}
	
	protected void finishDownload(String result) {
		activity.settings.createNoMediaFile();
		
		activity.settings.scanMediaFolder();
		
		// With any failure the download button keeps its current state; only a run with no
		// failures disables and hides it.
		if (failures > 0) {
			activity.statusText.setText(failures + " updates could not be downloaded");
			progressDialog.dismiss();
			return;
		}
		activity.statusText.setText("Updates Downloaded");
		activity.downloadButton.setEnabled(false);
		activity.downloadButton.setVisibility(View.INVISIBLE);
		progressDialog.dismiss();
	}
	
	protected void updateProgress(String... progress) {
		progressDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected String doInBackground(String... params) {
		return downloadFiles();
	}
	
	@Override
	public void onCancelled() {
		String imageDir = activity.settings.getImageDirectory();
		
		try {
			// Deletes the file at the current index, the one being written when cancellation
			// arrived.
			File imageFile = resolveInDirectory(imageDir, activity.updates[index]);
			imageFile.delete();
		} catch (IOException e) { Log.e("Error: ", e.getMessage()); }
	}

	@Override
	protected void onPostExecute(String result) {
		finishDownload(result);
	}
	
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading file: 1/"+String.valueOf(activity.updates.length));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new CancelDownloadListener(this));
        progressDialog.show();
    }
    
    @Override
    protected void onProgressUpdate(String... progress) {
        updateProgress(progress);
    }

}
