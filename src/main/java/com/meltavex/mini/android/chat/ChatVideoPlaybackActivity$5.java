/*
 * Tap handler for the video surface that toggles playback. A playing player is paused; otherwise
 * play runs, which resumes an existing player or creates and prepares a new one.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatVideoPlaybackActivity$5 implements View.OnClickListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$5(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            ChatVideoPlaybackActivity.pausePlayback(this.activity);
            return;
        }
        ChatVideoPlaybackActivity.startPlayback(this.activity);
    }
}
