/*
 * Posted by GeocodeFetchTask when its request throws IOException; runs on the handler's thread and
 * sets progressBar1 to GONE so the bar takes no layout space.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

class HideGeocodeProgressOnError implements Runnable {

    final GeocodeFetchTask owner;

    HideGeocodeProgressOnError(GeocodeFetchTask geocodefetchtask)
    {
        owner = geocodefetchtask;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
