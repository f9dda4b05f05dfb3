/*
 * Opens ProfileSubFragment inside TerminalIAcitvity. The bundle carries the whole serializable
 * profileModel under "model", the type "profile_gossip", the name and uid, and is_mass_org set to
 * false.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class UserFragment2$18 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$18(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        bundle.putString("type", "profile_gossip");
        bundle.putString("name", this.fragment.profileModel.user_name);
        bundle.putBoolean("is_mass_org", false);
        bundle.putLong("uid", this.fragment.profileModel.uid);
        TerminalIAcitvity.showFragment(this.fragment.activity, ProfileSubFragment.class, bundle, null);
    }
}
