/*
 * Callback for the sign-gift claim. When Methods.noError accepts the response, it hands the JSON
 * to a runnable posted with runOnUiThread, which updates toasts, badges and the sign dialog. A
 * response with an error is dropped without any feedback.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$4$1$1$1 implements INetResponse {
    final NewDesktopActivity$4$1$1 clickHandler;

    NewDesktopActivity$4$1$1$1(NewDesktopActivity$4$1$1 clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        clickHandler.dialogTask.parentTask.desktopActivity.runOnUiThread(new NewDesktopActivity$4$1$1$1$1(this, jsonObject));
    }
}
