/*
 * Newsfeed entry for a shared live-video post. It maps the card's tap targets to share, comment,
 * profile, collect, delete and open-live actions. Most getters create their listener once, only
 * when the item allows that action, and cache it in a field. Otherwise they return null.
 * onContentReady puts those same kinds of listeners into mActionMap under label constants.
 * getToggleListener and getFooterListener build a fresh listener on each call. handleResponse
 * posts a share comment whose text comes from message.obj. convertHistory tags a chat-history
 * record with the live room.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShareLiveVideoCommentFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class NewsfeedShareLiveVideo extends NewsfeedEvent {
    private View.OnClickListener commentListener;
    private View.OnClickListener repostListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener statListener;
    private View.OnClickListener collectListener;
    private View.OnClickListener detailListener;

    public NewsfeedShareLiveVideo(NewsfeedItem newsfeedItem, MiniPublishFragment mActivity) {
        super(newsfeedItem, mActivity);
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long rid) {

        // message.obj must be the comment String, since it is cast twice: once as the text and
        // once for buildCommentParams.
        ServiceProvider.requestAddShareComment(this.mItem.getActorId(), rid, this.mItem.getSourceId(), (String) message.obj, iNetResponse,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), buildCommentParams(this, (String) message.obj));

    }

    @Override
    public final void fillShareModel(ShareModel aBr) {

        // Keeps the base fields and then marks the shared content as video.
        super.fillShareModel(aBr);
        aBr.hasVideo = true;
    }

    @Override
    protected final void onContentReady() {

        // Each label is paired with the listener its getter would return, under the same
        // conditions. RETRY_LABEL gets the share listener and UNFOLLOW_LABEL the comment
        // publisher. REPORT_LABEL gets collect, HIDE_LABEL the profile listener, SHARE_LABEL the
        // forward listener and ACTION_DELETE the delete listener.
        this.mActionMap.put(RETRY_LABEL, getTopListener());
        if (!this.mItem.commentForbidden) {
            this.mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));
        }
        // Privacy value 2 hides the collect action here, as in getAvatarListener.
        if (!(this.mItem.getPrivacy() == 2)){
            this.mActionMap.put(REPORT_LABEL, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startShare(VarComponent.getTopActivity(), getPriority(),
                            mItem.getSourceId(), mItem.getActorId(), mItem.getShareUrl(), "收藏直播", "收藏");
                }
            });
        }

        if (this.canReport()) {
            this.mActionMap.put(HIDE_LABEL, createProfileListener(this.mItem.getActorId(), this.mItem.getActorName()));
        }
        if (this.canForward(this.mItem)) {

            this.mActionMap.put(SHARE_LABEL, createClickListener(4, this.mItem.getSourceId(), this.mItem.getShareThumbUrl(), this.mItem.getShareUrl(), this.mItem.getTitle(), null, this.mItem.getActorId(), this.mItem.getActorName(), null));
        }
        if (this.mItem.isOwner && this.mItem.canDelete()) {
            this.mActionMap.put(ACTION_DELETE, createItemActionListener(this.mItem));
        }
    }

    @Override
    public final View.OnClickListener getFooterListener() {

        return new View.OnClickListener() {
            public void onClick(View v) {

                // Taps are ignored while the card is expanded.
                if (NewsfeedShareLiveVideo.this.mIsExpanded) {
                    return;
                }
                int i;
                // Chooses the comment screen's initial index: showType 1 gives 0, any other value
                // gives 1. The screen opens on the gift tab.
                if (mItem.showType == 1) {
                    i = 0;
                } else {
                    i = 1;
                }
                ShareLiveVideoCommentFragment.startShare(VarComponent.getFallbackActivity(), mItem, BaseCommentFragment.TAB_GIFT, i);
            }
        };
    }

    @Override
    public final View.OnClickListener getMoreListener() {

        // Built once, and every later call returns the same listener. The click opens the live
        // room and logs the event.
        if (this.detailListener == null) {
            this.detailListener = new View.OnClickListener() {
                public void onClick(View v) {
                    LiveVideoActivity.startLive(VarComponent.getFallbackActivity(), mItem.getLiveRoomId(), mItem.getLiveUserId());
                    OpLog.forKey("Bl").subKey("Fb").submit();
                }
            };
        }
        return this.detailListener;
    }

    @Override
    public final View.OnClickListener getHeaderListener() {

        // Stays null unless the viewer owns the item and it can be deleted, so callers must handle
        // a null listener.
        if (this.deleteListener == null && this.mItem.isOwner && this.mItem.canDelete()) {
            this.deleteListener = createItemActionListener(this.mItem);
        }
        return this.deleteListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener() {

        // Null when canReport() is false. Otherwise it opens the actor's profile.
        if (this.statListener == null && this.canReport()) {
            this.statListener = createProfileListener(this.mItem.getActorId(), this.mItem.getActorName());
        }
        return this.statListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {

        // Null for privacy value 2. Otherwise it starts a collect-style share with fixed title and
        // button texts.
        if (this.collectListener == null && !(this.mItem.getPrivacy() == 2)) {
            this.collectListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), mItem.getShareUrl(), "收藏直播", "收藏");
                }
            };
        }
        return this.collectListener;
    }

    @Override
    public final int getPriority() {

        // This value is passed to startShare as the share type by each share and collect listener
        // here.
        return 158;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {

        return NewsfeedTemplate.SHARE_VIDEO;
    }

    @Override
    public final View.OnClickListener getBottomListener() {

        // Created only when canForward allows it. The leading 4 and the null arguments go
        // unchanged to the base helper.
        if (this.repostListener == null && canForward(this.mItem)) {
            this.repostListener = createClickListener(4, this.mItem.getSourceId(), this.mItem.getShareThumbUrl(), this.mItem.getShareUrl(), this.mItem.getTitle(), null, this.mItem.getActorId(), this.mItem.getActorName(), null);
        }
        return this.repostListener;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        // The body is the item title passed through the rich-text parser.
        return RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), this.mItem.getTitle());
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        return new SpannableStringBuilder("分享直播");
    }

    @Override
    public final View.OnClickListener getToggleListener(final boolean z) {

        // Not cached: each call makes a new listener. It returns without sharing when
        // checkBindPhone returns true, and otherwise passes z on to startShare.
        return new View.OnClickListener() {
            public void onClick(View v) {
                if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                    return;
                }
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), mItem.getShareUrl(), "分享", z);
            }
        };
    }

    @Override
    public final View.OnClickListener getTopListener() {

        // The share listener is the toggle listener with false, cached on first use.
        if (this.shareListener == null) {
            this.shareListener = getToggleListener(false);
        }
        return this.shareListener;
    }

    @Override
    public final View.OnClickListener getTopicListener() {

        // Null while comments are forbidden, so no publish listener is created for such items.
        if (this.commentListener == null && !this.mItem.commentForbidden) {
            this.commentListener = createPublishListener(this);
        }
        return this.commentListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder aBq) {

        // The hidden-text tap shares, and the comment-count tap first sets click type 2 so the
        // refresh listener can tell where the tap came from.
        aBq.hiddenText.setOnClickListener(getToggleListener(false));
        aBq.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.setClickType(2);
                getRefreshListener().onClick(v);
            }
        });
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory messageHistory) {
        // Mutates and returns the same record. The room id is turned into text by string
        // concatenation, and the live type is set to the fixed value "1".
        messageHistory.feedTalk.imageUrl = getFirstImageUrl();
        messageHistory.feedTalk.liveRoomId = mItem.getLiveRoomId() + "";
        messageHistory.feedTalk.liveType = "1";
        return messageHistory;
    }
}
