/*
 * Resets the whole measurement. It clears the map overlays, the four parallel point lists, the
 * distance and elapsed-time labels and the route fields, then tries to show an interstitial.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.TextView;

class ClearAllClick implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	
	ClearAllClick(MainActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.map.clear();

		// All four lists are cleared together so that they stay the same length.
		activity.points.clear();
		activity.addresses.clear();
		activity.heights.clear();
		activity.distances.clear();
		TextView txtDistance = activity.findViewById(R.id.txtDistance);
		txtDistance.setText(activity.formatDistance(0)+" "+activity.getUnitLabel());
		TextView txtTime = activity.findViewById(R.id.txtTime);
		// Each field is zero-padded to two digits, so the label reads 00:00:00.
		txtTime.setText(String.format("%02d",0)+":"+String.format("%02d",0) + ":" + String.format("%02d",0));
		TextView txtDistance1 = activity.findViewById(R.id.txtDistance1);
		TextView txtDistance2 = activity.findViewById(R.id.txtDistance2);
		txtDistance1.setText(activity.formatDistance(0));
		txtDistance2.setText(activity.formatDistance(0));
		activity.firstLegPolyline = "";
		activity.firstLegDistance = 0;
		activity.firstLegDuration = 0;
		activity.straightDistance = 0;
		activity.lastDistance = 0;
		activity.routeDistance = 0;		
		activity.showInterstitial();
	}
}
