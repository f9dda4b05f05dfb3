/*
 * Posted when the soft keyboard appears, this hides the selected-friends bar until $2$1 restores
 * it.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ShiledFriendListFragement$2$2 implements Runnable {
    private ShiledFriendListFragement$2 outer;

    ShiledFriendListFragement$2$2(ShiledFriendListFragement$2 o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.fragment.selectedContainer.setVisibility(View.GONE);
    }
}
