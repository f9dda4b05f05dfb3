/*
 * Shows a dialog on the UI thread asking whether the number is already registered or bound, with a
 * choice to change the number or return to login.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class RewardBindPhoneFragment$13 implements Runnable {
    final RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$13(RewardBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A touch outside does not dismiss the dialog, so one of the two buttons must be chosen.
        new RenrenConceptDialog$Builder(fragment.getBaseActivity()).setTitle("该手机号已注册或已绑定？").setCanceledOnTouchOutside(false).setPositiveButton("修改手机号", new RewardBindPhoneFragment$13$2(this)).setNegativeButton("返回登录", new RewardBindPhoneFragment$13$1(this)).create(R.style.no_animation).show();
    }
}
