/*
 * Handles a choice in the language dialog: it stores a language key in settings, then recolors the
 * action bar and the sliding panel with the settings' theme color. Finally it starts
 * DummyActivity, finishes the main activity and dismisses the dialog.
 */
package com.dralatra.milkshake;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

/************************************************************************************************
 * This class stores the chosen language and applies the theme color
 ************************************************************************************************/
 class ThemeChoiceListener implements OnClickListener{
	 final MainActivity activity;
	 	ThemeChoiceListener(MainActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Index 0 selects all languages, 1 Telugu and 2 Hindi; any other index leaves the
			// stored language unchanged but still recolors and restarts.
			if (which==0)
			{
				activity.settings.putStringPref(activity.langKey,activity.allLanguagesKey);
			}
			else if (which==1)
			{
				activity.settings.putStringPref(activity.langKey,activity.teluguKey);
			}
			else if (which==2)
			{
				activity.settings.putStringPref(activity.langKey, activity.hindiKey);
			}
			// change theme color
			activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(activity.settings.getThemeColor())));
			((LinearLayout)activity.findViewById(R.id.LLSliding)).setBackgroundColor(Color.parseColor(activity.settings.getThemeColor()));
			
			activity.startActivity(new  Intent(activity, DummyActivity.class));
			activity.finish();
			dialog.dismiss();			
		}
	}
