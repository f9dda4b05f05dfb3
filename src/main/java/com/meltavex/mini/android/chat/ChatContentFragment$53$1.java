package com.meltavex.mini.android.chat;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.animation.TranslateAnimation;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

/**
 * UI-thread step that shows the counter for unseen activities.
 */
class ChatContentFragment$53$1 implements Runnable {
    private boolean shouldAnimate;
    private int newCount;
    private long newestActivityId;
    private SharedPreferences preferences;
    final ChatContentFragment$53 response;

    ChatContentFragment$53$1(ChatContentFragment$53 chatContentFragment$53, boolean shouldAnimate, SharedPreferences sharedPreferences, long newestActivityId, int newCount) {
        this.response = chatContentFragment$53;
        this.shouldAnimate = shouldAnimate;
        this.preferences = sharedPreferences;
        this.newestActivityId = newestActivityId;
        this.newCount = newCount;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        // Count views are created on first use.
        if (this.response.fragment.countLayout == null) {
            this.response.fragment.initCountView();
        }
        // True only when this batch holds a higher activity id than the stored one.
        if (this.shouldAnimate) {
            // Slides the text horizontally from belowOffset to its own position over 1000 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(ChatContentFragment.belowOffset, 0.0f, 0.0f, 0.0f);
            translateAnimation.setDuration(1000);
            translateAnimation.setAnimationListener(new ChatContentFragment$53$1$1(this));
            this.response.fragment.countText.setAnimation(translateAnimation);
            // Storing the newest id stops the same batch from animating again; commit() writes
            // synchronously.
            this.preferences.edit().putLong("newestactivityid", this.newestActivityId).commit();
            this.response.fragment.updateCount(this.newCount);
        } else {
            // setX needs API 11; older devices keep the layout position.
            if (Methods.isSdkAtLeast(11)) {
                this.response.fragment.countText.setX(ChatContentFragment.aboveOffset);
            }
            this.response.fragment.countIcon.setVisibility(View.VISIBLE);
            this.response.fragment.countText.setText("           ");
            this.response.fragment.emotionShown = true;
        }
        this.response.fragment.countText.setVisibility(View.VISIBLE);
    }
}
