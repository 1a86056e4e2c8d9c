package me.kaede.tagview;

/** Stand-in for the TagView library's tag click listener. */
public interface OnTagClickListener {
	void onTagClick(Tag tag, int position);
}
