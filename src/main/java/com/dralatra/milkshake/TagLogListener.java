/*
 * Logs the clicked tag's text at verbose level and does nothing else.
 */
package com.dralatra.milkshake;

import android.util.Log;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;

class TagLogListener implements OnTagClickListener{

	final TagsActivity activity;
	
	TagLogListener(final TagsActivity _a) {
		activity = _a;
	}
	
	@Override
	public void onTagClick(Tag tag, int i) {
		Log.v("tag name",tag.text);
	}

}
