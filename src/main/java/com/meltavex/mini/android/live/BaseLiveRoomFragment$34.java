/*
 * Click handler for gift-show slot 2: it fetches that slot's data from giftShowManager and opens
 * the sender through handleAudienceClick.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class BaseLiveRoomFragment$34 implements View.OnClickListener
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$34(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        LiveGiftShowData showData = this.fragment.giftShowManager.getGiftShowData(2);
        // An empty slot returns here, so a tap on it does nothing.
        if (showData == null) {
            return;
        }
        // Only userId and name are filled; mainUrl keeps its default.
        LiveRoomAudienceModel audience = new LiveRoomAudienceModel();
        audience.userId = showData.fromUserId;
        audience.name = showData.user_name;
        this.fragment.handleAudienceClick(audience);
    }
}
