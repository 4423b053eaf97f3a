package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Same effect as HideProgressTask: progressBar1 goes to GONE and frees its space.
 */
class HideProgressBarTask implements Runnable {

    final AddressFetchTask owner;

    HideProgressBarTask(AddressFetchTask owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
