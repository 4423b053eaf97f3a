package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Used when geocoding returns zero results; hides the bar and shows a short "Not found" toast.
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
        progressbar.setVisibility(View.GONE);
        Toast.makeText(owner.activity, "Not found", Toast.LENGTH_SHORT).show();
    }
}
