/*
 * Click handler on the minifeed layout, which is bound only when pageType is 1: logs an operation
 * event and opens ProfileSubFragment with type profile_minifeed and the whole profileModel as a
 * serializable argument.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileHeaderLayout$8 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$8(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forKey("Hp").setAction("Ac").submit();
        Bundle bundle = new Bundle();
        bundle.putString("type", "profile_minifeed");
        bundle.putSerializable("model", this.layout.profileModel);
        TerminalIAcitvity.startFragment(this.layout.mContext, ProfileSubFragment.class, bundle);
    }
}
