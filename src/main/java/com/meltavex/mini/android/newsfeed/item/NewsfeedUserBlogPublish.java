/*
 * Represents a blog post in the newsfeed. It builds the post's title as one clickable span and
 * fills the action map once content is ready. It also sends comments through ServiceProvider and
 * supplies the share, Xiang and message-history models. Most listener getters create their
 * listener on first call and keep it in a field, so repeated binds reuse one instance. Several
 * click handlers do nothing while mIsExpanded is set.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.BlogViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsfeedUserBlogPublish extends NewsfeedEvent {

    /**
     * Each listener field stays null until its getter first runs. A getter with an extra condition
     * keeps returning null, and rechecks that condition, for as long as the condition fails.
     */
    private OnClickListener deleteListener;
    private OnClickListener detailListener;
    private OnClickListener favoriteListener;
    private OnClickListener shareListener;
    private OnClickListener likeListener;
    private OnClickListener contentListener;
    private OnClickListener repostListener;

    public NewsfeedUserBlogPublish(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);
    }

    @Override
    protected boolean checkEvent(NewsfeedEvent fakeEvent) {
        if (getType() != fakeEvent.getType()) {
            new StringBuilder().append(getClass().getSimpleName()).append(" type match fail:real type = ")
                    .append(getType()).append(",fake type = ").append(fakeEvent.getType());
            return isSameTypeGroup(getType(), fakeEvent.getType());
        }
        if (!isSameContent(getItem().getTitle(), fakeEvent.getItem().getTitle())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onContentReady() {
        // RETRY_LABEL reuses getTopListener, which also fills the cached shareListener field as a
        // side effect.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        // The generic MORE_LABEL action is registered only for types that isSupportedType rejects.
        if (!isSupportedType()) {
            mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
        }

        mActionMap.put(REPORT_LABEL, new OnClickListener() {
            @Override
            public void onClick(View v) {
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(),
                        mItem.getActorId(), "收藏日志", "收藏");
            }
        });
        if (canReport()) {
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(), mItem.getActorName()));
        }
        if (canForward(mItem)) {
            // The share type code is 6 for supported types and 3 otherwise. getBottomListener
            // makes the same choice, so the action-map share and the bottom button behave alike.
            final int type = isSupportedType() ? 6 : 3;
            mActionMap.put(SHARE_LABEL,
                    createClickListener(type, mItem.getSourceId(), mItem.getDescription(),
                            null, mItem.getTitle(),
                            null, mItem.getActorId(), mItem.getActorName(), null));
        }
        // Deletion is offered only when the item is both deletable and the user's own feed.
        if (mItem.deletable && mItem.isSelfFeed()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    @Override
    protected void bindViewBinder(NewsfeedViewBinder holder) {
        // Clicking the comment count marks the item with click type 2 before delegating to the
        // refresh listener. Nothing happens while the cell is expanded.
        holder.commentCountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsExpanded) {
                    return;
                }
                mItem.setClickType(2);
                getRefreshListener().onClick(v);
            }

        });
        holder.hiddenText.setOnClickListener(getToggleListener(false));
    }

    @Override
    public void handleResponse(Message msg, INetResponse response,
            long userId) {
        // msg.obj carries the comment text and msg.arg1 is passed through unchanged. The same text
        // also feeds buildCommentParams, so the request and its params agree.
        ServiceProvider.addBlogComment(mItem.getSourceId(),
                mItem.getActorId(), userId,
                (String) msg.obj, msg.arg1, response, false,
                buildCommentParams(this, (String) msg.obj));
    }

    @Override
    public void bindView(NewsfeedViewBinder holder) {
        // Only blog binders have a titleView. For them, a title click opens the blog content just
        // like the span in buildContent.
        if (holder instanceof BlogViewBinder) {
            final BlogViewBinder binder = ((BlogViewBinder) holder);
            binder.titleView.setOnClickListener(getMoreListener());
        }
    }

    @Override
    public OnClickListener getHeaderListener() {
        // The listener is created only for deletable own feeds; otherwise this returns null.
        if (deleteListener == null && mItem.deletable && mItem.isSelfFeed()) {
             deleteListener = createItemActionListener(mItem);
        }
        return deleteListener;
    }

    @Override
    public OnClickListener getPhotoListener() {
        if (detailListener == null && canReport()) {
            detailListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
        }
        return detailListener;
    }

    @Override
    public OnClickListener getAvatarListener() {
        if (favoriteListener == null) {
            favoriteListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the same startShare call and labels as the REPORT_LABEL entry in
                    // onContentReady, but as a separate listener instance.
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(),
                            mItem.getActorId(), "收藏日志", "收藏");
                }
            };
        }
        return favoriteListener;
    }

    @Override
    public OnClickListener getMoreListener() {
        if (contentListener == null) {
            contentListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
              // When not expanded, logs statistics event "3" and opens the blog content screen.
              // The item time is passed there as a friendly time string.
              if (mIsExpanded) {
                  return;
              }
                    StatisticsManager.logEvent("3");
                    BlogContentFragment.launchFromBaseActivity(VarComponent.getTopActivity(), mItem.getActorId(),
                            mItem.getActorName(), mItem.getSourceId(), mItem.getTitle(), mItem.getDescription(),
                            DateFormat.getFriendlyTime(mItem.getTime()) + "", mItem.getType());
                }
            };
        }
        return contentListener;
    }

    @Override
    public OnClickListener getTopListener() {
        if (shareListener == null) {
            // The top listener is the share toggle built with isAdd false.
            shareListener = (getToggleListener(false));
        }
        return shareListener;
    }

    @Override
    public OnClickListener getBottomListener() {
        // Stays null, and is rechecked on the next call, while canForward rejects the item.
        if (repostListener == null && canForward(mItem)) {
            final int type = isSupportedType() ? 6 : 3;
            repostListener = createClickListener(type, mItem.getSourceId(),
                    mItem.getDescription(), null, mItem.getTitle(), null, mItem.getActorId(),
                    mItem.getActorName(), null);
        }
        return repostListener;
    }

    @Override
    public SpannableStringBuilder buildContent() {
        // The builder starts empty, so start is 0 and the span covers the whole title. For a
        // 5-character title the span is [0,5), and a tap on it runs getMoreListener.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final int start = builder.length();
        builder.append(mItem.getTitle());
        final int end = builder.length();
        builder.setSpan(new TextViewClickableSpan(0, getMoreListener()), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public OnClickListener getFooterListener() {
        // A new listener is returned on every call instead of a cached one. It tells
        // BlogCommentFragment whether the tapped view was the like view.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
           if (mIsExpanded) {
               return;
           }
                BlogCommentFragment.show(VarComponent.getTopActivity(), mItem,
                        getTimeString().toString(), null, BlogCommentFragment.FROM_NEWSFEED,
                        v.getId() == R.id.timeline_like_view);
            }
        };
    }

    @Override
    public OnClickListener getTopicListener() {
        if (likeListener == null) {
            // Cached separately from the UNFOLLOW_LABEL entry, though both come from
            // createPublishListener(this).
            likeListener = createPublishListener(this);
        }
        return likeListener;
    }

    @Override
    public void fillShareModel(ShareModel model) {

        String[] urls = getImageUrls();
        // When there is no image or the first URL is empty, a single bundled drawable resource
        // wrapped in the drawable scheme is used instead.
        if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            urls = new String[] {
                    RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.resourceIdToPath(2131233788))
            };
        }
        // The URLs are copied into a new ArrayList assigned to the model.
        model.imagePaths = new ArrayList<String>(Arrays.asList(urls));
        model.summary = mItem.getShareSummary();
    }

    @Override
    public XiangModel getXiangModel() {
        // The actor name is what gets passed in the headerUrl position. The model is stamped with
        // the current time in milliseconds.
        String headerUrl = mItem.getActorName();
        long userID = mItem.getActorId();
        return new XiangShareBolgModel(System.currentTimeMillis(),
                headerUrl, userID, mItem.getSourceId(), mItem.getTitle(), mItem.getDescription(), null);
    }

    @Override
    public OnClickListener getToggleListener(final boolean isAdd) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
           if (mIsExpanded) {
               return;
           }
                // Items whose source status is 99 cannot be shared
                if (mItem.getSourceStatus() == 99) {
                    Methods.showToast(R.string.share_blog_deleted, false);
                    return;
                }

                // A true result from checkBindPhone ends the click without sharing.
                if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                    return;
                }
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(),
                        mItem.getActorId(), "分享日志", "分享");
            }
        };
    }

    @Override
    public int getPriority() {
        // Supported types get priority 20 and all others 1. This value is also what the share
        // calls pass to startShare.
        int ret = 1;
        if (isSupportedType()) {
            ret = 20;
        }
        return ret;
    }

    @Override
    public NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.BLOG;
    }

    @Override
    public MessageHistory convertHistory(MessageHistory out) {
        // Fills the given history object in place, setting the description as its content and
        // subtype "0", and returns that same object.
        out.feedTalk.content = mItem.getDescription();
        out.feedTalk.newsFeedSubType = "0";
        return out;
    }
}
