/*
 * Runnable posted from the play thread that sets the owner view's background to the shared mask
 * color when withBackground is true, and to transparent otherwise.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import android.graphics.Color;

/**
 * 设置背景的路线
 */
class ApngSurfaceView$PlayThread$1 implements Runnable
{
    private ApngSurfaceView$PlayThread thread;
    private boolean withBackground;

    ApngSurfaceView$PlayThread$1(ApngSurfaceView$PlayThread t, boolean wb)
    {
        thread = t;
        withBackground = wb;
    }

    public void run()
    {
        if (this.withBackground)
        {
            thread.owner.setBackgroundColor(ApngSurfaceView.maskColor);
        }
        else
        {
            thread.owner.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
