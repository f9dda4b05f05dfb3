/*
 * Handles the dialog's change-number button by clearing the phone field, so the user can type
 * another number.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.view.View;

class RewardBindPhoneFragment$13$2 implements View.OnClickListener {
    private RewardBindPhoneFragment$13 parent;

    RewardBindPhoneFragment$13$2(RewardBindPhoneFragment$13 task) {
        parent = task;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.phoneInput.setText("");
    }
}
