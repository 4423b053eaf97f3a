/*
 * Looks up the address of one route point on a worker thread and hands the result back to the main
 * thread through activity.handler. The constructor copies the point at tmpindex. run downloads the
 * reply from tmpurl, reads formatted_address, then posts two tasks in order: one that stores the
 * address only if that index still holds the copied point, and a RequestDirectionsTask that
 * redraws the route with tmpmode. A failed download or unreadable reply posts a task that hides
 * the progress indicator, and nothing is stored.
 */
package com.valtadex.distancecalc4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the address of one point from tmpurl and stores it at tmpindex in activity.addresses,
 * then has the route drawn again through RequestDirectionsTask.
 */
class AddressFetchTask implements Runnable {

    private final String tmpurl;
    private final int tmpindex;
    private final int tmpmode;
    private final LatLng point;
    final MainActivity activity;

    AddressFetchTask(MainActivity mainactivity, String tmpurl, int tmpindex, int tmpmode)
    {
        activity = mainactivity;
        this.tmpurl = tmpurl;
        this.tmpindex = tmpindex;
        this.tmpmode = tmpmode;
        // Taken when the task is built, so tmpindex must name an existing point then; run later
        // compares against this copy, not the live list.
        point = activity.points.get(tmpindex);
    }

    public void run()
    {
        String json = null;
        HttpURLConnection conn = null;
        InputStream stream = null;

        try
        {
            URL api = new URL(tmpurl);
            conn = (HttpURLConnection)api.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            stream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder jsondata = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                jsondata.append(line).append("\n");
            json = jsondata.toString();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            // json stays null here, so run returns below without storing anything or asking for
            // directions.
            activity.handler.post(new HideProgressTask(this));
        }
        finally
        {
            try
            {
                if(conn != null)
                    conn.disconnect();
                if(stream != null)
                    stream.close();
            }
            catch(IOException exception1)
            {
                exception1.printStackTrace();
            }
        }

        if(json == null)
            return;

        try
        {
            // Only the first result is read.
            final String address = new JSONObject(json).getJSONArray("results").getJSONObject(0).getString("formatted_address");
            // Written on the main thread, and only while tmpindex still holds the point asked about
            activity.handler.post(new Runnable() {
                public void run()
                {
                    if(activity.holdsPoint(tmpindex, point))
                        activity.addresses.set(tmpindex, address);
                }
            });
            // Posted after the store task on the same handler, so the route is redrawn once the
            // address is in place.
            activity.handler.post(new RequestDirectionsTask(this, tmpmode));
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // An empty results array also ends here, because getJSONObject(0) throws
            // JSONException.
            activity.handler.post(new HideProgressBarTask(this));
        }
    }

}
