/*
 * Sets the download dialog's message from the task's index, shown 1-based; when index equals the
 * update count it shows the count itself, e.g. 3/3.
 */
package com.dralatra.milkshake;

class ProgressMessageUpdater implements Runnable {
	
	final DownloadUpdatesTask task;
	
	ProgressMessageUpdater(final DownloadUpdatesTask _t) {
		task = _t;
	}
	
	@Override
	public void run() {
		if (task.index == task.activity.updates.length) {
			task.progressDialog.setMessage("Downloading file: "+String.valueOf(task.index)+"/"+String.valueOf(task.activity.updates.length));
		} else {
            task.progressDialog.setMessage("Downloading file: "+String.valueOf(task.index+1)+"/"+String.valueOf(task.activity.updates.length));
		}
	}

}
