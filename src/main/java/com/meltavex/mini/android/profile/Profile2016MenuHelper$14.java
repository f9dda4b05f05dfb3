/*
 * Negative-button listener of the delete-friend confirmation dialog; its click handler is empty.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class Profile2016MenuHelper$14 implements View.OnClickListener {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$14(Profile2016MenuHelper profile2016MenuHelper) {
    }

    @Override
    public void onClick(View v) {
    }
}
