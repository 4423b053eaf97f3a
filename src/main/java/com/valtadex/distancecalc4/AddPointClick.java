package com.valtadex.distancecalc4;

import android.view.View;

class AddPointClick implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	AddPointClick(MainActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// points, distances, heights and addresses stay parallel: each click appends exactly one
		// entry to every list.
		activity.points.add(activity.map.getCameraPosition().target);
		// Distance from the previous point; the first point has none
		if (activity.points.size() > 1) {
			activity.distances.add(activity.distanceBetween(activity.points.get(activity.points.size()-1), activity.points.get(activity.points.size()-2)));						
		} else {
			activity.distances.add(0.0);
		}
		
		// Placeholder elevation and address. The lookups below receive the index of the entry just
		// appended.
		activity.heights.add(0.0);
		activity.addresses.add("");
		activity.reverseGeocode(activity.addresses.size()-1, activity.map.getCameraPosition().target, 0);
		activity.requestElevation(activity.heights.size()-1, activity.map.getCameraPosition().target, 0);
		activity.loadInterstitial();
	}
}
