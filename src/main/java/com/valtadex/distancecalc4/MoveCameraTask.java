/*
 * Runs on the main thread after a geocode lookup finds exactly one place. It hides progressBar1
 * and animates the map to that latitude and longitude at a fixed zoom of 16, keeping the camera's
 * current tilt and bearing.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class MoveCameraTask implements Runnable {

    private final double tmplat;
    private final double tmplng;
    final GeocodeFetchTask owner;

    MoveCameraTask(GeocodeFetchTask owner, double tmplat, double tmplng)
    {
        this.owner = owner;
        this.tmplat = tmplat;
        this.tmplng = tmplng;
    }

    public void run()
    {
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
        // Tilt and bearing are read from the live camera, so only the target and zoom change.
        float tilt = owner.activity.map.getCameraPosition().tilt;
        float bearing = owner.activity.map.getCameraPosition().bearing;
        LatLng pos = new LatLng(tmplat, tmplng);
        CameraUpdate camera = CameraUpdateFactory.newCameraPosition(new CameraPosition(pos, 16F, tilt, bearing));
        owner.activity.map.animateCamera(camera);
    }
}
