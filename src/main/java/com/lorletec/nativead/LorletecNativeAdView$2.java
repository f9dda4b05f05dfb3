/*
 * Receives the outcome of the primary NativeAdProvider and decides whether to fall back to the
 * failover slot recorded by LorletecNativeAdView$1. The isFailed flag it sets tells
 * LorletecNativeAdView which provider later gets exposures, clicks and cleanup.
 */
package com.lorletec.nativead;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lorletec.ViewLoader;
import com.lorletec.adcore.net.RequestQueue;
import com.lorletec.utils.DeviceUtils;

import org.json.JSONObject;

final class LorletecNativeAdView$2 implements ViewLoader {
    private LorletecNativeAdView view;

    LorletecNativeAdView$2(LorletecNativeAdView view) {
        this.view = view;
    }

    public final void onReady() {
    }

    public final void onError(String error) {
    }

    public final void onLoaded(JSONObject jsonObject) {
        this.view.adListner.onLoaded(jsonObject);
        // Cleared so the owner routes exposures and clicks to the primary provider.
        this.view.isFailed = false;
    }

    public final void onLayout(RelativeLayout relativeLayout) {
    }

    public final void onNoAd() {
        // The first ad failed, so load the failover slot if there is one
        this.view.isFailed = true;
        if (!TextUtils.isEmpty(this.view.failOverSoltId)) {
            // The failover request reuses the owner's requestListener, so a failed failover
            // request still reaches the app as "request failed".
            RequestQueue.getInstance().load(DeviceUtils.buildAdUrl(this.view.failOverSoltId, this.view.acitivity, this.view.failOverAdid), new LorletecNativeAdView$3(this.view, this.view.requestListener, this.view.acitivity));
        } else {
            this.view.adListner.onLoadFailed("currently no data");
        }
    }
}
