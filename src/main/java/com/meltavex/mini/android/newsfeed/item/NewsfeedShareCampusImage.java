/*
 * Renders and wires up a newsfeed entry that shares an image post from a campus group. bindView
 * fills the share area of a NewsfeedHolder with the first image URL and a description or summary.
 * bindActionListeners and bindButtonListeners attach the comment, share and reply clicks, and
 * initActions adds collect, user and delete entries to the inherited action map. Clicks on the
 * title, the comment area and the comment button do nothing while isLocked() is true. Reshare,
 * like and delete all report false here.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShareCampusPostCommentFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.CampusNoteDetailFragement;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedShareCampusImage extends NewsfeedEvent {
    public NewsfeedShareCampusImage(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    public final void forwardPost(Message message, INetResponse iNetResponse) {
        // The item's user id is passed for both user arguments. message.obj must hold the forward
        // text as a String or the cast throws ClassCastException, and the same text also goes into
        // buildForwardInfo.
        ServiceProvider.forwardFeed(this.mItem.getUserId(), this.mItem.getUserId(), this.mItem.getSourceId(), (String) message.obj, iNetResponse, Methods.buildStatisticsInfo(VarComponent.getCurrentActivity(), 0, true, 0), buildForwardInfo((String) message.obj));
    }

    @Override
    public final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
        // super runs first, so the comment listener set below replaces whatever the parent
        // attached to commentButton and commentArea.
        super.bindActionListeners(newsfeedHolder);
        // One listener serves both views. It opens the comment screen with this item and the
        // current title text, unless the entry is locked.
        final View.OnClickListener commentClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                if (!NewsfeedShareCampusImage.this.isLocked()) {
                    ShareCampusPostCommentFragment.launchFromNewsfeed(VarComponent.getCurrentActivity(), NewsfeedShareCampusImage.this.mItem, NewsfeedShareCampusImage.this.getTitleText().toString(), BaseCommentFragment.SOURCE_NEWSFEED);
                }
            }
        };
        newsfeedHolder.commentButton.setOnClickListener(commentClickListener);
        newsfeedHolder.commentArea.setOnClickListener(commentClickListener);
    }

    @Override
    public final void bindView(NewsfeedHolder newsfeedHolder, Context context) {
        super.bindView(newsfeedHolder, context);
        newsfeedHolder.shareContentLayout.setVisibility(View.VISIBLE);
        newsfeedHolder.shareInfoLayout.setVisibility(View.VISIBLE);
        newsfeedHolder.shareDescriptionView.setMaxLines(3);
        String[] imageUrls;
        // An image is shown only when the image mode is not 1 and getImageUrls() returns a
        // non-empty array. The assignment inside the condition runs only after the mode check
        // passes, so with mode 1 the URLs are never fetched.
        if (NewsFeedImageController.getInstance().getImageMode() != 1 && (imageUrls = getImageUrls()) != null && imageUrls.length > 0) {
            newsfeedHolder.shareImageView.setVisibility(View.VISIBLE);
            // Only the first URL is loaded, into a square of this dimension in pixels.
            // default_empty is shown while it loads and default_error if it fails.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.newsfeed_post_size_image_short_account);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(dimensionPixelSize, dimensionPixelSize);
            loadOptions.stubImage = R.drawable.default_empty;
            loadOptions.imageOnFail = R.drawable.default_error;
            newsfeedHolder.shareImageView.loadImage(imageUrls[0], loadOptions, null);
        } else {
            // GONE removes the image from layout, so the text takes its space.
            newsfeedHolder.shareImageView.setVisibility(View.GONE);
        }
        // The description takes priority over the summary. If both are empty, the view becomes
        // INVISIBLE, which, unlike GONE above, keeps its space. For example, an empty description
        // with summary "Hi" shows "Hi".
        if (!TextUtils.isEmpty(this.mItem.getDescription())) {
            newsfeedHolder.shareDescriptionView.setVisibility(View.VISIBLE);
            newsfeedHolder.shareDescriptionView.setText(this.mItem.getDescription());
        } else if (TextUtils.isEmpty(this.mItem.getSummary())) {
            newsfeedHolder.shareDescriptionView.setVisibility(View.INVISIBLE);
        } else {
            newsfeedHolder.shareDescriptionView.setVisibility(View.VISIBLE);
            newsfeedHolder.shareDescriptionView.setText(this.mItem.getSummary());
        }
    }

    @Override
    protected final void bindButtonListeners(NewsfeedHolder newsfeedHolder) {
        // No super call is made, so only these two listeners are bound here. The share passes code
        // 156 with the item's source and user ids.
        newsfeedHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NewsfeedShareCampusImage.this.startShare(VarComponent.getCurrentActivity(), 156, NewsfeedShareCampusImage.this.mItem.getSourceId(), NewsfeedShareCampusImage.this.mItem.getUserId(), "分享贴图帖", "分享");
            }
        });
        newsfeedHolder.replyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Reply opens the mini publisher in a fixed mode. No lock check is made here,
                // unlike the comment and title clicks.
                showMiniPublisher(new MiniPublisherMode(true, 100, false, true, null, false, -1, -1), false);
            }
        });
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(this.mItem.getTitle());
        // The whole title becomes one clickable span. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        // so text later inserted at either end does not join the span.
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.context, createContentClickListener()), 0, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    @Override
    public final boolean canReshare() {
        return false;
    }

    @Override
    public final boolean canLike() {
        return false;
    }

    @Override
    public final boolean canDelete() {
        return false;
    }

    @Override
    protected final void initActions() {
        super.initActions();
        // Collect is added for every item, after super.initActions(), so it overrides any parent
        // entry under the same key.
        this.mActionMap.put(this.collectAction, new View.OnClickListener() {
            public final void onClick(View view) {
                NewsfeedShareCampusImage.this.startCollect(VarComponent.getCurrentActivity(), 6, NewsfeedShareCampusImage.this.mItem.getSourceId(), NewsfeedShareCampusImage.this.mItem.getUserId(), NewsfeedShareCampusImage.this.mItem.getCollectSource(), "收藏");
            }
        });
        // The user action is added only for non-anonymous posts by someone other than the
        // signed-in user (Variables.user_id). An anonymous post, or the user's own post, gets no
        // user action.
        if (!(this.mItem.isAnonymous() || this.mItem.getUserId() == Variables.user_id)) {
            this.mActionMap.put(this.userAction, createUserActionListener(this.mItem.getUserId(), this.mItem.getUserName()));
        }
        // Delete is added to the action map only when the item is both owned and deletable. This
        // is independent of canDelete(), which returns false here.
        if (this.mItem.isOwner() && this.mItem.isDeletable()) {
            this.mActionMap.put(ACTION_DELETE, createDeleteListener());
        }
    }

    @Override
    protected final View.OnClickListener createContentClickListener() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                if (!NewsfeedShareCampusImage.this.isLocked()) {
                    // Opens the campus note detail for the group, post and owner ids, passing true
                    // where the topic entry passes false.
                    CampusNoteDetailFragement.show(VarComponent.getCurrentActivity(), NewsfeedShareCampusImage.this.mItem.getCampusGroupId(), NewsfeedShareCampusImage.this.mItem.getCampusPostId(), NewsfeedShareCampusImage.this.mItem.getCampusPostOwnerId(), 0, true, "newsfeed");
                }
            }
        };
    }
}
