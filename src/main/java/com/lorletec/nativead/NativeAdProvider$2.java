/*
 * Listener for the com.qq.e NativeAD request that NativeAdProvider starts for gdt slots. The first
 * loaded entry becomes the provider's adDataRef and is copied into adJson under the same title,
 * desc, image and icon keys as the non-gdt path, so the ViewLoader sees one shape either way. Each
 * failure path reports onNoAd only while skipFlag is unset, so the loader is not told twice even
 * if the timeout handler also fires.
 */
package com.lorletec.nativead;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class NativeAdProvider$2 implements NativeAD.NativeAdListener {
    private NativeAdProvider provider;


    NativeAdProvider$2(NativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onADError(NativeADDataRef nativeADDataRef, int i) {
        if (this.provider.skipFlag) {
            return;
        }
        this.provider.listener2.onNoAd();
        this.provider.skipFlag = true;
    }

    @Override
    public final void onADLoaded(List<NativeADDataRef> list) {
        // Only the first entry is used, matching the loadAD(1) request in onAdLoaded.
        if (list.size() > 0) {
            try {
                this.provider.adDataRef = list.get(0);
                this.provider.adJson = new JSONObject();
                this.provider.adJson.put("title", this.provider.adDataRef.getTitle());
                this.provider.adJson.put("desc", this.provider.adDataRef.getDesc());
                this.provider.adJson.put("image", this.provider.adDataRef.getImgUrl());
                this.provider.adJson.put("icon", this.provider.adDataRef.getIconUrl());
                this.provider.listener2.onLoaded(this.provider.adJson);
                // Cancels the pending timeout so the handler cannot report no ad after this
                // successful load.
                this.provider.resetTimeout();
            } catch (JSONException e) {
                e.printStackTrace();
                if (!this.provider.skipFlag) {
                    this.provider.listener2.onNoAd();
                    this.provider.skipFlag = true;
                }
            }
        } else if (!this.provider.skipFlag) {
            this.provider.listener2.onNoAd();
            this.provider.skipFlag = true;
        }
    }

    @Override
    public final void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public final void onNoAD(int i) {
        if (this.provider.skipFlag) {
            return;
        }
        this.provider.listener2.onNoAd();
        this.provider.skipFlag = true;
    }
}
