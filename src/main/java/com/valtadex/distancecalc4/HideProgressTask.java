package com.valtadex.distancecalc4;

import android.widget.ProgressBar;

/**
 * Hides progressBar1; 8 is View.GONE, so the bar takes no layout space.
 */
class HideProgressTask implements Runnable {

    final MapHost maphost;

    HideProgressTask(MapHost maphost)
    {
        this.maphost = maphost;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)maphost.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(8);
    }
}
