/*
 * Tests a route point from being set to being removed or moved: the straight-line distance,
 * address and height fetched for it, the marker dialog, and results that arrive for a point no
 * longer there. Points are set through AppTestBase, whose waits cover the address and height
 * lookups. TOWER and STATION are the addresses the local server returns for the two Tokyo points.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PointJobsTest extends AppTestBase {

	static final String TOWER = "4-2-8 Shibakoen, Minato City, Tokyo 105-0011, Japan";
	static final String STATION = "1 Chome Marunouchi, Chiyoda City, Tokyo 100-0005, Japan";

	AlertDialog clickMarker(int index) {
		// Calls the map's marker click listener directly and returns the dialog it opened.
		map.markerClickListener.onMarkerClick(map.markers.get(index));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void addingPointsGivesDistancesAddressesHeightsAndRoute() throws Exception {
		setTwoPoints();
		// The first point holds distance 0, and the second holds 3189.9 m, its straight-line
		// distance from the first.
		assertEquals(0.0, activity.distances.get(0), 0);
		assertEquals(3189.9, activity.distances.get(1), 0.05);
		assertEquals(TOWER, activity.addresses.get(0));
		assertEquals(STATION, activity.addresses.get(1));
		assertEquals(18.0, activity.heights.get(0), 0);
		assertEquals(4.0, activity.heights.get(1), 0);
		// The route total of 3192 m and the 38 minutes come from the directions reply, not from
		// the straight-line distance.
		assertEquals("3192.00 m", text(R.id.txtDistance));
		assertEquals("00:38:00", text(R.id.txtTime));
		assertEquals(2, map.polylines.get(0).points.size());
	}

	@Test
	public void markerDialogShowsPointDetails() throws Exception {
		setTwoPoints();
		assertEquals("Start point", shadowOf(clickMarker(0)).getTitle().toString());
		AlertDialog dialog = clickMarker(1);
		assertEquals("End point", shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		// Height and distance are shown with two decimals, the coordinates with four.
		assertTrue(message, message.startsWith(STATION + "\n\nHeight: 4.00m\nStraight distance: 3189.90m\n"));
		assertTrue(message, message.endsWith("Latitude: 35.6812\nLongitude: 139.7671"));
	}

	@Test
	public void removingAWaypointShrinksTheListsAndRedrawsTheRoute() throws Exception {
		setTwoPoints();
		addPoint(35.360556, 138.727778);
		// With three points, marker 1 is a waypoint, and its dialog's negative button removes it;
		// the third point then moves to index 1.
		AlertDialog dialog = clickMarker(1);
		assertEquals("Waypoint 1", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> map.markers.size() == 2 && idle());
		assertEquals(2, activity.points.size());
		assertEquals(2, activity.heights.size());
		assertEquals(2, activity.distances.size());
		assertEquals(3776.0, activity.heights.get(1), 0);
		assertEquals(2, map.polylines.get(0).points.size());
	}

	@Test
	public void draggingAMarkerMovesThePointAndFetchesItsDetailsAgain() throws Exception {
		setTwoPoints();
		Marker marker = map.markers.get(1);
		marker.setPosition(new LatLng(35.36, 138.73));
		// Only the drag-end callback is fired; it must fetch the address and height for index 1
		// again.
		map.markerDragListener.onMarkerDragEnd(marker);
		waitFor(() -> activity.heights.get(1) == 3776.0 && map.markers.size() == 2 && idle());
		assertEquals(35.36, activity.points.get(1).latitude, 0);
		assertEquals("Kitayama, Fujinomiya, Shizuoka 418-0112, Japan", activity.addresses.get(1));
	}

	@Test
	public void heightsAndAddressesArrivingForAPointNoLongerThereAreDropped() throws Exception {
		launch();
		addPoint(35.658581, 139.745433);
		String elevation = null, address = null;
		for (String uri : services.requests) {
			if (uri.contains("/elevation/")) elevation = activity.apiHost("http") + uri;
			if (uri.contains("latlng=")) address = activity.apiHost("http") + uri;
		}
		ElevationFetchTask lateHeight = new ElevationFetchTask(activity, elevation, 0);
		// Both tasks are built while index 0 holds the first point, so the address task keeps that
		// point as the one it asked about.
		AddressFetchTask lateAddress = new AddressFetchTask(activity, address, 0, 0);
		click(R.id.btnClear);
		// After clearing, index 0 no longer exists, so both late results are dropped.
		lateHeight.run();
		lateAddress.run();
		waitFor(this::idle);
		assertTrue(activity.heights.isEmpty() && activity.addresses.isEmpty());
		addPoint(35.681236, 139.767125);
		// Index 0 now holds a different point, so the late results for the first point are dropped
		// and the station's stay.
		lateHeight.run();
		lateAddress.run();
		waitFor(this::idle);
		assertEquals(4.0, activity.heights.get(0), 0);
		assertEquals(STATION, activity.addresses.get(0));
	}
}
