package com.valtadex.distancecalc4;

class SetModeTask implements Runnable {

    final MapHost maphost;
    private final int tmpmode;

    SetModeTask(MapHost maphost, int tmpmode)
    {
        this.maphost = maphost;
        this.tmpmode = tmpmode;
    }

    public void run()
    {
        // Modes above 1 request directions with 0; 1 and below request them with 1.
        if(tmpmode > 1)
            maphost.activity.requestDirections(0);
        else
            maphost.activity.requestDirections(1);
    }
}
