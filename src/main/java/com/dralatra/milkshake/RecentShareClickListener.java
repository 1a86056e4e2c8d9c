/*
 * Share-button handler for the recent list that passes its fixed row position to the activity's
 * shareItem.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class RecentShareClickListener implements OnClickListener{
	final RecentActivity activity;
	final int position;

	RecentShareClickListener(RecentActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View arg0) {
		activity.shareItem(position);
	}
}
