/*
 * Runs on the UI thread once the mount details have been parsed, and opens the details dialog for
 * the parent's filled-in mount bean; the dialog's action listener is given this runnable and the
 * dialog.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.dialog.MountDeatilsDialog;

/**
 * 座驾详情对话框Runnable
 */
class BaseLiveRoomFragment$43$1 implements Runnable {
    final BaseLiveRoomFragment$43 parent;

    BaseLiveRoomFragment$43$1(BaseLiveRoomFragment$43 baseLiveRoomFragment$43) {
        parent = baseLiveRoomFragment$43;
    }

    @Override
    public void run() {
        // If the room info is already null, no dialog opens.
        if (parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        MountDeatilsDialog dialog = MountDeatilsDialog.showMountDetails(parent.liveRoomFragment.getBaseActivity(),
                parent.mountBean);
        dialog.setOnActionClickListener(new BaseLiveRoomFragment$43$1$1(this, dialog));
    }
}
