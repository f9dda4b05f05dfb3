/*
 * Clickable text span for the gift champion's name. Tapping it opens that user's profile through
 * the fragment's user-click listener. It draws in the see-all color without an underline.
 */
package com.meltavex.mini.android.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gift.model.GiftChampionInfo;

class GiftChampionSpan extends ClickableSpan {
    private BaseCommentFragment fragment;
    private GiftChampionInfo info;

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // Creates a fresh UserClickListener for each tap from the champion's id and name. That
        // listener skips special user ids and replaces a null name with an empty string.
        this.fragment.createUserClickListener(this.info.user_id, this.info.userName).onClick(view);
    }

    GiftChampionSpan(BaseCommentFragment baseCommentFragment, GiftChampionInfo giftChampionInfo) {
        this.fragment = baseCommentFragment;
        this.info = giftChampionInfo;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // The default link styling is applied first, then the colour is overridden and the
        // underline that ClickableSpan sets is removed.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.fragment.getResources().getColor(R.color.see_all_color));
        textPaint.setUnderlineText(false);
    }
}
