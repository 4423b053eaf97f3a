/*
 * Handles a tap in the place choice dialog by animating the map to the coordinates at the tapped
 * index. Unlike MoveCameraTask, it keeps the current zoom along with tilt and bearing, and it
 * reaches the map through the dialog task and then its GeocodeFetchTask.
 */
package com.valtadex.distancecalc4;

import android.content.DialogInterface;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class PlaceChoiceClickListener implements android.content.DialogInterface.OnClickListener {


    private final double tmplatlist[];
    private final double tmplnglist[];
    final ShowPlaceChoiceDialogTask owner;

    PlaceChoiceClickListener(ShowPlaceChoiceDialogTask owner, double tmplatlist[], double tmplnglist[])
    {
        this.owner = owner;
        this.tmplatlist = tmplatlist;
        this.tmplnglist = tmplnglist;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        float zoom = owner.owner.activity.map.getCameraPosition().zoom;
        float tilt = owner.owner.activity.map.getCameraPosition().tilt;
        float bearing = owner.owner.activity.map.getCameraPosition().bearing;
        // which is the tapped row index; it indexes both arrays, which GeocodeFetchTask filled in
        // the same order as the names, so row 2 moves to tmplatlist[2], tmplnglist[2].
        LatLng pos = new LatLng(tmplatlist[which], tmplnglist[which]);
        CameraUpdate camera = CameraUpdateFactory.newCameraPosition(new CameraPosition(pos, zoom, tilt, bearing));
        owner.owner.activity.map.animateCamera(camera);
    }
}
