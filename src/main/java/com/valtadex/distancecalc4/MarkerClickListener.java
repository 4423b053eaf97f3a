/*
 * Shows a details dialog for a tapped marker. The marker's snippet holds its index into the
 * parallel points, addresses, heights and distances lists. The title names index 0 as the start,
 * the last index as the end and any other index as a numbered waypoint. The message lists the
 * address, height, distance from the previous point and coordinates to four decimals.
 */
package com.valtadex.distancecalc4;

import android.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
	final MainActivity activity;

	MarkerClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	public boolean onMarkerClick(Marker marker) {
		    // The snippet must parse as an int within the lists' range, otherwise parseInt or get
		    // throws.
		    int pos = Integer.parseInt(marker.getSnippet());
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// With a single point, index 0 is both first and last and gets the start title,
			// because this branch is checked first.
			if (pos == 0)
				builder.setTitle(R.string.startpoint);
			else if (pos == activity.points.size()-1)
				builder.setTitle(R.string.endpoint);
			    else
			    	builder.setTitle(activity.getResources().getString(R.string.waypoint)+String.valueOf(pos));
			builder.setMessage(activity.addresses.get(pos)+"\n\n"+activity.getResources().getString(R.string.height)+activity.formatDistance(activity.heights.get(pos))+activity.getUnitLabel()+"\n"+activity.getResources().getString(R.string.sdistance)+activity.formatDistance(activity.distances.get(pos))+activity.getUnitLabel()+"\n"+activity.getResources().getString(R.string.latitude)+String.format("%.4f",activity.points.get(pos).latitude)+"\n"+activity.getResources().getString(R.string.longitude)+String.format("%.4f",activity.points.get(pos).longitude));
			builder.setPositiveButton("OK", new EmptyDialogClick(this));
			// The start point cannot be removed
			if (pos > 0)
			   builder.setNegativeButton(R.string.removewaypoint, new RemoveWaypointClick(this, pos));
			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();
			// Returning true consumes the tap, so the map's default marker behaviour does not run.
			return true;
	}
}
