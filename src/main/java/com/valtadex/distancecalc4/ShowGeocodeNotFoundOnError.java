/*
 * Posted by GeocodeFetchTask when the geocode response lacks an expected key or is not valid JSON.
 * It hides progressBar1 and shows the same short "Not found" toast used for zero results.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class ShowGeocodeNotFoundOnError implements Runnable {

    final GeocodeFetchTask owner;

    ShowGeocodeNotFoundOnError(GeocodeFetchTask geocodefetchtask)
    {
        owner = geocodefetchtask;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
        Toast.makeText(owner.activity, "Not found", Toast.LENGTH_SHORT).show();
    }
}
