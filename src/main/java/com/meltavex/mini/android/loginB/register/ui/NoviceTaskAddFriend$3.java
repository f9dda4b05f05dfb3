/*
 * Closes the host activity when the title bar's left icon is tapped, without following anyone.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class NoviceTaskAddFriend$3 implements View.OnClickListener {

    private NoviceTaskAddFriend friend;


    NoviceTaskAddFriend$3(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        friend.getHostActivity().finish();
    }
}
