/*
 * Runnable that hides the owner section. It is the counterpart of UserFragment$29$1, which shows
 * it.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment$29$2 implements Runnable {
    private UserFragment$29 outer;

    UserFragment$29$2(UserFragment$29 userFragment$29) {
        this.outer = userFragment$29;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.outer.owner.ownerSection.setVisibility(View.GONE);
    }
}
