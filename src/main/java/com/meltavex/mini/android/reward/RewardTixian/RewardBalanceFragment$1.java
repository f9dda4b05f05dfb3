/*
 * Network callback for the reward-account request. It reads the rewardAccount object, sets the two
 * global RewardUtils flags from its bindPhoneNumber and setPaymentPassword values, and hands the
 * rewardCount string to a RewardBalanceFragment$1$1 so the balance text is set through
 * runOnUiThread. On an error response it shows a toast and changes nothing.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 加载收益帐户
 */
class RewardBalanceFragment$1 implements INetResponse {
    final RewardBalanceFragment fragment;

    RewardBalanceFragment$1(RewardBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        JsonObject jsonResult = (JsonObject) response;
        if (Methods.noError(request, jsonResult)) {
            JsonObject rewardCount = jsonResult.getJsonObject("rewardAccount");
            // An error-free response without a rewardAccount object returns here, so the flags and
            // the balance text keep their previous values.
            if (rewardCount == null)
                return;
            final String rewardCount2 = rewardCount.getString("rewardCount");
            long bindPhoneNumber = rewardCount.getLong("bindPhoneNumber");
            String phoneNumber = rewardCount.getString("phoneNumber");
            long setPaymentPassword = rewardCount.getLong("setPaymentPassword");

            // Any nonzero bindPhoneNumber turns verifyEnabledFlag on and zero turns it off;
            // setPaymentPassword drives payEnabledFlag by the same rule below.
            if (bindPhoneNumber == 0) {
                RewardUtils.verifyEnabledFlag = false;
            } else {
                RewardUtils.verifyEnabledFlag = true;
            }
            if (setPaymentPassword == 0) {
                RewardUtils.payEnabledFlag = false;
            } else {
                RewardUtils.payEnabledFlag = true;
            }
            // The text change is passed to runOnUiThread rather than made here, so the view is
            // only updated from that posted Runnable.
            fragment.runOnUiThread(new RewardBalanceFragment$1$1(this, rewardCount2));
        } else {
            Methods.showToast("获取账户信息失败", false);
        }
    }
}
