/*
 * Handles the reply to a re-authorization request. Only a reply that passes Methods.noError and
 * has a result of 1 posts NewDesktopActivity$37$1 to show the authorized toast. Errors get
 * INetResponseWrapper's own handling, because onErrorResponse is not overridden.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class NewDesktopActivity$37 extends INetResponseWrapper {
    final NewDesktopActivity activity;

    NewDesktopActivity$37(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        new StringBuilder("微信重新授权返回：").append(jsonObject.toJsonString());
        // A result of 0, 2 or any value other than 1 shows nothing.
        if (Methods.noError(iNetRequest, jsonObject, false) && ((int) jsonObject.getNum("result")) == 1) {
            this.activity.runOnUiThread(new NewDesktopActivity$37$1(this));
        }
    }
}
