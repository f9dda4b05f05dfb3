/*
 * Closes the current screen through the base activity's goBack once the live verify request
 * reports success.
 */
package com.meltavex.mini.android.reward.bindphone;

class RewardBindPhoneFragment$10$1$2 implements Runnable {
    private RewardBindPhoneFragment$10$1 parentResponse;

    RewardBindPhoneFragment$10$1$2(RewardBindPhoneFragment$10$1 response) {
        parentResponse = response;
    }

    @Override
    public void run() {
        parentResponse.parent.fragment.getBaseActivity().goBack();
    }
}
