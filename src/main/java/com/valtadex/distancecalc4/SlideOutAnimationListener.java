/*
 * Listener for SlideOutClick's animation. At the start, the button is hidden and the panel is made
 * visible so that it can be seen moving in. The activity is then asked to show an interstitial.
 * End and repeat events do nothing.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

class SlideOutAnimationListener implements Animation.AnimationListener {

	private final Button button;
	private final LinearLayout layout;
	final SlideOutClick owner;
	
	SlideOutAnimationListener(SlideOutClick owner, Button button, LinearLayout layout){
		this.owner = owner;
		this.button = button;
		this.layout = layout;
	}
	public void onAnimationEnd(Animation animation) {
	}
	public void onAnimationRepeat(Animation animation) {
	}
	public void onAnimationStart(Animation animation) {
		button.setVisibility(View.INVISIBLE);
		layout.setVisibility(View.VISIBLE);
		owner.activity.showInterstitial();
	}
	
}
