/*
 * Runs on the main thread when geocoding returns several places: it hides progressBar1 and shows a
 * dialog titled "Select" that lists the names. The click listener gets latitude and longitude
 * arrays aligned with items, plus this task as owner so it can reach the activity's map.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.app.AlertDialog;
import android.widget.ProgressBar;

class ShowPlaceChoiceDialogTask implements Runnable {

    private final String items[];
    private final double tmplatlist[];
    private final double tmplnglist[];
    final GeocodeFetchTask owner;

    ShowPlaceChoiceDialogTask(GeocodeFetchTask owner, String tmpnamelist[], double tmplatlist[], double tmplnglist[])
    {
        this.owner = owner;
        items = tmpnamelist;
        this.tmplatlist = tmplatlist;
        this.tmplnglist = tmplnglist;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(owner.activity);
        dialogbuilder.setTitle("Select").setItems(items, new PlaceChoiceClickListener(this, tmplatlist, tmplnglist)).show();
    }
}
