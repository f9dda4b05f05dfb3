/*
 * Runnable posted after an item finishes or fails to load; it calls onItemEnd on the handler's
 * thread if a listener is still set, without passing the item.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;

/**
 * 普通动画播放结束的回调
 */
class ApngSurfaceView$PlayThread$5
        implements Runnable
{
    private ApngSurfaceView$PlayThread thread;
    private GiftAnimItem item;

    ApngSurfaceView$PlayThread$5(ApngSurfaceView$PlayThread t, GiftAnimItem item) {
        thread = t;
        this.item = item;
    }

    public void run()
    {
        if (thread.owner.animationListener != null) {
            thread.owner.animationListener.onItemEnd();
        }
    }
}
