/*
 * Positive-button handler of the dialog shown by ProfileStatus$5; pressing it sends the delete
 * request through ProfileStatus.deleteStatus.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileStatus$5$1 implements View.OnClickListener {
    private ProfileStatus$5 owner;

    ProfileStatus$5$1(ProfileStatus$5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.status.deleteStatus();
    }
}
