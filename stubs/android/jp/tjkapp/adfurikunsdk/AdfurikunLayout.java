/*
 * Stand-in for the Adfurikun banner (an ad service, not to be had here): an empty view that keeps
 * its app key and shows no ads.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {

	public String appKey;

	public AdfurikunLayout( Context context ) {
		super( context );
	}

	public void setAdfurikunAppKey( String appKey ) {
		this.appKey = appKey;
	}

	public void startRotateAd() {
	}
}
