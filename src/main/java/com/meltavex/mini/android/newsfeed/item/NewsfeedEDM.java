/*
 * Feed entry for an EDM item whose clicks open web pages through the static openUrl. The image and
 * right split text open the item URL, the head image opens the head-link URL, and the bracketed
 * title span opens the item URL. Each of these listeners adds the session key when the sid flag is
 * 1. The tag layout opens the report dialog, and network responses are ignored.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedEDM extends NewsfeedEvent {
    public NewsfeedEDM(NewsfeedItem newsfeedItem) {
        super(newsfeedItem);
    }

    @Override
    public final void onMessageResponse(Message message, INetResponse iNetResponse) {
    }

    @Override
    public final void bindHolder(NewsfeedHolder newsfeedHolder) {
        View.OnClickListener onClickListener = new NewsfeedEDM$1(this);
        newsfeedHolder.flipImageLayout.setImageViewOnClickListener(0, onClickListener);
        newsfeedHolder.rightSplitText.setOnClickListener(onClickListener);
        newsfeedHolder.headImage.setOnClickListener(new NewsfeedEDM$2(this));
    }

    @Override
    protected final void bindExtraHolder(NewsfeedHolder newsfeedHolder) {
        newsfeedHolder.tagLayout.setOnClickListener(new NewsfeedEDM$4(this));
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int length = spannableStringBuilder.length();
        // The title is wrapped in 【 and 】 brackets; a null title would show as the text "null"
        // because of string concatenation.
        spannableStringBuilder.append("\u3010" + this.mItem.getTitle() + "\u3011");
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.spanColor, new NewsfeedEDM$3(this)), length, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }
}
