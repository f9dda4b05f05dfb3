/*
 * Runnable that opens the soft keyboard for the fragment's phone input field by asking the input
 * method service, with flag 1, which is InputMethodManager.SHOW_IMPLICIT.
 */
package com.meltavex.mini.android.loginfree.register;

import android.view.inputmethod.InputMethodManager;

class InputPhoneFragment$2 implements Runnable {
    private InputPhoneFragment fragment;

    InputPhoneFragment$2(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((InputMethodManager) this.fragment.getHostActivity().getSystemService("input_method")).showSoftInput(this.fragment.phoneInput, 1);
    }
}
