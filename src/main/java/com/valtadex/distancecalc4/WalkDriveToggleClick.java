/*
 * Switches between drive (walkMode 0) and walk (walkMode 1), updating the button's background and
 * text, then requests directions again.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.Button;

class WalkDriveToggleClick implements android.view.View.OnClickListener{
	
	final MainActivity activity;
	private final Button button;
	
	WalkDriveToggleClick(MainActivity activity, Button button){
		this.activity = activity;
		this.button = button;
	}
	
	public void onClick(View v) {
		// Any nonzero walkMode counts as walk and flips back to drive.
		if (activity.walkMode == 0) {
			this.button.setBackgroundResource(R.drawable.toggleon);
			this.button.setText(R.string.walk);
			activity.walkMode = 1;
		} else {
			this.button.setBackgroundResource(R.drawable.toggleoff);
			this.button.setText(R.string.drive);
			activity.walkMode = 0;
		}
		activity.requestDirections(1);
	}
}
