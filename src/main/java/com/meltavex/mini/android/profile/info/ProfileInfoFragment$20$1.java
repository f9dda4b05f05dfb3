/*
 * Click listener for the common-publishers section: it logs an operation event, then opens
 * CommonPubsFragment with the fragment's uid in a Bundle under the key uid.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.CommonPubsFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileInfoFragment$20$1 implements View.OnClickListener {
    private ProfileInfoFragment$20 commonPubsRunnable;

    ProfileInfoFragment$20$1(ProfileInfoFragment$20 profileInfoFragment$20) {
        this.commonPubsRunnable = profileInfoFragment$20;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Dd").setAction("Aa").commit();
        Bundle bundle = new Bundle();
        // The uid is stored as a long, so the receiving side has to read it with getLong.
        bundle.putLong("uid", this.commonPubsRunnable.fragment.uid);
        CommonPubsFragment.launch(this.commonPubsRunnable.fragment.getHostActivity(), bundle);
    }
}
