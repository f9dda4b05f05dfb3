/*
 * Receives the popular tags reply requested by RegisterAddFriend.requestLabelList, logs the raw
 * JSON and stores it unchanged in the page's labelJson field.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class LabelListResponse implements INetResponse {


    private RegisterAddFriend parent;
    LabelListResponse(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        Methods.logInfo("Morgan","getLabelListFromServer = " + response.toJsonString());
        this.parent.labelJson = response;
    }
}
