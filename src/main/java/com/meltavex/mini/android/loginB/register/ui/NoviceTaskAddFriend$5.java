/*
 * Dismisses the progress bar, then shows one of two views in rootView and hides the other; true
 * shows the first, false the second.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

class NoviceTaskAddFriend$5 implements Runnable {

    private NoviceTaskAddFriend friend;
    private boolean visible;


    NoviceTaskAddFriend$5(NoviceTaskAddFriend friend, boolean b) {
        this.friend = friend;
        this.visible = b;
    }

    @Override
    public void run() {
        friend.dismissProgressBar();
        // INVISIBLE keeps each view's space in the layout.
        friend.rootView.findViewById(2131299704).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        friend.rootView.findViewById(2131299703).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
