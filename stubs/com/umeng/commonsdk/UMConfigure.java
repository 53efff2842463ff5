// Stand-in for Umeng's SDK set-up: it logs what the app configures.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only logs here and ignores pushSecret.
        Log.i("Umeng", "init " + appKey + " channel " + channel + " device type " + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("Umeng", "process events " + enabled);
    }
}
