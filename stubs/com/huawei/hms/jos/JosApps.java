// Stand-in for HMS game services' entry point.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hms.support.account.result.AuthAccount;

public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient(activity);
    }

    public static JosAppsClient getJosAppsClient(Activity activity, AuthAccount account) {
        // The account is ignored here, unlike HMS.
        return new JosAppsClient(activity);
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
