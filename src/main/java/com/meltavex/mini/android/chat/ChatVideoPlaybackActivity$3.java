/*
 * Close button listener. It finishes the activity, and onDestroy then stops and releases any media
 * player.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatVideoPlaybackActivity$3 implements View.OnClickListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$3(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
