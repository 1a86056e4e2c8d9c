/*
 * Opens the item at a fixed list position; the adapter's activity must be a TagSearchActivity, or
 * the cast throws ClassCastException.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class TagRowClickListener implements OnClickListener{   

	final SearchResultsAdapter adapter;
	private int position;   
	TagRowClickListener(SearchResultsAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;  
	}
	public void onClick(View arg0) {
		
		((TagSearchActivity)adapter.activity).openItem(position);
		
	}		
}
