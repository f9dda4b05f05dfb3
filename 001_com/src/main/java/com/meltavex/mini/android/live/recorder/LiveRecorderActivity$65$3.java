package com.meltavex.mini.android.live.recorder;

/**
 * Fallback after error 1306 on the first status-2 refresh. It retries the ranking as status 1.
 */
class LiveRecorderActivity$65$3 implements Runnable {
    private LiveRecorderActivity$65 response;

    LiveRecorderActivity$65$3(LiveRecorderActivity$65 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.activity.roomStatus = 1;
        if (this.response.activity.roomType != this.response.activity.roomStatus) {
            this.response.activity.roomType = this.response.activity.roomStatus;
            // A changed type drops entries from the previous type before the reload.
            this.response.activity.giftRankingList2.clear();
            this.response.activity.giftRankingAdapter.setData(this.response.activity.giftRankingList2);
            this.response.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        this.response.activity.isRefresh = true;
        // The reload starts from the first page as a refresh, and status 1 keeps the fallback from
        // repeating.
        this.response.activity.roomPageIndex = 0;
        LiveRecorderActivity.access$14900(this.response.activity, false);
    }
}
