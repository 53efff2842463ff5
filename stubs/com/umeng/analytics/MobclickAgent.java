// Stand-in for Umeng analytics: it logs the page mode and each page resume and pause.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "page mode " + mode);
    }

    public static void onResume(Context context) {
        // Only logs here, while Umeng records page sessions.
        Log.i("Umeng", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "pause " + context.getClass().getSimpleName());
    }
}
