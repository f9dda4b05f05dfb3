/*
 * Loads a native ad for a slot and lets the app drive its exposure, clicks and cleanup. The
 * constructor starts the request at once. LorletecNativeAdView$1 then builds the primary provider,
 * LorletecNativeAdView$2 may start a failover request, and LorletecNativeAdView$3 builds the
 * failover provider. The isFailed flag set by those callbacks picks which of the two providers
 * serves performExposured, performClick and destroy; each of these does nothing until the chosen
 * provider exists.
 */
package com.lorletec.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorletec.LorletecAdListener;
import com.lorletec.adcore.net.HttpUtils;
import com.lorletec.adcore.net.RequestQueue;
import com.lorletec.utils.DeviceUtils;

/**
 * Native AD fetcher
 */
public class LorletecNativeAdView {

    /**
     * Native ad provider
     */
    NativeAdProvider nativeAdProvider;

    /**
     * Failover provider
     */
    NativeAdProvider failOverProvider;

    /**
     * Set from the reply's ext.rule by LorletecNativeAdView$1; when it is null or empty, no
     * failover request is made.
     */
    String failOverSoltId;

    String failOverAdid = null;

    /**
     * True after the primary provider reported no ad, and cleared again when the primary provider
     * loads.
     */
    boolean isFailed = false;

    Activity acitivity;

    NativeAdListner adListner;

    /** Hands a failed or timed-out request on to the caller's listener. */
    final LorletecAdListener requestListener = new LorletecAdListener() {
        public void onAdTimeout() {
            onLoadAdFailed();
        }

        public void onLoadAdFailed() {
            if (adListner != null) {
                adListner.onLoadFailed("request failed");
            }
        }

        public void onAdClicked() {
        }
    };

    /**
     * Requester
     * @param soltId
     * @param listner
     */
    public LorletecNativeAdView(Activity acitivity, String soltId,
                             NativeAdListner listner) {
        this.acitivity = acitivity;
        this.adListner = listner;

        // failOverAdid is still null at this point, so the primary request is built with a null
        // adid.
        String adid = this.failOverAdid;
        if (!TextUtils.isEmpty(soltId)) {
            String adUrl = DeviceUtils.buildAdUrl(soltId, acitivity, adid);
            RequestQueue.getInstance().load(adUrl,
                    new LorletecNativeAdView$1(this, requestListener, this.acitivity));
        } else {
            // Without a slot id no request is made, and the listener is never called.
            HttpUtils.logWarning("need slotid but find null");
        }
    }

    public void destroy() {
        // Only the chosen provider's pending timeout is cancelled and its handler released; the
        // other provider is left as it is.
        if (isFailed) {
            if (failOverProvider != null) {
                failOverProvider.scheduleTimedImpressions();
            }
        } else {
            if (nativeAdProvider != null) {
                nativeAdProvider.scheduleTimedImpressions();
            }
        }
    }

    public void performClick(ViewGroup view) {
        if (isFailed) {
            if (failOverProvider != null) {
                failOverProvider.click2(view);
            }
        } else {
            if (nativeAdProvider != null) {
                nativeAdProvider.click2(view);
            }
        }
    }

    public void performExposured(ViewGroup view) {
        if (isFailed) {
            if (failOverProvider != null) {
                failOverProvider.expose(view);
                // Once the failover ad is exposed, the primary provider's pending timeout is
                // cancelled and the primary is dropped, so its no-ad timeout cannot fire later.
                if (nativeAdProvider != null) {
                    nativeAdProvider.scheduleTimedImpressions();
                    nativeAdProvider = null;
                }
            }
        } else {
            if (nativeAdProvider != null) {
                nativeAdProvider.expose(view);
            }
        }
    }

}
