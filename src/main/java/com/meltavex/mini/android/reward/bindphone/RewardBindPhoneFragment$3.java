/*
 * Handles the get-code button. It checks the entered number, logs the click, and sends the code
 * request chosen by bindType, with RewardBindPhoneFragment$11 handling the reply.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

class RewardBindPhoneFragment$3 implements View.OnClickListener {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$3(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){

        String phoneString = fragment.phoneInput.getText().toString().trim();
        // A valid number has exactly 11 characters after trimming, starts with 1 and is all
        // digits; 12345678901, for example, passes.
        if (phoneString != null && phoneString.length() == 11
                && phoneString.charAt(0) == '1'
                && Methods.isAllDigits(phoneString)) {
            OpLog.forKey("Xe").withAction("Db").submit();
            INetResponse iNetResponse = new RewardBindPhoneFragment$11(fragment);
            if (fragment.phoneInput.getText() != null) {
                fragment.mPhoneNum = fragment.phoneInput.getText().toString().trim();
                // Types 1, 2 and 3 use the bind-code request and type 0 uses the registration-code
                // request. Any other type sends nothing.
                if (fragment.bindType == 1 || fragment.bindType == 3) {
                    ServiceProvider.sendBindPhoneVerifyCode(iNetResponse, fragment.mPhoneNum, "",
                            "0");
                } else if (fragment.bindType == 0) {
                    ServiceProvider.requestRegisterVerifyCode(fragment.mPhoneNum, iNetResponse,
                            false);
                } else if (fragment.bindType == 2) {
                    ServiceProvider.sendBindPhoneVerifyCode(iNetResponse,
                            fragment.mPhoneNum, "", "0");
                } else {
                    // Returning here also skips the progress dialog, since no reply will come to
                    // hide it.
                    return;
                }
                fragment.showProgressDialog();
            }
        } else if (phoneString != null && phoneString.length() == 11
                && phoneString.charAt(0) != '1') {
            Methods.showToastWithResStr(fragment.getBaseActivity(),
                    R.string.input_correct_phone_num);
        }
    }
}
