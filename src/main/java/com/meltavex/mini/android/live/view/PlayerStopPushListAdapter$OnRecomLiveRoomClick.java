/*
 * Callback that receives the live room item a user tapped.
 */
package com.meltavex.mini.android.live.view;

import com.meltavex.mini.android.live.LiveDataItem;

public interface PlayerStopPushListAdapter$OnRecomLiveRoomClick
{
    void onLiveRoomClick(LiveDataItem p0);
}
