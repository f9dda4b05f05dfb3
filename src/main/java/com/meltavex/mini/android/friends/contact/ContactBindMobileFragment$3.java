/*
 * Receives the reply to the mobile-bind request and turns it into user feedback. When
 * Methods.noError accepts the request and reply, a result of 1 posts ContactBindMobileFragment$3$1
 * to the application handler to open the verification page. Any other result shows a retry toast.
 * Otherwise the reply's error_code and error_msg decide which toast is shown.
 */
package com.meltavex.mini.android.friends.contact;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * @Package com.meltavex.mini.android.friends.contact
 * @ClassName: ContactBindMobileFragment$3
 * @Description: 发送手机号绑定异步请求的回调
 */
class ContactBindMobileFragment$3 implements INetResponse {

    /**
     * The number that was sent, kept so the verification page can receive it.
     */
    final String phoneNumber;
    final ContactBindMobileFragment fragment;

    ContactBindMobileFragment$3(ContactBindMobileFragment fragment, final String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("sendBindMobileVerifyCode response = ").append(jsonValue.toJsonString());
        // The cast expects the reply to be a JSON object; any other JsonValue throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            if (((int) jsonObject.getNum("result")) == 1) {
                // The page change goes through the application handler and is not run inside this
                // callback.
                RenrenApplication.getApplicationHandler().post(new ContactBindMobileFragment$3$1(this));
                return;
            } else {
                Methods.showToast("绑定失败，请稍后重试", false);
                return;
            }
        }
        int i = (int) jsonObject.getNum("error_code");
        String string = jsonObject.getString("error_msg");
        // Code 105 gets a fixed prompt asking for a correct phone number in place of the server's
        // error_msg; every other code shows error_msg as sent.
        if (i == 105) {
            Methods.showToast("请输入正确的手机号", false);
        } else {
            Methods.showToast(string, false);
        }
    }
}
