package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.LinearLayout;

class SettingsHideRunnable implements Runnable {

	final MainActivity activity;
	
	SettingsHideRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		// The panel has been measured while INVISIBLE; it is hidden again until it slides in.
		LinearLayout lnrSettings = activity.findViewById(R.id.lnrSettings);
		lnrSettings.setVisibility(View.GONE);
	}
}
