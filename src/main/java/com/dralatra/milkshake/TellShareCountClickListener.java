/*
 * On click, builds a plain-text send intent with the app name as subject. The message gives the
 * share count captured when the listener was created, the app name and a store link for this
 * package. The intent is shown in a chooser titled "Tell via".
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;

class TellShareCountClickListener implements View.OnClickListener{

	final ShareCountActivity activity;
	final int count;
	
	TellShareCountClickListener(final ShareCountActivity _a, int c) {
		activity = _a;
		count = c;
	}
	
	@Override
	public void onClick(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "I shared "+String.valueOf(count)+" funs using "+activity.getString(R.string.app_name)+", best app for funny photo comments. Get it for free: "+"http://play.google.com/store/apps/details?id="+activity.getPackageName());
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)+" App");
		sendIntent.setType("text/plain");
		activity.startActivity(Intent.createChooser(sendIntent, "Tell via"));
	}

}
