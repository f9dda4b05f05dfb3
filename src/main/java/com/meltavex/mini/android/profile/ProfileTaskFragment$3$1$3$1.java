/*
 * Confirm handler for the SignTaskDialog. It sends the sign-in request and passes the reply to
 * ProfileTaskFragment$3$1$3$1$1.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ProfileTaskFragment$3$1$3$1 implements View.OnClickListener {
    final ProfileTaskFragment$3$1$3 parent;

    ProfileTaskFragment$3$1$3$1(
            final ProfileTaskFragment$3$1$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        ServiceProvider.signIn(new ProfileTaskFragment$3$1$3$1$1(this), false);
    }
}
