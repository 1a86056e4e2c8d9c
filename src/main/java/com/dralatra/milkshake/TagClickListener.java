/*
 * Opens the clicked tag in the tags activity, passing the tag text in lower case.
 */
package com.dralatra.milkshake;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;

class TagClickListener implements OnTagClickListener{

	final TagsActivity activity;
	
	TagClickListener(final TagsActivity act){
		activity = act;
	}
	
	@Override
	public void onTagClick(Tag tag, int i) {
		activity.openTag(tag.text.toLowerCase());		
	}

}
