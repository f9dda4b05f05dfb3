/*
 * Represents a newsfeed event in which a user shares an album, and supplies everything the feed
 * needs to show it and act on it. It renders the album title as the content, fills a ShareModel
 * with a summary and image count, and posts comments through ServiceProvider. It also converts the
 * item into a chat MessageHistory and a XiangModel. Click listeners are either stored under labels
 * in mActionMap by onContentReady or created lazily by the getters and cached in the fields below.
 * All of them read the shared mItem, and several do nothing while mIsExpanded is set.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class NewsfeedUserShareAlbum extends NewsfeedEvent {

    /**
     * Each cached listener stays null until its getter first runs. Some are created only when a
     * condition holds, so while the condition fails the getter returns null and checks again on
     * the next call.
     */
    private View.OnClickListener shareClickListener;
    private View.OnClickListener forwardClickListener;
    private View.OnClickListener albumClickListener;
    private View.OnClickListener repostClickListener;
    private View.OnClickListener favoriteClickListener;
    private View.OnClickListener favoriteAlbumClickListener;
    private View.OnClickListener deleteClickListener;
    public NewsfeedUserShareAlbum(NewsfeedItem newsfeedItem,
            MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
    }

    @Override
    public final void handleResponse(Message message,
            INetResponse callback, long paramLong) {
        // message.obj is cast to String and used both as the comment text and as input to
        // buildCommentParams, so a non-String payload throws ClassCastException here.
        ServiceProvider.addShareComment(mItem.getActorId(), paramLong, mItem.getFeedId(), 
                (String) message.obj, callback,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0),
                buildCommentParams(this, (String) message.obj));
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // The summary falls back in order: the parsed extra text, then the item's content span,
        // then a fixed "no content" string. The starting builder is empty, so when neither source
        // has text the placeholder is appended to this fresh builder, not to one of the item's
        // spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // getExtraSpan can return null, and TextUtils.isEmpty treats null as empty, so a missing
        // extra text falls through to the next case.
        if (!TextUtils.isEmpty(getExtraSpan())) {
            spannableStringBuilder = getExtraSpan();
        } else if (!TextUtils.isEmpty(mItem.getContentSpan())) {
            spannableStringBuilder = mItem.getContentSpan();
        }
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            spannableStringBuilder.append(RenrenApplication.getContext().getString(R.string.Happening_no_content));
        }
        shareModel.summary = spannableStringBuilder;
        // A shared photo count of zero means "not set" here. For example, shared 0 with album 12
        // gives imageCount 12, while shared 3 gives 3.
        int i = mItem.getSharedPhotoCount();
        shareModel.imageCount = (i == 0 ? mItem.getAlbumPhotoCount() : i);
    }

    @Override
    public final SpannableStringBuilder getExtraSpan()
    {
        // Returns null rather than an empty builder when there is no extra text, so callers must
        // test for null. Each call parses the text again and returns a new result.
        String extra = mItem.getExtraText();
        if (!TextUtils.isEmpty(extra))
            return RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), extra);
        return null;
    }

    @Override
    public final boolean isShareable()
    {
        return true;
    }

    @Override
    public final View.OnClickListener getContentListener()
    {
        // Created once and reused. The click is ignored while the item is expanded; otherwise it
        // opens the album's photo view with this item's owner, album id, title, privacy and first
        // image as the cover.
        if (albumClickListener == null)
            albumClickListener = new View.OnClickListener()
            {
                public final void onClick(View v)
                {
                    if (mIsExpanded)
                        return;
                    PhotosNew.startPhotosActivityWithCover(VarComponent.getTopActivity(),
                            mItem.getFromId(),
                            mItem.getFromName(),
                            mItem.getSourceId(),
                            0L,
                            mItem.getTitle(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            null,
                            0,
                            0,
                            -100, mItem.getAlbumPrivacy(), getFirstImageUrl());
                }
            };
        return albumClickListener;
    }

    @Override
    protected final void onContentReady()
    {
        // RETRY_LABEL and UNFOLLOW_LABEL share the cached instances returned by getTopListener and
        // by createPublishListener, which is also what getTopicListener builds.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        // MORE_LABEL is set only for unsupported types, and HIDE_LABEL, SHARE_LABEL and
        // ACTION_DELETE only when their checks pass. So the set of keys varies per item.
        if (!(isSupportedType()))
            mActionMap.put(MORE_LABEL, createDefaultListener(mItem));
        // Performs the same startShare call as getAvatarListener, but as a separate listener
        // instance.
        mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
            public void onClick(View v) {
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(), mItem.getActorId(),
                        "\u6536\u85cf\u76f8\u518c", "\u6536\u85cf");
            }
        });
        if (canReport())
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(),
                    mItem.getActorName()));
        if (canForward(mItem))
            mActionMap.put(SHARE_LABEL, createClickListener(4,
                    Long.valueOf(mItem.getFeedId()),
                    mItem.getShareLink(), getFirstImageUrl(),
                    mItem.getTitle(), null,
                    Long.valueOf(mItem.getActorId()), mItem.getActorName(), null));
        if ((mItem.isOwner) && (mItem.isDeletable()))
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
    }

    @Override
    public final View.OnClickListener getFooterListener()
    {
        // A new listener is returned on every call. The final flag is true only when the clicked
        // view is the comment button, so one listener serves both the footer and that button.
        return new View.OnClickListener()
        {
            public final void onClick(View v)
            {
                if (mIsExpanded)
                    return;
                ShareAlbumCommentFragment.startFromNewsfeed(VarComponent.getTopActivity(),
                        mItem,
                        getTimeString().toString(),
                        BaseCommentFragment.TAB_GIFT,
                        0,
                        v.getId() == R.id.feed_comment);
            }
        };
    }

    @Override
    public final View.OnClickListener getMoreListener()
    {
       return new View.OnClickListener()
        {
            public final void onClick(View v)
            {
                // Unlike the other content listeners, this one does not check mIsExpanded; it logs
                // the detail-open statistic first and then opens the album comment page.
                StatisticsManager.logFeedToDetail("6");
                AlbumCommentFragment.startFromUser(VarComponent.getTopActivity(),
                        mItem.getFromName(),
                        mItem.getFromId(),
                        mItem.getSourceId(),
                        mItem.getTitle(),
                        BaseCommentFragment.TAB_COMMENT);
            }
       };
    }

    @Override
    public final View.OnClickListener getHeaderListener()
    {
        // Only owners may delete deletable items. For anyone else this returns null on every call,
        // and the condition is re-evaluated each time.
        if (deleteClickListener == null)
            if ((mItem.isOwner) && (mItem.isDeletable()))
                deleteClickListener = createItemActionListener(mItem);
        return deleteClickListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener()
    {
        // Cached only when canReport() holds; otherwise null is returned and the check repeats on
        // later calls.
        if (favoriteClickListener == null)
            if (canReport())
                favoriteClickListener = createProfileListener(mItem.getActorId(),
                        mItem.getActorName());
        return favoriteClickListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener()
    {
        // Created once and reused. It calls startShare with the current priority, so the priority
        // reflects the item type at click time.
        if (favoriteAlbumClickListener == null)
            favoriteAlbumClickListener = new View.OnClickListener()
            {
                public void onClick(View v) {
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(), mItem.getActorId(),
                            "\u6536\u85cf\u76f8\u518c", "\u6536\u85cf");
                }
            };
        return favoriteAlbumClickListener;
    }

    @Override
    public final int getPriority()
    {
        // The priority also feeds every startShare call in this class, so supported and
        // unsupported types share differently.
        if (isSupportedType())
            return 136;
        return 8;
    }

    @Override
    public final NewsfeedTemplate createTemplate()
    {
        return NewsfeedTemplate.SHARE_MULI_IMAGE;
    }

    @Override
    public final View.OnClickListener getBottomListener()
    {
        // Built with the same arguments as the SHARE_LABEL entry in onContentReady, but cached
        // separately, so the two are distinct instances.
        if (repostClickListener == null)
            if (canForward(mItem))
                repostClickListener = createClickListener(4,
                        Long.valueOf(mItem.getFeedId()),
                        mItem.getShareLink(), getFirstImageUrl(),
                        mItem.getTitle(), null, 
                        Long.valueOf(mItem.getActorId()), mItem.getActorName(), null);
        return repostClickListener;
    }

    @Override
    public final SpannableStringBuilder buildContent()
    {
        SpannableStringBuilder titleText = new SpannableStringBuilder();
        // The title is concatenated inside full-width brackets; a null title becomes the text
        // "null" between them.
        titleText.append("【" + mItem.getTitle() + "】");
        return titleText;
    }

    @Override
    public final View.OnClickListener getTopListener()
    {
        // The cached toggle listener is also mapped to RETRY_LABEL in onContentReady.
        if (shareClickListener == null)
            shareClickListener = getToggleListener(false);
        return shareClickListener;
    }

    @Override
    public final View.OnClickListener getTopicListener()
    {
        if (forwardClickListener == null)
            forwardClickListener = createPublishListener(this);
        return forwardClickListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder)
    {
        newsfeedViewBinder.commentCountText.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View v)
            {
                // The click type is set before the refresh listener runs, so that listener sees 2
                // for clicks on the comment count.
                mItem.setClickType(2);
                getRefreshListener().onClick(v);
            }
        });
        // This receives a fresh toggle listener, not the cached one from getTopListener, although
        // both behave the same.
        newsfeedViewBinder.hiddenText.setOnClickListener(getToggleListener(false));
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context)
    {
        return new SpannableStringBuilder(context.getString(R.string.share_news_feed_count));
    }

    @Override
    public final View.OnClickListener getToggleListener(boolean paramBoolean)
    {
        // paramBoolean is not used; every returned listener behaves the same.
        return new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // When checkBindPhone returns true, the share is skipped and control stays with
                // whatever that check started.
                if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity()))
                    return;
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getFeedId(), mItem.getActorId(),
                        "\u5206\u4eab\u76f8\u518c", "\u5206\u4eab");
            }
        };
    }

    @Override
    protected final boolean checkEvent(NewsfeedEvent newsfeedEvent)
    {
        // Mismatch descriptions are built but never logged
        if (getType() != newsfeedEvent.getType())
            new StringBuilder().append(getClass().getSimpleName())
                    .append(" type match fail:real type = ").append(getType())
                    .append(",fake type = ").append(newsfeedEvent.getType());
        else {
            // Type, then source id, then origin id must all match for true. The first mismatch
            // ends the check with false.
            if (mItem.getSourceId() != newsfeedEvent.getItem().getSourceId())
                new StringBuilder().append(getClass().getSimpleName())
                        .append(" SourceId match fail:real SourceId = ")
                        .append(mItem.getSourceId()).append(",fake SourceId = ")
                        .append(newsfeedEvent.getItem().getSourceId());
            else if (mItem.getFromId() != newsfeedEvent.getItem().getFromId())
                new StringBuilder().append(getClass().getSimpleName())
                        .append(" FromId match fail:real FromId() = ")
                        .append(mItem.getFromId())
                        .append(",fake FromId() = ")
                        .append(newsfeedEvent.getItem().getFromId());
            else
                return true;
        }
        return false;
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory messageHistory)
    {
        String[] arrayOfString1 = mItem.getLargeUrls();
        // Indexing element 0 requires getLargeUrls to be non-null and non-empty, or this throws.
        // An empty first URL falls back to the first thumbnail, which has the same requirement.
        String str = arrayOfString1[0];
        if (TextUtils.isEmpty(str)) {
            String[] arrayOfString2 = mItem.getThumbnailUrls();
            str = arrayOfString2[0];
        }
        messageHistory.feedTalk.imageUrl = str;
        // Only the first photo id is sent. The content text is formatted with the album's total
        // photo count, not the shared count.
        messageHistory.feedTalk.photoId = String.valueOf(mItem.getPhotoIds()[0]);
        messageHistory.feedTalk.content = VarComponent.getCurrentContext().getString(R.string.share_news_feed_album,
                Integer.valueOf(mItem.getAlbumPhotoCount()));
        messageHistory.feedTalk.shareType = "1";
        return messageHistory;
    }

    @Override
    public final XiangModel getXiangModel()
    {
        String fromName = mItem.getFromName();
        long fromId = mItem.getFromId();
        XiangPhotoInfo info = null;
        // When getImageUrls returns null, no photo info is built and the model carries null.
        // Otherwise only the first photo title, if any, is passed along with the full id, width
        // and height arrays.
        String[] arrayOfString = getImageUrls();
        if (arrayOfString != null) {
            info = new XiangPhotoInfo(arrayOfString,
                    mItem.getPhotoIds(), mItem.getTitle(), mItem.getSourceId(),
                    mItem.getPhotoTitles() != null ? mItem.getPhotoTitles()[0] : null,
                    mItem.getPhotoWidths(), mItem.getPhotoHeights());
        }
        // The model is stamped with the current time at each call, so repeated calls produce
        // models with different timestamps.
        return new XiangShareAlbumModel(System.currentTimeMillis(), fromName, fromId,
                info, null);
    }
}
