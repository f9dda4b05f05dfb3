/*
 * Watches the phone field and, after each change, updates the look of the get-code button and the
 * enabled state of the next button.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;

class RewardBindPhoneFragment$5 implements TextWatcher {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$5(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is logged only when the length is exactly 11, so it fires each time the entry
        // reaches that length.
        if(s.length() == 11){
            OpLog.forKey("Xe").withAction("Da").submit();
        }
        // While a countdown is showing, the get-code button keeps its countdown look. Otherwise it
        // is gray below 11 characters and dark gray from 11 on. Only the background changes, never
        // the enabled state.
        if (!fragment.isCounting) {
            fragment.getCodeButton.setBackgroundResource(R.drawable.button_gray);
            fragment.getCodeButton.setPadding(fragment.paddingLeft, 0, fragment.paddingLeft, 0);

            if (!TextUtils.isEmpty(fragment.phoneInput.getText())) {
                if (fragment.phoneInput.getText().length() >= 11) {
                    fragment.getCodeButton.setBackgroundResource(R.drawable.dark_gray_button);
                    fragment.getCodeButton.setPadding(fragment.paddingLeft, 0, fragment.paddingLeft, 0);
                }
            }
            
        }
        // The next button starts disabled. It is enabled only when the phone has 11 or more
        // characters and the trimmed code has at least codeLength characters.
        fragment.nextButton.setBackgroundResource(R.drawable.button_gray);
        fragment.nextButton.setEnabled(false);
        if (TextUtils.isEmpty(fragment.phoneInput.getText())) {
        } else if (fragment.phoneInput.getText().length() >= 11) {
            if (TextUtils.isEmpty(fragment.codeInput.getText())) {
            } else if (fragment.codeInput.getText().toString().trim()
                    .length() >= fragment.codeLength) {

                fragment.nextButton.setBackgroundResource(R.drawable.nigits_red_button_selector);
                fragment.nextButton.setEnabled(true);
            }
        }

    }
}
