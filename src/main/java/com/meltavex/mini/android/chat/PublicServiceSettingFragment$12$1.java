/*
 * Receives the outcome of the unfollow request that PublicServiceSettingFragment$12 forwards. A
 * reply with result and successed both 1 switches the buttons through unfocusHandler, clears the
 * stored follow flag and sets focusChanged. Any other successful reply only shows an error toast,
 * and the error callback does nothing. onFinally queues re-enabling the unsubscribe button.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

class PublicServiceSettingFragment$12$1 implements NetworkHandleFramework$INetworkHandler {
    final PublicServiceSettingFragment$12 outer;

    PublicServiceSettingFragment$12$1(PublicServiceSettingFragment$12 outer) {
        this.outer = outer;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
    }

    @Override
    public final void onFinally() {
        PublicServiceSettingFragment$12$1$1 runnable = new PublicServiceSettingFragment$12$1$1(
                this);
        outer.fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        long result = jsonObject.getNum("result");
        long successed = jsonObject.getNum("successed");
        // Both flags must be 1; result 1 with any other successed, or any result other than 1,
        // shows the same unsubscribe error toast pair.
        if (result == 1) {
            if (successed == 1) {
                // Sending through unfocusHandler runs updateButtonsVisibility(false) on that
                // handler's looper rather than on this callback's thread.
                Message message = outer.fragment.unfocusHandler
                        .obtainMessage();
                message.arg1 = 1;
                outer.fragment.unfocusHandler.sendMessage(message);

                PublicAccount.setFollow(outer.fragment.accountId,
                        false);

                // Two toasts follow: first a fixed general text, then showFocusToast, which picks
                // the service text for type 2 accounts and the general one otherwise.
                Methods.showToast(
                        R.string.public_account_setting_general_unsubscribe_success,
                        false);
                outer.fragment
                        .showFocusToast(
                                outer.fragment.getResources()
                                        .getString(
                                                R.string.public_account_setting_general_unsubscribe_success),
                                outer.fragment
                                        .getResources()
                                        .getString(
                                                R.string.public_account_setting_serv_unsubscribe_success));
                // Makes the title bar back click broadcast the chat finish action before going
                // back.
                outer.fragment.focusChanged = true;
            } else {
                outer.fragment
                        .showFocusToast(
                                outer.fragment.getResources()
                                        .getString(
                                                R.string.public_account_setting_ret_error),
                                outer.fragment
                                        .getResources()
                                        .getString(
                                                R.string.public_account_setting_serv_unsubscribe_error));
            }
        } else {
            outer.fragment
                    .showFocusToast(
                            outer.fragment.getResources()
                                    .getString(
                                            R.string.public_account_setting_ret_error),
                            outer.fragment
                                    .getResources()
                                    .getString(
                                            R.string.public_account_setting_serv_unsubscribe_error));
        }
    }
}
