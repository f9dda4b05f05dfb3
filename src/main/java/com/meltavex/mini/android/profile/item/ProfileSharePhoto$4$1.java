/*
 * Positive-button handler of the confirmation dialog built by ProfileSharePhoto$4. Confirming
 * calls deletePhoto on the event for which the dialog was built.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

class ProfileSharePhoto$4$1 implements View.OnClickListener {
    private ProfileSharePhoto$4 deleteListener;

    ProfileSharePhoto$4$1(ProfileSharePhoto$4 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.photo.deletePhoto();
    }
}
