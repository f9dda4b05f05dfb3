/*
 * Click listener with no action. It is set on the owner section so that taps on the section do
 * nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$29$1$3 implements View.OnClickListener {

    UserFragment$29$1$3(UserFragment$29$1 userFragment$29$1) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
