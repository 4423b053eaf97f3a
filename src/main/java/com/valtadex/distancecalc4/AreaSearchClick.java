/*
 * Search button handler that moves the map to the place typed in edtArea.
 */
package com.valtadex.distancecalc4;

import android.view.View;
import android.widget.EditText;

class AreaSearchClick implements android.view.View.OnClickListener{

	final MainActivity activity;
	
	AreaSearchClick(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		EditText edtArea = activity.findViewById(R.id.edtArea);
		// An empty field triggers no lookup, while text of only spaces is still passed on.
		if (!edtArea.getText().toString().equals("")) {
			activity.moveToLocationName(edtArea.getText().toString());
		}
	}
}
