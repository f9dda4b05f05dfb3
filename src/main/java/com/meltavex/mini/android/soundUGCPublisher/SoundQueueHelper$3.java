/*
 * Callback handed to ServiceProvider.saveBrandAdvertise after a successful upload that has an
 * adId. Its onResponse body is empty, so the reply is not acted on.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class SoundQueueHelper$3 implements INetResponse {
    private SoundQueueHelper helper;

    SoundQueueHelper$3(SoundQueueHelper helper) {}

    @Override
    public final void onResponse(INetRequest request, JsonValue values) {
    }

}
