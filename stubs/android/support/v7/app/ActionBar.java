package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's action bar: sets the platform action bar's
 * background, up arrow, up indicator, its description and title.
 */
public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setBackgroundDrawable(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	public void setDisplayHomeAsUpEnabled(boolean showUp) {
		bar.setDisplayHomeAsUpEnabled(showUp);
	}

	public void setHomeAsUpIndicator(int upIndicator) {
		bar.setHomeAsUpIndicator(upIndicator);
	}

	public void setHomeActionContentDescription(CharSequence description) {
		bar.setHomeActionContentDescription(description);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}
}
