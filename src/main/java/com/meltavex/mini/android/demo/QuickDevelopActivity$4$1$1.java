/*
 * Click callback handed to the stop-push dialog so the dialog has a listener for recommended
 * rooms; the callback takes no action.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.view.PlayerStopPushListAdapter$OnRecomLiveRoomClick;

class QuickDevelopActivity$4$1$1 implements PlayerStopPushListAdapter$OnRecomLiveRoomClick
{

    /**
     * Kept only to tie the callback to the runnable that built the dialog; the handler never reads
     * it.
     */
    private QuickDevelopActivity$4$1 outer;

    QuickDevelopActivity$4$1$1(QuickDevelopActivity$4$1 outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onLiveRoomClick(LiveDataItem item)
    {
        // Clicks on recommended rooms are ignored here.
    }
}
