/*
 * Toggles activity.avoidTolls between 0 and 1 and swaps the button background to match. It then
 * requests directions again so that the route reflects the new setting.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.Button;

class TollToggleClick implements android.view.View.OnClickListener {
	final MainActivity activity;
	private final Button button;
	
	TollToggleClick(MainActivity activity, Button button){
		this.activity = activity;
		this.button = button;
	}

	public void onClick(View v) {
		if (activity.avoidTolls == 0) {
			this.button.setBackgroundResource(R.drawable.toggleon);
			activity.avoidTolls = 1;
		} else {
			this.button.setBackgroundResource(R.drawable.toggleoff);
			activity.avoidTolls = 0;
		}
		activity.requestDirections(1);
	}
}
