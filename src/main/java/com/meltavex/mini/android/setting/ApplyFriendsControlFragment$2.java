/*
 * Title bar back button listener; a click asks the host activity to go back.
 */
package com.meltavex.mini.android.setting;

import android.view.View;

class ApplyFriendsControlFragment$2 implements View.OnClickListener {
    private ApplyFriendsControlFragment fragment;

    ApplyFriendsControlFragment$2(ApplyFriendsControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getHostActivity().goBack();
    }
}
