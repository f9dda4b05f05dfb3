package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

/**
 * Listener for when the user confirms exiting via a key-back dialog with keyboard.
 */
class KeyBackConfirmListener implements View.OnClickListener {
    private RewardConfirmPasswordFragment fragment;

    KeyBackConfirmListener(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Finishes the host activity, which ends the whole password flow rather than only this
        // fragment.
        this.fragment.activity.finish();
    }
}
