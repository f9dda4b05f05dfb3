/*
 * Posted when the hot-rank response carries a nonzero rank; it schedules the ranking banner to
 * show and then to hide, in that order.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$70$1 implements Runnable {
    private LiveRecorderActivity$70 response;

    LiveRecorderActivity$70$1(LiveRecorderActivity$70 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        LiveRecorderActivity.scheduleRankingShow(this.response.activity);
        LiveRecorderActivity.scheduleRankingHide(this.response.activity);
    }
}
