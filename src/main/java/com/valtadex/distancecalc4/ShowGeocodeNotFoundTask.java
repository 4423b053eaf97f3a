package com.valtadex.distancecalc4;

import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Used when geocoding returns zero results; hides the bar and shows a short "Not found" toast
 * (duration 0).
 */
class ShowGeocodeNotFoundTask implements Runnable {

    final GeocodeFetchTask owner;

    ShowGeocodeNotFoundTask(GeocodeFetchTask geocodefetchtask)
    {
        owner = geocodefetchtask;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(8);
        Toast.makeText(owner.activity, "Not found", 0).show();
    }
}
