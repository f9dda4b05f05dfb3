/*
 * Surface lifecycle hook: creation marks the surface ready and starts playback, and destruction
 * stops and releases the player; size changes are ignored.
 */
package com.meltavex.mini.android.video;

import android.view.SurfaceHolder;

class RMediaPlayer$8 implements SurfaceHolder.Callback{

    private RMediaPlayer player;
    
    RMediaPlayer$8(RMediaPlayer player)
    {
        this.player=player;
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
            int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.surfaceReady = true;
        player.play();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.stop();
    }
}
