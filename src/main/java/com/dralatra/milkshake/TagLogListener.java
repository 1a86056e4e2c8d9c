package com.dralatra.milkshake;

import android.util.Log;

import me.kaede.tagview.b;
import me.kaede.tagview.d;

class TagLogListener implements b{

	final TagsActivity activity;
	
	TagLogListener(final TagsActivity _a) {
		activity = _a;
	}
	
	@Override
	public void a(d tag, int i) {
		Log.v("tag name",tag.b);
	}

}
