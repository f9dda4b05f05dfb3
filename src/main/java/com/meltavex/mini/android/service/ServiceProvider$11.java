/*
 * Hands every reply, with its request, straight to NewsBirthdayHelper's processBirthdayList
 * without checks of its own, so null or error replies reach that helper as they are.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.news.NewsBirthdayHelper;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$11 implements INetResponse {
    ServiceProvider$11() {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        NewsBirthdayHelper.getInstance().processBirthdayList(request, jsonValue);
    }
}
