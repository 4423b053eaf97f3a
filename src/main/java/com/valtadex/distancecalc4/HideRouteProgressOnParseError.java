package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted when the directions JSON lacks an expected field; sets progressBar1 to GONE.
 */
class HideRouteProgressOnParseError implements Runnable {

    final RouteFetchTask owner;

    HideRouteProgressOnParseError(RouteFetchTask routefetchtask)
    {
        owner = routefetchtask;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
