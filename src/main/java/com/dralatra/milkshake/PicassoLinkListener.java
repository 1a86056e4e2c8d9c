/*
 * Opens a fixed web page from the credits screen by asking the system to view its address, started
 * through the held activity.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PicassoLinkListener implements View.OnClickListener {
	final CreditsActivity activity;

	PicassoLinkListener(final CreditsActivity _a) {
		activity = _a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/square/picasso")));
	}
}
