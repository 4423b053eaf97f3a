package com.valtadex.distancecalc4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.MapsWebServices;

/** Starts the web services stand-in and the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static MapsWebServices services;
	ActivityController<MainActivity> controller;
	MainActivity activity;
	GoogleMap map;

	@BeforeClass
	public static void startServices() throws Exception {
		services = MapsWebServices.start(0, Path.of("stubs/web/standin/places.tsv"));
		System.setProperty("maps.api", "http://127.0.0.1:" + services.port());
	}

	@AfterClass
	public static void stopServices() {
		services.stop();
		System.clearProperty("maps.api");
	}

	MainActivity launch() {
		return launch(null);
	}

	MainActivity launch(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		map = activity.map;
		return activity;
	}

	/** Runs the main looper until the background work has posted what makes cond true. */
	static void waitFor(BooleanSupplier cond) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
		}
		assertTrue("timed out", cond.getAsBoolean());
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	boolean idle() {
		return activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE;
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Starts the app and sets points at Tokyo Tower and Tokyo Station. */
	void setTwoPoints() throws InterruptedException {
		launch();
		addPoint(35.658581, 139.745433);
		addPoint(35.681236, 139.767125);
	}

	/** Centres the map on lat,lng and sets a point there with btnSet, then waits for its route. */
	void addPoint(double lat, double lng) throws InterruptedException {
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 14, 0, 0)));
		int n = activity.points.size();
		click(R.id.btnSet);
		waitFor(() -> !activity.addresses.get(n).isEmpty() && activity.heights.get(n) != 0.0
				&& map.markers.size() == n + 1 && idle());
	}
}
