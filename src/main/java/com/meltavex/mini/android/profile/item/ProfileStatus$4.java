/*
 * Fallback action registered for items that cannot be deleted; a click requests focus on the decor
 * view of the top activity's window.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class ProfileStatus$4 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$4(ProfileStatus status) {
    }

    @Override
    public void onClick(View view) {
        Variables.getTopActivity().getWindow().getDecorView().requestFocus();
    }
}
