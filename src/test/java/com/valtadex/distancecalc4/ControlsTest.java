/*
 * Robolectric tests that click the main screen's controls and check what the map, the point lists,
 * the text fields and the directions requests show afterwards. Each test starts the activity
 * through AppTestBase. Tests that need a route first set two points, so later option clicks redraw
 * a real route against the local web services server, whose recorded request paths routeAfter
 * reads.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.junit.Test;

public class ControlsTest extends AppTestBase {

	int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** Clicks a route option and gives the directions request it made. */
	String routeAfter(int id) throws InterruptedException {
		click(id);
		// Waits until the progress bar is hidden and two markers are on the map, which is when the
		// route for both points has been drawn again.
		waitFor(() -> idle() && map.markers.size() == 2);
		String request = services.requests.get(services.requests.size() - 1);
		// Takes the newest recorded path and checks it is a directions request rather than an
		// address or height lookup.
		assertTrue(request, request.startsWith("/maps/api/directions/json?"));
		return request;
	}

	@Test
	public void clearEmptiesMapListsAndTexts() throws Exception {
		setTwoPoints();
		click(R.id.btnClear);
		assertTrue(map.markers.isEmpty());
		assertTrue(map.polylines.isEmpty());
		assertTrue(activity.points.isEmpty() && activity.heights.isEmpty());
		assertTrue(activity.distances.isEmpty() && activity.addresses.isEmpty());
		assertEquals("0.00 m", text(R.id.txtDistance));
		assertEquals("00:00:00", text(R.id.txtTime));
	}

	@Test
	public void unitButtonCyclesAndReformatsDistances() throws Exception {
		setTwoPoints();
		// Each row gives the button label after a click, the route total, and the straight-line
		// distance shown without a unit in both distance fields; from m the clicks go km, mi, ft,
		// yd and back to m. For example 3192 m / 1609.344 gives 1.983 mi.
		String[][] shown = { { "km", "3.192 km", "3.190" }, { "mi", "1.983 mi", "1.982" },
				{ "ft", "10472.44 ft", "10465.56" }, { "yd", "3490.81 yd", "3488.52" }, { "m", "3192.00 m", "3189.90" } };
		for (String[] unit : shown) {
			click(R.id.btnMeter);
			assertEquals(unit[0], text(R.id.btnMeter));
			assertEquals(unit[1], text(R.id.txtDistance));
			assertEquals(unit[2], text(R.id.txtDistance1));
			assertEquals(unit[2], text(R.id.txtDistance2));
		}
	}

	@Test
	public void unitsOutsideZeroToFourShowNothingAndStay() {
		launch();
		// 7 is past the five units, so the click leaves it at 7, and both the label and the
		// formatted 1500 come back empty.
		activity.unitIndex = 7;
		click(R.id.btnMeter);
		assertEquals(7, activity.unitIndex);
		assertEquals("", activity.getUnitLabel());
		assertEquals("", activity.formatDistance(1500));
	}

	@Test
	public void distanceBetweenMatchesOneDegreeOnTheEquator() {
		launch();
		// Tolerances of 2 m and 1 m around the length of one degree of latitude and of longitude
		// at the equator.
		assertEquals(110574, activity.distanceBetween(new LatLng(0, 0), new LatLng(1, 0)), 2);
		assertEquals(111319.5, activity.distanceBetween(new LatLng(0, 0), new LatLng(0, 1)), 1);
	}

	@Test
	public void routeOptionsFlipAndAskForTheRouteAgain() throws Exception {
		setTwoPoints();
		// Routes start in walking mode; each click must send one new directions request whose
		// avoid list matches the toggles so far.
		assertTrue(routeAfter(R.id.btnToll).endsWith("&mode=walking&avoid=tolls&sensor=true"));
		assertEquals(R.drawable.toggleon, background(R.id.btnToll));
		// With both avoided, the values are joined by %7C, the URL-encoded pipe.
		assertTrue(routeAfter(R.id.btnHighway).endsWith("&mode=walking&avoid=tolls%7Chighways&sensor=true"));
		assertEquals(R.drawable.toggleon, background(R.id.btnHighway));
		assertTrue(routeAfter(R.id.btnWalk).contains("&mode=driving&avoid=tolls%7Chighways"));
		assertEquals("Drive", text(R.id.btnWalk));
		assertEquals(R.drawable.toggleoff, background(R.id.btnWalk));
		// Turning tolls off again leaves only highways in the avoid list.
		assertTrue(routeAfter(R.id.btnToll).endsWith("&mode=driving&avoid=highways&sensor=true"));
		assertEquals(R.drawable.toggleoff, background(R.id.btnToll));
		assertTrue(routeAfter(R.id.btnWalk).contains("&mode=walking&avoid=highways"));
		assertEquals("Walk", text(R.id.btnWalk));
		assertEquals(0, activity.avoidTolls);
		assertEquals(1, activity.avoidHighways);
	}

	@Test
	public void mapTypeCyclesNormalHybridTerrain() {
		launch();
		int[] types = { GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NORMAL };
		for (int type : types) {
			// Starting from normal, each click moves to the next type and the third returns to
			// normal.
			click(R.id.btnMode);
			assertEquals(type, map.mapType);
		}
	}

	@Test
	public void trafficTurnsOnAndOff() {
		launch();
		click(R.id.btnTraffic);
		assertTrue(map.isTrafficEnabled());
		click(R.id.btnTraffic);
		assertFalse(map.isTrafficEnabled());
	}

	@Test
	public void myLocationMovesToTheLastKnownFix() throws Exception {
		launch();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.8584);
		fix.setLongitude(2.2945);
		// The last GPS fix is set before the click; the camera reaches it asynchronously, hence
		// the wait below.
		shadowOf(activity.locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		click(R.id.btnPoint);
		waitFor(() -> map.getCameraPosition().target.latitude == 48.8584);
		assertEquals(2.2945, map.getCameraPosition().target.longitude, 0);
		assertEquals(14, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void otherMapAppGetsTheCentreAndZoom() {
		launch();
		click(R.id.btnIntent);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// With no points the camera is still at its launch centre and zoom 10, which the geo URI
		// carries as lat,lng?z=zoom.
		assertEquals("geo:37.421996,-122.083911?z=10.0", intent.getDataString());
	}

	@Test
	public void panelsSlideInAndOut() {
		launch();
		int[][] panels = { { R.id.lnrPlacesearch, R.id.btnOpenPlacesearch, R.id.btnClosePlacesearch },
				{ R.id.lnrSettings, R.id.btnOpenSettings, R.id.btnCloseSettings } };
		for (int[] panel : panels) {
			// Lets the posted hide steps run, so the panel starts GONE.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(View.GONE, visibility(panel[0]));
			click(panel[1]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			assertEquals(View.VISIBLE, visibility(panel[0]));
			assertEquals(View.INVISIBLE, visibility(panel[1]));
			// One second covers the slide-in before the close click, and another covers the
			// slide-out.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			click(panel[2]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			assertEquals(View.GONE, visibility(panel[0]));
			assertEquals(View.VISIBLE, visibility(panel[1]));
		}
	}
}
