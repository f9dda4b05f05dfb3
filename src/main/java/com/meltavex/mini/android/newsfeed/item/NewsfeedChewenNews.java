/*
 * Feed entry for a shared news link. bindHolder sends image and split-text clicks to the link, and
 * sends item-view and bottom-layout clicks to the share-comment screen. bindExtraHolder adds the
 * report dialog on the tag layout. buildContent makes the title, or the link URL when there is no
 * title, a clickable span that opens the link. onMessageResponse posts the comment text carried in
 * the message as a share comment through ServiceProvider.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedChewenNews extends NewsfeedEvent {
    public NewsfeedChewenNews(NewsfeedItem newsfeedItem) {
        super(newsfeedItem);
    }

    @Override
    public final void onMessageResponse(Message message, INetResponse iNetResponse) {
        // message.obj must be the comment String, and the same text also feeds getCommentExtra.
        // The item's source ID fills both of the first two ID arguments. The privacy flag passed
        // to buildSourceParam is true only when the privacy level is 0.
        ServiceProvider.addShareComment(this.mItem.getSourceId(), this.mItem.getSourceId(), this.mItem.getOwnerId(), (String) message.obj, iNetResponse, Methods.buildSourceParam(VarComponent.getCurrentActivity(), 0, this.mItem.getPrivacyLevel() == 0, 0), getCommentExtra((String) message.obj));
    }

    @Override
    public final void bindHolder(NewsfeedHolder newsfeedHolder) {
        View.OnClickListener onClickListener = new NewsfeedChewenNews$1(this);
        newsfeedHolder.flipImageLayout.setImageViewOnClickListener(0, onClickListener);
        // With exactly one image, the link opens from rightSplitText; with a null image array or
        // any other count, it opens from leftSplitText.
        if (this.mItem.getImageUrls() == null || this.mItem.getImageUrls().length != 1) {
            newsfeedHolder.leftSplitText.setOnClickListener(onClickListener);
        } else {
            newsfeedHolder.rightSplitText.setOnClickListener(onClickListener);
        }
        View.OnClickListener shareListener = new NewsfeedChewenNews$2(this);
        newsfeedHolder.bottomSplitLayout.setOnClickListener(shareListener);
        newsfeedHolder.itemView.setOnClickListener(shareListener);
    }

    @Override
    protected final void bindExtraHolder(NewsfeedHolder newsfeedHolder) {
        newsfeedHolder.tagLayout.setOnClickListener(new NewsfeedChewenNews$4(this));
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int length = spannableStringBuilder.length();
        if (!TextUtils.isEmpty(this.mItem.getTitle())) {
            spannableStringBuilder.append(this.mItem.getTitle());
        } else {
            // A null link falls back to an empty string, which leaves a zero-length span.
            spannableStringBuilder.append(this.mItem.getLinkUrl() == null ? "" : this.mItem.getLinkUrl());
        }
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.spanColor, new NewsfeedChewenNews$3(this)), length, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }
}
