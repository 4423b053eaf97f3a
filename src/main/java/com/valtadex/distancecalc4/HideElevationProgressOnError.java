package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted after an IOException while fetching elevation; sets progressBar1 to GONE.
 */
class HideElevationProgressOnError implements Runnable {

    final ElevationFetchTask owner;

    HideElevationProgressOnError(ElevationFetchTask elevationfetchtask)
    {
        owner = elevationfetchtask;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
