/*
 * Stand-in for AdMob's AdView: an empty view with no ad network behind it. Every load is
 * reported as failed (no fill) on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {

	private AdListener listener;

	public AdView( Context context ) {
		super( context );
	}

	public void setAdUnitId( String adUnitId ) {
	}

	public void setAdSize( AdSize adSize ) {
	}

	public void setAdListener( AdListener listener ) {
		this.listener = listener;
	}

	public void loadAd( AdRequest request ) {
		new Handler( Looper.getMainLooper() ).post( new Runnable() {
			public void run() {
				if ( listener != null ) listener.onAdFailedToLoad( AdRequest.ERROR_CODE_NO_FILL );
			}
		} );
	}

	public void destroy() {
		listener = null;
	}
}
