/*
 * Opens a fixed web page. Below API level 14 it sends a plain ACTION_VIEW intent; otherwise it
 * starts WebActivity with the address in the "URL" extra.
 */
package com.valtadex.distancecalc4;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

class OpenWebsiteClick implements android.view.View.OnClickListener {
    final MainActivity activity;
    OpenWebsiteClick(MainActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        // Older devices open the external browser, newer ones the in-app WebActivity
        if (Build.VERSION.SDK_INT<14){
            Uri uri = Uri.parse("http://www.sample-apps.example/android/");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        } else {
            // The explicit intent is built from the application context, but startActivity is
            // still called on the activity.
            Intent intent = new Intent(activity.getApplicationContext(), WebActivity .class);
            intent.putExtra("URL", "http://www.sample-apps.example/android/");
            activity.startActivity(intent);
        }
    }
}
