// Stand-in for HUAWEI Ads' banner: a served load shows a plain solid block with a word on it.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/**
 * Unlike HUAWEI Ads, which fetches a real banner from its ad server, this stub only checks for a
 * connected network, then shows a solid block sized from the banner's dp size.
 */
public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize size = BannerAdSize.BANNER_SIZE_360_57;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdParam.served(getContext())) {
                listener.onAdFailed(AdParam.NETWORK_ERROR);
                return;
            }
            TextView block = new TextView(getContext());
            block.setText("广告");
            block.setContentDescription(adId);
            block.setGravity(Gravity.CENTER);
            block.setBackgroundColor(0xFFFFC107);
            block.setTextColor(0xFF212121);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(block, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
