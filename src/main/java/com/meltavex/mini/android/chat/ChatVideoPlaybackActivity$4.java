/*
 * Play button listener. It calls play, which returns without effect until the surface callback has
 * marked the surface ready.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatVideoPlaybackActivity$4 implements View.OnClickListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$4(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        ChatVideoPlaybackActivity.startPlayback(this.activity);
    }
}
