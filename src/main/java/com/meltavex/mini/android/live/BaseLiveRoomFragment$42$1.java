package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;

class BaseLiveRoomFragment$42$1 implements AdapterView.OnItemClickListener
{
    private BaseLiveRoomFragment$42 clickListener;
    private LiveRoomMountListDialog mountListDialog;

    BaseLiveRoomFragment$42$1(BaseLiveRoomFragment$42 clickListener, LiveRoomMountListDialog mountListDialog)
    {
        this.clickListener = clickListener;
        this.mountListDialog = mountListDialog;
    }

    /**
     * Hands the tapped mount and the list dialog to selectMount. A null adapter item is ignored.
     * The item is cast to LiveRoomMountBean without a check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveRoomMountBean mount;
        if ((mount = (LiveRoomMountBean) parent.getAdapter().getItem(position)) != null) {
            BaseLiveRoomFragment.selectMount(this.clickListener.fragment, mount, this.mountListDialog);
        }
    }
}
