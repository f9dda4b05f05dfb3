/*
 * Runs after the soft keyboard opens. It swaps the record layout for the text-input layout and
 * closes the emotion, at and guide panels. When a saved draft exists, it restores the draft into
 * the editor, rebuilds its at-mentions as a spannable sized to the screen, stores isVoice as false
 * and moves the cursor to the end.
 */
package com.meltavex.mini.android.ui.publisher;

import android.text.SpannableString;
import android.text.TextUtils;

import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class CampusMiniPublisherView$13$1 implements Runnable {
    private CampusMiniPublisherView$13 ownerListener;

    CampusMiniPublisherView$13$1(CampusMiniPublisherView$13 campusMiniPublisherView_13) {
        this.ownerListener = campusMiniPublisherView_13;
    }

    public void run() {
        this.ownerListener.outerView.recordLayout.setVisibility(View.GONE);
        this.ownerListener.outerView.textInputLayout.setVisibility(View.VISIBLE);
        this.ownerListener.outerView.hideEmotionLayout();
        this.ownerListener.outerView.hideAtPanel();
        this.ownerListener.outerView.hideGuide();
        this.ownerListener.outerView.topView.setVisibility(View.VISIBLE);
        String savedText = CampusMiniPublisherView.loadDraft(this.ownerListener.outerView);
        // A null or empty draft skips restoring and leaves the editor text as it was.
        if (!TextUtils.isEmpty(savedText)) {
            // Plain text is set first and then replaced by the spannable built from the same
            // draft.
            this.ownerListener.outerView.editText.setText(savedText);
            this.ownerListener.outerView.mode.setTextMode(true);
            SpannableString buildAtSpannable;
            // The width passed depends on mode and screen width. With a second page it is 80dp up to
            // 480px, 120dp up to 720px and 125dp wider; otherwise it is 135dp.
            if (this.ownerListener.outerView.mode.isSecondPageEnabled()) {
                if (Variables.screenWidthForPortrait <= 480) {
                    buildAtSpannable = AtFreqFriendsTools.buildAtSpannable(this.ownerListener.outerView.mActivity, savedText, Methods.dpToPx(80));
                } else if (Variables.screenWidthForPortrait <= 720) {
                    buildAtSpannable = AtFreqFriendsTools.buildAtSpannable(this.ownerListener.outerView.mActivity, savedText, Methods.dpToPx(120));
                } else {
                    buildAtSpannable = AtFreqFriendsTools.buildAtSpannable(this.ownerListener.outerView.mActivity, savedText, Methods.dpToPx(125));
                }
            } else {
                buildAtSpannable = AtFreqFriendsTools.buildAtSpannable(this.ownerListener.outerView.mActivity, savedText, Methods.dpToPx(135));
            }
            // commit writes synchronously, and the flag is written only when a draft was restored.
            this.ownerListener.outerView.preferences.edit().putBoolean("isVoice", false).commit();
            this.ownerListener.outerView.editText.setText(buildAtSpannable);
            // The cursor is placed after the last character of the spannable.
            this.ownerListener.outerView.editText.setSelection(buildAtSpannable.length());
        }
        // Focus is cleared and then requested again, so the editor goes through a fresh focus
        // change even if it already had focus.
        this.ownerListener.outerView.editText.clearFocus();
        this.ownerListener.outerView.editText.requestFocus();
    }
}
