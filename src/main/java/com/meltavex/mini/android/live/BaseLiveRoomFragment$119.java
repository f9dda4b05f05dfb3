/*
 * Hides the tip bubble; once the fade-out starts, the tip layout is set to GONE at once.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$119 implements Runnable {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$119(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.tipLayout != null) {
            this.fragment.tipLayout.startAnimation(this.fragment.fadeOutAnimation);
            this.fragment.tipLayout.setVisibility(View.GONE);
        }
    }
}
