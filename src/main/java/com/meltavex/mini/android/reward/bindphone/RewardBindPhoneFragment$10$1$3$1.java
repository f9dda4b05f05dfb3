/*
 * Returns from the current screen on the UI thread after the verify model reports that its dialog
 * was closed.
 */
package com.meltavex.mini.android.reward.bindphone;

class RewardBindPhoneFragment$10$1$3$1 implements Runnable {
    private RewardBindPhoneFragment$10$1$3 parentCallback;

    RewardBindPhoneFragment$10$1$3$1(RewardBindPhoneFragment$10$1$3 callback) {
        parentCallback = callback;
    }

    @Override
    public void run() {
        parentCallback.parentResponse.parent.fragment.getBaseActivity().goBack();
    }
}
