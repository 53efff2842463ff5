// Stand-in for a HUAWEI Ads native ad: plain sample texts naming the ad id it was loaded for, and a
// solid block as its media.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.huawei.hms.ads.VideoOperator;

public class NativeAd {
    private final String adId;

    NativeAd(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "示例广告 " + adId;
    }

    public String getDescription() {
        return "示例广告描述 " + adId;
    }

    public String getAdSource() {
        return "示例广告源";
    }

    public String getCallToAction() {
        return "了解详情";
    }

    public Drawable getMediaContent() {
        return new ColorDrawable(0xFF4CAF50);
    }

    public VideoOperator getVideoOperator() {
        return new VideoOperator();
    }

    /** The sample ad offers no dislike choice, so the listener is never called. */
    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
        Log.i("HMS", "native ad destroyed: " + adId);
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
