package com.dralatra.milkshake;

import com.google.android.gms.ads.AdListener;

/***************************************************************************************
 * This class works as adlistener and shows the interstitial ad in the intent search activity
 **************************************************************************************/
 class SearchAdListener extends AdListener {
	final IntentSearchActivity activity;
		SearchAdListener(IntentSearchActivity activity){
			this.activity=activity;
		}
		
		@Override
		public void onAdLoaded() {
			// Shows activity.interstitialAd as soon as an ad finishes loading, with no further
			// condition.
			activity.interstitialAd.show();
		} 
	}
