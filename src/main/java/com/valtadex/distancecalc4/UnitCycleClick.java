/*
 * Steps activity.unitIndex through 0 to 4 and wraps back to 0. It then relabels the unit button
 * and reformats the three distance labels in the new unit.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class UnitCycleClick implements android.view.View.OnClickListener {
	
	final MainActivity activity;
	private final Button button;
	
	UnitCycleClick(MainActivity activity, Button button){
		this.activity = activity;
		this.button = button;
	}
	
	public void onClick(View v) {
		// For example, 2 becomes 3 and 4 wraps to 0. An index outside 0..4 is left unchanged, so 5
		// stays 5.
		if (activity.unitIndex == 0)
			activity.unitIndex ++;
		  else if (activity.unitIndex == 1) {
			activity.unitIndex ++;
		  } else if (activity.unitIndex == 2) {
			activity.unitIndex ++;
		  } else if (activity.unitIndex == 3) {
			activity.unitIndex ++;
		  } else if (activity.unitIndex == 4) {
			activity.unitIndex = 0;
		  }
		// Every shown distance is reformatted in the new unit: the total from routeDistance, and
		// the values in straightDistance and lastDistance.
		this.button.setText(activity.getUnitLabel());
		TextView txtDistance = activity.findViewById(R.id.txtDistance);
		txtDistance.setText(activity.formatDistance(activity.routeDistance)+" "+activity.getUnitLabel());
		TextView txtDistance1 = activity.findViewById(R.id.txtDistance1);
		TextView txtDistance2 = activity.findViewById(R.id.txtDistance2);
		txtDistance1.setText(activity.formatDistance(activity.straightDistance));
		txtDistance2.setText(activity.formatDistance(activity.lastDistance));
	}
}
