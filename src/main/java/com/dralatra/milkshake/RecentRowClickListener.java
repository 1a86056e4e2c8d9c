/*
 * Remembers one row's position in the recent list and, on any click, passes it to the activity to
 * open that item.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class RecentRowClickListener implements OnClickListener{
	final RecentActivity activity;
	private int position;

	RecentRowClickListener(RecentActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View arg0) {
		activity.openItem(position);
	}
}
