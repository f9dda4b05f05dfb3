/*
 * Worker-pool task that plays the added likes for the video room in timed steps. It splits the
 * difference into count equal shares and posts one share to the UI thread every 200 ms, with one
 * heart animation per step. It posts the remainder last, so the total added equals the difference.
 */
package com.meltavex.mini.android.live.service;

import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.LiveVideoActivity;

final class DataService$2 implements Runnable {
    final LiveVideoActivity activity;
    final LikeData likeData;
    private long count;
    private long totalLikes;
    private FrameLayout layout;
    private View view;
    
    DataService$2(long likesOnServer, long likesToPlay, LiveVideoActivity activity, LikeData likeData, FrameLayout layout, View view) {
        this.totalLikes = likesOnServer;
        this.count = likesToPlay;
        this.activity = activity;
        this.likeData = likeData;
        this.layout = layout;
        this.view = view;
    }
    
    @Override
    public final void run() {
        // With totalLikes 123 over 50 steps, each step adds 2 and the final post adds 23. count
        // must be positive because it is a divisor.
        long average = this.totalLikes / this.count;
        long lose = this.totalLikes % this.count;
        for (int i = 0; i < this.count; i++) {
            // A destroyed activity ends the loop early, and the remainder is then never posted.
            if (this.activity != null && this.activity.isDestroyed) {
                return;
            }
            try {
                Thread.sleep(200);
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.activity.runOnUiThread(new DataService$2$1(this, average));
            LikeService.playLikeAnimation(this.activity, this.layout, this.view, 1);
        }
        this.activity.runOnUiThread(new DataService$2$2(this, lose));
    }
}
