/*
 * When a finger lifts, closes the gif, recorder and emotion panels and clears the icon selections,
 * reopening the keyboard if the emotion panel had been open. It returns false, so the touch still
 * reaches the view.
 */
package com.meltavex.mini.android.publisher;

import android.view.MotionEvent;
import android.view.View;

class InputPublisherFragment$17 implements View.OnTouchListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$17(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // 1 is MotionEvent.ACTION_UP.
            if (motionEvent.getAction() == 1) {
                this.fragment.views.bottomPlaceholder.setVisibility(View.INVISIBLE);
                this.fragment.views.scrollView.setScrollable(true);
                this.fragment.hideGifPanel(false);
                this.fragment.views.recorderView.setVisibility(View.GONE);
                this.fragment.views.voiceIconView.setSelected(false);
                this.fragment.views.stickerImageView.setSelected(false);
                this.fragment.views.emotionPanel.setVisibility(View.GONE);
                // emotionPanelOpen is read here but not cleared; the keyboard listener resets it
                // when the keyboard appears.
                if (this.fragment.emotionPanelOpen) {
                    this.fragment.views.contentEditText.requestFocus();
                    this.fragment.showKeyboard();
                }
            }
            // Any error hint on the editor is cleared on every touch event, not only when the
            // finger lifts.
            this.fragment.views.contentEditText.setError(null);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }
}
