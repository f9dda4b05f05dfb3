/*
 * Applies the digits taken from an SMS on the UI thread and, when they form a valid code, submits
 * the bind at once.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.settingManager.SettingManager;

class RewardBindPhoneFragment$14 implements Runnable {
    private RewardBindPhoneFragment fragment;
    private StringBuilder builder;

    RewardBindPhoneFragment$14(RewardBindPhoneFragment fragment, StringBuilder code){
        this.fragment = fragment;
        this.builder = code;
    }

    @Override
    public void run() {
        // setText runs the code watcher, which cuts the text to codeLength before isCodeValid
        // reads it, so 1234565 becomes 123456.
        fragment.codeInput.setText(builder.toString());
        fragment.unregisterSmsReceiver();
        SettingManager.getInstance().setPhoneNum(fragment.mPhoneNum);
        if( fragment.isCodeValid() ){
            fragment.bindPhone();
        }
    }
}
