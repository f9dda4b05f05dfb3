/*
 * Positive-button handler of the dialog shown by ProfileStatus$3; pressing it sends the delete
 * request through ProfileStatus.deleteStatus.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileStatus$3$1 implements View.OnClickListener {
    private ProfileStatus$3 owner;

    ProfileStatus$3$1(ProfileStatus$3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.status.deleteStatus();
    }
}
