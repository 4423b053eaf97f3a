package com.valtadex.distancecalc4;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

class MapTypeClick implements android.view.View.OnClickListener {

	final MainActivity activity;
	MapTypeClick(MainActivity activity){
		this.activity = activity;
	}
	
	// Cycles normal -> hybrid -> terrain -> normal
	public void onClick(View v) {
		// mapTypeIndex holds the current map type. Any value other than 0 or 1 falls back to
		// normal.
		if (activity.mapTypeIndex == 0) {
			activity.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			activity.mapTypeIndex = 1;
		} else if (activity.mapTypeIndex == 1) {
			activity.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			activity.mapTypeIndex = 2;
		} else {
			activity.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			activity.mapTypeIndex = 0;
		}
	}
}
