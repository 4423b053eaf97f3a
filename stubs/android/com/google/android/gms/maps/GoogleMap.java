/*
 * Stand-in for Google Maps' GoogleMap (a renderer, not to be had here): it draws nothing and keeps
 * what the app sets, so that the app runs and its tests can read the map's state.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnMarkerClickListener {
		boolean onMarkerClick( Marker marker );
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart( Marker marker );
		void onMarkerDrag( Marker marker );
		void onMarkerDragEnd( Marker marker );
	}

	public final List<Marker> markers = new ArrayList<Marker>();
	public final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	public OnMarkerClickListener markerClickListener;
	public OnMarkerDragListener markerDragListener;
	public int mapType = MAP_TYPE_NORMAL;
	public boolean myLocationEnabled;
	private boolean trafficEnabled;
	private CameraPosition camera = new CameraPosition( new LatLng( 0, 0 ), 2, 0, 0 );
	private final UiSettings uiSettings = new UiSettings();

	GoogleMap() {
	}

	public void setMapType( int type ) {
		mapType = type;
	}

	public void setMyLocationEnabled( boolean enabled ) {
		myLocationEnabled = enabled;
	}

	/** There is no location layer here, so there is never a fix of its own. */
	public Location getMyLocation() {
		return null;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setTrafficEnabled( boolean enabled ) {
		trafficEnabled = enabled;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera( CameraUpdate update ) {
		camera = update.position;
	}

	/** Nothing is animated: the camera is where it is going at once. */
	public void animateCamera( CameraUpdate update ) {
		camera = update.position;
	}

	public Marker addMarker( MarkerOptions options ) {
		Marker marker = new Marker( options );
		markers.add( marker );
		return marker;
	}

	public void addPolyline( PolylineOptions options ) {
		polylines.add( options );
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public void setOnMarkerClickListener( OnMarkerClickListener listener ) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener( OnMarkerDragListener listener ) {
		markerDragListener = listener;
	}
}
