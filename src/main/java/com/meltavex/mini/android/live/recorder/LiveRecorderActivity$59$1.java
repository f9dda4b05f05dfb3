/*
 * UI-thread step posted after a nonzero rank reply: it schedules the ranking banner's show and
 * then its hide, in that order.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$59$1 implements Runnable {
    private LiveRecorderActivity$59 rankResponse;

    LiveRecorderActivity$59$1(LiveRecorderActivity$59 rankResponse) {
        this.rankResponse = rankResponse;
    }

    @Override
    public void run() {
        LiveRecorderActivity.scheduleRankingShow(this.rankResponse.activity);
        LiveRecorderActivity.scheduleRankingHide(this.rankResponse.activity);
    }
}
