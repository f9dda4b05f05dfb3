/*
 * Handles the follow-status reply dispatched by PublicServiceSettingFragment$7. With result 1 it
 * sets publicAccount.isFollow from successed, queues the view binding and saves the account. Any
 * other result shows an error toast without binding. An error still queues the binding, and
 * onFinally queues hiding the progress bar.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;

class PublicServiceSettingFragment$7$1 implements NetworkHandleFramework$INetworkHandler {
    final PublicServiceSettingFragment$7 outer;

    PublicServiceSettingFragment$7$1(PublicServiceSettingFragment$7 outer) {
        this.outer = outer;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        PublicServiceSettingFragment$7$1$2 runnable = new PublicServiceSettingFragment$7$1$2(
                this);
        outer.fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onFinally() {
        PublicServiceSettingFragment$7$1$3 runnable = new PublicServiceSettingFragment$7$1$3(
                this);
        outer.fragment.runOnUiThread(runnable);
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        long result = jsonObject.getNum("result");
        long successed = jsonObject.getNum("successed");
        if (result == 1) {
            // Example: result 1 with successed 0 marks the account as not followed, so
            // updateButtonsVisibility(false) shows the unsubscribe button.
            if (successed == 1)
                outer.fragment.publicAccount.isFollow = true;
            else {
                outer.fragment.publicAccount.isFollow = false;
            }
            PublicServiceSettingFragment$7$1$1 runnable1 = new PublicServiceSettingFragment$7$1$1(
                    this);
            outer.fragment.runOnUiThread(runnable1);

            outer.fragment.publicAccount.save();
        } else {
            // The literal is passed to getString as a resource id.
            Methods.showToast(
                    outer.fragment.getResources().getString(
                            2131755829),
                    true);
        }
    }
}
