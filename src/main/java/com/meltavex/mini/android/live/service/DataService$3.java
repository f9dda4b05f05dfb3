/*
 * Worker-pool task for the recorder screen. It uses the same split as the video task: equal shares
 * every 200 ms, then the remainder. It has no destroyed check and no animation.
 */
package com.meltavex.mini.android.live.service;

import android.widget.TextView;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

final class DataService$3 implements Runnable {
    private long count;
    private LiveRecorderActivity activity;
    private long totalLikes;
    final LikeData likeData;
    final TextView countView;
    
    DataService$3(long likesOnServer, long likesToPlay, LiveRecorderActivity activity, LikeData likeData, TextView countView) {
        this.totalLikes = likesOnServer;
        this.count = likesToPlay;
        this.activity = activity;
        this.likeData = likeData;
        this.countView = countView;
    }
    
    @Override
    public final void run() {
        // With totalLikes 7 over 7 steps, each step adds 1 and the final remainder is 0. count
        // must be positive because it is a divisor.
        long average = this.totalLikes / this.count;
        long lose = this.totalLikes % this.count;
        for (int i = 0; i < this.count; i++) {
            try {
                Thread.sleep(200);
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.activity.runOnUiThread(new DataService$3$1(this, average));
        }
        this.activity.runOnUiThread(new DataService$3$2(this, lose));
    }
}
