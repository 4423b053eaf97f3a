/*
 * On a click, slides layout horizontally over one second from a left-shifted start to its laid-out
 * position. It hands button2 and layout to SlideInStartListener to react to the animation's
 * events.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

class SlideOutClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    private final Button button;
    private final Button button2;
    private final LinearLayout layout;

    SlideOutClickListener(MainActivity mainactivity, LinearLayout layout, Button button, Button button2)
    {
        mainActivity = mainactivity;
        this.layout = layout;
        this.button = button;
        this.button2 = button2;
    }

    public void onClick(View view)
    {
        AnimationSet animationset = new AnimationSet(true);
        // fromX is minus the layout width plus the button width: for a 400 px layout and a 60 px
        // button it starts at -340, leaving a 60 px strip in view, and ends at 0; Y stays
        // unchanged.
        animationset.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, -1 * layout.getWidth() + button.getWidth(), Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F));
        animationset.setDuration(1000L);
        animationset.setAnimationListener(new SlideInStartListener(this, button2, layout));
        layout.setAnimation(animationset);
        layout.startAnimation(animationset);
    }
}
