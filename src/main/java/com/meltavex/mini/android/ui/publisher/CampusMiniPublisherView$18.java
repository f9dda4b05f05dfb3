/*
 * Watches the second-page editor. It keeps the second text in the view and the mode, toggles
 * paging and shows a red label of remaining characters once the text passes 140 effective
 * characters. Unlike the main editor's watcher, it has no mention handling and no extra count.
 */
package com.meltavex.mini.android.ui.publisher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.publisher.PublisherEditText;
import android.view.View;
import android.graphics.Color;

class CampusMiniPublisherView$18 implements TextWatcher {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$18(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    /**
     * The second page's text is copied into secondText and the mode. Paging and the slide hint
     * appear only when empty and the mode has a second page.
     */
    public void afterTextChanged(Editable editable) {
        this.outerView.secondContent = editable.toString();
        this.outerView.mode.setSecondText(this.outerView.secondContent);
        if (TextUtils.isEmpty(this.outerView.secondContent) && this.outerView.mode.isSecondPageEnabled()) {
            this.outerView.viewPager.setCanScroll(true);
            this.outerView.secondHintView.setVisibility(View.VISIBLE);
            return;
        }
        this.outerView.viewPager.setCanScroll(false);
        this.outerView.secondHintView.setVisibility(View.GONE);
    }

    /**
     * Left empty, because the second page tracks no removed text.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The send button state follows every change in this editor as well.
        this.outerView.updateSendButton(charSequence);
        // Exactly 140 still counts as within the limit. For example, 150 effective characters sets
        // the label to -10 and limits the editor to two lines.
        if (PublisherEditText.countEffectiveLength(charSequence) > 140) {
            this.outerView.secondEditText.setMaxLines(2);
            this.outerView.secondInputLabel.setVisibility(View.VISIBLE);
            this.outerView.secondInputLabel.setText(String.valueOf(140 - PublisherEditText.countEffectiveLength(charSequence)));
            this.outerView.secondInputLabel.setTextColor(Color.RED);
            return;
        }
        this.outerView.secondEditText.setMaxLines(3);
        this.outerView.secondInputLabel.setVisibility(View.GONE);
    }
}
