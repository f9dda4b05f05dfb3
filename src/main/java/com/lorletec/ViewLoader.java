package com.lorletec;

import android.widget.RelativeLayout;

import org.json.JSONObject;

/**
 * Callbacks of an ad provider while it loads and lays out its ad.
 */
public interface ViewLoader {
    void onReady();

    void onError(String message);

    void onLoaded(JSONObject ad);

    void onLayout(RelativeLayout layout);

    void onNoAd();
}
