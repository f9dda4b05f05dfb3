/*
 * Handles clicks from a gift barrage view and keeps the fragment's visibleViews list in step with
 * the views that barrage adds and removes. A click on a notice, or on its room, leads to a room
 * switch through communicationCallback when the target room is neither 0 nor the room already
 * shown. A link click opens the URL in a web view fragment.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.giftShow.GiftBarrageView$NoticeClickListener;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class BaseLiveRoomFragment$31 implements GiftBarrageView$NoticeClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$31(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoticeClick(String playerName, long playerId, String headUrl, long roomId, String giftActUrl, boolean hasBackground) {
        // A room id of 0 or equal to roomInfo.id is ignored: with the current room 500, clicks on
        // 500 or 0 do nothing, while 501 switches. Before switching, an OpLog entry is submitted.
        if (roomId != this.fragment.roomInfo.id && roomId != 0) {
            OpLog.forKey("Bl").withAction("Kb").submit();
            Bundle bundle = new Bundle();
            bundle.putString("liveRoomId", new StringBuilder().append(roomId).toString());
            bundle.putString("playerId", new StringBuilder().append(playerId).toString());
            bundle.putString("playerName", new StringBuilder().append((String) null).toString());
            bundle.putString("headUrl", new StringBuilder().append((String) null).toString());
            bundle.putString("giftacturl", new StringBuilder().append((String) null).toString());
            bundle.putBoolean("hasBackground", false);
            // No switch happens when communicationCallback is null.
            if (this.fragment.communicationCallback != null) {
                this.fragment.communicationCallback.switchToRoom(roomId, playerId);
            }
        }
    }

    @Override
    public final void onNoticeRoomClick(long roomId, long playerId, String guardData) {
        // Applies the same room filter as onNoticeClick but without logging. guardData does not
        // reach switchToRoom.
        if (roomId != this.fragment.roomInfo.id && roomId != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("liveRoomId", new StringBuilder().append(roomId).toString());
            bundle.putString("playerId", new StringBuilder().append(playerId).toString());
            bundle.putString("guardData", guardData);
            if (this.fragment.communicationCallback != null) {
                this.fragment.communicationCallback.switchToRoom(roomId, playerId);
            }
        }
    }

    @Override
    public final void onNoticeLinkClick(String url) {
        // Opens the link through BaseWebViewFragment.openUrl, using the fragment's host activity
        // as the context.
        BaseWebViewFragment.openUrl(this.fragment.getHostActivity(), null, url);
    }

    @Override
    public final void addView(View view) {
        this.fragment.visibleViews.add(view);
    }

    @Override
    public final void removeView(View view) {
        // Null views are skipped on removal, while addView takes any view as given.
        if (view != null) {
            this.fragment.visibleViews.remove(view);
        }
    }
}
