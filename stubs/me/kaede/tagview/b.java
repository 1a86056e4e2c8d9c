package me.kaede.tagview;

/** Stand-in for the TagView library's tag click listener. */
public interface b {
	void a(d tag, int position);
}
