/*
 * Click listener whose constructor stores nothing and whose onClick takes no action.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$8 implements View.OnClickListener {
    UserFragment$8(UserFragment userFragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
