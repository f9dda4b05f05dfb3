/*
 * Describes a news-feed entry for a user's head-photo update, drawn with the single-image template
 * and holding no text content. Most listener getters create their listener on first call, cache it
 * in a field and return that same instance afterwards. The delete, profile and forward getters
 * create theirs only when the item permits the action and otherwise return null. onContentReady
 * fills the action map under the same permission checks as those getters, but it builds fresh
 * listeners instead of reusing the cached ones. handleResponse sends a comment request that
 * targets the item's first photo.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedUserHeadPhotoUpdate extends NewsfeedEvent {
    /**
     * Cached listeners start as null and are set by their getters. A conditional getter leaves its
     * field null while the condition fails and tests the condition again on each call.
     */
    private OnClickListener collectClickListener;
    private OnClickListener deleteClickListener;
    private OnClickListener favoriteClickListener;
    private OnClickListener forwardClickListener;
    private OnClickListener photoClickListener;
    private OnClickListener shareToFreshClickListener;
    private OnClickListener shareToFriendClickListener;

    public NewsfeedUserHeadPhotoUpdate(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isShareable() {
        return true;
    }

    @Override
    public final boolean canComment() {
        return true;
    }

    @Override
    public final int getViewType() {
        return 2;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SINGLE_IMAGE;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // No text content is built for this item, so this returns null.
        return null;
    }

    @Override
    public final OnClickListener getHeaderListener() {
        // The listener is created only when both canDelete and isDeletable hold. If either is
        // false, the getter returns null and checks again on the next call.
        if (this.deleteClickListener == null && this.mItem.canDelete && this.mItem.isDeletable()) {
            this.deleteClickListener = createItemActionListener(this.mItem);
        }
        return this.deleteClickListener;
    }

    @Override
    public final OnClickListener getContentListener() {
        if (this.photoClickListener == null) {
            this.photoClickListener = new NewsfeedUserHeadPhotoUpdate$4(this);
        }
        return this.photoClickListener;
    }

    @Override
    public final OnClickListener getPhotoListener() {
        // Despite the field's name, the cached listener opens the owner's profile, and it is
        // created only when canReport is true.
        if (this.favoriteClickListener == null && canReport()) {
            this.favoriteClickListener = createProfileListener(this.mItem.getOwnerId(), this.mItem.getOwnerName());
        }
        return this.favoriteClickListener;
    }

    @Override
    public final OnClickListener getFooterListener() {
        // A new listener is created on every call, unlike the cached getters.
        return new NewsfeedUserHeadPhotoUpdate$6(this);
    }

    @Override
    public final OnClickListener getTopicListener() {
        if (this.shareToFriendClickListener == null) {
            // The topic area shows a toast saying sharing with friends is unsupported.
            this.shareToFriendClickListener = new NewsfeedUserHeadPhotoUpdate$2(this);
        }
        return this.shareToFriendClickListener;
    }

    @Override
    public final OnClickListener getTopListener() {
        if (this.shareToFreshClickListener == null) {
            // The top area shows a toast saying sharing to the feed is unsupported.
            this.shareToFreshClickListener = new NewsfeedUserHeadPhotoUpdate$3(this);
        }
        return this.shareToFreshClickListener;
    }

    @Override
    public final OnClickListener getBottomListener() {
        if (this.forwardClickListener == null && canForward(this.mItem)) {
            // The forward type is 7 for supported types and 2 otherwise. The call reads index 0 of
            // both the photo-id and user-id arrays, so both arrays must be non-empty.
            this.forwardClickListener = createClickListener(isSupportedType() ? 7 : 2, Long.valueOf(this.mItem.getPhotoIds()[0]), null, getFirstImageUrl(), String.valueOf(this.mItem.getUserIdArray()[0]), null, Long.valueOf(this.mItem.getOwnerId()), this.mItem.getOwnerName(), null);
        }
        return this.forwardClickListener;
    }

    @Override
    public final OnClickListener getAvatarListener() {
        if (this.collectClickListener == null) {
            // The avatar area shows a toast saying favorites are unsupported.
            this.collectClickListener = new NewsfeedUserHeadPhotoUpdate$1(this);
        }
        return this.collectClickListener;
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long j) {
        // message.obj must be a String holding the comment text, or the cast throws. The same text
        // also goes to buildCommentParams. The network-status flag is true only when the item's
        // sourceId is 0.
        ServiceProvider.sendHeadPhotoRequest(0L, this.mItem.getPhotoIds()[0], this.mItem.getOwnerId(), j, (String) message.obj, message.arg1, iNetResponse, false, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, this.mItem.getSourceId() == 0L, 0), buildCommentParams(this, (String) message.obj));
    }

    @Override
    protected final void onContentReady() {
        // HIDE_LABEL is mapped to the profile listener under the same canReport check that
        // getPhotoListener uses.
        if (canReport()) {
            this.mActionMap.put(HIDE_LABEL, createProfileListener(this.mItem.getOwnerId(), this.mItem.getOwnerName()));
        }
        if (canForward(this.mItem)) {
            // The share action uses the same arguments as getBottomListener, including the 7-or-2
            // type choice.
            this.mActionMap.put(SHARE_LABEL, createClickListener(isSupportedType() ? 7 : 2, Long.valueOf(this.mItem.getPhotoIds()[0]), null, getFirstImageUrl(), String.valueOf(this.mItem.getUserIdArray()[0]), null, Long.valueOf(this.mItem.getOwnerId()), this.mItem.getOwnerName(), null));
        }
        if (this.mItem.canDelete && this.mItem.isDeletable()) {
            this.mActionMap.put(ACTION_DELETE, createItemActionListener(this.mItem));
        }
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        // A tap on the comment count is routed through the listener that sets the click type and
        // then triggers a refresh.
        newsfeedViewBinder.commentCountText.setOnClickListener(new NewsfeedUserHeadPhotoUpdate$5(this));
    }
}
