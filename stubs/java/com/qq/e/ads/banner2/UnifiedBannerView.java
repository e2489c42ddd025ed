// Stand-in for the GDT SDK's UnifiedBannerView: an empty banner slot; no ad network is reached, so no ad is served.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Answers later on the main thread, as the SDK does, that there is no ad. */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(1, "没有广告：" + posId));
            }
        });
    }

    /** Drops an answer still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
