/*
 * Ends a countdown on the UI thread. It clears isCounting, restores the dark gray look with
 * vertical padding, sets the get-the-code-again text and re-enables the button.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.R;

class RewardBindPhoneFragment$8 implements Runnable {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$8(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.isCounting = false;
        fragment.getCodeButton.setBackgroundResource(R.drawable.dark_gray_button);
        fragment.getCodeButton.setPadding(fragment.paddingLeft, fragment.paddingTop, fragment.paddingLeft, fragment.paddingTop);
        fragment.getCodeButton.setText("重新获取验证码");
        fragment.getCodeButton.setEnabled(true);
    }
}
