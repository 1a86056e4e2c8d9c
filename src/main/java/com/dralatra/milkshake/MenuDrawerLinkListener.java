/*
 * On click, starts a view intent for a fixed web address so the system opens it in whichever app
 * handles links.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MenuDrawerLinkListener implements View.OnClickListener {

	final CreditsActivity activity;
	
	MenuDrawerLinkListener(final CreditsActivity _a) {
		activity = _a;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/SimonVT/android-menudrawer")));
	}

}
