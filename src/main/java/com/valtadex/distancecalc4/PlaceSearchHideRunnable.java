package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.LinearLayout;

class PlaceSearchHideRunnable implements Runnable {

	final MainActivity activity;
	
	PlaceSearchHideRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		// The panel has been measured while INVISIBLE; it is hidden again until it slides in.
		LinearLayout lnrPlacesearch = activity.findViewById(R.id.lnrPlacesearch);
		lnrPlacesearch.setVisibility(View.GONE);
	}
}
