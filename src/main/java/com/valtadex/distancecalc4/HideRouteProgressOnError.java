package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted when the directions request throws IOException; sets progressBar1 to GONE.
 */
class HideRouteProgressOnError implements Runnable {

	final RouteFetchTask owner;

	HideRouteProgressOnError(RouteFetchTask routefetchtask)
	{
		owner = routefetchtask;
	}

	public void run()
	{
		ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
		progressbar.setVisibility(View.GONE);
	}
}
