/*
 * Runs off the main thread to fetch a directions response, add up its legs and hand the result to
 * the UI. It writes routeDistance directly on the activity and, for exactly two points, the
 * firstLeg fields too. It then posts RouteDisplayTask with the overview polyline and the total
 * duration. Failures post one of the HideRoute progress tasks instead and return before
 * routeDistance is touched. pointCount decides both whether a request is made and whether the
 * firstLeg fields are set.
 */
package com.valtadex.distancecalc4;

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
 * With two or more points, fetches directions from tmpurl and sums distance and duration over all
 * legs; then posts RouteDisplayTask.
 */
class RouteFetchTask implements Runnable {

    private final String tmpurl;
    private final int pointCount;
    final MainActivity activity;

    RouteFetchTask(MainActivity mainactivity, int pointCount, String tmpurl)
    {
        activity = mainactivity;
        this.pointCount = pointCount;
        this.tmpurl = tmpurl;
    }

    @Override
    public void run()
    {
        String json = null;
        HttpURLConnection conn = null;
        int routecounter = 0;
        String routepolyline = "";
        int routeduration = 0;
        // One point or none skips the request. routeDistance becomes 0, the polyline is empty and
        // the duration is 0, yet RouteDisplayTask is still posted.
        if (pointCount > 1) {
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
                // json is set only after the whole body has been read; any IOException leaves it
                // null.
                json = jsondata.toString();
            }
            catch(IOException exception)
            {
                exception.printStackTrace();
                // After this, the json == null check below also posts HideRouteProgressNoData, so
                // a failed request queues two hide tasks.
                activity.handler.post(new HideRouteProgressOnError(this));
            }
            finally
            {
                try
                {
                    // Cleanup runs on every outcome; errors here are only logged.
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

            try
            {
                if(json == null)
                {
                    activity.handler.post(new HideRouteProgressNoData(this));
                    return;
                }
                JSONObject jsonobject = new JSONObject(json);
                JSONArray jsonroutes = jsonobject.getJSONArray("routes");
                // Only the first route is used; an empty routes array makes getJSONObject(0) throw
                // JSONException and takes the parse-error path.
                JSONArray jsonlegs = jsonroutes.getJSONObject(0).getJSONArray("legs");
                // This encoded overview line is what RouteDisplayTask later passes to
                // decodePolyline.
                routepolyline = jsonroutes.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                int highwaycount = 0;
                routeduration = 0;
                int routedist = 0;
                // Distances and durations add up over every leg, e.g. legs of 1200 and 800 give
                // routedist 2000; a missing distance, duration or steps key aborts the whole
                // parse.
                for(int cnt = 0; cnt < jsonlegs.length(); cnt++)
                {
                    routedist += jsonlegs.getJSONObject(cnt).getJSONObject("distance").getInt("value");
                    routeduration += jsonlegs.getJSONObject(cnt).getJSONObject("duration").getInt("value");
                    JSONArray jsonstep = jsonlegs.getJSONObject(cnt).getJSONArray("steps");
                    for(int stepcnt = 0; stepcnt < jsonstep.length(); stepcnt++)
                    {
                        // Every step must carry html_instructions, or the whole parse fails.
                        String instruction = jsonstep.getJSONObject(stepcnt).getString("html_instructions");
                        // Sum the duration of toll-road steps
                        if(instruction.indexOf("\u6709\u6599\u533A\u9593") >= 0 || instruction.indexOf("toll road") >= 0 || instruction.indexOf("Toll road") >= 0 || instruction.indexOf("Toll Road") >= 0)
                            highwaycount += jsonstep.getJSONObject(stepcnt).getJSONObject("duration").getInt("value");
                    }

                }

                // Copied out only after every leg has parsed, so a partial sum never reaches
                // routeDistance.
                routecounter = routedist;
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                activity.handler.post(new HideRouteProgressOnParseError(this));
                // Returns before routeDistance is written, so the activity keeps its previous
                // routeDistance.
                return;
            }
        }
        // Written on this worker thread before the post below, so RouteDisplayTask reads the new
        // value when it runs.
        activity.routeDistance = routecounter;
        // Only two points copy the polyline, distance and duration into firstLegPolyline,
        // firstLegDistance and firstLegDuration.
        if(pointCount == 2)
        {
            activity.firstLegPolyline = routepolyline;
            activity.firstLegDistance = activity.routeDistance;
            activity.firstLegDuration = routeduration;
        }
        // Posted on both the request path and the no-request path, so markers are redrawn even
        // with fewer than two points.
        activity.handler.post(new RouteDisplayTask(this, routepolyline, routeduration));
    }

}
