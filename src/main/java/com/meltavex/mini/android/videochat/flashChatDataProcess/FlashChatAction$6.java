package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Detaches the banner once its exit animation finishes.
 */
class FlashChatAction$6
    implements Animator.AnimatorListener
{
    private FlashChatAction flashChatAction;
    private View animatedView;

    FlashChatAction$6(FlashChatAction action, View view)
    {
        flashChatAction = action;
        animatedView = view;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // If a newer banner already replaced this one, it has no parent, so flashView, which now
        // points at the newer banner, is left alone.
        ViewParent parent = animatedView.getParent();
        if (parent != null && parent instanceof ViewGroup)
        {
            ((ViewGroup) parent).removeView(animatedView);
            flashChatAction.flashView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }
}
