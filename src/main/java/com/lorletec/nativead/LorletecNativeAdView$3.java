/*
 * Handles the JSON reply to the failover request by building the owner's failOverProvider with a
 * LorletecNativeAdView$3$1 loader and handing it the reply, without the err_msg or ext checks made
 * on the primary reply.
 */
package com.lorletec.nativead;

import android.content.Context;

import com.lorletec.LorletecAdListener;
import com.lorletec.adcore.net.callback.JsonAdCallback;

import org.json.JSONObject;

final class LorletecNativeAdView$3 extends JsonAdCallback {
    /**
     * Package-visible so LorletecNativeAdView$3$1 can reach the owner's listener.
     */
    final LorletecNativeAdView owner;

    LorletecNativeAdView$3(LorletecNativeAdView view, LorletecAdListener lorletecAdListener, Context context) {
        super(lorletecAdListener, context);
        this.owner = view;
    }

    @Override
    public final void onSuccess(Object jsonArray) {
        JSONObject jsonObject = (JSONObject) jsonArray;
        this.owner.failOverProvider = new NativeAdProvider(this.owner.acitivity, new LorletecNativeAdView$3$1(this));
        this.owner.failOverProvider.onAdLoaded(jsonObject);
    }
}
