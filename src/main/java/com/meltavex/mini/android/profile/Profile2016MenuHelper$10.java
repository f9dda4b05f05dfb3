/*
 * Positive-button listener of the block confirmation dialog; a click sends the blacklist request
 * through the helper.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class Profile2016MenuHelper$10 implements View.OnClickListener {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$10(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public void onClick(View v) {
        this.helper.blockUser();
    }
}
