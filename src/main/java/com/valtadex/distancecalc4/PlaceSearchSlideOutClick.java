/*
 * Slides the place-search panel left over one second until only a strip as wide as the anchor
 * button is left on screen. PlaceSearchSlideOutListener then hides the panel and shows the toggle
 * button.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

class PlaceSearchSlideOutClick implements android.view.View.OnClickListener{
	
	private final Button anchorButton;
	private final Button toggleButton;
	final MainActivity activity;
	
	PlaceSearchSlideOutClick(MainActivity activity, Button button, Button toggleButton){
		this.activity = activity;
		this.anchorButton = button;
		this.toggleButton = toggleButton;
	}
	
	public void onClick(View v) {
		LinearLayout lnrPlacesearch = activity.findViewById(R.id.lnrPlacesearch);
		AnimationSet slideActionBar = new AnimationSet(true);
		// Widths are read at click time, so the layout must already be measured. With a 600 px
		// panel and an 80 px button, X moves from 0 to -520, leaving 80 px visible at the left
		// edge.
		slideActionBar.addAnimation(new TranslateAnimation(
		    Animation.ABSOLUTE, 0, 
		    Animation.ABSOLUTE, (lnrPlacesearch.getWidth() * -1) + anchorButton.getWidth(),
	        Animation.RELATIVE_TO_SELF, 0.0f, 
	        Animation.RELATIVE_TO_SELF, 0.0f));			    

		slideActionBar.setDuration(1000);
		slideActionBar.setAnimationListener(new PlaceSearchSlideOutListener(this, toggleButton, lnrPlacesearch));
		
		lnrPlacesearch.setAnimation(slideActionBar);
		lnrPlacesearch.startAnimation(slideActionBar);
	}
}
