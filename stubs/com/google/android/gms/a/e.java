package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Analytics' activity reporting: a(Activity) at start, c(Activity) at stop; it sends nothing. */
public class e {

	public static e a(Context context) {
		return new e();
	}

	public void a(Activity activity) {
	}

	public void c(Activity activity) {
	}
}
