/*
 * Gift barrage notice listener that ignores link, room and notice clicks. addView and removeView
 * maintain the activity's visibilityTargets, the list that is also handed to
 * liveRoomActivityManager.collectViews.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.live.giftShow.GiftBarrageView$NoticeClickListener;

class LiveRecorderActivity$21 implements GiftBarrageView$NoticeClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$21(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoticeLinkClick(String str) {
    }

    @Override
    public final void onNoticeRoomClick(long j, long j2, String str) {
    }

    @Override
    public final void onNoticeClick(String str, long j, String str2, long j2, String str3, boolean z) {
    }

    @Override
    public final void addView(View view) {
        this.activity.visibilityTargets.add(view);
    }

    @Override
    public final void removeView(View view) {
        // Removal skips a null view, while addView adds any argument it receives.
        if (view != null) {
            this.activity.visibilityTargets.remove(view);
        }
    }
}
