/*
 * Handles the dialog's return-to-login button. It opens WelcomeActivity without a transition,
 * passing the entered phone number and the extras showDesktopAfterLogin, showLoginView and
 * PHONE_REGISTER, each set to true.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.loginfree.WelcomeActivity;

class RewardBindPhoneFragment$13$1 implements View.OnClickListener {
    private RewardBindPhoneFragment$13 parent;
    
    RewardBindPhoneFragment$13$1(RewardBindPhoneFragment$13 task) {
        parent = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("phone_number_from_inputPhoneFragment", parent.fragment.mPhoneNum);
        intent.putExtra("showDesktopAfterLogin", true);
        intent.putExtra("showLoginView", true);
        intent.putExtra("PHONE_REGISTER", true);
        WelcomeActivity.startWelcomeWithoutTransition(parent.fragment.getBaseActivity(), intent);
    }
}
