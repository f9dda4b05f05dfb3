/*
 * Surface callback that drives playback from the surface lifecycle. Creation sets the ready flag
 * and then calls play, so the player gets a valid display holder. Destruction calls stop, which
 * releases the player. Size changes are ignored because sizing happens in onPrepared.
 */
package com.meltavex.mini.android.chat;

import android.view.SurfaceHolder;

class ChatVideoPlaybackActivity$6 implements SurfaceHolder.Callback
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$6(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void surfaceChanged(final SurfaceHolder surfaceholder, int n, int n2, int n3) {
    }
    
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Must run before play, because play returns at once while the ready flag is false.
        ChatVideoPlaybackActivity.setSurfaceReady(this.activity, true);
        ChatVideoPlaybackActivity.startPlayback(this.activity);
    }
    
    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceholder) {
        this.activity.stop();
    }
}
