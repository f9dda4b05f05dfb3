package com.meltavex.mini.android.reward.rewardpassword;

import android.view.View;

/**
 * Listener for confirm exit dialog when no keyboard is active.
 */
class KeyBackNoKeyboardConfirmListener implements View.OnClickListener {
    private RewardConfirmPasswordFragment fragment;

    KeyBackNoKeyboardConfirmListener(RewardConfirmPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Finishes the host activity, which ends the whole password flow rather than only this
        // fragment.
        this.fragment.activity.finish();
    }
}
