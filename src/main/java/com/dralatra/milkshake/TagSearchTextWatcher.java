/*
 * Keeps the tag search list in step with the typed text: each change filters the activity's
 * entries, then tells its adapter to redraw.
 */
package com.dralatra.milkshake;

import android.text.Editable;
import android.text.TextWatcher;

/********************************************************************************************
 * This class filters the images of the tag search screen as the user types
 ********************************************************************************************/
class TagSearchTextWatcher implements TextWatcher {
	final TagSearchActivity activity;

	TagSearchTextWatcher(TagSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterEntries(s.toString());
		// Must follow filterEntries, since the adapter shows whatever the filter left behind.
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
