package com.valtadex.distancecalc4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one elevation from tmpurl and stores it at tmpindex in activity.heights; the write and
 * view changes go through activity.handler.
 */
class ElevationFetchTask implements Runnable {

    private final String tmpurl;
    private final int tmpindex;
    private final LatLng point;
    final MainActivity activity;

    ElevationFetchTask(MainActivity mainactivity, String tmpurl, int tmpindex)
    {
        activity = mainactivity;
        this.tmpurl = tmpurl;
        this.tmpindex = tmpindex;
        point = activity.points.get(tmpindex);
    }

    @Override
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
            // json stays null here, so the method returns below without touching heights.
            activity.handler.post(new HideElevationProgressOnError(this));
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
            JSONObject jsonobject = new JSONObject(json);
            JSONArray jsonresults = jsonobject.getJSONArray("results");
            // Only the first result is read.
            JSONObject jsonobject1 = jsonresults.getJSONObject(0);
            String elevations = jsonobject1.getString("elevation");
            final double elevation = Double.parseDouble(elevations);
            // Overwrites the slot on the main thread, and only while it still holds the point asked
            // about. On success no progress-hiding task is posted from here.
            activity.handler.post(new Runnable() {
                public void run()
                {
                    if(activity.holdsPoint(tmpindex, point))
                        activity.heights.set(tmpindex, elevation);
                }
            });
        }
        catch(JSONException jsonexception)
        {
            // On a parse error heights keeps its previous value.
            jsonexception.printStackTrace();
        }
    }

}
