/*
 * Runs on the main thread after RouteFetchTask and redraws the route from the activity's shared
 * fields. It adds a draggable marker for each point. With two or more points, it also draws the
 * decoded route line over the straight point-to-point line and fills the distance, time,
 * straight-total and last-distance text views. It reads routeDistance, which RouteFetchTask writes
 * before posting this task, and it hides progressBar1 at the end on every path.
 */
package com.valtadex.distancecalc4;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

class RouteDisplayTask implements Runnable {

    private final String tmppolyline;
    private final int tmpduration;
    final RouteFetchTask owner;

    RouteDisplayTask(RouteFetchTask owner, String tmppolyline, int tmpduration)
    {
        this.owner = owner;
        this.tmppolyline = tmppolyline;
        this.tmpduration = tmpduration;
    }

    @Override
    public void run()
    {

        int markercount = owner.activity.points.size();
        for(int cnt = 0; cnt < markercount; cnt++)
        {
            MarkerOptions marker = new MarkerOptions();
            // Title and snippet both carry the point's index as text, e.g. "0" for the first
            // point.
            marker.position(new LatLng(owner.activity.points.get(cnt).latitude, owner.activity.points.get(cnt).longitude));
            marker.title(String.valueOf(cnt));
            marker.snippet(String.valueOf(cnt));
            // The first check wins, so a lone point gets iredpin; with several points the last
            // gets igreenpin and those between get ibluepin.
            if(cnt == 0)
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.iredpin));
            else
            if(cnt == owner.activity.points.size() - 1)
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.igreenpin));
            else
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ibluepin));
            marker.draggable(true);
            owner.activity.map.addMarker(marker);
        }

        if(markercount > 1)
        {
            // A zero routeDistance shows the noroute toast, but drawing still goes on with the
            // polyline that was passed in.
            if(owner.activity.routeDistance == 0)
                Toast.makeText(owner.activity, R.string.noroute, Toast.LENGTH_SHORT).show();
            List<LatLng> decodepolydata = owner.activity.decodePolyline(tmppolyline);
            PolylineOptions polyline = new PolylineOptions();
            for(int cnt = 0; cnt < decodepolydata.size(); cnt++)
                polyline.add(decodepolydata.get(cnt));

            polyline.width(5F);
            polyline.geodesic(true);
            // zIndex 1 keeps this blue route line above the red straight line drawn next with
            // zIndex 0.
            polyline.zIndex(1.0F);
            polyline.color(Color.BLUE);
            owner.activity.map.addPolyline(polyline);
            PolylineOptions polylineori = new PolylineOptions();
            for(int cnt = 0; cnt < markercount; cnt++)
                polylineori.add(owner.activity.points.get(cnt));

            polylineori.width(5F);
            polylineori.zIndex(0.0F);
            polylineori.geodesic(true);
            polylineori.color(Color.RED);
            owner.activity.map.addPolyline(polylineori);
            ((TextView)owner.activity.findViewById(R.id.txtDistance)).setText(owner.activity.formatDistance(owner.activity.routeDistance) + " " + owner.activity.getUnitLabel());
            // tmpduration is split as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds, shown
            // as 01:02:05; hours above 99 simply take more digits.
            int hours = tmpduration / 3600;
            int minutes = tmpduration % 3600 / 60;
            int sec = tmpduration % 60;

            ((TextView)owner.activity.findViewById(R.id.txtTime)).setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", sec));
            // Reset before summing, so a repeated display does not add onto the previous total.
            owner.activity.straightDistance = 0.0;
            // Reads one distances entry per point, so distances must hold at least points.size()
            // entries.
            for(int cnt = 0; cnt < owner.activity.points.size(); cnt++)
                owner.activity.straightDistance += owner.activity.distances.get(cnt);

            // The final distances entry is shown on its own in txtDistance2.
            owner.activity.lastDistance = owner.activity.distances.get(owner.activity.distances.size() - 1);
            ((TextView)owner.activity.findViewById(R.id.txtDistance1)).setText(owner.activity.formatDistance(owner.activity.straightDistance));
            ((TextView)owner.activity.findViewById(R.id.txtDistance2)).setText(owner.activity.formatDistance(owner.activity.lastDistance));
        }
        // Runs whether or not a route was drawn, so a single point still clears the progress bar.
        ProgressBar progressbar = (ProgressBar)owner.activity.findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
    }
}
