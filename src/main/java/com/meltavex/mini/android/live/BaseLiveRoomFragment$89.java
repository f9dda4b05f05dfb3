/*
 * Shows a toast with the audience_count_tip string formatted with the count given at construction.
 * The toast is skipped when the fragment's roomInfo is null at run time.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class BaseLiveRoomFragment$89 implements Runnable {
    private int count;
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$89(BaseLiveRoomFragment fragment, int i) {
        this.fragment = fragment;
        this.count = i;
    }

    @Override
    public void run() {
        if (this.fragment.roomInfo == null) {
            return;
        }
        Methods.showToast(this.fragment.getResources().getString(R.string.audience_count_tip, new Object[]{Integer.valueOf(this.count)}), false);
    }
}
