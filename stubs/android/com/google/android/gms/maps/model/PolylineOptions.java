/*
 * Stand-in for Google Maps' PolylineOptions: keeps the line's points and looks.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

	public final List<LatLng> points = new ArrayList<LatLng>();
	/**
	 * Width and color default to 0 here; Google Maps defaults to 10 and black.
	 */
	public float width;
	public boolean geodesic;
	public float zIndex;
	public int color;

	public PolylineOptions add( LatLng point ) {
		points.add( point );
		return this;
	}

	public PolylineOptions width( float width ) {
		this.width = width;
		return this;
	}

	public PolylineOptions geodesic( boolean geodesic ) {
		this.geodesic = geodesic;
		return this;
	}

	public PolylineOptions zIndex( float zIndex ) {
		this.zIndex = zIndex;
		return this;
	}

	public PolylineOptions color( int color ) {
		this.color = color;
		return this;
	}
}
