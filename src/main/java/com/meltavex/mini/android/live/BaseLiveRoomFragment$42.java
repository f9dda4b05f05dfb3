/*
 * Click handler for the mount button. When SettingManager reports mounts as enabled, it opens the
 * mount list dialog, routes item taps to selectMount and requests the car list for the current
 * user and room with a $42$2 callback. Otherwise it shows the login dialog.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$42 implements View.OnClickListener
{
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$42(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (SettingManager.getInstance().isMountEnabled()) {
            LiveRoomMountListDialog mountListDialog = LiveRoomMountListDialog.showDialog(this.fragment.getHostActivity());
            mountListDialog.setOnItemClickListener(new BaseLiveRoomFragment$42$1(this, mountListDialog));
            // The dialog is shown before the request is sent, so the response sees it as open
            // unless it was closed in the meantime. roomInfo must be set, because its id is read
            // here.
            ServiceProvider.getLiveCarList(Variables.user_id, this.fragment.roomInfo.id, new BaseLiveRoomFragment$42$2(this, mountListDialog), false);
        } else {
            BaseLiveRoomFragment.showLoginDialog(this.fragment);
        }
    }
}
