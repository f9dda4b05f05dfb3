/*
 * UI-thread task that hands the parsed mount list to the mount list dialog.
 */
package com.meltavex.mini.android.live;

import java.util.List;

class BaseLiveRoomFragment$42$2$1 implements Runnable
{
    private BaseLiveRoomFragment$42$2 response;
    private List mountList;

    BaseLiveRoomFragment$42$2$1(BaseLiveRoomFragment$42$2 response, List mountList)
    {
        this.response = response;
        this.mountList = mountList;
    }

    @Override
    public void run() {
        // The dialog is left untouched once the fragment's roomInfo is null.
        if (this.response.clickListener.fragment.roomInfo == null) {
            return;
        }
        this.response.mountListDialog.setMounts(this.mountList);
    }
}
