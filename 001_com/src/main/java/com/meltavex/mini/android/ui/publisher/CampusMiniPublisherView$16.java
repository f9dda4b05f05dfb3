package com.meltavex.mini.android.ui.publisher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.publisher.PublisherEditText;

class CampusMiniPublisherView$16 implements TextWatcher {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$16(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    /**
     * Without atFriendsHelper the watcher does nothing, so the mode content stops tracking the
     * editor.
     */
    public void afterTextChanged(Editable editable) {
        if (this.outerView.atFriendsHelper != null) {
            if (this.outerView.publisherMode.isAtEnabled()) {
                this.outerView.atFriendsHelper.afterTextChanged(editable);
            }
            // Every edit is copied into pendingContent and the mode content.
            this.outerView.pendingContent = editable.toString();
            this.outerView.publisherMode.setContent(this.outerView.pendingContent);
            // Real text, meaning non-empty and not just the at-text, locks paging and hides the
            // hint. Empty or at-only text allows paging only in voice mode.
            if (!(TextUtils.isEmpty(this.outerView.pendingContent) || this.outerView.pendingContent.equals(this.outerView.publisherMode.getAtText()))) {
                this.outerView.pageScrollView.setCanScroll(false);
                this.outerView.contentSlideHint.setVisibility(8);
                return;
            }
            if (this.outerView.publisherMode.isVoiceMode()) {
                this.outerView.pageScrollView.setCanScroll(true);
                this.outerView.contentSlideHint.setVisibility(0);
                return;
            }
            this.outerView.pageScrollView.setCanScroll(false);
            this.outerView.contentSlideHint.setVisibility(8);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.outerView.atFriendsHelper != null && this.outerView.publisherMode.isAtEnabled()) {
            this.outerView.atFriendsHelper.beforeTextChanged(charSequence, i, i2, i3);
        }
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.outerView.atFriendsHelper != null) {
            // The at helper sees the change only while active and with at enabled.
            if (this.outerView.atFriendsHelper.isActive() && this.outerView.publisherMode.isAtEnabled()) {
                this.outerView.atFriendsHelper.onTextChanged(charSequence, i, i2, i3);
            }
            this.outerView.updateSendButton(charSequence);
            // The limit of 140 counts the text length plus getExtraCount. Over it the editor drops
            // to 2 lines and shows what remains, so length 150 with extra 5 shows -15.
            if (PublisherEditText.getTextLength(charSequence) + this.outerView.publisherMode.getExtraCount() > 140) {
                this.outerView.contentEditText.setMaxLines(2);
                this.outerView.contentCountText.setVisibility(0);
                this.outerView.contentCountText.setText(String.valueOf((140 - PublisherEditText.getTextLength(charSequence)) - this.outerView.publisherMode.getExtraCount()));
                this.outerView.contentCountText.setTextColor(-65536);
                return;
            }
            // Within the limit the editor returns to 3 lines and the counter is hidden.
            this.outerView.contentEditText.setMaxLines(3);
            this.outerView.contentCountText.setVisibility(8);
        }
    }
}
