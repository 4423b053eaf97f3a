/*
 * Handles interstitial ad callbacks through shared activity state: the rltLoading overlay,
 * interstitialAd and showInterstitialFlag. A failed load hides the overlay. Opening the ad clears
 * the flag. Closing the ad or leaving the app hides the overlay, requests the next ad and posts a
 * runnable that restores the flag.
 */
package com.valtadex.distancecalc4;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

class AdEventListener extends com.google.android.gms.ads.AdListener {

	final MainActivity activity;
	private final AdRequest adRequest;
	
	AdEventListener(MainActivity activity, AdRequest adRequest){
		this.activity = activity;
		this.adRequest = adRequest;
	}
	
	public void onAdFailedToLoad(int errorCode) {
		RelativeLayout rlt = activity.findViewById(R.id.rltLoading);
		rlt.setVisibility(View.GONE); 
	}
	
	public void onAdLoaded(){
		RelativeLayout rlt = activity.findViewById(R.id.rltLoading);
		// The ad is shown here only while the overlay is still up; once it has been hidden, a
		// later load is not shown.
		if (rlt.getVisibility() == View.VISIBLE)
		  activity.interstitialAd.show();
	}
	
	
	 public void onAdOpened() {
		 activity.showInterstitialFlag = 0;
	 }
	
	 public void onAdLeftApplication() {
		 RelativeLayout rlt = activity.findViewById(R.id.rltLoading);
		 rlt.setVisibility(View.GONE); 
		 activity.interstitialAd.loadAd(adRequest);
		 activity.showInterstitialFlag = 0;
		 // Allow the interstitial again after three minutes
		 Handler h = new Handler();
         h.postDelayed(new AdLeftResetRunnable(this), 180000);
	 }
	 
    public void onAdClosed(){
		RelativeLayout rlt = activity.findViewById(R.id.rltLoading);
		rlt.setVisibility(View.GONE); 
		activity.interstitialAd.loadAd(adRequest);
		activity.showInterstitialFlag = 0;
		// Allow the interstitial again after three minutes
		Handler h = new Handler();
        h.postDelayed(new AdClosedResetRunnable(this), 180000);
	}
}
