/*
 * Dialog button listener that does nothing, so the dialog is simply dismissed by its default
 * button handling.
 */
package com.valtadex.distancecalc4;

import android.content.DialogInterface;

class EmptyDialogClick implements DialogInterface.OnClickListener {
	final MarkerClickListener owner;
	
	EmptyDialogClick(MarkerClickListener owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int id) {
	}
}
