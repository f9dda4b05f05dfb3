/*
 * Callback that delivers either a selected audience member or a boolean result.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

public interface FansGroupManager$OnClickCallback
{
    void onAudienceSelected(LiveRoomAudienceModel p0);
    
    void onResult(boolean p0);
}
