/*
 * Hands the current map view to another app: it builds a geo: URI from the camera target and zoom
 * and starts an ACTION_VIEW intent.
 */
package com.valtadex.distancecalc4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenMapIntentClick implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	OpenMapIntentClick(MainActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// For target 35.0,139.0 at zoom 14.0, the URI is geo:35.0,139.0?z=14.0.
		intent.setData(Uri.parse("geo:" + String.valueOf(activity.map.getCameraPosition().target.latitude) + "," + String.valueOf(activity.map.getCameraPosition().target.longitude) + "?z=" + String.valueOf(activity.map.getCameraPosition().zoom)));
		activity.startActivity(intent);
	}
}
