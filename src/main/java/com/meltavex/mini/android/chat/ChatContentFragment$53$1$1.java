package com.meltavex.mini.android.chat;

import android.view.animation.Animation;

import com.meltavex.mini.android.base.RenrenApplication;

class ChatContentFragment$53$1$1 implements Animation.AnimationListener {
    private ChatContentFragment$53$1 task;

    ChatContentFragment$53$1$1(ChatContentFragment$53$1 chatContentFragment$53$1) {
        this.task = chatContentFragment$53$1;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the finished slide-in from the count text.
        this.task.response.fragment.countText.clearAnimation();
        // Once the slide-in ends, apngHideTask is posted on the application handler to run 5000 ms
        // later.
        RenrenApplication.getApplicationHandler().postDelayed(this.task.response.fragment.apngHideTask, 5000L);
    }
}
