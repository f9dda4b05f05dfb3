package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$59$1 implements Runnable {
    private LiveRecorderActivity$59 rankResponse;

    LiveRecorderActivity$59$1(LiveRecorderActivity$59 liveRecorderActivity$59) {
        this.rankResponse = liveRecorderActivity$59;
    }

    @Override
    public void run() {
        LiveRecorderActivity.scheduleRankingShow(this.rankResponse.activity);
        LiveRecorderActivity.scheduleRankingHide(this.rankResponse.activity);
    }
}
