/*
 * Click handler for a main-list row that asks the main screen, reached through the adapter's
 * activity, to open the image at the row's stored position.
 */
package com.dralatra.milkshake;

import android.view.View;

class MainRowClickListener implements View.OnClickListener{
	final ImageListAdapter adapter;
	final int position;

	MainRowClickListener(final ImageListAdapter a, int pos) {
		adapter = a;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		((MainActivity)adapter.activity).openImage(position);
	}
}
