/*
 * Applies the change-password result code on the UI thread, after the progress dialog is hidden.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.utils.Methods;

/**
 * Runnable executed when ChangePasswordResponse gets a result code
 */
class ChangePasswordResultRunnable implements Runnable {
    private ChangePasswordResponse parent;
    private int resultCode;

    ChangePasswordResultRunnable(ChangePasswordResponse response, int resultCode) {
        this.parent = response;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        this.parent.fragment.dismissProgressDialog();
        // Only code 1 takes the success path: a toast, RewardUtils.payEnabledFlag set to true, and
        // the host activity finished. Any other code, say 0, keeps the screen open with the typed
        // password cleared and the dots redrawn empty.
        if (this.resultCode == 1) {
            Methods.showToast("密码修改成功", false);
            RewardUtils.payEnabledFlag = true;
            this.parent.fragment.activity.finish();
        } else {
            this.parent.fragment.password = "";
            this.parent.fragment.updatePasswordDots(this.parent.fragment.password);
        }
    }
}
