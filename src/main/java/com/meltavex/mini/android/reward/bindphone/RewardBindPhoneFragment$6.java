/*
 * Watches the code field, keeps it to at most codeLength characters, and updates the next button
 * by the same rule as the phone watcher.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;

class RewardBindPhoneFragment$6 implements TextWatcher {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$6(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > fragment.codeLength) {
            // setText re-enters this watcher, but the shorter text passes the check, so truncation
            // happens once; a pasted 1234567 becomes 123456.
            fragment.codeInput.setText(s.subSequence(0, fragment.codeLength));
        }
        // Puts the cursor back at the end after any truncation.
        fragment.codeInput.setSelection(fragment.codeInput.getText().length());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is logged when the code reaches six characters, which is the default codeLength.
        if(s.length() == 6){
            OpLog.forKey("Xe").withAction("Dc").submit();
        }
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
