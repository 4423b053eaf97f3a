/*
 * Shows the page named by the "URL" intent extra in a WebView with JavaScript on, no caching and
 * zoom support, and wires the reload button to WebReloadClick and page events to WebPageClient.
 * The back key first walks the WebView's history and falls through to the default handling only
 * when there is nothing to go back to. JavaScript is switched on again on every resume.
 */
package com.valtadex.distancecalc4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.lang.reflect.Field;

public class WebActivity extends Activity {

	public WebView webView;
	public Button reloadButton;

	String url;
	Handler handler = new Handler();
	String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	int retryCount = 0;
	String apiKey = "YOUR_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, which is why
		// this call comes first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.activity_web);

		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("URL");
		}

		reloadButton = (Button) findViewById(R.id.btnWebReload);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// Sets the initial zoom to three quarters of the current scale, as a percentage; e.g. a
		// scale of 1.0 gives 75.
		webView.setInitialScale((int) (100 * webView.getScale() * 0.75));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// Turn off the built-in zoom controls through the hidden settings field; fall back to the public setter
		try {
			// getDeclaredField searches only the runtime settings class itself, not its
			// superclasses, so a field declared elsewhere throws and leads to the fallback setter.
			Field field = webView.getSettings().getClass().getDeclaredField("mBuiltInZoomControls");
			field.setAccessible(true);
			field.set(webView.getSettings(), false);
		} catch (Exception e) {
			e.printStackTrace();
			webView.getSettings().setBuiltInZoomControls(false);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		webView.setWebViewClient(new WebPageClient(this));
		reloadButton.setOnClickListener(new WebReloadClick(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Returning true consumes the back key, so the activity stays open while the WebView still
		// has history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.getSettings().setJavaScriptEnabled(true);
	}

}
