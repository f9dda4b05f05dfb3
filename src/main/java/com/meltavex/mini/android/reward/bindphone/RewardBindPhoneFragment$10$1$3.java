/*
 * Receives the close event from VerifyUserModel and posts the goBack to the UI thread through
 * runOnUiThread.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.setting.alipay.VerifyUserModel;

class RewardBindPhoneFragment$10$1$3 implements VerifyUserModel.OnCloseCallBack {
    /**
     * Kept non-private so RewardBindPhoneFragment$10$1$3$1 can reach the fragment through it.
     */
    final RewardBindPhoneFragment$10$1 parentResponse;

    RewardBindPhoneFragment$10$1$3(RewardBindPhoneFragment$10$1 response) {
        parentResponse = response;
    }

    @Override
    public final void onClose() {
        parentResponse.parent.fragment.runOnUiThread(new RewardBindPhoneFragment$10$1$3$1(this));
    }
}
