/*
 * Posted when the soft keyboard hides, this shows the selected-friends bar again after $2$2 hid
 * it.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class ShiledFriendListFragement$2$1 implements Runnable {
    private ShiledFriendListFragement$2 outer;

    ShiledFriendListFragement$2$1(ShiledFriendListFragement$2 o) {
        outer = o;
    }

    @Override
    public void run() {
        outer.fragment.selectedContainer.setVisibility(View.VISIBLE);
    }
}
