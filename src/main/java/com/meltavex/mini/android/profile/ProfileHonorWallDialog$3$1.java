/*
 * Task posted once a downloaded APNG is cached; it calls loadApngAnim again with the same view,
 * URL and model, which now plays it.
 */
package com.meltavex.mini.android.profile;

class ProfileHonorWallDialog$3$1 implements Runnable {
    private ProfileHonorWallDialog$3 owner;

    ProfileHonorWallDialog$3$1(ProfileHonorWallDialog$3 profileHonorWallDialog$3) {
        this.owner = profileHonorWallDialog$3;
    }

    @Override
    public void run() {
        this.owner.dialog.loadApngAnim(this.owner.view, this.owner.apngUrl, this.owner.model);
    }
}
