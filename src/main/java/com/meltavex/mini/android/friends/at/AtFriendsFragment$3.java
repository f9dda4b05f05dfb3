/*
 * Key listener on the root view that closes the activity on the first Back press.
 */
package com.meltavex.mini.android.friends.at;

import android.view.KeyEvent;
import android.view.View;

class AtFriendsFragment$3 implements View.OnKeyListener {
    private AtFriendsFragment fragment;

    AtFriendsFragment$3(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Repeats of a held Back key are ignored. Returning true consumes the event, while other
        // keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.fragment.activity.finish();
            return true;
        }
        return false;
    }
}
