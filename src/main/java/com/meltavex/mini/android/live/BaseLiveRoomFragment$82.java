/*
 * Click listener that finishes the fragment's host activity, doing nothing when getHostActivity
 * returns null.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$82 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$82(BaseLiveRoomFragment baseLiveRoomFragment) {
        this.fragment = baseLiveRoomFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getHostActivity() != null) {
            this.fragment.getHostActivity().finish();
        }
    }
}
