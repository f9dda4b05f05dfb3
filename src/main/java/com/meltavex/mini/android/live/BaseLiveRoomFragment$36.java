/*
 * A Runnable whose only action is to call restartAnimation on the fragment, so the restart can be
 * scheduled as a task.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$36 implements Runnable
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$36(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.restartAnimation();
    }
}
