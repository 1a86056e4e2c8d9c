/*
 * Writes the animator's current value into a text view as a string on each animation frame, so the
 * view counts along with the animator.
 */
package com.dralatra.milkshake;

import android.animation.ValueAnimator;
import android.widget.TextView;

class CountAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final ShareCountActivity activity;
	final TextView view;
	
	CountAnimatorUpdateListener(final ShareCountActivity _a,final TextView _v) {
		activity = _a;
		view = _v;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(String.valueOf(animation.getAnimatedValue()));
	}

}
