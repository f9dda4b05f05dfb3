/*
 * Handles the profile-update reply on the UI thread. For a JSON object that passes
 * Methods.noError, it reads result: 1 stores the entered name in Variables.user_name and enters
 * the app, and any other value toasts a server-connection failure. After either outcome, the
 * profile helper is marked completed. If the fragment holds login-free items, a message is then
 * sent to the stored friend ids, with its text looked up through ErrorMessageUtils for code 50003.
 * A reply that fails noError toasts its error_msg instead.
 */
package com.meltavex.mini.android.loginfree;

import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.ErrorMessageUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$15$1$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    final RecommendFriendsFragment$15$1 responseHandler;

    RecommendFriendsFragment$15$1$1(RecommendFriendsFragment$15$1 handler, JsonValue jsonValue, INetRequest iNetRequest) {
        this.responseHandler = handler;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // A reply that is not a JSON object, including null, falls through with no feedback at
        // all.
        if (this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            Methods.log(this, "tag", "完善资料 response = " + jsonObject.toString());
            if (Methods.noError(this.request, jsonObject)) {
                RecommendFriendsFragment$15 listener = this.responseHandler.clickListener;
                PopupWindow popupWindow = null;
                if (popupWindow != null && popupWindow.isShowing()) {
                    listener = this.responseHandler.clickListener;
                    popupWindow.dismiss();
                }
                long result = jsonObject.getNum("result");
                // result is read as a long and narrowed to int before the comparison, so only a
                // value whose low 32 bits equal 1 enters the app.
                if (((int) result) == 1) {
                    Variables.user_name = this.responseHandler.clickListener.fragment.nameTxt;
                    RecommendFriendsFragment.enterApp(this.responseHandler.clickListener.fragment.activity);
                } else {
                    Methods.showToast(this.responseHandler.clickListener.fragment.activity.getResources().getString(R.string.login_failed_connect_to_server_alert_message), false);
                }
                // Runs whether result was 1 or not, so the failure toast path also marks the
                // profile completed.
                this.responseHandler.clickListener.fragment.profileHelper.setProfileCompleted(true);
                listener = this.responseHandler.clickListener;
                Methods.log(this, "tag", "mLoginFreeItems = null");
                if (this.responseHandler.clickListener.fragment.loginFreeItems != null) {
                    Methods.log(this, "tag", "mLoginFreeItems != null");
                    String errorMessage = ErrorMessageUtils.getErrorMessage(this.responseHandler.clickListener.fragment.activity, 50003L);
                    // The send's reply goes to RecommendFriendsFragment$15$1$1$1, which only logs
                    // it on the UI thread.
                    RecommendFriendsFragment$15$1$1$1 messageResponse = new RecommendFriendsFragment$15$1$1$1(this);
                    ServiceProvider.sendMessage(messageResponse, this.responseHandler.clickListener.fragment.friendIds, errorMessage);
                } else {
                    Methods.log(this, "tag", "不给推荐好友发送私信");
                }
            } else {
                Methods.showToast(jsonObject.getString("error_msg"), false);
            }
        }
    }
}
