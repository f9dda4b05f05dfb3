/*
 * Counts playback seconds for the player view. Message 16, sent by the timer task each second,
 * raises the count and redraws the countdown. Message 17 stops playback.
 */
package com.meltavex.mini.android.publisher;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    private PublisherPlayerView owner;

    PlayerHandler(PublisherPlayerView view) {
        this.owner = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                PublisherPlayerView publisherPlayerView = this.owner;
                publisherPlayerView.elapsedSeconds++;
                this.owner.updateCountdown(this.owner.elapsedSeconds);
                // With a 5-second sound, the sixth tick gives 6 > 5, so the stop follows 300 ms
                // later.
                if (this.owner.elapsedSeconds > this.owner.soundData.duration) {
                    Message m = Message.obtain();
                    m.what = 17;
                    this.owner.mHandler.sendMessageDelayed(m, 300L);
                    return;
                }
                return;
            case 17:
                this.owner.stopPlayback();
                return;
            default:
                return;
        }
    }
}
