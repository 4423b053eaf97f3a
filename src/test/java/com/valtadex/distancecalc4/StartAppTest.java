/*
 * Checks the state after a first start: the map's type, location layer, listeners and launch
 * centre, both panels, the distance unit and the launch count.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import java.time.Duration;

import org.junit.Test;

public class StartAppTest extends AppTestBase {

	@Test
	public void startSetsUpTheMapPanelsUnitAndLaunchCount() {
		launch();
		assertNotNull(map);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType);
		assertTrue(map.myLocationEnabled);
		assertNotNull(map.markerClickListener);
		assertNotNull(map.markerDragListener);
		assertEquals(37.421996, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.lnrPlacesearch).getVisibility());
		// The panels start INVISIBLE and are hidden by posted steps, so the search panel is
		// checked before and after 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, activity.findViewById(R.id.lnrPlacesearch).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lnrSettings).getVisibility());
		assertEquals("m", text(R.id.btnMeter));
		// The counter in default shared preferences goes from 0 to 1 on this launch.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("startcount", 0));
	}
}
