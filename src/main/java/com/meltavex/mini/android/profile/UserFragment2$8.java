/*
 * Click handler that only sends message 4 to the fragment's handler, the same message the confirm
 * handler sends when it can't upload.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$8 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$8(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.mHandler.sendEmptyMessage(4);
    }
}
