// Stand-in for HUAWEI Ads' listener for a user's dislike of a native ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
