/*
 * Toasts the more-friends tip using the application context's resources rather than the fragment's
 * activity, so it keeps no reference to the listener passed in.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class RecommendFriendsFragment$8$1 implements Runnable {
    RecommendFriendsFragment$8$1(RecommendFriendsFragment$8 listener) {
    }

    @Override
    public void run() {
        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.quick_register_more_friend_tip), false);
    }
}
