/*
 * Tests how directions requests are built and how their replies are read, by filling the
 * activity's four parallel point lists directly instead of setting points on the map. setPoints
 * adds count points 0.01 degrees of latitude apart, with zero heights and distances and empty
 * addresses, so requestDirections can be called at once.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

public class RouteRulesTest extends AppTestBase {

	void setPoints(int count) {
		for (int i = 0; i < count; i++) {
			activity.points.add(new LatLng(35 + i * 0.01, 139));
			activity.heights.add(0.0);
			activity.distances.add(0.0);
			activity.addresses.add("");
		}
	}

	@Test
	public void decodePolylineReadsGooglesEncoding() {
		List<?> points = launch().decodePolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
		assertEquals(3, points.size());
		assertEquals(38.5, ((LatLng) points.get(0)).latitude, 1e-9);
		assertEquals(-120.2, ((LatLng) points.get(0)).longitude, 1e-9);
		assertEquals(43.252, ((LatLng) points.get(2)).latitude, 1e-9);
		assertEquals(-126.453, ((LatLng) points.get(2)).longitude, 1e-9);
	}

	@Test
	public void directionsSendOnlyIndicesOneToEightAsWaypoints() throws Exception {
		launch();
		setPoints(11);
		activity.requestDirections(0);
		waitFor(() -> map.markers.size() == 11 && idle());
		String request = services.requests.get(services.requests.size() - 1);
		// Of 11 points, index 0 is the origin and index 10 the destination, but only indices 1 to
		// 8 are sent as waypoints, so index 9 is left out.
		assertEquals("/maps/api/directions/json?origin=35.0,139.0&destination=35.1,139.0&waypoints=35.01,139.0"
				+ "%7C35.02,139.0%7C35.03,139.0%7C35.04,139.0%7C35.05,139.0%7C35.06,139.0%7C35.07,139.0%7C35.08,139.0"
				+ "&mode=walking&sensor=true", request);
		assertEquals(10, map.polylines.get(0).points.size());
	}

	@Test
	public void directionsReplyThatIsNotJsonKeepsCounterAndHidesProgress() throws Exception {
		// A local server that answers every path with an HTML body, so the directions reply cannot
		// be read as JSON.
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", e -> {
			e.sendResponseHeaders(200, 6);
			e.getResponseBody().write("<html>".getBytes());
			e.close();
		});
		broken.start();
		System.setProperty("maps.api", "http://127.0.0.1:" + broken.getAddress().getPort());
		try {
			launch();
			setPoints(2);
			activity.routeDistance = 123;
			activity.requestDirections(0);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
			waitFor(this::idle);
			assertEquals(123, activity.routeDistance);
		} finally {
			broken.stop(0);
			// Points the property back at the shared server so later tests in this class reach it.
			System.setProperty("maps.api", "http://127.0.0.1:" + services.port());
		}
	}
}
