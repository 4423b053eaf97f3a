/*
 * Tests how MainActivity reacts to being started from a geo link, to pause and resume, and to the
 * launch count kept in default shared preferences, plus which banner it shows. A geo link moves
 * the camera only when its coordinates can be read. Pausing and resuming keeps the points, route
 * options and unit, and asks for the route once more.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LifecycleTest extends AppTestBase {

	void launchGeo(String uri) {
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	@Test
	public void geoLinkMovesTheCameraThere() {
		launchGeo("geo:35.6,139.7?z=12");
		assertEquals(35.6, map.getCameraPosition().target.latitude, 0);
		assertEquals(139.7, map.getCameraPosition().target.longitude, 0);
		assertEquals(12, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void geoLinkWithAnUnreadableZoomKeepsZoomSixteen() {
		// An unreadable z value still moves the camera but leaves the zoom at 16.
		launchGeo("geo:35.6,139.7?z=near");
		assertEquals(35.6, map.getCameraPosition().target.latitude, 0);
		assertEquals(16, map.getCameraPosition().zoom, 0);
	}

	@Test
	public void geoLinksThatCannotBeReadLeaveTheCameraWhereItWas() {
		// The ;u= parameter makes the link unreadable, so the camera stays at the launch centre; a
		// bare q without a value still lets the coordinates be used.
		launchGeo("geo:35.6,139.7;u=20");
		assertEquals(37.421996, map.getCameraPosition().target.latitude, 0);
		controller.pause().stop().destroy();
		launchGeo("geo:35.6,139.7?q");
		assertEquals(35.6, map.getCameraPosition().target.latitude, 0);
	}

	@Test
	public void pauseAndResumeKeepPointsOptionsAndUnit() throws Exception {
		setTwoPoints();
		click(R.id.btnWalk);
		click(R.id.btnToll);
		click(R.id.btnMeter);
		waitFor(this::idle);
		int requests = services.requests.size();
		controller.pause();
		// Clearing the map while paused shows that resume draws the markers again from the kept
		// lists.
		map.clear();
		controller.resume();
		waitFor(() -> idle() && map.markers.size() == 2);
		String route = services.requests.get(services.requests.size() - 1);
		// Exactly one new request, the route with driving mode and tolls avoided, and no new
		// address or height lookups.
		assertEquals(requests + 1, services.requests.size());
		assertTrue(route, route.endsWith("&destination=35.681236,139.767125&mode=driving&avoid=tolls&sensor=true"));
		assertEquals(PointJobsTest.STATION, activity.addresses.get(1));
		assertEquals(4.0, activity.heights.get(1), 0);
		assertEquals(3189.9, activity.distances.get(1), 0.05);
		assertEquals("km", text(R.id.btnMeter));
		assertEquals("Drive", text(R.id.btnWalk));
		assertEquals(35.681236, map.getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void bannerFallsBackToAdfurikun() {
		launch();
		RelativeLayout banner = activity.findViewById(R.id.rltBanner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdfurikunLayout);
		assertNull(activity.bannerView);
	}

	@Test
	public void interstitialFromTheFourthLaunchAtMostEveryThreeMinutes() {
		// startcount 2 makes this launch the third, which loads no interstitial; the next launch
		// is the fourth.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("startcount", 2).commit();
		launch();
		assertNull(activity.interstitialAd);
		controller.pause().stop().destroy();

		launch();
		// shown while the loading overlay showed, then closed, and the next one loaded but not shown
		assertEquals(View.GONE, activity.findViewById(R.id.rltLoading).getVisibility());
		assertEquals(0, activity.showInterstitialFlag);
		assertTrue(activity.interstitialAd.isLoaded());
		controller.pause().stop().restart();
		// Restarting right away keeps the loaded ad unshown.
		assertTrue(activity.interstitialAd.isLoaded());
		// After three minutes of main-looper time the flag becomes 1, and the next restart sets it
		// back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertEquals(1, activity.showInterstitialFlag);
		controller.stop().restart();
		assertEquals(0, activity.showInterstitialFlag);
	}
}
