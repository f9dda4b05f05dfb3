/*
 * Runnable posted when the queue drains; it calls onQueueEmpty on the handler's thread, rechecking
 * the listener because it may be cleared after posting.
 */
package com.meltavex.mini.android.view.apng.imageaware;

/**
 * 所有队列中的项目播放完成了
 */
class ApngSurfaceView$PlayThread$3
        implements Runnable
{
    private ApngSurfaceView$PlayThread thread;

    ApngSurfaceView$PlayThread$3(ApngSurfaceView$PlayThread t)
    {
        thread = t;
    }

    public void run()
    {
        if (thread.owner.animationListener != null) {
            thread.owner.animationListener.onQueueEmpty();
        }
    }
}
