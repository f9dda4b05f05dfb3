/*
 * Clickable text span that opens the gift ranking screen for the fragment's current source id and
 * extra offset. It is drawn in the see-all color without an underline.
 */
package com.meltavex.mini.android.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gift.ui.GiftRankingFragment;

class GiftRankingSpan extends ClickableSpan {
    private BaseCommentFragment fragment;

    GiftRankingSpan(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        GiftRankingFragment.start(this.fragment.mActivity, this.fragment.getSourceId(), this.fragment.getExtraOffset());
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // The ClickableSpan defaults are applied first, then replaced with the see-all colour and
        // no underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.fragment.getResources().getColor(R.color.see_all_color));
        textPaint.setUnderlineText(false);
    }
}
