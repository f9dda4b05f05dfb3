/*
 * UI-thread task that switches the mount list dialog to its empty state. It does nothing if the
 * fragment's roomInfo is null.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$42$2$2 implements Runnable
{
    private BaseLiveRoomFragment$42$2 response;

    BaseLiveRoomFragment$42$2$2(BaseLiveRoomFragment$42$2 response)
    {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.clickListener.fragment.roomInfo == null) {
            return;
        }
        this.response.mountListDialog.showEmptyState();
    }
}
