/*
 * Recovers from a failed password-change reply on the UI thread. It hides the progress dialog,
 * clears the host's fragment stack and restarts RewardInputPasswordFragment with the same secret
 * under "secret", so the user enters the password again in change mode.
 */
package com.meltavex.mini.android.reward.rewardpassword;

import android.os.Bundle;

/**
 * Runnable executed when ChangePasswordResponse fails
 */
class ChangePasswordFailRunnable implements Runnable {
    private ChangePasswordResponse parent;

    ChangePasswordFailRunnable(ChangePasswordResponse response) {
        this.parent = response;
    }

    @Override
    public void run() {
        this.parent.fragment.dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("secret", this.parent.fragment.secret);
        this.parent.fragment.getHostActivity().clearFragments();
        this.parent.fragment.getHostActivity().startFragment(RewardInputPasswordFragment.class, bundle, null);
    }
}
