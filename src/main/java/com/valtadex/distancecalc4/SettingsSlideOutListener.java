/*
 * Finishes the settings slide-out. When the animation ends, the panel is set to GONE and the
 * toggle button that reopens it is made visible.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

class SettingsSlideOutListener implements Animation.AnimationListener {

	private final LinearLayout layout;
	private final Button toggleButton;
	final SettingsSlideOutClick owner;
	
	SettingsSlideOutListener(SettingsSlideOutClick owner, Button toggleButton, LinearLayout layout){
		this.owner = owner;
		this.toggleButton = toggleButton;
		this.layout = layout;
	}
	public void onAnimationEnd(Animation animation) {
		// Start and repeat events are ignored, so nothing changes until the slide completes.
		toggleButton.setVisibility(View.VISIBLE);
		layout.setVisibility(View.GONE); 
	}
	public void onAnimationRepeat(Animation animation) {
	}
	public void onAnimationStart(Animation animation) {
	}
}
