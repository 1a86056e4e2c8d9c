package com.dralatra.milkshake;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/***************************************************************************************
 * This class serves as dialog Listener class which does nothing
 ***************************************************************************************/

 class NoOpDialogListener implements OnClickListener{
	/**
	 * Used for dialog buttons whose press should do nothing beyond what the dialog itself does;
	 * onClick is empty.
	 */
	final MainActivity activity;
		NoOpDialogListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Nothing to do
		}
	}
