/*
 * Negative-button handler for the update dialog; it keeps the task reference but does nothing else
 * when clicked.
 */
package com.dralatra.milkshake;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoOpNegativeListener implements OnClickListener{
	final UpdateCheckTask task;
		NoOpNegativeListener(UpdateCheckTask task){
			this.task=task;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// User has declined, so nothing to do.
		}
	}
