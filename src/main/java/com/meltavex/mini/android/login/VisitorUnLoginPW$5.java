/*
 * Response handler whose onResponse ignores both the request and the response. A reply to a
 * request it is attached to therefore triggers no further work.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class VisitorUnLoginPW$5 implements INetResponse {
    private VisitorUnLoginPW owner;

    VisitorUnLoginPW$5(VisitorUnLoginPW owner) {
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
    }
}
