/*
 * On click, asks the adapter's activity, cast to MainActivity, to share the row at the position
 * fixed when the listener was created.
 */
package com.dralatra.milkshake;

import android.view.View;

class ShareButtonListener implements View.OnClickListener{

	final ImageListAdapter adapter;
	final int position;
	
	ShareButtonListener(final ImageListAdapter a, int pos) {
		adapter = a;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		((MainActivity)adapter.activity).shareItem(position);
	}

}
