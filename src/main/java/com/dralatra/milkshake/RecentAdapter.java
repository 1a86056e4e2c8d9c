package com.dralatra.milkshake;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/****************************************************************************************************
 * This class serves as adapter class for displaying the recently used or added images in a list
 ****************************************************************************************************/
public class RecentAdapter extends SearchResultsAdapter {

	public RecentAdapter(RecentActivity a, ArrayList<ImageItem> d, Resources resLocal) {
		super(a, d, resLocal);
	}

	/**
	 * Both casts hold because the constructor only takes a RecentActivity. The position is the one
	 * the row was bound with.
	 */
	@Override
	void setListeners(View row, ImageView shareButton, int position) {
		row.setOnClickListener(new RecentRowClickListener((RecentActivity) activity, position));
		shareButton.setOnClickListener(new RecentShareClickListener((RecentActivity) activity, position));
	}
}
