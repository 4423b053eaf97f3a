/*
 * Runnable that hides the rltLoading overlay; it touches a view, so it must run on the UI thread.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.RelativeLayout;

class HideLoadingRunnable implements Runnable{

	final MainActivity activity; 
	
	HideLoadingRunnable(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		RelativeLayout rlt = activity.findViewById(R.id.rltLoading);
		rlt.setVisibility(View.GONE);
	}

}
