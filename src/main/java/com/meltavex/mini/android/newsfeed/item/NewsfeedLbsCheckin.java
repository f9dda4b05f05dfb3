/*
 * Describes a location check-in feed entry. It picks the LBS template and builds its text from the
 * item's check-in content plus a place span. Its comment button opens the publisher, and the typed
 * comment returns through handleResponse, which posts it by one of two service calls chosen by
 * item type. onContentReady adds report and delete actions only when the item allows them.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedLbsCheckin extends NewsfeedEvent {
    public NewsfeedLbsCheckin(final NewsfeedItem newsfeedItem,
            MiniPublishFragment fragment) {
        super(newsfeedItem, fragment);
    }

    /**
     * Returns false unconditionally, so this entry reports itself as not enabled whatever the
     * item's state.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.LBS;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        String content = mItem.getLbsContent();
        // Non-empty check-in text is parsed into a rich-text builder that replaces the empty one;
        // otherwise a fixed label is appended. For example, empty content yields just that label,
        // followed by the place span appended below.
        if (!TextUtils.isEmpty(content)) {
            result = RichTextParser.getInstance().parseText(VarComponent.getFallbackActivity(), content);
        } else {
            result.append("我在这儿：");
        }
        appendPoiSpan(mItem, result);
        return result;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        viewBinder.commentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A locked item ignores the tap, so no publisher opens.
                if (isLocked()) {
                    return;
                }
                final MiniPublisherMode mode = new MiniPublisherMode(100, null,
                        -1, -1);
                setupPublisher(mode, false);
            }
        });
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response,
            long keyState) {
        // Type 1101 posts via addPoiComment, which also takes built comment params. Every other
        // type uses addCheckinComment, whose actor and LBS id arguments come in the opposite
        // order. In both cases msg.obj must hold the comment String, or the cast throws.
        if (mItem.getType() == 1101) {
            ServiceProvider.addPoiComment(mItem
                    .getLbsId(), mItem
                    .getActorId(), keyState, (String) msg.obj, response,
                    false, buildCommentParams(this, (String) msg.obj));
        } else {
            ServiceProvider.addCheckinComment(mItem.getActorId(), mItem
                    .getLbsId(), (String) msg.obj, keyState, response, false);
        }
    }

    @Override
    protected final void onContentReady() {
        if (canReport()) {
            mActionMap.put(ACTION_REPORT,
                    createProfileListener(mItem.getActorId(), mItem.getActorName()));
        }
        if (mItem.isOwner && mItem.canDelete()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }
}
