/*
 * Runs each second on the Timer's background thread and passes each tick to the view's handler as
 * message 16. It posts nothing while no sound is set or once elapsed seconds already exceed the
 * duration.
 */
package com.meltavex.mini.android.publisher;

import java.util.TimerTask;

final class PublisherPlayerView$MyTimerTask extends TimerTask {
    private PublisherPlayerView owner;

    private PublisherPlayerView$MyTimerTask(PublisherPlayerView owner) {
        this.owner = owner;
    }

    PublisherPlayerView$MyTimerTask(PublisherPlayerView view, byte b) {
        this(view);
    }

    @Override
    public final void run() {
        if (this.owner.soundData == null) {
            return;
        }
        if (this.owner.elapsedSeconds > this.owner.soundData.duration) {
            return;
        }
        this.owner.mHandler.obtainMessage(16).sendToTarget();
    }
}
