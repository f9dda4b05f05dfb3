/*
 * Renders and wires up a newsfeed entry that shares a topic post from a campus group. bindView
 * fills the share area with the first image URL and the description, while the listener methods
 * attach comment, share and reply clicks. initActions adds collect, user and delete entries to the
 * inherited action map. Title and comment clicks are ignored while isLocked() is true. Reshare and
 * delete report false, and canLike is left to the parent class.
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

public class NewsfeedShareCampusTopic extends NewsfeedEvent {
    public NewsfeedShareCampusTopic(NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    public final void forwardPost(Message message, INetResponse iNetResponse) {
        // message.obj must be the forward text as a String. The item's user id fills both user
        // arguments, and the same text is passed to buildForwardInfo.
        ServiceProvider.forwardFeed(this.mItem.getUserId(), this.mItem.getUserId(), this.mItem.getSourceId(), (String) message.obj, iNetResponse, Methods.buildStatisticsInfo(VarComponent.getCurrentActivity(), 0, true, 0), buildForwardInfo((String) message.obj));
    }

    @Override
    public final void bindActionListeners(NewsfeedHolder newsfeedHolder) {
        // The parent binds its listeners first, and the comment listener set below then replaces
        // those on commentButton and commentArea.
        super.bindActionListeners(newsfeedHolder);
        final View.OnClickListener commentClickListener = new View.OnClickListener() {
            public final void onClick(View view) {
                // A locked entry ignores the tap. Otherwise the comment screen opens with this
                // item and the title text as it is now.
                if (!NewsfeedShareCampusTopic.this.isLocked()) {
                    ShareCampusPostCommentFragment.launchFromNewsfeed(VarComponent.getCurrentActivity(), NewsfeedShareCampusTopic.this.mItem, NewsfeedShareCampusTopic.this.getTitleText().toString(), BaseCommentFragment.SOURCE_NEWSFEED);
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
        // getImageUrls() is called only when the image mode is not 1. A null or empty array leads
        // to the GONE branch below.
        if (NewsFeedImageController.getInstance().getImageMode() != 1 && (imageUrls = getImageUrls()) != null && imageUrls.length > 0) {
            newsfeedHolder.shareImageView.setVisibility(View.VISIBLE);
            // The first URL is loaded into a square of this pixel size, with placeholder and error
            // drawables.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.newsfeed_post_size_image_short_account);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(dimensionPixelSize, dimensionPixelSize);
            loadOptions.stubImage = R.drawable.default_empty;
            loadOptions.imageOnFail = R.drawable.default_error;
            newsfeedHolder.shareImageView.loadImage(imageUrls[0], loadOptions, null);
        } else {
            newsfeedHolder.shareImageView.setVisibility(View.GONE);
        }
        // Unlike the image entry, there is no fallback to the summary: an empty description always
        // makes the view INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(this.mItem.getDescription())) {
            newsfeedHolder.shareDescriptionView.setVisibility(View.VISIBLE);
            newsfeedHolder.shareDescriptionView.setText(this.mItem.getDescription());
            return;
        }
        newsfeedHolder.shareDescriptionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void bindButtonListeners(NewsfeedHolder newsfeedHolder) {
        // The parent's button binding is not called. Share passes code 155 with the item's source
        // and user ids.
        newsfeedHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NewsfeedShareCampusTopic.this.startShare(VarComponent.getCurrentActivity(), 155, NewsfeedShareCampusTopic.this.mItem.getSourceId(), NewsfeedShareCampusTopic.this.mItem.getUserId(), "分享话题帖", "分享");
            }
        });
        newsfeedHolder.replyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Opens the mini publisher in a fixed mode without checking isLocked().
                showMiniPublisher(new MiniPublisherMode(true, 100, false, true, null, false, -1, -1), false);
            }
        });
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(this.mItem.getTitle());
        // The title forms a single span with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE), so tapping
        // anywhere in it runs the content click listener.
        spannableStringBuilder.setSpan(new TextViewClickableSpan(this.context, createContentClickListener()), 0, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    @Override
    public final boolean canReshare() {
        return false;
    }

    @Override
    public final boolean canDelete() {
        return false;
    }

    @Override
    protected final void initActions() {
        super.initActions();
        // Runs after super.initActions(), so this collect listener replaces any entry the parent
        // put under collectAction.
        this.mActionMap.put(this.collectAction, new View.OnClickListener() {
            public final void onClick(View view) {
                NewsfeedShareCampusTopic.this.startCollect(VarComponent.getCurrentActivity(), 6, NewsfeedShareCampusTopic.this.mItem.getSourceId(), NewsfeedShareCampusTopic.this.mItem.getUserId(), NewsfeedShareCampusTopic.this.mItem.getCollectSource(), "收藏");
            }
        });
        // No user action is added for anonymous posts or for posts whose user id equals
        // Variables.user_id.
        if (!(this.mItem.isAnonymous() || this.mItem.getUserId() == Variables.user_id)) {
            this.mActionMap.put(this.userAction, createUserActionListener(this.mItem.getUserId(), this.mItem.getUserName()));
        }
        // The delete entry requires both isOwner() and isDeletable(), regardless of canDelete()
        // returning false.
        if (this.mItem.isOwner() && this.mItem.isDeletable()) {
            this.mActionMap.put(ACTION_DELETE, createDeleteListener());
        }
    }

    @Override
    protected final View.OnClickListener createContentClickListener() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                if (!NewsfeedShareCampusTopic.this.isLocked()) {
                    // Opens the note detail with the group, post and owner ids, passing false
                    // where the image entry passes true.
                    CampusNoteDetailFragement.show(VarComponent.getCurrentActivity(), NewsfeedShareCampusTopic.this.mItem.getCampusGroupId(), NewsfeedShareCampusTopic.this.mItem.getCampusPostId(), NewsfeedShareCampusTopic.this.mItem.getCampusPostOwnerId(), 0, false, "newsfeed");
                }
            }
        };
    }
}
