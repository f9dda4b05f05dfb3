/*
 * Leaves the screen and hides the soft keyboard. The fragment installs this as the click listener
 * of its center view.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RewardBindPhoneFragment$7 implements View.OnClickListener {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$7(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getBaseActivity().goBack();
        // The keyboard is hidden using the phone field's window token, which belongs to the window
        // both input fields share.
        fragment.inputMethodManager = (InputMethodManager) fragment.getBaseActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        fragment.inputMethodManager.hideSoftInputFromWindow(
                fragment.phoneInput.getWindowToken(), 0);
    }
}
