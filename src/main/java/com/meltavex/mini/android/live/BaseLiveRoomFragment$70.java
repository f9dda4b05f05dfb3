/*
 * Click listener that calls the fragment's static sendQuickCommentOne with the captured fragment;
 * the clicked view is ignored.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$70 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$70(BaseLiveRoomFragment baseLiveRoomFragment) {
        this.fragment = baseLiveRoomFragment;
    }

    @Override
    public void onClick(View view) {
        BaseLiveRoomFragment.sendQuickCommentOne(this.fragment);
    }
}
