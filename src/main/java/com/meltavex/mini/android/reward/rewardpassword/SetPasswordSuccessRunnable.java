/*
 * Runs on the UI thread with the "result" code that SetPasswordResponse read from the reply.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.content.Intent;

import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.utils.Methods;

/**
 * Applies the result code of a set-password request that returned without error.
 */
class SetPasswordSuccessRunnable implements Runnable {
    private SetPasswordResponse parent;
    private int resultCode;

    SetPasswordSuccessRunnable(SetPasswordResponse response, int resultCode) {
        this.parent = response;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Code 1 is the only success value: a toast, RewardUtils.payEnabledFlag set to true, the
        // optional broadcast, then the host activity finishes.
        if (this.resultCode == 1) {
            Methods.showToast("密码设置成功", false);
            RewardUtils.payEnabledFlag = true;
            // Callers that set isFromRmd get a "com.meltavex.mini.reward.bind" broadcast before the
            // activity finishes.
            if (this.parent.fragment.isFromRmd) {
                Intent intent = new Intent();
                intent.setAction("com.meltavex.mini.reward.bind");
                this.parent.fragment.getHostActivity().sendBroadcast(intent);
            }
            this.parent.fragment.activity.finish();
        } else {
            // Any other code, for example 0, keeps the screen open, empties the entry and its dots
            // and shows a toast, so the user can type again.
            this.parent.fragment.password = "";
            this.parent.fragment.updatePasswordDots(this.parent.fragment.password);
            Methods.showToast("密码设置失败", false);
        }
    }
}
