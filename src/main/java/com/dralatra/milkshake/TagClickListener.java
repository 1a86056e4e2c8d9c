package com.dralatra.milkshake;

import me.kaede.tagview.b;
import me.kaede.tagview.d;

class TagClickListener implements b{

	final TagsActivity activity;
	
	TagClickListener(final TagsActivity act){
		activity = act;
	}
	
	@Override
	public void a(d tag, int i) {
		activity.openTag(tag.b.toLowerCase());		
	}

}
