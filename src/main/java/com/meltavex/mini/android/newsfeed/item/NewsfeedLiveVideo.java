/*
 * Drives a live-video feed entry. It picks a plain or recommendation template from the item's
 * source label and builds rich-text content from the feed title. It also wires the entry's click
 * targets: comment refresh, repost and share with a privacy gate, collect, the gift-tab comment
 * screen, delete, report, publish and forward. Most getters build their listener once and cache it
 * in a field. onContentReady fills the action map under the same conditions those getters use.
 * Comments are posted through handleResponse, and convertHistory turns the item into an app
 * message for a chat history entry.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.LiveVideoCommentFragment;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

public class NewsfeedLiveVideo extends NewsfeedEvent{

    /**
     * The getters below cache their listeners in these fields, so each returns the same instance
     * once created; a condition checked at creation time is not checked again afterwards.
     */
    private View.OnClickListener titleClickListener;
    private View.OnClickListener favoriteListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener reportListener;
    private View.OnClickListener shareDialogListener;
    private View.OnClickListener shareListener;
    
    public NewsfeedLiveVideo(final NewsfeedItem newsfeedItem,
            MiniPublishFragment fragment) {
        super(newsfeedItem, fragment);
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // mItem is null-checked here. Items whose source label equals this fixed string get the
        // recommendation template; all others, including a null item, get the plain live-video
        // one.
        if (mItem != null && "直播推荐".equals(mItem.getSourceLabel())) {
            return NewsfeedTemplate.RECOMMEND_LIVE_VIDEO;
        }
        
        return NewsfeedTemplate.LIVE_VIDEO;
    }

    @Override
    public final int getPriority() {
        return 158;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return RichTextParser
                .getInstance()
                .parseFeedTitle(VarComponent.getFallbackActivity(), mItem.getTitle(), mItem);
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        viewBinder.commentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the item's read status to 2 before delegating to the refresh listener with
                // the same view.
                mItem.setReadStatus(2);
                getRefreshListener().onClick(v);
            }
        });
        viewBinder.repostButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any privacy value other than 99 shows a toast from a string resource and aborts
                // the share.
                if (mItem.getPrivacy() != 99) {
                    Methods.showToast(mPublishFragment.getResources().getString(
                            2131757035), false);
                    return;
                }
                startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "分享直播", "分享");

            }
        });

    }

    @Override
    public final View.OnClickListener getTopListener() {
        if (shareDialogListener == null) {
            shareDialogListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the repost button, this path first asks BindPhoneUtils; a true result
                    // stops here, before the privacy check.
                    if (shouldBindPhone()) {
                        return;
                    }
                    if (mItem.getPrivacy() != 99) {
                        Methods.showToast(mPublishFragment.getResources().getString(
                                2131757035), false);
                        return;
                    }
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(), "分享直播", "分享");
                }
            };
        }
        
        return shareDialogListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (favoriteListener == null) {
            favoriteListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the collect content and collect labels, so this getter and
                    // ACTION_COLLECT in onContentReady start the same collect flow.
                    startShare(VarComponent.getTopActivity(), getPriority(), mItem.getSourceId(), mItem.getActorId(),
                            mItem.getCollectContent(), "收藏直播", "收藏");
                }
            };
        }
        
        return favoriteListener;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        // Not cached: each call builds a fresh listener, which opens the comment screen on the
        // gift tab unless the item is locked.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLocked()) {
                    return;
                }
                LiveVideoCommentFragment.startFromNewsfeed(
                        VarComponent.getFallbackActivity(), mItem, BaseCommentFragment.TAB_GIFT);
            }
        };
        
        return onClickListener;
    }
    
    @Override
    public final View.OnClickListener getHeaderListener() {
        // Built only for deletable owner items that have feed source 0 or are shown inside the
        // content-recommend fragment. When that fails, null is returned and the next call checks
        // again; once built, the listener is kept. Live-room items get a confirmation dialog, all
        // others the plain item action.
        if (deleteListener == null && mItem.isOwner && mItem.canDelete()
                && (mItem.getFeedSource() == 0 || (mPublishFragment instanceof NewsfeedContentRecommendFragment))) {
            deleteListener = mItem.isLiveRoom ? createDeleteDialogListener()
                    : createItemActionListener(mItem);
        }
        
        return deleteListener;
    }
    
    @Override
    public final View.OnClickListener getPhotoListener() {
        // Uses the same source gating as delete, with canReport in place of ownership; returns
        // null while that fails.
        if (reportListener == null && canReport()
                && (mItem.getFeedSource() == 0
                || (mPublishFragment instanceof NewsfeedContentRecommendFragment))) {
            reportListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
        }
        
        return reportListener;
    }

    @Override
    public final View.OnClickListener getTopicListener() {
        // Live-room items get no publish listener, so this returns null for them.
        if (shareListener == null && !mItem.isLiveRoom) {
            shareListener = createPublishListener(this);
        }
        
        return shareListener;
    }

    @Override
    public final View.OnClickListener getBottomListener() {
        if (titleClickListener == null && canForward(mItem)) {
            // A liveStatus of 0 selects 12 and any other status selects 11. getLiveVideo() is
            // dereferenced, so it must be non-null whenever canForward is true.
            titleClickListener = createClickListener(mItem.getLiveVideo().liveStatus == 0 ? 12
                    : 11, mItem.getSourceId(), mItem.getTitle(), null,
                    mItem.getTitle(), null, mItem.getActorId(), mItem.getActorName(), null);
        }
        
        return titleClickListener;
    }

    @Override
    protected final void onContentReady() {
        // getTopListener() returns the cached share listener, so the action map and the top button
        // share one instance. ACTION_PUBLISH below gets a newly created publish listener, not the
        // one cached by getTopicListener.
        mActionMap.put(ACTION_SHARE, getTopListener());
        if (!mItem.isLiveRoom) {
            mActionMap.put(ACTION_PUBLISH, createPublishListener(this));
        }
        
        mActionMap.put(ACTION_COLLECT, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startShare(VarComponent.getTopActivity(), getPriority(),
                        mItem.getSourceId(), mItem.getActorId(),
                        mItem.getCollectContent(), "收藏直播", "收藏");
            }
        });

        // Report, forward and delete repeat the conditions of getPhotoListener, getBottomListener
        // and getHeaderListener, but build fresh listeners here.
        if (canReport() && (mItem.getFeedSource() == 0 || (mPublishFragment instanceof NewsfeedContentRecommendFragment))) {
            mActionMap.put(ACTION_REPORT,
                    createProfileListener(mItem.getActorId(),
                            mItem.getActorName()));
        }
        if (canForward(mItem)) {
            mActionMap.put(ACTION_FORWARD, createClickListener(mItem.getLiveVideo().liveStatus == 0 ? 12
                    : 11, mItem.getSourceId(), mItem.getTitle(), null,
                    mItem.getTitle(), null, mItem.getActorId(), mItem.getActorName(), null));
        }
        if (mItem.isOwner && mItem.canDelete() && (mItem.getFeedSource() == 0 || (mPublishFragment instanceof NewsfeedContentRecommendFragment))) {
            mActionMap.put(ACTION_DELETE, mItem.isLiveRoom ? createDeleteDialogListener()
                    : createItemActionListener(mItem));
        }
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response,
            long keyState) {
        // Posts the comment text from msg.obj, which must be a String, against the item's source
        // id with the fixed type argument 39 and built comment params.
        ServiceProvider.addComment(mItem.getActorId(), mItem.getSourceId(), 39, (String) msg.obj, keyState,
                response, buildCommentParams(this, (String) msg.obj), false, true);
    }

    private boolean shouldBindPhone() {
        // Callers treat a true result as a reason to stop before sharing.
        return BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity());
    }

    private View.OnClickListener createDeleteDialogListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The response is created when the dialog opens, before the user confirms.
                // deleteFeed runs only from the positive button, using the item's actor id and
                // feed id.
                final INetResponse response = createItemResponse(mItem);
                new RenrenConceptDialog$Builder(VarComponent.getTopActivity())
                        .setMessage(getDeleteConfirmText(mItem))
                        .setPositiveButton("确定",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        ServiceProvider.deleteFeed(mItem.getActorId(),
                                                mItem.getId(),
                                                response, false);
                                    }
                                }).create().show();
            }
        };
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // Keeps everything the base class fills in, then marks the share as carrying video.
        shareModel.hasVideo = true;
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory history) {
        // This fills in and returns the history object it was given. feedTalk must already be
        // non-null, because its fields are set here.
        history.type = MessageType.APPMSG;
        // A new AppMsg replaces any existing one; together with the APPMSG type set above, the
        // fields below make up the chat message.
        history.appMsg = new AppMsg();
        history.appMsg.appId = "0";
        history.appMsg.version = "1.0";

        history.appMsg.title = new XMPPNode("title");
        // The message title is the actor's name, not the feed title.
        history.appMsg.title.setValue(mItem.getActorName());

        history.appMsg.action = new XMPPNode("action");
        history.appMsg.action.setValue("1");
        history.appMsg.type = new XMPPNode("type");
        history.appMsg.type.setValue("10");

        // The image comes from getFirstImageUrl(), so the chat entry shows the item's first image,
        // and the flag is fixed at 0.
        history.feedTalk.imageUrl = getFirstImageUrl();
        history.feedTalk.flag = "0";
        // feedTalk is attached only after imageUrl and flag are set, so the content goes out
        // complete.
        history.appMsg.feedToTalk = history.feedTalk;

        return history;
    }

}
