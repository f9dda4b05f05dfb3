/*
 * Receives the popular-tags network response, logs it as JSON, and passes it to a runnable posted
 * with runOnUiThread. This keeps the activity work on the UI thread whatever thread delivers the
 * response.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class QuickDevelopActivity$1 implements INetResponse
{

    final QuickDevelopActivity activity;

    QuickDevelopActivity$1(QuickDevelopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest request, final JsonValue response)
    {
        // A null response throws here, before anything is posted.
        Methods.logInfo("qiqi", response.toJsonString());
        activity.runOnUiThread(new QuickDevelopActivity$1$1(this, response));
    }
}
