/*
 * Forwards the failover provider's result straight to the app's listener. There is no further
 * fallback, so a failover with no ad ends the load with "currently no data". isFailed stays true
 * as set by LorletecNativeAdView$2, which keeps later calls on the failover provider.
 */
package com.lorletec.nativead;

import android.widget.RelativeLayout;

import com.lorletec.ViewLoader;

import org.json.JSONObject;

final class LorletecNativeAdView$3$1 implements ViewLoader {
    private LorletecNativeAdView$3 parent;

    LorletecNativeAdView$3$1(LorletecNativeAdView$3 parent) {
        this.parent = parent;
    }

    public final void onReady() {
    }

    public final void onError(String error) {
    }

    public final void onLoaded(JSONObject jsonObject) {
        this.parent.owner.adListner.onLoaded(jsonObject);
    }

    public final void onLayout(RelativeLayout relativeLayout) {
    }

    public final void onNoAd() {
        this.parent.owner.adListner.onLoadFailed("currently no data");
    }
}
