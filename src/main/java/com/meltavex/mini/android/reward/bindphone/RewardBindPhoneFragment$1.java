/*
 * Runs the fragment's one-second countdown tick: it decrements countdownRemaining, shows the
 * seconds left while positive, restores the resend button at zero, and reposts itself on the
 * fragment's handler every time.
 */
package com.meltavex.mini.android.reward.bindphone;

class RewardBindPhoneFragment$1 implements Runnable {
    private RewardBindPhoneFragment fragment;
    RewardBindPhoneFragment$1(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.countdownRemaining--;
        if(fragment.countdownRemaining > 0) {
            fragment.showCountdownText( fragment.countdownRemaining );
        } else if( !fragment.getCodeButton.isEnabled() ) {
            fragment.runOnUiThread( new RewardBindPhoneFragment$8(fragment) );
        }
        fragment.handler.postDelayed(this, 1000);
    }
}
