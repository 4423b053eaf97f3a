/*
 * Flips the map's traffic layer on or off. The map itself holds the setting, so no field is kept
 * here.
 */
package com.valtadex.distancecalc4;

import android.view.View;

class TrafficToggleClick implements android.view.View.OnClickListener {
	final MainActivity activity;
	
	TrafficToggleClick(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.map.isTrafficEnabled()) {
			activity.map.setTrafficEnabled(false);
		} else {
			activity.map.setTrafficEnabled(true);
		}
	}
}
