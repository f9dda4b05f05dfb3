/*
 * Toggles playback from the play button. While the tag under key 110000001 reads "play", a tap
 * stops playback. Otherwise it marks the tag, starts playback and shows the playing icon.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class PlayToggleListener implements View.OnClickListener {
    private PublisherPlayerView owner;

    PlayToggleListener(PublisherPlayerView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        if ("play".equals(v.getTag(110000001))) {
            this.owner.stopPlayback();
            this.owner.setPlayState("stop");
            return;
        }
        v.setTag(110000001, "play");
        PublisherPlayerView.beginPlayback(this.owner);
        this.owner.setPlayState("play");
    }
}
