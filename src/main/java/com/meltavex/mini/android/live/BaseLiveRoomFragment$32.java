/*
 * Adapts gift-barrage clicks to the enclosing live-room fragment. The two name clicks,
 * onLiveGiftClick and onLiveRoomClick, each wrap the url, id and name in a new
 * LiveRoomAudienceModel and pass it to handleAudienceClick, so both routes end in the same
 * audience handling. addView and removeView keep the fragment's visibleViews collection in step
 * with the views the barrage reports. A gift-animation click only acts when it points at a
 * different room.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.giftShow.GiftBarrageView$LiveYinheClickListener;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.statisticsLog.OpLog;

class BaseLiveRoomFragment$32 implements GiftBarrageView$LiveYinheClickListener
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$32(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLiveGiftClick(String mainUrl, long userId, String name)
    {
        LiveRoomAudienceModel audience = new LiveRoomAudienceModel();
        audience.mainUrl = mainUrl;
        audience.userId = userId;
        audience.name = name;
        this.fragment.handleAudienceClick(audience);
    }

    @Override
    public final void onGiftAnimClick(String headUrl, long playerId, String playerName, long liveRoomId, GiftAnimItem giftAnimItem)
    {
        // Room id 0 and the current room's own id both fall through with no effect. For example,
        // with roomInfo.id 100, a click carrying 200 switches rooms, while one carrying 100 or 0
        // does nothing. roomInfo must be set, because its id is read here.
        if ((liveRoomId != this.fragment.roomInfo.id) && (liveRoomId != 0L))
        {
            OpLog.forKey("Bl").withAction("Kb").commit();
            Bundle extras = new Bundle();
            extras.putString("liveRoomId", "" + liveRoomId);
            extras.putString("playerId", "" + playerId);
            extras.putString("playerName", "" + playerName);
            extras.putString("headUrl", "" + headUrl);
            extras.putSerializable("giftAnimItem", giftAnimItem);
            // Without an attached callback the click is only logged and no switch happens.
            if (this.fragment.communicationCallback != null) {
                this.fragment.communicationCallback.switchToRoom(liveRoomId, playerId);
            }
        }
    }

    @Override
    public final void addView(View view)
    {
        this.fragment.visibleViews.add(view);
    }

    @Override
    public final void onLiveRoomClick(String mainUrl, long userId, String name)
    {
        LiveRoomAudienceModel audience = new LiveRoomAudienceModel();
        audience.mainUrl = mainUrl;
        audience.userId = userId;
        audience.name = name;
        this.fragment.handleAudienceClick(audience);
    }

    @Override
    public final void removeView(View view) {
        // Null views are skipped and never passed to remove.
        if (view != null) {
            this.fragment.visibleViews.remove(view);
        }
    }
}
