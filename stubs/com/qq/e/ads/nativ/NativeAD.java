/*
 * Stand-in for the GDT ad SDK (com.qq.e.ads; an ad service that no registry serves): a plain
 * stand-in that answers no ad. A native ad request: every load answers onNoAD on the
 * main thread.
 */
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.List;

public class NativeAD {
    /** The outcome of a load. */
    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }

    /** The code of "no ad to show". */
    public static final int NO_AD = 501;

    private final NativeAdListener listener;

    public NativeAD(Activity activity, String appId, String positionId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }

    public void setBrowserType(BrowserType type) {
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }
}
