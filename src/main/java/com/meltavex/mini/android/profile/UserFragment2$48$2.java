/*
 * UI-thread runnable that hides the group row when there is no usable group-list response.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$48$2 implements Runnable {
    private UserFragment2$48 owner;

    UserFragment2$48$2(UserFragment2$48 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.groupLayout.setVisibility(View.GONE);
    }
}
