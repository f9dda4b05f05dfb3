/*
 * Hands LiveRoomMountBean items to the shared BaseAdapter and makes each of its row holders a
 * LiveRoomMountViewHolder.
 */
package com.meltavex.mini.android.live.adapter;

import android.content.Context;

import com.meltavex.mini.android.live.base.BaseAdapter;
import com.meltavex.mini.android.live.base.BaseViewHolder;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.viewholder.LiveRoomMountViewHolder;

import java.util.List;

public class LiveRoomMountAdapter extends BaseAdapter<LiveRoomMountBean> {
    public LiveRoomMountAdapter(Context context, List<LiveRoomMountBean> list) {
        super(context, list);
    }

    /**
     * Final, so subclasses cannot change the holder type, and a new holder is returned on every
     * call.
     */
    @Override
    protected final BaseViewHolder<LiveRoomMountBean> createViewHolder() {
        return new LiveRoomMountViewHolder();
    }
}
