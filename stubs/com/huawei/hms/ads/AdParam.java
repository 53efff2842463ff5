// Stand-in for HUAWEI Ads' request. The ad network is not rebuilt: a request is served while the
// device has a connected network, and fails with NETWORK_ERROR otherwise.
package com.huawei.hms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdParam {
    public static final int NETWORK_ERROR = 2;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    public static boolean served(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
