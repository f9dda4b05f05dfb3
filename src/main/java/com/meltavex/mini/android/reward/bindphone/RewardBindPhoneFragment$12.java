/*
 * Applies a successful code request on the UI thread. Result 1 shows the plain sent text, disables
 * the get-code button and sets 60 seconds for the tick task to count down.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class RewardBindPhoneFragment$12 implements Runnable {
    private RewardBindPhoneFragment fragment;
    private JsonObject object;

    RewardBindPhoneFragment$12(RewardBindPhoneFragment fragment, JsonObject jsonObject){
        this.fragment = fragment;
        this.object = jsonObject;
    }
    @Override
    public void run() {
        if(object.getNum("result") == 1) {
            fragment.showCountdownText();
            fragment.getCodeButton.setEnabled(false);
            fragment.countdownRemaining = 60;
        } else {
            // Any other result gets the generic failure string.
            Methods.showToastWithResStr(fragment.getBaseActivity(),
                    R.string.call_drawmoney_failed);
        }
    }
}
