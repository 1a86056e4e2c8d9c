package me.kaede.tagview;

/** Stand-in for the TagView library's tag: its text. */
public class Tag {
	public String text;

	public Tag(String text) {
		this.text = text;
	}
}
