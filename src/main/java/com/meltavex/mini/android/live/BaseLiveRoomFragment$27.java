/*
 * Clears the help icon's selected state when its popup is dismissed, so the icon no longer shows
 * as active.
 */
package com.meltavex.mini.android.live;

import android.widget.PopupWindow;

class BaseLiveRoomFragment$27 implements PopupWindow.OnDismissListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$27(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.helpIcon.setSelected(false);
    }
}
