/*
 * Network callback for the package-list request sent in onAnimationStart. It does no work itself
 * and posts a ResponseRunnable through the fragment's runOnUiThread, so the views change on the UI
 * thread whatever thread delivers the response.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class SetListResponse implements INetResponse {
    final BigEmotionStoreFragment fragment;

    SetListResponse(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        this.fragment.runOnUiThread(new ResponseRunnable(this, jsonValue, iNetRequest));
    }
}
