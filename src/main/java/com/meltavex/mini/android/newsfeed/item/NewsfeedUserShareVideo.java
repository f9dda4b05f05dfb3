/*
 * Newsfeed card for a shared video: it hands out click listeners for each region of the card,
 * fills the labeled action map once content is ready, and converts itself into a chat message and
 * a XiangModel. Most listeners are built on first request and cached in fields, while the footer
 * and toggle listeners are built fresh on each call. Nearly every path branches first on whether
 * the item is a short video, and otherwise on its video type or item type. getPriority feeds the
 * share type used by the toggle listener, so the two must stay in step.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.video.SingleVideoView;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareVideoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVideoInfo;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.webview.VideoWebViewActivity;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

/**
 * The listener fields cache listeners built on first request; for header, photo and bottom a null
 * field can also mean the required condition failed, in which case the check is repeated on every
 * later call.
 */
public class NewsfeedUserShareVideo extends NewsfeedEvent {
    private View.OnClickListener bottomListener;
    private View.OnClickListener avatarListener;
    private View.OnClickListener headerListener;
    private View.OnClickListener topicListener;
    private View.OnClickListener photoListener;
    private View.OnClickListener topListener;
    private View.OnClickListener contentListener;
    private View.OnClickListener moreListener;

    public NewsfeedUserShareVideo(NewsfeedItem item, MiniPublishFragment parentFragment) {
        super(item, parentFragment);
    }

    @Override
    public final void handleResponse(Message message, INetResponse jsonValue, long finalSourceId) {
        // message.obj carries the comment text and is cast to String twice, once as the text and
        // once for buildCommentParams, so any other object there throws ClassCastException.
        ServiceProvider.addShareComment(mItem.getActorId(), finalSourceId, mItem.getId(),
                (String) message.obj,
                jsonValue,
                Methods.getRequestFlag(VarComponent.getTopActivity(),
                        0,
                        true,
                        0),
                buildCommentParams(this, (String) message.obj));
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // Runs after the base class has filled the model so the video flag is set on top of the
        // shared fields.
        shareModel.hasVideo = true;
    }

    @Override
    public final boolean canComment() {
        return true;
    }

    @Override
    public final OnClickListener getContentListener() {
        // The same cached instance is also returned by getMoreListener, so both regions behave
        // identically.
        if (contentListener == null) {
            contentListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the card is expanded, content taps are ignored entirely.
                    if (mIsExpanded) {
                        return;
                    }
                    // Dispatch order: a short video is checked first; otherwise video type 0 opens
                    // a web view with sharing and type 1 opens the comment fragment, and any other
                    // type does nothing.
                    if (mItem.isShortVideo()) {
                        // a status of 0 means the video is still under review
                        if (mItem.videoStatus == 0) {
                            Methods.showToast("视频审核中,请稍后再试", false);
                        } else {
                            SingleVideoView.launch(VarComponent.getTopActivity(), mItem.getVideoId(), mItem.getVideoUserId(), mItem.videoInfo.playUrl);
                        }
                    } else if (mItem.getVideoType() == 0) {
                        // Indexing getThumbUrls()[0] requires at least one thumbnail; an empty
                        // array throws ArrayIndexOutOfBoundsException.
                        VideoWebViewActivity.launchWithShare(
                                VarComponent.getTopActivity(),
                                "返回",
                                mItem.getTitle(),
                                mItem.getVideoUrl(),
                                mItem.getThumbUrls()[0],
                                mItem.getShareUrl(),
                                false
                        );
                    } else if (mItem.getVideoType() == 1) {
                        VideoShareCommentFragment.launchFromUser(
                                VarComponent.getTopActivity(),
                                mItem.getFromName(),
                                mItem.getFromId(),
                                mItem.getVideoId(),
                                BaseCommentFragment.TAB_COMMENT
                        );
                    }
                }
            };
        }
        return contentListener;
    }

    @Override
    protected final void onContentReady() {
        // Conditional entries are only put when their check holds, so a missing key in mActionMap
        // means that action is unavailable for this item.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        if (mItem != null) {
            // Only short videos or items of type 1011 get MORE_LABEL, and theirs uses the toggle
            // listener with showMessageToYou set to true, unlike the top listener.
            if (mItem.isShortVideo() || mItem.getType() == 1011) {
                mActionMap.put(MORE_LABEL, getToggleListener(true));
            }
        }
        mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short videos use 100001 and everything else 10, the same mapping as
                // getAvatarListener; getPriority differs for type 2006, e.g. a non-short 2006 item
                // gets 10 here but 23 from getPriority.
                int type;
                if (mItem.isShortVideo()) {
                    type = 100001;
                } else {
                    type = 10;
                }
                startShare(VarComponent.getTopActivity(),
                        type,
                        mItem.getId(),
                        mItem.getActorId(),
                        mItem.getShareUrl(),
                        "收藏视频",
                        "收藏");
            }
        });
        if (canReport()) {
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(), mItem.getActorName()));
        }
        if (canForward(mItem)) {
            // VIDEO_TYPE (4) is the first argument here and in getBottomListener, so both forward
            // paths build the same listener from the same item fields.
            mActionMap.put(SHARE_LABEL, createClickListener(
                    VIDEO_TYPE,
                    Long.valueOf(mItem.getId()),
                    mItem.getDescription(),
                    mItem.getShareUrl(),
                    mItem.getTitle(),
                    null,
                    Long.valueOf(mItem.getActorId()),
                    mItem.getActorName(),
                    null
            ));
        }
        // Deletion is offered only when the item is both the user's own and deletable.
        if (mItem.isMine && mItem.canDelete()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    @Override
    public final OnClickListener getFooterListener() {
        // A new listener is created on each call rather than cached.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsExpanded) {
                    return;
                }
                if (mItem.isShortVideo()) {
                    // The two branches differ only in the sixth argument, which mirrors
                    // isShortVideo; the last argument is true only when the tapped view is the
                    // comment button, so one listener can serve several footer buttons.
                    VideoShareCommentFragment.launchFromNewsfeedItemWithReason(
                            VarComponent.getTopActivity(),
                            mItem,
                            getTimeString().toString(),
                            BaseCommentFragment.TAB_GIFT,
                            0,
                            true,
                            v.getId() == R.id.nf_comment_btn
                    );
                } else {
                    VideoShareCommentFragment.launchFromNewsfeedItemWithReason(
                            VarComponent.getTopActivity(),
                            mItem,
                            getTimeString().toString(),
                            BaseCommentFragment.TAB_GIFT,
                            0,
                            false,
                            v.getId() == R.id.nf_comment_btn
                    );
                }
            }
        };
    }

    @Override
    public final OnClickListener getMoreListener() {
        if (moreListener == null) {
            // Reuses the content listener, building it if needed, so the two share one instance.
            moreListener = getContentListener();
        }
        return moreListener;
    }

    @Override
    public final OnClickListener getHeaderListener() {
        if (headerListener == null) {
            // Stays null unless the item is the user's own and deletable, and is then re-evaluated
            // on each call.
            if (mItem.isMine) {
                if (mItem.canDelete()) {
                    headerListener = createItemActionListener(mItem);
                }
            }
        }
        return headerListener;
    }

    @Override
    public final OnClickListener getPhotoListener() {
        if (photoListener == null) {
            // Stays null when canReport is false.
            if (canReport()) {
                photoListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
            }
        }
        return photoListener;
    }

    @Override
    public final OnClickListener getAvatarListener() {
        if (avatarListener == null) {
            avatarListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type;
                    // Same type mapping and share arguments as the REPORT_LABEL action built in
                    // onContentReady.
                    if (mItem.isShortVideo()) {
                        type = 100001;
                    } else {
                        type = 10;
                    }
                    startShare(VarComponent.getTopActivity(),
                            type,
                            mItem.getId(),
                            mItem.getActorId(),
                            mItem.getShareUrl(),
                            "收藏视频",
                            "收藏");
                }
            };
        }
        return avatarListener;
    }

    @Override
    public final boolean isLocked() {
        return true;
    }

    private final static int VIDEO_TYPE = 4;

    @Override
    public final int getPriority() {
        // Short video takes precedence: a short item of type 2006 returns 100001, not 23. The
        // result is passed as the share type by getToggleListener.
        if (mItem.isShortVideo()) {
            return 100001;
        }
        if (mItem.getType() == 2006) {
            return 23;
        }
        return 10;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_VIDEO;
    }

    @Override
    public final OnClickListener getBottomListener() {
        if (bottomListener == null) {
            // Stays null when canForward rejects the item, and is rechecked on the next call.
            if (canForward(mItem)) {
                bottomListener = createClickListener(
                        VIDEO_TYPE,
                        Long.valueOf(mItem.getId()),
                        mItem.getDescription(),
                        mItem.getShareUrl(),
                        mItem.getTitle(),
                        null,
                        Long.valueOf(mItem.getActorId()),
                        mItem.getActorName(),
                        null
                );
            }
        }
        return bottomListener;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Appending to an empty builder and then calling toString drops any spans, so only the
        // plain title text reaches RichTextParser, which supplies the returned spannable.
        sb.append(mItem.getTitle());
        return RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), sb.toString());
    }

    @Override
    public final OnClickListener getTopListener() {
        if (topListener == null) {
            // Cached toggle listener with showMessageToYou false; onContentReady also registers it
            // under RETRY_LABEL.
            topListener = getToggleListener(false);
        }
        return topListener;
    }

    @Override
    public final OnClickListener getTopicListener() {
        if (topicListener == null) {
            topicListener = createPublishListener(NewsfeedUserShareVideo.this);
        }
        return topicListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        // hiddenText gets its own fresh toggle listener rather than the cached top listener.
        newsfeedViewBinder.hiddenText.setOnClickListener(getToggleListener(false));
        newsfeedViewBinder.commentCountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click area is set to 2 before delegating, so the refresh listener sees which
                // region was tapped.
                mItem.setClickArea(2);
                getRefreshListener().onClick(v);
            }
        });
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context param) {
        return new SpannableStringBuilder(param.getString(R.string.video_disable));
    }

    @Override
    public final OnClickListener getToggleListener(final boolean showMessageToYou) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkBindPhone returns true the share is skipped.
                if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                    return;
                }
                // getPriority is evaluated at click time, so the share type follows the item's
                // current state.
                startShare(VarComponent.getTopActivity(),
                        getPriority(),
                        mItem.getId(),
                        mItem.getActorId(),
                        mItem.getShareUrl(),
                        "分享",
                        showMessageToYou);
            }
        };
    }

    @Override
    protected final boolean checkEvent(NewsfeedEvent newsfeedEvent) {
        // Checks run in order of type, fromId, share URL and video URL, and the first mismatch
        // returns false; true means every field matched.
        if (getType() != newsfeedEvent.getType()) {
            StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append(" type match fail:");
            builder.append("real type = ");
            builder.append(this.getType());
            builder.append(",fake type = ");
            builder.append(newsfeedEvent.getType());
            return false;
        }
        if (mItem.getFromId() != newsfeedEvent.getItem().getFromId()) {
            StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append(" FromId match fail:");
            builder.append("real FromId() = ");
            builder.append(mItem.getFromId());
            builder.append(",fake FromId() = ");
            builder.append(newsfeedEvent.getItem().getFromId());
            return false;
        }
        if (!isSameContent(mItem.getShareUrl(), newsfeedEvent.getItem().getShareUrl())) {
            return false;
        }
        if (!isSameContent(mItem.getVideoUrl(), newsfeedEvent.getItem().getVideoUrl())) {
            return false;
        }
        return true;
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory messageHistory) {
        // Mutates and returns the passed instance. Both branches read getThumbUrls()[0] and so
        // need at least one thumbnail.
        if (!mItem.isShortVideo()) {
            messageHistory.feedTalk.imageUrl = mItem.getThumbUrls()[0];
            messageHistory.feedTalk.videoUrl = mItem.getVideoUrl();
            messageHistory.feedTalk.videoFlag = "1";
        } else {
            // For short videos the history becomes an APPMSG whose AppMsg nodes carry the actor
            // name as title, with share type 100001 matching getPriority.
            messageHistory.type = MessageType.APPMSG;
            messageHistory.data0 = AppMsg.class.getName();
            messageHistory.appMsg = new AppMsg();
            messageHistory.appMsg.appId = "0";
            messageHistory.appMsg.version = "1.0";
            messageHistory.appMsg.title = new XMPPNode("title");
            messageHistory.appMsg.title.setValue(mItem.getActorName());
            messageHistory.appMsg.action = new XMPPNode("action");
            messageHistory.appMsg.action.setValue("1");
            messageHistory.appMsg.type = new XMPPNode("type");
            messageHistory.appMsg.type.setValue("10");
            messageHistory.feedTalk.type = Integer.toString(mItem.getType());
            messageHistory.feedTalk.shareType = "100001";
            messageHistory.feedTalk.imageUrl = mItem.getThumbUrls()[0];
            messageHistory.feedTalk.videoFlag = "1";
            // The same feedTalk object is attached to appMsg, so a later change to either is seen
            // through both.
            messageHistory.appMsg.feedToTalk = messageHistory.feedTalk;
        }
        return messageHistory;
    }

    @Override
    public final XiangModel getXiangModel() {
        String stype;
        long sourceId;
        stype = mItem.getFromName();
        sourceId = mItem.getFromId();
        // The source falls back to the actor when either the from name is null or the from id is
        // 0, and both values are replaced together; e.g. a non-null from name with id 0 still
        // yields the actor's name and id.
        if (stype == null || sourceId == 0L) {
            stype = mItem.getActorName();
            sourceId = mItem.getActorId();
        }
        XiangPhotoInfo xiangPhoto = null;
        String[] urls = getImageUrls();
        // Photo info is built only when image URLs exist; otherwise null is passed to the model.
        if (urls != null) {
            xiangPhoto = new XiangPhotoInfo(urls);
        }
        XiangVideoInfo xiangVideo = new XiangVideoInfo(mItem.getShareUrl(),
                mItem.getVideoUrl(),
                mItem.getVideoType());
        // The model is stamped with the current wall-clock time in milliseconds, so each call
        // produces a distinct timestamp.
        return new XiangShareVideoModel(System.currentTimeMillis(),
                stype,
                sourceId,
                null,
                mItem.getTitle(),
                xiangVideo,
                xiangPhoto);
    }
}
