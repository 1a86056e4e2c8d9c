package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad request: it carries nothing and asks no server. */
public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String testDevice) {
			return this;
		}

		/**
		 * The test device is dropped, unlike the library builder, which keeps it.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
