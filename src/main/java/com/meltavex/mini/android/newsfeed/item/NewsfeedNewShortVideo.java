/*
 * Adapts one newsfeed entry for a posted short video, supplying its view type, template, caption
 * and the click listeners the feed binds to the header, avatar, body, footer, bottom bar and share
 * toggle. Most listeners read the item's reviewStatus and reviewResult at click time. Status 100
 * with result 0 counts as under review and blocks playing, commenting and sharing with a toast.
 * The header, avatar, content and bottom listeners are built once and cached in fields; footer and
 * toggle listeners are new on each call. Deleting asks for confirmation when friends can see the
 * entry, then calls the service and broadcasts the feed id on success.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShortVideoCommentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.video.SingleVideoView;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

public class NewsfeedNewShortVideo extends NewsfeedEvent {
    /**
     * Lazily built listeners. Once one is non-null it is returned unchanged, so any condition
     * checked while building it is fixed from the first call on.
     */
    private View.OnClickListener bottomListener;
    private View.OnClickListener contentListener;
    private View.OnClickListener headerListener;
    private View.OnClickListener photoListener;

    public NewsfeedNewShortVideo(NewsfeedItem newsfeedItem, MiniPublishFragment publishFragment) {
        super(newsfeedItem, publishFragment);
    }

    @Override
    public final int getViewType() {
        return 66;
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long targetId) {
        // message.obj carries the comment text and is used both as the comment and to build the
        // extra comment params; message.arg1 and targetId pass through unchanged.
        ServiceProvider.addShortVideoComment(this.mItem.getSourceId(), (String) message.obj, this.mItem.getActorId(), targetId, iNetResponse, false, message.arg1, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), buildCommentParams(this, (String) message.obj));
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // The base model is filled first, and then only the video flag is added on top.
        shareModel.hasVideo = true;
    }

    @Override
    public final boolean canComment() {
        return true;
    }

    @Override
    public final View.OnClickListener getContentListener() {
        if (this.contentListener == null) {
            this.contentListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The only blocked case is reviewStatus == 100 with reviewResult == 0; the "<=
                    // 0" test adds nothing beyond "!= 100". For example, status 100 with result 1
                    // plays, and status 100 with result 0 shows the under-review toast.
                    if (NewsfeedNewShortVideo.this.getItem().reviewStatus <= 0 || NewsfeedNewShortVideo.this.getItem().reviewStatus != 100 || NewsfeedNewShortVideo.this.getItem().reviewResult != 0) {
                        SingleVideoView.launch(VarComponent.getTopActivity(), NewsfeedNewShortVideo.this.mItem.getSourceId(), NewsfeedNewShortVideo.this.mItem.getActorId(), NewsfeedNewShortVideo.this.mItem.getVideoCoverUrl());
                    } else {
                        Methods.showToast("视频审核中，请稍后再试", false);
                    }
                }
            };
        }
        return this.contentListener;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        // Not cached, so each call returns a new listener.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean fromDiggCount = true;
                // Once the entry is expanded, footer clicks are ignored.
                if (NewsfeedNewShortVideo.this.mIsExpanded) {
                    return;
                }
                if (NewsfeedNewShortVideo.this.getItem().reviewStatus <= 0 || NewsfeedNewShortVideo.this.getItem().reviewStatus != 100 || NewsfeedNewShortVideo.this.getItem().reviewResult != 0) {
                    // The last argument is true only when the clicked view is the digg-count view;
                    // any other footer view opens comments with false.
                    ShortVideoCommentFragment.launchFromNewsfeed(VarComponent.getFallbackActivity(), NewsfeedNewShortVideo.this.getItem(), NewsfeedNewShortVideo.this.getTimeString(), BaseCommentFragment.FROM_NEWSFEED, view.getId() != R.id.newsfeed_digg_count ? false : fromDiggCount);
                } else {
                    Methods.showToast("视频审核中，请稍后再试", false);
                }
            }
        };
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        View.OnClickListener createOpenListener;
        // Nothing is built, and null is returned, unless the user owns the item and may delete it.
        if (this.headerListener == null && this.mItem.canDelete && this.mItem.isOwner()) {
            // Any status other than 100 gets the general item-action listener. Status 100 always
            // gets the delete listener, whatever reviewResult holds.
            if (getItem().reviewStatus <= 0 || getItem().reviewStatus != 100) {
                createOpenListener = createItemActionListener(this.mItem);
            } else {
                int reviewResult = getItem().reviewResult;
                createOpenListener = createDeleteListener();
            }
            this.headerListener = createOpenListener;
        }
        return this.headerListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener() {
        // Stays null while canReport() is false, and is rebuilt on a later call once it turns
        // true.
        if (this.photoListener == null && canReport()) {
            this.photoListener = createProfileListener(this.mItem.getActorId(), this.mItem.getActorName());
        }
        return this.photoListener;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.NEW_SHORT_VIDEO;
    }

    @Override
    public final View.OnClickListener getBottomListener() {
        if (this.bottomListener == null && canForward(this.mItem)) {
            // The title is passed twice, in the title slot and again in a later text slot; the ids
            // are boxed as Long.
            this.bottomListener = createClickListener(13, Long.valueOf(this.mItem.getSourceId()), this.mItem.getTitle(), this.mItem.getThumbUrl(), this.mItem.getTitle(), null, Long.valueOf(this.mItem.getActorId()), this.mItem.getActorName(), null);
        }
        return this.bottomListener;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Same pending test as the listeners, inverted: the prefix is added only for status 100
        // with result 0.
        if (getItem().reviewStatus > 0 && getItem().reviewStatus == 100 && getItem().reviewResult == 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(VarComponent.getActivityResources().getColor(R.color.top_commit_alt_bg_color));
            spannableStringBuilder.append("(审核中...)");
            // The prefix "(审核中...)" is exactly 8 characters, so the range 0 to 8 colours only the
            // prefix. Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, so the colour would extend over text
            // inserted at its end, but append adds the title as separate spanned text.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, 8, 33);
        }
        return spannableStringBuilder.append(RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), this.mItem.getTitle()));
    }

    /**
     * Builds the same text as buildContent through the same steps.
     */
    private SpannableStringBuilder buildReviewTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (getItem().reviewStatus > 0 && getItem().reviewStatus == 100 && getItem().reviewResult == 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(VarComponent.getActivityResources().getColor(R.color.top_commit_alt_bg_color));
            spannableStringBuilder.append("(审核中...)");
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, 8, 33);
        }
        spannableStringBuilder.append(RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), this.mItem.getTitle()));
        return spannableStringBuilder;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        newsfeedViewBinder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment-count text opens the playback screen for this video (source and
                // actor ids, then 0) instead of the comment list the footer opens.
                ShortVideoPlayTerminalFragment.launch(VarComponent.getFallbackActivity(), NewsfeedNewShortVideo.this.mItem.getSourceId(), NewsfeedNewShortVideo.this.mItem.getActorId(), 0);
            }
        });
        // The hidden-text view shares with shareFlag false.
        newsfeedViewBinder.hiddenText.setOnClickListener(getToggleListener(false));
    }

    @Override
    public final View.OnClickListener getToggleListener(final boolean shareFlag) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StringBuilder("getItem().getPrivacyLevel()：").append(NewsfeedNewShortVideo.this.getItem().getPrivacyLevel());
                // Sharing needs privacy level 99; any other level shows the not-ready message
                // before review status is checked.
                if (NewsfeedNewShortVideo.this.mItem.getPrivacyLevel() != 99) {
                    new StringBuilder("mItem :").append(NewsfeedNewShortVideo.this.mItem.getPrivacyLevel());
                    Methods.showToast(NewsfeedNewShortVideo.this.mPublishFragment.getResources().getString(R.string.video_not_ready_share), false);
                } else if (NewsfeedNewShortVideo.this.getItem().reviewStatus <= 0 || NewsfeedNewShortVideo.this.getItem().reviewStatus != 100 || NewsfeedNewShortVideo.this.getItem().reviewResult != 0) {
                    // Shares with fixed code 100001 and the label "分享", passing shareFlag through
                    // from the caller.
                    NewsfeedNewShortVideo.this.startShare(VarComponent.getTopActivity(), 100001, NewsfeedNewShortVideo.this.mItem.getSourceId(), NewsfeedNewShortVideo.this.mItem.getActorId(), NewsfeedNewShortVideo.this.mItem.getThumbUrl(), "分享", shareFlag);
                } else {
                    Methods.showToast("视频审核中，请稍后再试", false);
                }
            }
        };
    }

    private View.OnClickListener createDeleteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirmation dialog appears only when friends can see the entry; the cancel
                // button has no listener and only closes the dialog.
                if (NewsfeedNewShortVideo.this.mItem.visibleToFriends) {
                    new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity()).setMessage("你的好友将无法看到此条新鲜事\n确认删除?").setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewsfeedNewShortVideo.this.delete();
                        }
                    }).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.Cancel), null).create().show();
                } else {
                    NewsfeedNewShortVideo.this.delete();
                }
            }
        };
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory messageHistory) {
        // Rewrites the given history in place as an app message with fixed appId, version, action
        // and type values, and returns the same object.
        messageHistory.type = MessageType.APPMSG;
        messageHistory.appMsg = new AppMsg();
        messageHistory.appMsg.appId = "0";
        messageHistory.appMsg.version = "1.0";
        messageHistory.appMsg.title = new XMPPNode("title");
        // The title node holds the actor's name, not the video title.
        messageHistory.appMsg.title.setValue(this.mItem.getActorName());
        messageHistory.appMsg.action = new XMPPNode("action");
        messageHistory.appMsg.action.setValue("1");
        messageHistory.appMsg.type = new XMPPNode("type");
        messageHistory.appMsg.type.setValue("10");
        // getImageUrls() must hold at least one entry, or indexing [0] throws. feedTalk must
        // already exist, because it is filled in here and not created.
        messageHistory.feedTalk.imageUrl = this.mItem.getImageUrls()[0];
        messageHistory.feedTalk.imageType = "0";
        // The feed node is attached after imageUrl and imageType are set on the same object.
        messageHistory.appMsg.feedToTalk = messageHistory.feedTalk;
        return messageHistory;
    }

    private void delete() {
        long actorId = this.mItem.getActorId();
        // The last argument is passed as false.
        ServiceProvider.deleteShortVideo(this.mItem.getSourceId(), actorId, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // The response is cast straight to JsonObject, so any other JsonValue type throws
                // ClassCastException.
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (!Methods.noError(iNetRequest, jsonObject)) {
                    Methods.showToast("删除失败", false);
                } else if (jsonObject.getNum("result") == 1) {
                    Intent intent = new Intent("com.meltavex.mini.android.DELETE_SHORT_VIDEO");
                    // The broadcast carries the feed item's own id, not the video's source id used
                    // for the delete request.
                    intent.putExtra("DELETE_FEED_ID", NewsfeedNewShortVideo.this.mItem.getId());
                    VarComponent.getTopActivity().sendBroadcast(intent);
                }
            }
        }, false);
    }
}
