package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad listener; onAdLoaded() is called when an ad has loaded. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
