package com.dralatra.milkshake;

import android.util.Log;

import me.kaede.tagview.b;
import me.kaede.tagview.d;

class TagLogListener implements b{

	final TestActivity activity;
	
	TagLogListener(final TestActivity _a) {
		activity = _a;
	}
	
	@Override
	public void a(d tag, int i) {
		Log.v("tag name",tag.b);
	}

}
