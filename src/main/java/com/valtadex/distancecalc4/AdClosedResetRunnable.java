/*
 * Sets the activity's showInterstitialFlag back to 1 when run, so an interstitial may be shown
 * again.
 */
package com.valtadex.distancecalc4;

class AdClosedResetRunnable implements Runnable {

	final AdEventListener owner;
	AdClosedResetRunnable(AdEventListener owner){
		this.owner = owner;
	}
	
	public void run() {
		 owner.activity.showInterstitialFlag = 1;
	 }
	
}
