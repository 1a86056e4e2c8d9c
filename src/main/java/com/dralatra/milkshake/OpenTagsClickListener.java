/*
 * On click, opens the tags screen and finishes the current single-item activity, removing it from
 * the back stack.
 */
package com.dralatra.milkshake;

import android.content.Intent;
import android.view.View;

class OpenTagsClickListener implements View.OnClickListener {

	final SingleActivity activity;
	
	OpenTagsClickListener(final SingleActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, TagsActivity.class));
        activity.finish();
	}

}
