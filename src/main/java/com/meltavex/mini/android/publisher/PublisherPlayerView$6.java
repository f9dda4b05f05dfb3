package com.meltavex.mini.android.publisher;

/**
 * Posted once the player is shown: puts the recording's full length back on the display.
 */
class PublisherPlayerView$6 implements Runnable {
    private final PublisherPlayerView view;

    PublisherPlayerView$6(PublisherPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.resetDisplay();
    }
}
