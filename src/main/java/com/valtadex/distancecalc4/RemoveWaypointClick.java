/*
 * Deletes the waypoint at pos from all four parallel lists in one step, keeping them aligned, then
 * requests directions again for the points that remain.
 */
package com.valtadex.distancecalc4;

import android.content.DialogInterface;

class RemoveWaypointClick implements DialogInterface.OnClickListener {
	private final int pos;
	final MarkerClickListener owner;
	
	RemoveWaypointClick(MarkerClickListener owner, int pos){
		this.owner = owner;
		this.pos = pos;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.points.remove(pos);									
		owner.activity.addresses.remove(pos);
		owner.activity.heights.remove(pos);
		owner.activity.distances.remove(pos);
		owner.activity.requestDirections(0);
	}
}
