/*
 * WebView client for WebActivity that shows the window's indeterminate progress indicator while a
 * page loads and hides it when loading finishes. URL handling is left to the default, which lets
 * the WebView load links itself.
 */
package com.valtadex.distancecalc4;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient{
	
	final WebActivity activity;
	WebPageClient(WebActivity activity){
		super();
		this.activity = activity;
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	return super.shouldOverrideUrlLoading(view, url);
    }
    public void onPageStarted(WebView view,String url,Bitmap favicon){
    	super.onPageStarted(view, url, favicon);
    	activity.setProgressBarIndeterminateVisibility(true);
    }
    public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
    	activity.setProgressBarIndeterminateVisibility(false); 
    }
}
