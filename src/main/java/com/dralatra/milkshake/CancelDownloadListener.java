/*
 * Relays a dialog's cancel event to a download task, calling cancel(true) so a running background
 * download may be interrupted.
 */
package com.dralatra.milkshake;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnCancelListener {
	
	final DownloadUpdatesTask task;
	
	CancelDownloadListener(final DownloadUpdatesTask _t) {
		task = _t;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
