/*
 * Runnable posted before an item's playback; it calls onItemStart on the handler's thread if a
 * listener is still set. The stored item is not passed on.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;

/**
 * 普通动画开始播放的回调
 */
class ApngSurfaceView$PlayThread$4
        implements Runnable
{
    private ApngSurfaceView$PlayThread thread;
    private GiftAnimItem item;

    ApngSurfaceView$PlayThread$4(ApngSurfaceView$PlayThread t, GiftAnimItem item)
    {
        thread = t;
        this.item = item;
    }

    public void run()
    {
        if (thread.owner.animationListener != null) {
            thread.owner.animationListener.onItemStart();
        }
    }
}
