package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted whenever the directions response is null; sets progressBar1 to GONE.
 */
class HideRouteProgressNoData implements Runnable {

	final RouteFetchTask owner;

	HideRouteProgressNoData(RouteFetchTask routefetchtask)
	{
		owner = routefetchtask;
	}

	public void run()
	{
		ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
		progressbar.setVisibility(View.GONE);
	}
}
