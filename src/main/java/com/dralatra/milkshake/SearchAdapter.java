/*
 * Binds search-screen rows through the shared results adapter. Each row opens its image when
 * clicked, and its share button shares that image, both by the row's position.
 */
package com.dralatra.milkshake;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/****************************************************************************************************
 * This class serves as adapter class for displaying the results of the search screen in a list
 ****************************************************************************************************/
public class SearchAdapter extends SearchResultsAdapter {

	public SearchAdapter(SearchActivity a, ArrayList<ImageItem> d, Resources resLocal) {
		super(a, d, resLocal);
	}

	/**
	 * Empties the list through the base class's clear, so the next filter result starts from no
	 * rows.
	 */
	public void clearItems() {
		clear();
	}

	@Override
	void setListeners(View row, ImageView shareButton, int position) {
		// Each listener keeps the position it was created with, so a click acts on whatever item
		// sits at that index when the click happens.
		row.setOnClickListener(new SearchRowClickListener((SearchActivity) activity, position));
		shareButton.setOnClickListener(new SearchShareClickListener((SearchActivity) activity, position));
	}
}
