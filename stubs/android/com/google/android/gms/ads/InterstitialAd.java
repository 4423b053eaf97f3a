/*
 * Stand-in for AdMob's InterstitialAd: there is no ad network behind it, so every load brings a
 * blank ad, reported on the main thread; show() reports it opened and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private AdListener listener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd( Context context ) {
	}

	public void setAdUnitId( String adUnitId ) {
	}

	public void setAdListener( AdListener listener ) {
		this.listener = listener;
	}

	public void loadAd( AdRequest request ) {
		loading = true;
		new Handler( Looper.getMainLooper() ).post( new Runnable() {
			public void run() {
				loading = false;
				loaded = true;
				listener.onAdLoaded();
			}
		} );
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
