/*
 * Click listener for the voice search button: it starts the platform speech recognizer for a
 * result with the free-form language model, so the recognized phrases return to MainActivity, not
 * to this class.
 */
package com.valtadex.distancecalc4;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

class VoiceSearchClick implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	VoiceSearchClick(MainActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Starts speech recognition; onActivityResult reads its phrases under request code 0.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		activity.startActivityForResult(intent, 0);
	}
}
