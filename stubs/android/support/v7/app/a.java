package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's action bar: sets the platform action bar's
 * background, up arrow, up indicator and title.
 */
public class a {

	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	public void a(boolean showUp) {
		bar.setDisplayHomeAsUpEnabled(showUp);
	}

	public void a(int upIndicator) {
		bar.setHomeAsUpIndicator(upIndicator);
	}

	public void a(CharSequence title) {
		bar.setTitle(title);
	}
}
