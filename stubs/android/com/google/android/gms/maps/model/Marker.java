/*
 * Stand-in for Google Maps' Marker: a marker the stand-in map keeps. setPosition is where the
 * user's drag would leave it.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	private final MarkerOptions options;
	private LatLng position;

	public Marker( MarkerOptions options ) {
		this.options = options;
		this.position = options.position;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition( LatLng position ) {
		this.position = position;
	}
}
