/*
 * Used when a panel slides in. At the start of the animation, the button is hidden and the panel
 * is made visible so that its movement can be seen. The owner's mainActivity is then asked to show
 * an interstitial. End and repeat do nothing.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

class SlideInStartListener implements Animation.AnimationListener{
	
	private final LinearLayout layout;
	private final Button button;
	final SlideOutClickListener owner;
	
	SlideInStartListener(SlideOutClickListener owner, Button button, LinearLayout layout){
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
		owner.mainActivity.showInterstitial();
	}
}
