/*
 * Stand-in for Google Maps' UiSettings: keeps the map controls the app turns on or off.
 */
package com.google.android.gms.maps;

public final class UiSettings {

	public boolean myLocationButtonEnabled;
	public boolean rotateGesturesEnabled;
	public boolean compassEnabled;
	public boolean zoomControlsEnabled;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled( boolean enabled ) {
		myLocationButtonEnabled = enabled;
	}

	public void setRotateGesturesEnabled( boolean enabled ) {
		rotateGesturesEnabled = enabled;
	}

	public void setCompassEnabled( boolean enabled ) {
		compassEnabled = enabled;
	}

	public void setZoomControlsEnabled( boolean enabled ) {
		zoomControlsEnabled = enabled;
	}
}
