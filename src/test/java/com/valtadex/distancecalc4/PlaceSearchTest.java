/*
 * Tests searching for a place by typed name, by a geo link's q query and by voice. Android's
 * Geocoder is replaced by a Robolectric shadow that records the name asked and answers with a
 * fixed address list. Before each test that list holds one address at the Eiffel Tower, and a
 * found place puts the camera there at zoom 16.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = PlaceSearchTest.ShadowNameGeocoder.class)
public class PlaceSearchTest extends AppTestBase {

	/** Android's geocoder, answering every name with the given addresses. */
	@Implements(Geocoder.class)
	public static class ShadowNameGeocoder {
		/**
		 * Static so the tests can set the reply and read the question; resetGeocoder restores both
		 * before each test.
		 */
		static List<Address> results;
		static String asked;

		/**
		 * Only this asynchronous overload is replaced; it calls the listener at once, on the
		 * caller's thread, with the prepared list.
		 */
		@Implementation
		protected void getFromLocationName(String name, int max, double lowerLeftLat, double lowerLeftLng,
				double upperRightLat, double upperRightLng, Geocoder.GeocodeListener listener) {
			asked = name;
			listener.onGeocode(results);
		}
	}

	@Before
	public void resetGeocoder() {
		Address eiffel = new Address(Locale.getDefault());
		eiffel.setLatitude(48.85837);
		eiffel.setLongitude(2.294481);
		ShadowNameGeocoder.results = Collections.singletonList(eiffel);
		ShadowNameGeocoder.asked = null;
	}

	void assertCamera(double lat, double lng, float zoom) {
		CameraPosition camera = map.getCameraPosition();
		assertEquals(lat, camera.target.latitude, 1e-9);
		assertEquals(lng, camera.target.longitude, 1e-9);
		assertEquals(zoom, camera.zoom, 0);
	}

	@Test
	public void searchByNameMovesTheCameraAndIgnoresAnEmptyField() {
		launch();
		click(R.id.btnSearch);
		// An empty field makes no geocoder call and leaves the camera at its launch position.
		assertNull(ShadowNameGeocoder.asked);
		assertCamera(37.421996, -122.083911, 10);
		((EditText) activity.findViewById(R.id.edtArea)).setText("Eiffel Tower");
		click(R.id.btnSearch);
		assertEquals("Eiffel Tower", ShadowNameGeocoder.asked);
		assertCamera(48.85837, 2.294481, 16);
	}

	@Test
	public void geoLinkWithAPlaceQueryEndsAtThePlace() {
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=Eiffel Tower")));
		// Runs queued main-thread work before checking what was asked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Eiffel Tower", ShadowNameGeocoder.asked);
		assertCamera(48.85837, 2.294481, 16);
	}

	/** Answers the recognizer with phrases and picks one in the app's choice dialog. */
	AlertDialog say(int choice, String... phrases) throws InterruptedException {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrases))));
		AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(phrases.length, shadowOf(offered).getItems().length);
		shadowOf(offered).clickOnItem(choice);
		waitFor(this::idle);
		return ShadowAlertDialog.getLatestAlertDialog() == offered ? null : ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void voiceSearchGeocodesTheChosenPhrase() throws Exception {
		launch();
		click(R.id.btnSound);
		IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		// A single match for the chosen phrase moves the camera straight there, with no second
		// dialog.
		assertNull(say(1, "tokyo", "mount fuji"));
		assertCamera(35.360556, 138.727778, 16);

		click(R.id.btnSound);
		// tower matches two places, so a second dialog lists them, with the Eiffel Tower as the
		// second item.
		AlertDialog places = say(0, "tower");
		assertEquals(2, shadowOf(places).getItems().length);
		assertEquals("Eiffel Tower", shadowOf(places).getItems()[1].toString());
		shadowOf(places).clickOnItem(1);
		assertCamera(48.85837, 2.294481, 16);

		click(R.id.btnSound);
		// With no match a Not found toast appears, and the camera stays where the last search left
		// it.
		assertNull(say(0, "atlantis"));
		assertEquals("Not found", ShadowToast.getTextOfLatestToast());
		assertCamera(48.85837, 2.294481, 16);
	}
}
