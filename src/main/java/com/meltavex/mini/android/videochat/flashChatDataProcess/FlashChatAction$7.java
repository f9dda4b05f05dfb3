package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.animation.Animator;

class FlashChatAction$7 implements Runnable
{
    private FlashChatAction flashChatAction;
    private Animator animator;

    FlashChatAction$7(FlashChatAction action, Animator animator)
    {
        this.animator = animator;
    }

    @Override
    public void run()
    {
        // Runs 5 s after the banner was added and starts its exit animation.
        animator.start();
    }
}
