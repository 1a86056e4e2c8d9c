/*
 * Shares the item at its stored position through the adapter's activity, which must be a
 * TagSearchActivity for the cast to succeed.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class TagShareClickListener implements OnClickListener{   

	final SearchResultsAdapter adapter;
	final int position;   
	TagShareClickListener(SearchResultsAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;  
	}
	public void onClick(View arg0) {
		((TagSearchActivity)adapter.activity).shareItem(position);
	}		
}
