/*
 * Handles the host protocol reply that follows a successful user check. An error reply or one with
 * no protocol content ends the protocol step at once. A status-1 reply with text opens the
 * protocol dialog on the UI thread. A null result changes nothing.
 */
package com.meltavex.mini.android.desktop;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

import org.json.JSONException;
import org.json.JSONObject;

class NewDesktopActivity$13$1$1 implements INetResponse {
    final NewDesktopActivity$13$1 clickListener;

    NewDesktopActivity$13$1$1(NewDesktopActivity$13$1 neteaseLiveAnimatorOnanimationend) {
        this.clickListener = neteaseLiveAnimatorOnanimationend;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue result) {
        if (result != null) {
            String requestResult = result.toJsonString();
            new StringBuilder("result=").append(requestResult);
            // A reply is treated as a server error by plain substring checks: both error_code and
            // error_msg must appear in the JSON text.
            if (!TextUtils.isEmpty(requestResult) && requestResult.contains("error_code") && requestResult.contains("error_msg")) {
                NewDesktopActivity.handleProtocolDone(this.clickListener.clickListener.activity);
                return;
            }
            try {
                JSONObject resultJson = new JSONObject(requestResult);
                // Any status other than 1 falls through to the done call below.
                if (resultJson.getInt("status") == 1) {
                    String content = resultJson.getString("content");
                    // getString throws when title is absent, even if content is present, which
                    // lands in the JSONException branch.
                    String title = resultJson.getString("title");
                    if (TextUtils.isEmpty(content)) {
                        NewDesktopActivity.handleProtocolDone(this.clickListener.clickListener.activity);
                        return;
                    } else {
                        // The network callback may not be on the UI thread, so the dialog is
                        // created through runOnUiThread.
                        this.clickListener.clickListener.activity.runOnUiThread(new NewDesktopActivity$13$1$1$1(this, title, content));
                        return;
                    }
                }
                NewDesktopActivity.handleProtocolDone(this.clickListener.clickListener.activity);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                Methods.showToast("\u670d\u52a1\u6ca1\u6709\u54cd\u5e94\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false);
                return;
            }
        }
    }
}
