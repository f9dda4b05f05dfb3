/*
 * Toggles the emotion panel from the face icon. Opening it logs the tap, resets input state, sets
 * up the emotion component and swaps the icon, and in live mode resizes the comment area shortly
 * afterwards. Closing it brings back the face icon, refocuses the comment input and shows the soft
 * keyboard.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.emotion.common.EmotionAdvManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;

class BaseLiveRoomFragment$123 implements View.OnClickListener {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$123(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The overlay is created lazily, so emotionLayout may be null on the first tap.
        if (this.fragment.emotionLayout == null) {
            BaseLiveRoomFragment.ensureOverlayLayout(this.fragment);
        }
        // GONE means the panel is closed, so this branch opens it. Any other visibility state
        // takes the closing path below.
        if (this.fragment.emotionLayout.getVisibility() == View.GONE) {
            OpLog.forKey("Bl").withAction("Mb").submit();
            this.fragment.commentInput.requestFocus();
            this.fragment.resetInputState();
            this.fragment.isMenuOpen = true;
            // These are static EmotionAdvManager settings, so they affect every user of that
            // class, not just this fragment.
            EmotionAdvManager.showEmotionAdIcon = false;
            EmotionAdvManager.updateEmotionAD(EmotionAdvManager.getCurrentAdEmotion(), false);
            this.fragment.emotionComponent.init(this.fragment.emotionLayout);
            EmotionComponent.setPreferNearest(false);
            this.fragment.emotionComponent.setGridVisible(false);
            this.fragment.liveIcon.setImageResource(R.drawable.shuoshuo_icon_face_selector);
            BaseLiveRoomFragment.postDelayedRefresh(this.fragment);
            // Only live (non-VOD) mode resizes the comment layout. The 100 ms delay posts the
            // resize onto the input view's queue.
            if (!this.fragment.isVodMode) {
                if (this.fragment.commentInput == null) {
                    return;
                }
                this.fragment.commentInput.postDelayed(new BaseLiveRoomFragment$123$1(this), 100L);
            }
            return;
        }
        // Closing path: isMenuOpen is set back to false and the keyboard returns in place of the
        // panel.
        this.fragment.emotionLayout.setVisibility(View.GONE);
        this.fragment.isMenuOpen = false;
        this.fragment.liveIcon.setImageResource(R.drawable.shuoshuo_icon_face);
        this.fragment.commentInput.requestFocus();
        Methods.showSoftInput(this.fragment.commentInput);
    }
}
