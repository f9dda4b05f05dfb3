/*
 * Toggles the emotion panel when the sticker button is clicked. An open panel is closed and the
 * keyboard returns to the content field. A closed panel is prepared and shown here, then finished
 * by InputPublisherFragment$3$1 80 ms later. emotionPanelOpen holds the toggle state between
 * clicks.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionAdvManager;

class InputPublisherFragment$3 implements View.OnClickListener {
    final InputPublisherFragment fragment;

    InputPublisherFragment$3(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsManager.logPhotoPub("1");
        // Logs one event per publisher type, checked in the order status, photo, topic. Nothing is
        // logged if none matches.
        if (this.fragment.isStatusTag()) {
            PublisherOpLog.logCaEvent("Fa");
        } else if (this.fragment.isPhotoTag()) {
            PublisherOpLog.logCaEvent("Ja");
        } else if (this.fragment.isTopicTag()) {
            PublisherOpLog.logCaEvent("Ka");
        }
        // The scaling pivot is the sticker button's horizontal centre at the root's top edge: left
        // 100 and width 40 give pivot x 120.
        this.fragment.views.rootLayout.setPivotX((float) (this.fragment.views.stickerImageView.getLeft() + (this.fragment.views.stickerImageView.getWidth() / 2)));
        this.fragment.views.rootLayout.setPivotY(0.0F);
        if (this.fragment.emotionPanelOpen) {
            this.fragment.emotionPanelOpen = false;
            InputPublisherFragment.setPanelVisible(this.fragment, false);
            this.fragment.views.stickerImageView.setSelected(false);
            this.fragment.views.attachmentView.setVisibility(View.GONE);
            this.fragment.views.linkView.setVisibility(View.GONE);
            this.fragment.views.emotionBar.setVisibility(View.GONE);
            this.fragment.views.contentEditText.requestFocus();
            this.fragment.showKeyboard();
            return;
        }
        this.fragment.views.stickerImageView.setSelected(true);
        this.fragment.refreshUi();
        this.fragment.emotionPanelOpen = true;
        // The emotion component is re-initialised and refreshed for every tag except the group
        // status one.
        if (!InputPublisherActivity.tagGroupStatus.equals(this.fragment.tag)) {
            EmotionAdvManager.showEmotionAdIcon = false;
            EmotionAdvManager.updateEmotionAD(EmotionAdvManager.getCurrentAdEmotion(), false);
            this.fragment.mEmotionComponent.init(this.fragment.views.emotionContainer);
            this.fragment.mEmotionComponent.refresh();
        }
        if (this.fragment.canShowEmotion()) {
            this.fragment.mEmotionComponent.setRequested(true);
        } else {
            this.fragment.mEmotionComponent.setRequested(false);
        }
        // The final visibility changes are posted 80 ms later rather than made here.
        this.fragment.views.rootLayout.postDelayed(new InputPublisherFragment$3$1(this), 80L);
        this.fragment.views.emotionContainer.requestLayout();
        this.fragment.mEmotionComponent.showPanel();
    }
}
