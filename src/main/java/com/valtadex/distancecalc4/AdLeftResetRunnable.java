/*
 * Sets the activity's showInterstitialFlag back to 1 when run, so an interstitial may be shown
 * again.
 */
package com.valtadex.distancecalc4;

class AdLeftResetRunnable implements Runnable {

	final AdEventListener owner;
	AdLeftResetRunnable(AdEventListener owner){
		this.owner = owner;
	}
	
	public void run() {
		 owner.activity.showInterstitialFlag = 1;
	 }
	
}
