/*
 * Runs on the UI thread when the nonce reply is rejected: it discards the typed password, redraws
 * empty dots and hides the progress dialog, leaving the user on the confirm screen.
 */
package com.meltavex.mini.android.reward.rewardpassword;

/**
 * Runnable executed when NonceResponse fails
 */
class NonceFailRunnable implements Runnable {
    private NonceResponse parent;

    NonceFailRunnable(NonceResponse response) {
        this.parent = response;
    }

    @Override
    public void run() {
        this.parent.fragment.password = "";
        this.parent.fragment.updatePasswordDots(this.parent.fragment.password);
        this.parent.fragment.dismissProgressDialog();
    }
}
