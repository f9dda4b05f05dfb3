/*
 * Network response handler that only logs the JSON response and the request's string form through
 * Methods.logInfo, labeled uploadErrorMsg; jsonValue must be non-null.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class Methods$7 implements INetResponse {

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        Methods.logInfo("uploadErrorMsg", " " + jsonValue.toString() + "  " + iNetRequest.toString());
    }
}
