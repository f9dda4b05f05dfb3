/*
 * Handles the hot-room list fetched during a long stall. It keeps up to four rooms other than the
 * current one, then on the UI thread creates the recommendation dialog once and shows it when
 * allowed. Clicking a room dismisses the dialog and asks the fragment's communication callback to
 * switch rooms. Any dismissal sets pushDialogDismissed, which blocks later shows.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.view.PlayerStopPushListAdapter$OnRecomLiveRoomClick;

import android.content.DialogInterface;

import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.live.view.PlayerStopPushDialog;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RecommendListResponse extends INetResponseWrapperForLive {
    final LiveRoomFragment fragment;


    RecommendListResponse(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JsonObject json) {
        JsonArray liveJsonArray = json.getJsonArray("live_room_info_list");

        final List<LiveDataItem> list = new ArrayList<LiveDataItem>();

        // A missing or empty array still reaches the dialog step, with an empty list.
        if (liveJsonArray != null && liveJsonArray.size() > 0) {
            for (int i = 0; i < liveJsonArray.size(); i++) {
                JsonObject liveInfoJO = (JsonObject) liveJsonArray.get(i);
                // 跳过当前直播间，最多取四条
                if (liveInfoJO.getNum("live_room_id") != fragment.roomInfo.id && list.size() < 4) {
                    list.add(LiveDataItem.parse(liveInfoJO));
                }
            }
        }

        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built from the first response's list only. Later responses reuse
                // it and do not pass their new list.
                if (fragment.stopPushDialog == null) {
                    fragment.stopPushDialog = new PlayerStopPushDialog(fragment.getHostActivity(), list, new PlayerStopPushListAdapter$OnRecomLiveRoomClick() {
                        @Override
                        public final void onLiveRoomClick(LiveDataItem item) {
                            fragment.stopPushDialog.dismiss();
                            // 进行切换直播间
                            if (fragment.communicationCallback != null) {
                                fragment.communicationCallback.switchToRoom(item.roomId, item.userId);
                            }
                        }
                    });

                    fragment.stopPushDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // This also runs when a room click dismisses the dialog, so the flag
                            // is set on every path that closes it.
                            fragment.pushDialogDismissed = true;
                            new StringBuilder().append(fragment.pushDialogDismissed).append("关闭对话框");
                        }
                    });
                }
                new StringBuilder().append(fragment.pushDialogDismissed).append("判断是否弹出窗口");

                // The dialog is shown only if the user has not dismissed it, it is not already
                // visible, the room is still open and live, and eventCount is not 1.
                if (!fragment.pushDialogDismissed && !fragment.stopPushDialog.isShowing() && !fragment.roomClosed && !fragment.isLiveEnded && fragment.eventCount != 1) {
                    fragment.stopPushDialog.show();
                }
            }
        });

    }
}
