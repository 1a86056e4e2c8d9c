package me.kaede.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the TagView library's view: one tappable text per tag, in the order added.
 * A tap calls the listener with that tag and its position.
 */
public class TagView extends LinearLayout {

	private OnTagClickListener listener;
	private int count = 0;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addTags(String[] tags) {
		for (String text : tags) {
			final Tag tag = new Tag(text);
			final int position = count++;
			TextView view = new TextView(getContext());
			view.setText(text);
			view.setPadding(16, 16, 16, 16);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onTagClick(tag, position);
					}
				}
			});
			addView(view);
		}
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}
}
