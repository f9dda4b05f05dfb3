/*
 * Turns the sign-request response into a callback. The JSON value is cast to an object; when
 * Methods.noError accepts it, the "sign" string goes to onSuccess, and otherwise the whole object
 * goes to onError, where BindAlipayPresenter$1 reads its "error_msg".
 */
package com.meltavex.mini.android.setting.alipay;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the sign request response. Each response triggers exactly one of onSuccess or onError.
 */
class BindAlipayModel$1 implements INetResponse {
    private BindAlipayModel model;
    private OnGetDataCallBack onGetDataCallBack;

    BindAlipayModel$1(final BindAlipayModel model, final OnGetDataCallBack onGetDataCallBack) {
        this.onGetDataCallBack = onGetDataCallBack;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        // The cast assumes the response body is a JSON object.
        final JsonObject jsonObject = (JsonObject)jsonValue;
        if (Methods.noError(netRequest, jsonObject, false)) {
            this.onGetDataCallBack.onSuccess(jsonObject.getString("sign"));
            return;
        }
        this.onGetDataCallBack.onError(jsonObject);
    }
}
