/*
 * Listener on the one-shot preview ApngDrawable; when the animation ends it posts
 * ChatContentFragment$22$1$1 to the application handler, which reaches back through outer and
 * drawable to reset the views.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.ApngDrawable$AnimationListener;

/**
 * 动画结束的回调
 */
class ChatContentFragment$22$1 implements ApngDrawable$AnimationListener {
    final ApngDrawable drawable;
    final ChatContentFragment$22 outer;

    ChatContentFragment$22$1(ChatContentFragment$22 idleHandler, ApngDrawable apngDrawable) {
        this.outer = idleHandler;
        this.drawable = apngDrawable;
    }

    @Override
    public final void onAnimationEnd() {
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$22$1$1(this));
    }
}
