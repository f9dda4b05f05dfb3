/*
 * Handles the reply to the third-party re-authorization request sent by NewDesktopActivity$24 and
 * moves its UI work onto the activity's UI thread. A success that passes Methods.noError posts
 * NewDesktopActivity$24$1$1 with the reply's result code. An error posts
 * NewDesktopActivity$24$1$2, which shows the re-authorize dialog.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$24$1 extends INetResponseWrapper {
    final NewDesktopActivity$24 receiver;
    /**
     * Credentials from the broadcast, kept so NewDesktopActivity$24$1$1 can pass them to the
     * bound-to-other-account dialog.
     */
    final String openId;
    final int loginType;
    final String thirdToken;

    NewDesktopActivity$24$1(NewDesktopActivity$24 receiver, String openId, int loginType, String thirdToken) {
        this.receiver = receiver;
        this.openId = openId;
        this.loginType = loginType;
        this.thirdToken = thirdToken;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        new StringBuilder("重新授权更新结果 = ").append(jsonObject.toJsonString());
        // The result is read before the error check, and the cast to int drops any fraction.
        int result = (int) jsonObject.getNum("result");
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            this.receiver.activity.runOnUiThread(new NewDesktopActivity$24$1$1(this, result));
        }
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The base handling runs first, then the dialog is posted.
        super.onErrorResponse(iNetRequest, jsonValue);
        this.receiver.activity.runOnUiThread(new NewDesktopActivity$24$1$2(this));
    }
}
