// Stand-in for a HUAWEI Ads reward ad. No video is played: showing a loaded ad opens it, grants the
// reward and closes it.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final Context context;
    private boolean loaded;

    /**
     * The ad id is ignored in this stub, unlike HUAWEI Ads, which loads the ad for that id.
     */
    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = AdParam.served(context);
            if (loaded) {
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(AdParam.NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
