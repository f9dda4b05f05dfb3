/*
 * Runnable that dismissSafely posts to the title view when it is called off the main thread; it
 * runs dismiss there.
 */
package com.meltavex.mini.android.profile;

class ProfileHonorWallDialog$6 implements Runnable {
    private ProfileHonorWallDialog dialog;

    ProfileHonorWallDialog$6(ProfileHonorWallDialog profileHonorWallDialog) {
        this.dialog = profileHonorWallDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
