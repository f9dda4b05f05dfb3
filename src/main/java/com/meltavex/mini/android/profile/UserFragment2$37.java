/*
 * Click handler that opens ProfileInfoFragment for a result with request code 1, passing the
 * profile's uid, its user name and the fragment's emotion model.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class UserFragment2$37 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$37(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The opened fragment has to read the same keys: uid, name and emotionModel.
        Bundle args = new Bundle();
        args.putLong("uid", fragment.profileModel.uid);
        args.putString("name", fragment.profileModel.user_name);
        args.putSerializable("emotionModel", fragment.emotionModel);
        TerminalIAcitvity.startFragmentForResult(fragment.getHostActivity(), ProfileInfoFragment.class, args, 1);
    }
}
