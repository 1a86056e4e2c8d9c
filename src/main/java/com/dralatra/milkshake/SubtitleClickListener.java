/*
 * Subtitle click handler that opens the tags screen through the adapter's main activity.
 */
package com.dralatra.milkshake;

import android.view.View;

class SubtitleClickListener implements View.OnClickListener{
	final ImageListAdapter adapter;

	SubtitleClickListener(final ImageListAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		((MainActivity)adapter.activity).openTags();
	}
}
