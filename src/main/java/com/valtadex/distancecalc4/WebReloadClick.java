/*
 * Reload button for WebActivity that reloads the current page in its webView.
 */
package com.valtadex.distancecalc4;

import android.view.View;

class WebReloadClick implements android.view.View.OnClickListener{
	
	final WebActivity activity;
	
	WebReloadClick(WebActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.webView.reload();
	}
}
