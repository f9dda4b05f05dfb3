/*
 * Task that runs on the application handler after a successful fans group join. It hides the join
 * button, reaching the layout through the parent callback's parentListener field.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileGuestLayout$14$1$1
        implements Runnable {
    private ProfileGuestLayout$14$1 parentCallback;

    ProfileGuestLayout$14$1$1(ProfileGuestLayout$14$1 parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        parentCallback.parentListener.guestLayout.fansGroupJoinButton
                .setVisibility(View.GONE);
    }
}
