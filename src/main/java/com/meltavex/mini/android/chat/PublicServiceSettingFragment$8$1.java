/*
 * Handles the follow reply dispatched by PublicServiceSettingFragment$8. With result and successed
 * both 1, it updates the buttons through focusHandler, stores the follow flag, turns notifications
 * on, refreshes the mute switch, shows the success toast and clears focusChanged. Any other reply
 * shows the return-error toast pair. onError does nothing, and onFinally re-enables the subscribe
 * button.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

class PublicServiceSettingFragment$8$1 implements NetworkHandleFramework$INetworkHandler {
    final PublicServiceSettingFragment$8 outer;

    PublicServiceSettingFragment$8$1(PublicServiceSettingFragment$8 outer) {
        this.outer = outer;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
    }

    @Override
    public final void onFinally() {
        PublicServiceSettingFragment$8$1$1 runnable = new PublicServiceSettingFragment$8$1$1(
                this);
        outer.fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        long result = jsonObject.getNum("result");
        long successed = jsonObject.getNum("successed");
        // Without braces, the first else pairs with the successed check and the second with the
        // result check; both show the same error toast pair.
        if (result == 1)
            if (successed == 1) {
                // arg1 1 makes focusHandler call updateButtonsVisibility(true) on that handler's
                // looper.
                Message message = outer.fragment.focusHandler
                        .obtainMessage();
                message.arg1 = 1;
                outer.fragment.focusHandler.sendMessage(message);

                PublicAccount.setFollow(outer.fragment.accountId, true);
                outer.fragment
                        .refreshSwitchStatus(outer.fragment.accountId);

                outer.fragment
                        .showFocusToast(
                                outer.fragment.getResources().getString(
                                        R.string.public_account_setting_general_subscribe_success),
                                outer.fragment
                                        .getResources()
                                        .getString(
                                                R.string.public_account_setting_serv_subscribe_success));

                // Example: a contact with notifications off is switched on here; with no saved
                // contact nothing is written, and the refresh below still shows true.
                PublicServiceSettingFragment
                        .saveMuteState(outer.fragment.accountId, true);
                // This refresh is queued after the state is written, so the task reads the new
                // flag when it runs.
                outer.fragment
                        .refreshSwitchStatus(outer.fragment.accountId);
                // The title bar back click then goes back without broadcasting the finish action.
                outer.fragment.focusChanged = false;
            } else {
                outer.fragment
                        .showFocusToast(
                                outer.fragment.getResources()
                                        .getString(
                                                R.string.public_account_setting_ret_error),
                                outer.fragment
                                        .getResources()
                                        .getString(
                                                R.string.public_account_setting_serv_ret_error));
            }
        else
            outer.fragment.showFocusToast(
                    outer.fragment.getResources().getString(
                            R.string.public_account_setting_ret_error),
                    outer.fragment.getResources().getString(
                            R.string.public_account_setting_serv_ret_error));
    }
}
