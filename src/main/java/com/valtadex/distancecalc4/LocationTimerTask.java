/*
 * Timer task that, on the timer's thread, only posts a LocationUpdateTask to the activity's
 * handler.
 */
package com.valtadex.distancecalc4;

import java.util.TimerTask;

class LocationTimerTask extends TimerTask {

	final MainActivity activity;
	
	LocationTimerTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.handler.post(new LocationUpdateTask(this));
	}

}
