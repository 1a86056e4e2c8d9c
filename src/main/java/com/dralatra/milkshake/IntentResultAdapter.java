package com.dralatra.milkshake;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/****************************************************************************************************
 * This class serves as adapter class for displaying the images of the image picker in a list
 ****************************************************************************************************/
public class IntentResultAdapter extends SearchResultsAdapter {

	public IntentResultAdapter(IntentSearchActivity a, ArrayList<ImageItem> d, Resources resLocal) {
		super(a, d, resLocal);
	}

	public void clearResults() {
		clear();
	}

	/**
	 * In the picker a row only picks its image for the requesting app, so the share button is
	 * hidden. The cast holds because the constructor only takes an IntentSearchActivity.
	 */
	@Override
	void setListeners(View row, ImageView shareButton, int position) {
		row.setOnClickListener(new IntentRowClickListener((IntentSearchActivity) activity, position));
		shareButton.setVisibility(View.GONE);
	}
}
