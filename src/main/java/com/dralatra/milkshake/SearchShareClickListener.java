/*
 * Share-button handler for the search list that passes its fixed row position to the activity's
 * shareItem.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class SearchShareClickListener implements OnClickListener{
	final SearchActivity activity;
	final int position;

	SearchShareClickListener(SearchActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View arg0) {
		activity.shareItem(position);
	}
}
