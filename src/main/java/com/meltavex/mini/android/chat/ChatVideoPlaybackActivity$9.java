/*
 * Negative button of the external-player chooser dialog. It finishes the activity without
 * launching any app.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatVideoPlaybackActivity$9 implements View.OnClickListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$9(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
