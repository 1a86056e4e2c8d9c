/*
 * Binds one row of the image picker to its position, so a click hands that position to the
 * activity's image selection.
 */
package com.dralatra.milkshake;

import android.view.View;
import android.view.View.OnClickListener;

class IntentRowClickListener implements OnClickListener{
	final IntentSearchActivity activity;
	private int position;

	IntentRowClickListener(IntentSearchActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View arg0) {
		activity.selectImage(position);
	}
}
