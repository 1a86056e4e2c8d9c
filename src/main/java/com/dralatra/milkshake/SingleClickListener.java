/*
 * Delegates each click to the single-item activity's shareImage.
 */
package com.dralatra.milkshake;

import android.view.View;

class SingleClickListener implements View.OnClickListener {

	final SingleActivity activity;
	
	SingleClickListener(final SingleActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareImage();
	}

}
