/*
 * My-location button that schedules the location task on the activity and tries to load an
 * interstitial.
 */
package com.valtadex.distancecalc4;

import android.view.View;

class MyLocationClick implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	MyLocationClick(MainActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.scheduleTask();
		activity.loadInterstitial();
	}
}
