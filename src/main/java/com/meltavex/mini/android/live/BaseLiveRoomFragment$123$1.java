/*
 * Resizes the comment layout, with a 220 dp last argument, once the emotion panel has opened.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$123$1 implements Runnable {
    private BaseLiveRoomFragment$123 parent;

    BaseLiveRoomFragment$123$1(BaseLiveRoomFragment$123 listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        this.parent.fragment.adjustCommentLayout(0, 0, 0, Methods.dpToPx(220));
    }
}
