/*
 * Click listener that moves registration toward the verify-code step, based on the fragment's
 * registerStep string. When the number is valid, it stores the number, requests a code, sets the
 * step to "2" and switches the view. An invalid number is stored but goes no further.
 */
package com.meltavex.mini.android.loginfree.register;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class InputPhoneFragment$5 implements View.OnClickListener {
    private InputPhoneFragment fragment;

    InputPhoneFragment$5(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override
    public void onClick(View view) {
        if ("2".equals(this.fragment.registerStep)) {
            // Already at step 2: a valid number that matches savedPhoneNumber skips a new code
            // request and just re-enters the verify-code step.
            if (!this.fragment.isPhoneNumberValid() || !this.fragment.getPhoneNumber().equals(this.fragment.savedPhoneNumber)) {
                SettingManager.getInstance().setRegisterPhone(this.fragment.getPhoneNumber());
                if (this.fragment.isPhoneNumberValid()) {
                    InputPhoneFragment.requestVerifyCode(this.fragment);
                    this.fragment.registerStep = "2";
                    InputPhoneFragment.switchToVerifyCodeStep(this.fragment);
                    return;
                }
                return;
            }
            InputPhoneFragment.enterVerifyCodeStep(this.fragment);
            return;
        }
        SettingManager.getInstance().setRegisterPhone(this.fragment.getPhoneNumber());
        if (this.fragment.isPhoneNumberValid()) {
            InputPhoneFragment.requestVerifyCode(this.fragment);
            this.fragment.registerStep = "2";
            InputPhoneFragment.switchToVerifyCodeStep(this.fragment);
        }
    }
}
