package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Slides the given panel into view from the left. It starts shifted left by its width minus the
 * anchor button's width and moves to its normal place over one second. SlideOutAnimationListener
 * reveals the panel when the animation starts.
 */
class SlideOutClick implements android.view.View.OnClickListener{
	
	private final Button anchorButton;
	private final Button hiddenButton;
	private final LinearLayout layout;
	final MainActivity activity;
	
	SlideOutClick(MainActivity activity, LinearLayout layout, Button button, Button hiddenButton){
		this.activity = activity;
		this.layout = layout;
		this.anchorButton = button;
		this.hiddenButton = hiddenButton;
	}
	
	public void onClick(View v) {
		AnimationSet slideActionBar = new AnimationSet(true);
		// For a 600 px panel and an 80 px button, X starts at -520 and ends at 0; the Y offset
		// stays 0.
		slideActionBar.addAnimation(new TranslateAnimation(
		    Animation.ABSOLUTE, (layout.getWidth() * -1) + anchorButton.getWidth(), 
		    Animation.ABSOLUTE, 0,
	        Animation.RELATIVE_TO_SELF, 0.0f, 
	        Animation.RELATIVE_TO_SELF, 0.0f));			    

		slideActionBar.setDuration(1000);
		slideActionBar.setAnimationListener(new SlideOutAnimationListener(this, hiddenButton, layout));
		
		layout.setAnimation(slideActionBar);
		layout.startAnimation(slideActionBar);
	}
}
