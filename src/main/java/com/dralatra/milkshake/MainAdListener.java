package com.dralatra.milkshake;

import com.google.android.gms.ads.AdListener;

/***************************************************************************************
 * This class works as adlistener and shows the interstitial ad in the main activity
 **************************************************************************************/
 class MainAdListener extends AdListener {
	final MainActivity activity;
		MainAdListener(MainActivity activity){
			this.activity=activity;
		}
		
		/**
		 * Shows activity.interstitialAd as soon as an ad finishes loading, with no further
		 * condition or delay.
		 */
		@Override
		public void onAdLoaded() {
			activity.interstitialAd.show();
		} 
	}
