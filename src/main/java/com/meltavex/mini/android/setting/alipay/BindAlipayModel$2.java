package com.meltavex.mini.android.setting.alipay;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the bind request response. Each response triggers exactly one of onSuccess or onError.
 */
class BindAlipayModel$2 implements INetResponse {
    private BindAlipayModel model;
    private OnGetDataCallBack onGetDataCallBack;

    BindAlipayModel$2(final BindAlipayModel model, final OnGetDataCallBack onGetDataCallBack) {
        this.onGetDataCallBack = onGetDataCallBack;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject)jsonValue;
        // A successful request whose "result" is false still reaches onSuccess, and the view
        // shows the failure state.
        if (Methods.noError(netRequest, jsonObject, false)) {
            this.onGetDataCallBack.onSuccess(jsonObject.getBool("result"));
            return;
        }
        this.onGetDataCallBack.onError(jsonObject);
    }
}
