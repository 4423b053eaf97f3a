/*
 * Runs off the main thread to read a geocoding response from tmpurl and turns its "results" array
 * into one UI action posted on activity.handler. Zero results post ShowGeocodeNotFoundTask, one
 * result posts MoveCameraTask with its location, and two or more post ShowPlaceChoiceDialogTask
 * with parallel name, latitude and longitude arrays. A failed request posts
 * HideGeocodeProgressOnError, and a body that lacks an expected key posts
 * ShowGeocodeNotFoundOnError. Each handled outcome therefore posts exactly one task that hides
 * progressBar1.
 */
package com.valtadex.distancecalc4;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests tmpurl as a full URL. By result count it then moves the camera, offers a choice
 * dialog, or reports not found.
 */
class GeocodeFetchTask implements Runnable {


    private final String tmpurl;
    final MainActivity activity;

    GeocodeFetchTask(MainActivity mainactivity, String tmpurl)
    {
        activity = mainactivity;
        this.tmpurl = tmpurl;
    }

    public void run()
    {
        // Stays null unless the whole body was read, and that null is what the check after the
        // finally block relies on.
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
            // readLine strips line endings, so each line gets a newline added back; JSON parsing
            // ignores the extra whitespace.
            while ((line = reader.readLine()) != null)
                jsondata.append(line).append("\n");
            json = jsondata.toString();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            activity.handler.post(new HideGeocodeProgressOnError(this));
        }
        finally
        {
            // Disconnect and close run on success and on failure alike; an error here is only
            // logged and leaves json as it was.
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

        // json is null here only after the IOException branch, which has already posted the
        // progress hide.
        if(json == null)
            return;

        int datalength = 0;
        double lat = 0.0;
        double lng = 0.0;
        try
        {
            JSONObject jsonobject = new JSONObject(json);
            JSONArray jsonresults = jsonobject.getJSONArray("results");
            // The count alone picks the branch: for example, 3 results go to the choice dialog, 1
            // goes to a direct camera move and 0 goes to the not-found toast.
            datalength = jsonresults.length();
            if(datalength == 1)
            {
                // A missing geometry or location key throws JSONException and ends in
                // ShowGeocodeNotFoundOnError.
                JSONObject jsongeom = jsonresults.getJSONObject(0).getJSONObject("geometry");
                JSONObject jsonloc = jsongeom.getJSONObject("location");
                lat = jsonloc.getDouble("lat");
                lng = jsonloc.getDouble("lng");
                activity.handler.post(new MoveCameraTask(this, lat, lng));
            }
            else
            {
                if(datalength != 0)
                {
                    // Several matches: let the user pick one
                    String[] namelist = new String[datalength];
                    double[] latlist = new double[datalength];
                    double[] lnglist = new double[datalength];
                    for(int cnt = 0; cnt < datalength; cnt++)
                    {
                        JSONObject jobj = jsonresults.getJSONObject(cnt);
                        // The shown name is the long_name of each result's first address
                        // component; one result without it makes the whole response report not
                        // found, not just that entry.
                        namelist[cnt] = jobj.getJSONArray("address_components").getJSONObject(0).getString("long_name");

                        JSONObject jsonloc = jobj.getJSONObject("geometry").getJSONObject("location");
                        latlist[cnt] = jsonloc.getDouble("lat");
                        lnglist[cnt] = jsonloc.getDouble("lng");
                    }
                    // The three arrays are index-aligned, so the dialog row that is tapped selects
                    // the matching coordinates.
                    activity.handler.post(new ShowPlaceChoiceDialogTask(this, namelist, latlist, lnglist));
                    // Returning here keeps the not-found task below from also being posted.
                    return;
                }
                Log.i("dango", "dango");
                activity.handler.post(new ShowGeocodeNotFoundTask(this));
            }
        }
        catch(JSONException exception2)
        {
            activity.handler.post(new ShowGeocodeNotFoundOnError(this));
        }
    }

}
