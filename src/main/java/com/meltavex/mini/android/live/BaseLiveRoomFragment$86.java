/*
 * Click listener that dismisses the fragment's connectDialog, which must already exist when
 * clicked.
 */
package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$86 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$86(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.connectDialog.dismiss();
    }
}
