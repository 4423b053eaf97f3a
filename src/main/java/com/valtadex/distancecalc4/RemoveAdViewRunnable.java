/*
 * Replaces a banner that failed to load. It empties the container, detaches the listener, destroys
 * bannerView and clears the field, then calls showAdfurikunBanner.
 */
package com.valtadex.distancecalc4;

import android.widget.RelativeLayout;

class RemoveAdViewRunnable implements Runnable {

	final AdLoadErrorListener owner;
	private final RelativeLayout layout;
	
	RemoveAdViewRunnable(AdLoadErrorListener owner, RelativeLayout layout){
		this.owner = owner;
		this.layout = layout;
	}
	public void run() {
		  layout.removeAllViews();
		  owner.activity.bannerView.setAdListener(null);
		  owner.activity.bannerView.destroy();
		  // Setting the field to null means later code must check bannerView before using it.
		  owner.activity.bannerView = null;				
		  owner.activity.showAdfurikunBanner();
	}
	
}
