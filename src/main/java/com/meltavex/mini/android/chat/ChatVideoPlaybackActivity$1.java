/*
 * Click listener for the send button in the video-selection flow. It broadcasts an intent with a
 * fixed preview-send action and no extras, then finishes the playback activity.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

class ChatVideoPlaybackActivity$1 implements View.OnClickListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$1(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.sendBroadcast(new Intent("GalleryActivity.action_video_preview_send"));
        this.activity.finish();
    }
}
