/*
 * Turns a feed item for a shared blog post into a feed card: it builds the card's text, its click
 * handlers and its share and history payloads. Most getters create a listener on first call, cache
 * it in a field and return that same instance afterwards. onContentReady fills mActionMap with the
 * same kinds of handlers, reusing the top and publish listeners. Every share or favorite path goes
 * through startShare with this event's priority, feed id and actor id.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.Context;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each listener field starts null and is filled on first call of its getter. When a getter's
 * condition fails the field stays null, so the condition is checked again on the next call.
 */
public class NewsfeedUserShareBlog extends NewsfeedEvent {
    private View.OnClickListener forwardListener;
    private View.OnClickListener moreListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener praiseListener;
    private View.OnClickListener favoriteListener;
    private View.OnClickListener blogClickListener;

    public NewsfeedUserShareBlog(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);
    }

    /**
     * message.obj must hold the comment text as a String, or the casts throw ClassCastException.
     * The text is passed twice: once as the comment body and once to buildCommentParams.
     */
    @Override
    public final void handleResponse(Message message, INetResponse response, long time) {
        ServiceProvider.addCheckinComment(mItem.getActorId(), time, mItem.getFeedId(),
                (String) message.obj, response, Methods.buildNetworkStatus(
                        VarComponent.getTopActivity(), 0, true, 0),
                buildCommentParams(this, (String) message.obj));
    }

    /**
     * Uses the item's images for sharing, but falls back to one bundled drawable when there are no
     * images or the first URL is empty.
     */
    @Override
    public final void fillShareModel(ShareModel shareModel) {
        String[] imageUrls = getImageUrls();
        // Only the first URL is checked, so an array such as {"", "x"} is replaced whole by the
        // default image, not filtered.
        if (imageUrls == null || imageUrls.length == 0
                || TextUtils.isEmpty(imageUrls[0])) {
            imageUrls = new String[]{RecyclingUtils$Scheme.DRAWABLE
                    .wrap(RecyclingUtils.intToString(R.drawable.default_share_blog))};
        }
        // Copies the array into a new ArrayList so the model gets its own list it can change.
        shareModel.imagePaths = new ArrayList<String>(Arrays.asList(imageUrls));
        shareModel.summary = mItem.getShareSummary();
    }

    /**
     * Maps action labels to handlers. The MORE entry is added only when isSupportedType() is
     * false, and the other conditional entries follow the same checks that the matching getters
     * use.
     */
    @Override
    protected final void onContentReady() {
        // Reuses the cached top listener, so the RETRY action and the top view share one listener
        // instance.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        if (!isSupportedType()) {
            mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
        }
        mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBlogStartShare();
            }

            private void shareBlogStartShare() {
                String text = "收藏日志";
                String text2 = "收藏";
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(),
                        mItem.getActorId(), text, text2);
            }
        });
        // The HIDE entry uses the same profile listener that getPhotoListener builds, but this
        // call makes a separate instance and does not use the cache.
        if (canReport()) {
            mActionMap.put(HIDE_LABEL,
                    createProfileListener(mItem.getActorId(), mItem.getActorName()));
        }
        if (canForward(mItem)) {
            mActionMap.put(SHARE_LABEL, createClickListener(4, mItem.getFeedId(),
                    mItem.getShareUrl(), null, mItem.getTitle(), null, mItem.getActorId(),
                    mItem.getActorName(), null));
        }
        // Both isMine and isDeletable() must hold, the same rule getHeaderListener uses.
        if (mItem.isMine && mItem.isDeletable()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    /**
     * Builds a new listener on each call, with no caching. The clicked view's id decides whether
     * the comment screen opens in comment mode, because doCommentClick is true only for
     * R.id.commnet_ll.
     */
    @Override
    public final View.OnClickListener getFooterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while the card is expanded. The more listener uses the same
                // guard.
                if (mIsExpanded) {
                    return;
                }
                boolean doCommentClick = v.getId() == R.id.commnet_ll;
                ShareBlogCommentFragment.shareBlogItem(
                        VarComponent.getTopActivity(), mItem, getTimeString()
                                .toString(), BaseCommentFragment.TAB_GIFT, 0,
                        doCommentClick);
            }
        };
    }

    /**
     * Opens the blog detail page for the source post, using the source owner and source id rather
     * than the sharing actor. buildContent attaches this same cached instance to the title span.
     */
    @Override
    public final View.OnClickListener getMoreListener() {
        if (blogClickListener == null) {
            blogClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsExpanded) {
                        return;
                    }

                    StatisticsManager.logFeedToDetail("4");
                    BlogContentFragment.launchFromActivity(
                            VarComponent.getTopActivity(), mItem.getSourceOwnerId(),
                            mItem.getSourceOwnerName(), mItem.getSourceId(), mItem.getTitle(),
                            mItem.getDescription(),
                            "" + DateFormat.getFriendlyTime(mItem.getTime()), mItem.getType());
                }
            };
        }
        return blogClickListener;
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // Returns null for items the user may not delete, so callers must allow a null listener.
        if (deleteListener == null) {
            if (mItem.isMine && mItem.isDeletable()) {
                deleteListener = createItemActionListener(mItem);
            }
        }
        return deleteListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener() {
        // Returns null when canReport() is false.
        if (praiseListener == null) {
            if (canReport()) {
                praiseListener = createProfileListener(mItem.getActorId(),
                        mItem.getActorName());
            }
        }
        return praiseListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (favoriteListener == null) {
            favoriteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = "收藏日志";
                    String text2 = "收藏";
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(),
                            mItem.getActorId(), text, text2);
                }
            };
        }
        return favoriteListener;
    }

    /**
     * Supported types get 20 and others get 1. Every startShare call in this class passes this
     * value.
     */
    @Override
    public final int getPriority() {
        if (isSupportedType()) {
            return 20;
        }
        return 1;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_BLOG;
    }

    /**
     * Shares the exact same createClickListener arguments as the SHARE_LABEL entry in
     * onContentReady, but caches its own instance.
     */
    @Override
    public final View.OnClickListener getBottomListener() {
        if (forwardListener == null) {
            if (canForward(mItem)) {
                forwardListener = createClickListener(4, mItem
                        .getFeedId(), mItem.getShareUrl(), null, mItem.getTitle(), null, mItem
                        .getActorId(), mItem.getActorName(), null);
            }
        }
        return forwardListener;
    }

    /**
     * Makes the whole title one clickable link in mLinkColor, so tapping the title acts like the
     * more listener and opens the blog.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder banner = new SpannableStringBuilder();
        String content = mItem.getTitle();
        banner.append(content);
        banner.setSpan(new TextViewClickableSpan(mLinkColor,
                getMoreListener()), 0, banner.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return banner;
    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (shareListener == null) {
            shareListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkBindPhone returns true the click stops here and startShare is
                    // never called.
                    if (BindPhoneUtils.checkBindPhone(VarComponent
                            .getTopActivity())) {
                        return;
                    }

                    String text = "分享日志";
                    String text2 = "分享";
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(),
                            mItem.getActorId(), text, text2);
                }
            };
        }
        return shareListener;
    }

    @Override
    public final View.OnClickListener getTopicListener() {
        if (moreListener == null) {
            moreListener = createPublishListener(this);
        }
        return moreListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        // Marks the click source with setClickFrom(2) before handing off to the refresh listener,
        // so that handler sees the updated value.
        viewBinder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.setClickFrom(2);
                getRefreshListener().onClick(v);
            }
        });
        // Runs the same share call as the top listener but without the bind-phone check.
        viewBinder.hiddenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "分享日志";
                String text2 = "分享";
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(),
                        mItem.getActorId(), text, text2);
            }
        });
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        return new SpannableStringBuilder(context.getString(R.string.newsfeed_hint_user_share_blog));
    }

    /**
     * Treats two events as matching only when both the type and the item's source id are equal. It
     * checks the type first and returns false at the first mismatch.
     */
    @Override
    protected final boolean checkEvent(NewsfeedEvent comparedEvent) {
        if (getType() != comparedEvent.getType()) {
            new StringBuilder().append(getClass().getSimpleName()).append(" type match fail:real type = ").append(getType())
                    .append(",fake type = ").append(comparedEvent.getType());
            return false;
        }
        if (mItem.getSourceId() != comparedEvent.getItem().getSourceId()) {
            new StringBuilder().append(getClass().getSimpleName()).append(" SourceId match fail:real SourceId = ").append(mItem.getSourceId())
                    .append(",fake SourceId = ").append(comparedEvent.getItem().getSourceId());
            return false;
        }
        return true;
    }

    /**
     * Changes the given history object in place and returns that same instance: it sets the
     * description as content and contentType to "1".
     */
    @Override
    public final MessageHistory convertHistory(MessageHistory messageHistory) {
        messageHistory.feedTalk.content = mItem.getDescription();
        messageHistory.feedTalk.contentType = "1";
        return messageHistory;
    }
    
    /**
     * The doCommentClick argument is not read. Each call returns a new listener that runs the
     * share flow with no bind-phone check.
     */
    @Override
    public final View.OnClickListener getToggleListener(final boolean doCommentClick) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "分享日志";
                String text2 = "分享";
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(),
                        mItem.getActorId(), text, text2);
            }
        };
    }
    
    /**
     * Builds a new model on each call, stamped with the current system time, from the source
     * post's owner, id, title and description.
     */
    @Override
    public final XiangModel getXiangModel() {
        XiangModel mXiangModel = new XiangShareBolgModel(System.currentTimeMillis(),
                mItem.getSourceOwnerName(), mItem.getSourceOwnerId(), mItem.getSourceId(), mItem.getTitle(),
                mItem.getDescription(), null);
        return mXiangModel;
    }
}
