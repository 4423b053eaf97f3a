/*
 * Centres the map on the user's position. A fix from the map's own location layer is preferred
 * over the provider's last known location. The camera animates to zoom 14 with no tilt or bearing.
 * activity.locationFound becomes 1 only when a position was found; with no fix at all, nothing
 * changes.
 */
package com.valtadex.distancecalc4;

import android.location.Criteria;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class LocationUpdateTask implements Runnable {

	final LocationTimerTask timerTask;
	LocationUpdateTask(LocationTimerTask timerTask){
		this.timerTask = timerTask;
	}
	
	public void run() {
		String provider;
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// enabledOnly is false, so the provider returned may currently be disabled and may hold no
		// last location.
		provider = timerTask.activity.locationManager.getBestProvider(criteria, false);
		Location lastLocation = timerTask.activity.locationManager.getLastKnownLocation(provider);
		LatLng latLng = null;
		// Prefer the map's own location fix, fall back to the provider's last known location
		if (timerTask.activity.map.getMyLocation() != null){
			latLng = new LatLng(timerTask.activity.map.getMyLocation().getLatitude(), timerTask.activity.map.getMyLocation().getLongitude());
		} else if (lastLocation != null) {
			latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
		}
		
		if (latLng != null) { 
			CameraUpdate cameraUpd = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
			timerTask.activity.map.animateCamera(cameraUpd);
			// locationFound is set only when a position was found.
			timerTask.activity.locationFound = 1;
		}
	}
	
}
