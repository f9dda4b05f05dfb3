/*
 * Runs on the UI thread when the set-password reply is rejected: it clears the typed password and
 * redraws empty dots. SetPasswordResponse has already dismissed the progress dialog.
 */
package com.meltavex.mini.android.reward.rewardpassword;

/**
 * Runnable executed when SetPasswordResponse fails
 */
class SetPasswordFailRunnable implements Runnable {
    private SetPasswordResponse parent;

    SetPasswordFailRunnable(SetPasswordResponse response) {
        this.parent = response;
    }

    @Override
    public void run() {
        this.parent.fragment.password = "";
        this.parent.fragment.updatePasswordDots(this.parent.fragment.password);
    }
}
