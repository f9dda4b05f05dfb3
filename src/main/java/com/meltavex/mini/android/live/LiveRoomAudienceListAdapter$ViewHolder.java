/*
 * Caches a row's head and badge views so getView can bind a recycled row without calling
 * findViewById again.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

class LiveRoomAudienceListAdapter$ViewHolder {
    private LiveRoomAudienceListAdapter adapterRef;
    AutoAttachRecyclingImageView badgeView;
    CommonHeadImageView headView;

    LiveRoomAudienceListAdapter$ViewHolder(LiveRoomAudienceListAdapter adapter) {
    }
}
