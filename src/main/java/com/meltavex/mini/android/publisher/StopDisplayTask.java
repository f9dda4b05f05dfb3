/*
 * Stops the shared SoundPlayer and redraws the player view's countdown at full duration, leaving
 * its play tag and icons unchanged.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;

class StopDisplayTask implements Runnable {
    private PublisherPlayerView owner;

    StopDisplayTask(PublisherPlayerView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        SoundPlayer.getInstance().stop();
        this.owner.updateCountdown(0);
    }
}
