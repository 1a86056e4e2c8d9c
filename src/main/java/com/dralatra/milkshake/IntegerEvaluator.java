package com.dralatra.milkshake;

import android.animation.TypeEvaluator;

class IntegerEvaluator implements TypeEvaluator {
	final ShareCountActivity activity;
	
	IntegerEvaluator(final ShareCountActivity _a) {
		activity = _a;
	}

	public Integer interpolate(float fraction, Integer startValue,
			Integer endValue) {
		return Math.round((endValue - startValue) * fraction);
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return interpolate(fraction, (Integer) startValue, (Integer) endValue);
	}
}
