/*
 * Callback that receives a playback position, given in milliseconds.
 */
package com.meltavex.mini.android.video.edit.view;

public abstract interface IShortVideoPlayerProgress
{
    public abstract void updateProgress(long progressMs);
}
