/*
 * Interpolates integers for an animator by rounding the scaled difference, e.g. fraction 0.5 from
 * 0 to 7 gives 0 + round(3.5) = 4.
 */
package com.dralatra.milkshake;

import android.animation.TypeEvaluator;

class IntegerEvaluator implements TypeEvaluator<Integer> {
	final ShareCountActivity activity;
	
	IntegerEvaluator(final ShareCountActivity _a) {
		activity = _a;
	}

	public Integer interpolate(float fraction, Integer startValue,
			Integer endValue) {
		return startValue + Math.round((endValue - startValue) * fraction);
	}

	@Override
	public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
		return interpolate(fraction, startValue, endValue);
	}
}
