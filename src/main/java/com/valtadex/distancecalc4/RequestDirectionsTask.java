/*
 * Posted with a mode number; on the handler thread it maps that number to the argument of
 * activity.requestDirections.
 */
package com.valtadex.distancecalc4;

class RequestDirectionsTask implements Runnable {

    final AddressFetchTask owner;
    private final int tmpmode;

    RequestDirectionsTask(AddressFetchTask owner, int tmpmode)
    {
        this.owner = owner;
        this.tmpmode = tmpmode;
    }

    public void run()
    {
        // Any mode above 1 passes 0, and any other value passes 1; for example, mode 2 gives 0 and
        // mode 1 gives 1.
        if(tmpmode > 1)
            owner.activity.requestDirections(0);
        else
            owner.activity.requestDirections(1);
    }
}
