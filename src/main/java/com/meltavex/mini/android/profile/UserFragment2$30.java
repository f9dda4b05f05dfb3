/*
 * A click listener that posts empty message 4 to the fragment's mHandler, so the code-4 step runs
 * on the handler's thread.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$30 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$30(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mHandler.sendEmptyMessage(4);
    }
}
