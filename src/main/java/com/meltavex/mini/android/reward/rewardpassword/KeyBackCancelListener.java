package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

/**
 * Listener for when the user cancels exiting via a key-back dialog with keyboard.
 */
class KeyBackCancelListener implements View.OnClickListener {
    private RewardConfirmPasswordFragment fragment;

    KeyBackCancelListener(RewardConfirmPasswordFragment fragment) {
    }

    /**
     * A click has no effect, so the typed digits and keyboard stay unchanged.
     */
    @Override
    public void onClick(View view) {
    }
}
