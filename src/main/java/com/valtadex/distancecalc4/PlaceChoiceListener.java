/*
 * Copies the item chosen in a place list dialog into edtArea; which must be a valid index into
 * items.
 */
package com.valtadex.distancecalc4;

import android.content.DialogInterface;
import android.widget.EditText;

class PlaceChoiceListener implements android.content.DialogInterface.OnClickListener  {
	private final CharSequence[] items;
	final MainActivity activity;
	PlaceChoiceListener(MainActivity activity, CharSequence[] items){
		this.activity = activity;
		this.items = items;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		final EditText edtArea = activity.findViewById(R.id.edtArea);
		// The field is filled only here; the search itself runs separately from AreaSearchClick.
		edtArea.setText(items[which]);
	}
}
