/*
 * Network callback for the detail request sent in onAnimationStart. It does no work on the calling
 * thread and posts the request and JSON body to the UI thread for BigEmotionDetailFragment$3$1.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BigEmotionDetailFragment$3 implements INetResponse {
    final BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$3(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new BigEmotionDetailFragment$3$1(this, jsonValue, request));
    }
}
