/*
 * Click handler on the stats section, bound in inflateStatsSection: puts userId under user_id in a
 * Bundle, logs an operation event and opens the gift ranking fragment through the hosting
 * BaseActivity, so mContext must be one.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.giftRanking.GiftRankingFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class ProfileHeaderLayout$6 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$6(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", this.layout.userId);
        OpLog.forKey("Dg").setAction("Ab").submit();
        ((BaseActivity) this.layout.mContext).startFragment(GiftRankingFragment.class, bundle, null);
    }
}
