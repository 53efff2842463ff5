// Stand-in for HMS Core's floating buoy, which HMS Core itself draws: this only logs what it is asked.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        // Only logs here, while HMS shows the buoy.
        Log.i("HMS", "buoy shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "buoy hidden");
    }
}
