/*
 * Tests the button that opens the app list page. It is hidden with the default locale and shown
 * for ja-rJP, and it starts WebActivity with the page address in the URL extra. WebActivity loads
 * that page, reloads it on its reload button, and turns the back key into a page-back while the
 * web view can go back.
 */
package com.valtadex.distancecalc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

public class WebAppsTest extends AppTestBase {

	static final String PAGE = "http://www.sample-apps.example/android/";

	@Test
	public void appsButtonIsHiddenOutsideJapan() {
		launch();
		assertEquals(View.GONE, activity.findViewById(R.id.btnApps).getVisibility());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void appsPageOpensInWebActivityWithReloadAndBack() {
		launch();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnApps).getVisibility());
		click(R.id.btnApps);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PAGE, intent.getStringExtra("URL"));

		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		ShadowWebView page = shadowOf(web.webView);
		assertEquals(PAGE, page.getLastLoadedUrl());
		web.findViewById(R.id.btnWebReload).performClick();
		assertEquals(1, page.getReloadInvocations());
		page.setCanGoBack(true);
		// onKeyDown returns true when it takes the back key to go back in the page.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, page.getGoBackInvocations());
		page.setCanGoBack(false);
		// With no page history, the back key does not call goBack, so the count stays 1.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, page.getGoBackInvocations());
	}
}
