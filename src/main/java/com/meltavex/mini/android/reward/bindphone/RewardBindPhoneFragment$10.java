/*
 * Runs on the UI thread with the bind-phone reply and picks the next step from the fragment's
 * bindType. On result 1 it sets RewardUtils.verifyEnabledFlag and copies the number to
 * Variables.phoneNumber. Type 1 then goes back and opens a password screen, type 2 finishes with
 * result 101, and types 3 and 4 start a live video verify. Type 0 stops after the success toast.
 * Any other result shows the server's msg, or a generic failure string when msg is empty.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.reward.rewardpassword.RewardChangePasswordFragment;
import com.meltavex.mini.android.reward.rewardpassword.RewardInputPasswordFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class RewardBindPhoneFragment$10 implements Runnable {
    final RewardBindPhoneFragment fragment;
    private JsonObject object;

    RewardBindPhoneFragment$10(RewardBindPhoneFragment fragment, JsonObject jsonObject) {
        this.fragment = fragment;
        object = jsonObject;
    }

    @Override
    public void run() {
        if (object.getNum("result") == 1) {
            RewardUtils.verifyEnabledFlag = true;
            Methods.showToast("绑定成功", false);
            Variables.phoneNumber = fragment.mPhoneNum;
            if (fragment.bindType == 1) {
                fragment.getBaseActivity().goBack();
                Bundle bundle;
                // When pay is not enabled, the password input screen opens, and isFromRmd is
                // passed on under the same key it arrived with.
                if(!RewardUtils.payEnabledFlag) {
                	bundle = new Bundle();
                	bundle.putBoolean("isFromRmd", fragment.isFromReminder);
                	TerminalIAcitvity.startFragment(fragment.getBaseActivity(), RewardInputPasswordFragment.class, bundle);
                    return;
                }
                // When the screen was reached from a reminder, a broadcast with this action is
                // sent instead of a screen being opened.
                if(fragment.isFromReminder){
                	Intent intent = new Intent();
                	intent.setAction("com.meltavex.mini.reward.bind");
                	fragment.getBaseActivity().sendBroadcast(intent);
                	return;
                }
                TerminalIAcitvity.startFragment(fragment.getBaseActivity(), RewardChangePasswordFragment.class, null);
                return;
            } else if (fragment.bindType == 2) {
                Intent intent = new Intent();
                intent.putExtra("isbind", true);
                // Result code 101 with isbind set to true reports the successful bind to the
                // caller.
                fragment.getBaseActivity().finishWithResult(101, intent);
                return;
            } else if ((fragment.bindType == 3) || (fragment.bindType == 4)) {
                ServiceProvider.liveVideoVerifyUser(new RewardBindPhoneFragment$10$1(this), 1, false);
                return;
            }
        } else {
            String msg = object.getString("msg");
            if (TextUtils.isEmpty(msg)) {
                Methods.showToastWithResStr(fragment.getBaseActivity(),
                        R.string.call_drawmoney_failed);
                return;
            }
            Methods.showToast(msg, false);
            return;
        }
    }
}
