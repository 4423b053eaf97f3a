/*
 * Stand-in for Google Maps' LatLng: a latitude and longitude in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng( double latitude, double longitude ) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** Equal when both coordinates are the same. */
	@Override
	public boolean equals( Object other ) {
		return other instanceof LatLng && Double.compare( latitude, ( (LatLng) other ).latitude ) == 0
				&& Double.compare( longitude, ( (LatLng) other ).longitude ) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode( latitude ) * 31 + Double.hashCode( longitude );
	}
}
