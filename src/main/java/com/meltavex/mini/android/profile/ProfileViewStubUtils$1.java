/*
 * Click handler for the honor layout. It submits an OpLog entry under fixed keys, then opens
 * HonorWallFragment with the profile's user id stored in a bundle under user_id.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileViewStubUtils$1 implements View.OnClickListener {
    private ProfileViewStubUtils utils;

    ProfileViewStubUtils$1(ProfileViewStubUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Dh").withAction("Aa").submit();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", utils.userId);
        HonorWallFragment.launch(utils.mContext, bundle);
    }
}
