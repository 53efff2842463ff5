// Stand-in for HMS game-services init: it succeeds while HMS Core is available, and HMS Core then
// holds the app's parameters, whose anti-addiction callback it calls.
package com.huawei.hms.jos;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    /** The parameters of the last init that succeeded, as HMS Core holds them. */
    public static AppParams registered;
    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Void> init(AppParams params) {
        int status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity);
        Log.i("HMS", "JosApps init: " + status);
        if (status != ConnectionResult.SUCCESS) {
            return Task.failed(new ApiException(status));
        }
        registered = params;
        return Task.succeeded(null);
    }
}
