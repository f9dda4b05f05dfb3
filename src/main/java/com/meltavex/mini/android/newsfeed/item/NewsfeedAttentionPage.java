/*
 * Feed entry for an attention-page item whose image at index 0 and title text both open the
 * user-groups screen for the item's owner. bindHolder wires the image listener, and buildContent
 * turns the title into a clickable span. addDeleteAction registers a delete action only when the
 * item is both a self feed and deletable. Network responses and bindExtraHolder do nothing, and
 * the entry never expands.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedAttentionPage extends NewsfeedEvent {
    public NewsfeedAttentionPage(NewsfeedItem paramNewsfeedItem) {
        super(paramNewsfeedItem);
    }

    @Override
    public final void onMessageResponse(Message paramMessage, INetResponse paramINetResponse) {
    }

    @Override
    public final void bindHolder(NewsfeedHolder paramNewsfeedHolder) {
        paramNewsfeedHolder.flipImageLayout.setImageViewOnClickListener(0, new NewsfeedAttentionPage$1(this));
    }

    @Override
    protected final void bindExtraHolder(NewsfeedHolder paramNewsfeedHolder) {
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Start offset is zero for the fresh builder, so the span covers exactly the appended
        // title.
        int len = spannableStringBuilder.length();
        spannableStringBuilder.append(mItem.getTitle());
        spannableStringBuilder.setSpan(new TextViewClickableSpan(spanColor, new NewsfeedAttentionPage$2(this)), len, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    protected final void addDeleteAction() {
        // Both flags must be true; otherwise no ACTION_DELETE entry is put in mActionMap.
        if (mItem.isSelfFeed() && mItem.isDeletable()) {
            mActionMap.put(ACTION_DELETE, createDeleteAction());
        }
    }
}
