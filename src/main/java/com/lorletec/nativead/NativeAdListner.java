package com.lorletec.nativead;

import org.json.JSONObject;

/**
 * Result of a LorletecNativeAdView request: the ad (title, desc, image, icon) or the failure text.
 */
public interface NativeAdListner {
    void onLoaded(JSONObject ad);

    void onLoadFailed(String message);
}
