/*
 * Handles the JSON reply to the primary ad request started by LorletecNativeAdView. A reply
 * without err_msg may carry a failover slot in ext.rule. That slot is stored on the owner before a
 * NativeAdProvider is built with a LorletecNativeAdView$2 loader and handed the reply, and the
 * loader falls back to the stored slot if the primary ad yields nothing. A reply with err_msg ends
 * the load with an error to the app's listener.
 */
package com.lorletec.nativead;

import android.content.Context;

import com.lorletec.LorletecAdListener;
import com.lorletec.adcore.net.HttpUtils;
import com.lorletec.adcore.net.callback.JsonAdCallback;

import org.json.JSONObject;

final class LorletecNativeAdView$1 extends JsonAdCallback {
    private LorletecNativeAdView owner;

    LorletecNativeAdView$1(LorletecNativeAdView owner, LorletecAdListener lorletecAdListener, Context context) {
        super(lorletecAdListener, context);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object jsonArray) {
        JSONObject jsonObject = (JSONObject) jsonArray;
        // Any reply holding err_msg is reported as "slotid not exists", whatever its text says.
        if (!jsonObject.has("err_msg")) {

            if (jsonObject.has("ext")) {
                try {
                    JSONObject ext = jsonObject.optJSONObject("ext");
                    if (ext.has("rule")) {
                        JSONObject rule = ext.optJSONObject("rule");
                        // The failover slot is kept only when the rule has a timeout key; the
                        // timeout value itself is not read here.
                        if (rule.has("timeout")) {
                            this.owner.failOverSoltId = rule.optString("rendering_slotid");
                            this.owner.failOverAdid = rule.optString("adid");
                        }
                    }
                } catch (Exception e) {
                    // A malformed ext block is only printed, and the primary load below still goes
                    // ahead.
                    e.printStackTrace();
                }
            }

            this.owner.nativeAdProvider = new NativeAdProvider(this.owner.acitivity, new LorletecNativeAdView$2(this.owner));
            this.owner.nativeAdProvider.onAdLoaded(jsonObject);
            return;
        }
        HttpUtils.logError("slotid not exists");
        if (this.owner.adListner != null) {
            this.owner.adListner.onLoadFailed("slotid not exists");
        }
    }
}
