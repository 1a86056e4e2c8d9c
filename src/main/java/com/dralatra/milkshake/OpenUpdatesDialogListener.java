/*
 * On the dialog's confirm button, opens CheckUpdatesActivity with the task's newImages array as
 * the "update" extra; the task fills newImages before showing the dialog.
 */
package com.dralatra.milkshake;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

class OpenUpdatesDialogListener implements OnClickListener{
	final UpdateCheckTask task;
		OpenUpdatesDialogListener(UpdateCheckTask task){
			this.task=task;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(task.activity, CheckUpdatesActivity.class);
			intent.putExtra("update", task.newImages);
			task.activity.startActivity(intent);
		}
	}
