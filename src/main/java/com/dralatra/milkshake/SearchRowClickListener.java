/*
 * Remembers one search result row's position and, on click, asks the search activity to open the
 * item there.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class SearchRowClickListener implements OnClickListener{
	final SearchActivity activity;
	private int position;

	SearchRowClickListener(SearchActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View arg0) {
		activity.openItem(position);
	}
}
