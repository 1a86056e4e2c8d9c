/*
 * Refilters one of two screens on every keystroke, chosen by which constructor built it; each
 * constructor sets exactly one activity and leaves the other null.
 */
package com.dralatra.milkshake;

import android.text.Editable;
import android.text.TextWatcher;

/********************************************************************************************
 * This class filters the images of the search screen or of the image picker as the user types
 ********************************************************************************************/
class SearchTextWatcher implements TextWatcher {
	final SearchActivity searchActivity;
	final IntentSearchActivity intentActivity;

	SearchTextWatcher(SearchActivity activity) {
		searchActivity = activity;
		intentActivity = null;
	}

	SearchTextWatcher(IntentSearchActivity activity) {
		searchActivity = null;
		intentActivity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A null search activity means the picker constructor was used, so the else branch relies
		// on the picker activity being set.
		if (searchActivity != null) {
			searchActivity.filterEntries(s.toString());
			// Filtering only changes the data; notifying the adapter afterwards is what redraws
			// the list.
			searchActivity.adapter.notifyDataSetChanged();
		} else {
			intentActivity.filterImages(s.toString());
			intentActivity.resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
