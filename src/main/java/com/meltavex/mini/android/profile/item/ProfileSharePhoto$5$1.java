/*
 * Confirm handler for the dialog built in ProfileSharePhoto$5. It reaches the event through that
 * listener's photo field and calls deletePhoto.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileSharePhoto$5$1 implements View.OnClickListener {
    private ProfileSharePhoto$5 deleteListener;

    ProfileSharePhoto$5$1(ProfileSharePhoto$5 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.photo.deletePhoto();
    }
}
