/*
 * Keeps the point lists in step with dragged markers. When a drag ends, the marker's new position
 * is stored at its snippet index. A fresh address and elevation are then requested for that slot,
 * and an interstitial load is attempted. Drag start and intermediate drag events are ignored.
 */
package com.valtadex.distancecalc4;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerDragListener implements GoogleMap.OnMarkerDragListener {
	final MainActivity activity;
	
	MarkerDragListener(MainActivity activity){
		this.activity = activity;
	}
	
	public void onMarkerDrag(Marker marker) {
	}
	// The marker's snippet holds the index of its point
	public void onMarkerDragEnd(Marker marker) {
		activity.points.set(Integer.parseInt(marker.getSnippet()), new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
		activity.reverseGeocode(Integer.parseInt(marker.getSnippet()), new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 0);
		activity.requestElevation(Integer.parseInt(marker.getSnippet()), new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), 0);
		activity.loadInterstitial();
	}
	public void onMarkerDragStart(Marker marker) {
	}
}
