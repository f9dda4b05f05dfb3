/*
 * Watches the main editor. Before a change, a removal is passed to the at logic. During a change,
 * mention handling, the send button and the 140-character counter are updated. After a change, the
 * content is copied into the view and the mode, and paging is set. All three hooks do nothing
 * while atLogic is null.
 */
package com.meltavex.mini.android.ui.publisher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.publisher.PublisherEditText;
import android.view.View;
import android.graphics.Color;

class CampusMiniPublisherView$16 implements TextWatcher {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$16(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public void afterTextChanged(Editable editable) {
        if (this.outerView.atLogic != null) {
            // Empty text resets the at logic only when the mode allows mentions.
            if (this.outerView.mode.isAtEnabled()) {
                this.outerView.atLogic.resetOnEmpty(editable);
            }
            this.outerView.content = editable.toString();
            this.outerView.mode.setContent(this.outerView.content);
            // Real text, meaning non-empty and not just the at-text, locks paging and hides the
            // hint. Empty or at-only text allows paging only when the mode has a second page.
            if (!(TextUtils.isEmpty(this.outerView.content) || this.outerView.content.equals(this.outerView.mode.getAtText()))) {
                this.outerView.viewPager.setCanScroll(false);
                this.outerView.scrollHintView.setVisibility(View.GONE);
                return;
            }
            if (this.outerView.mode.isSecondPageEnabled()) {
                this.outerView.viewPager.setCanScroll(true);
                this.outerView.scrollHintView.setVisibility(View.VISIBLE);
                return;
            }
            this.outerView.viewPager.setCanScroll(false);
            this.outerView.scrollHintView.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.outerView.atLogic != null && this.outerView.mode.isAtEnabled()) {
            this.outerView.atLogic.handleTextRemoved(charSequence, start, count, after);
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.outerView.atLogic != null) {
            // Mention tracking needs both canAtFriends and a mode that allows mentions. The send
            // button is updated either way.
            if (this.outerView.atLogic.canAtFriends() && this.outerView.mode.isAtEnabled()) {
                this.outerView.atLogic.handleTextChanged(charSequence, start, before, count);
            }
            this.outerView.updateSendButton(charSequence);
            // The mode's extra count shares the 140 budget. For example, 130 effective characters
            // plus an extra count of 15 gives 145, so the label shows -5 in red and the editor
            // drops to two lines.
            if (PublisherEditText.countEffectiveLength(charSequence) + this.outerView.mode.getExtraCount() > 140) {
                this.outerView.editText.setMaxLines(2);
                this.outerView.inputLabel.setVisibility(View.VISIBLE);
                this.outerView.inputLabel.setText(String.valueOf((140 - PublisherEditText.countEffectiveLength(charSequence)) - this.outerView.mode.getExtraCount()));
                this.outerView.inputLabel.setTextColor(Color.RED);
                return;
            }
            // At or under the limit, the editor allows three lines and the counter is hidden.
            this.outerView.editText.setMaxLines(3);
            this.outerView.inputLabel.setVisibility(View.GONE);
        }
    }
}
