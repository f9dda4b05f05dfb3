/*
 * Handles the next button: it logs the click, then submits the bind only when isCodeValid accepts
 * the code, which also stores the code for bindPhone.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class RewardBindPhoneFragment$4 implements View.OnClickListener {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$4(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        OpLog.forKey("Xe").withAction("Dd").submit();
        if( fragment.isCodeValid() ){
            fragment.bindPhone();
        }
    }
}
