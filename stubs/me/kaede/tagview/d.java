package me.kaede.tagview;

/** Stand-in for the TagView library's tag: its text is b. */
public class d {
	public String b;

	public d(String text) {
		b = text;
	}
}
