/*
 * Banner listener that, when a load fails, posts a RemoveAdViewRunnable to the activity's handler
 * to tear down the banner in the given layout.
 */
package com.valtadex.distancecalc4;

import android.widget.RelativeLayout;

class AdLoadErrorListener extends com.google.android.gms.ads.AdListener {

	private final RelativeLayout layout;
	final MainActivity activity;
	
	AdLoadErrorListener(MainActivity activity, RelativeLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	 public void onAdFailedToLoad(int errorCode) {
		activity.handler.post(new RemoveAdViewRunnable(this, layout));
	 }
	
	
}
