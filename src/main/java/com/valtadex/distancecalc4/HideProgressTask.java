package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides progressBar1 with View.GONE, so the bar takes no layout space.
 */
class HideProgressTask implements Runnable {

    final AddressFetchTask owner;

    HideProgressTask(AddressFetchTask owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
