/*
 * Runnable that switches the fragment to the verify-code step only when the held JSON reply has a
 * numeric result of 1, and any other result does nothing.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.utils.json.JsonObject;

class InputPhoneFragment$7 implements Runnable {
    private InputPhoneFragment fragment;
    private JsonObject json;

    InputPhoneFragment$7(InputPhoneFragment inputPhoneFragment, JsonObject jsonObject) {
        this.fragment = inputPhoneFragment;
        this.json = jsonObject;
    }

    @Override
    public void run() {
        if (this.json.getNum("result") == 1) {
            InputPhoneFragment.switchToVerifyCodeStep(this.fragment);
        }
    }
}
