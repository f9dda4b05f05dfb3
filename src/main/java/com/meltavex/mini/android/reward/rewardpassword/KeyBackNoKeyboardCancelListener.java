package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

/**
 * Listener for cancel exit dialog when no keyboard is active.
 */
class KeyBackNoKeyboardCancelListener implements View.OnClickListener {
    private RewardConfirmPasswordFragment fragment;

    KeyBackNoKeyboardCancelListener(RewardConfirmPasswordFragment fragment) {
    }

    /**
     * A click has no effect, so the typed digits stay unchanged.
     */
    @Override
    public void onClick(View view) {
    }
}
