/*
 * Drives how a shared video item behaves in a profile feed. It supplies the template, content text
 * and span, and the click listeners that the base event class attaches to the item's views. It
 * also sends comment and delete requests through ServiceProvider. Every handler reads the same
 * mItem passed at construction, so item state such as isShortVideo, profileListType and
 * getVideoType decides which path a click takes. Several listeners are built on first request and
 * cached in fields. Deletion goes from a confirm dialog to requestDelete, whose response handler
 * logs the delete, shows a toast and broadcasts an intent naming the removed item.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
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
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.video.VideoShareCommentFragment;
import com.meltavex.mini.android.webview.VideoWebViewActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Relies on inherited state and helpers from NewsfeedEvent, namely mItem, mActionMap, startShare,
 * getRefreshListener and buildCommentParams; the constructor only forwards the item and its
 * hosting fragment.
 */
public class ProfileShareVideo extends NewsfeedEvent {
    public ProfileShareVideo(NewsfeedItem mItem, MiniPublishFragment fragment) {
        super(mItem, fragment);
    }

    @Override
    public final boolean isLocked() {
        // Returns true unconditionally, whatever the item's state.
        return true;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_VIDEO;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder content = new SpannableStringBuilder();
        // The title is parsed into rich text using the fallback activity as context, not a
        // caller-supplied one, and is the only thing appended.
        content.append(RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(), mItem.getTitle()));
        return content;
    }

    @Override
    public final SpannableStringBuilder buildSpan(Context context) {
        // Does not depend on the item; every instance shows the same share_video resource string.
        return new SpannableStringBuilder(context.getString(R.string.share_video));
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder viewBinder) {
        viewBinder.hiddenText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Short videos use share type 100001 and all others use 10. The same
                        // choice is repeated in every share handler in this class, so changing a
                        // code means updating each copy.
                        int shareType = mItem.isShortVideo()
                                ? 100001 : 10;
                        startShare(VarComponent.getTopActivity(),
                                shareType,
                                mItem.getSourceId(),
                                mItem.getActorId(),
                                mItem.getVideoUrl(),
                                "\u5206\u4eab\u89c6\u9891",
                                "\u5206\u4eab");
                    }
                });

        viewBinder.commentCountText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click source is set on the item before delegating, so the value is
                        // already in place when the refresh listener runs.
                        mItem.setClickSource(2);
                        getRefreshListener().onClick(v);
                    }
                });
    }

    @Override
    public final boolean canComment() {
        return true;
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long replyId) {
        // The comment text is taken from msg.obj through toString, so msg.obj must be non-null.
        // The same text is used as the comment body and as input to buildCommentParams, and
        // replyId is forwarded unchanged.
        ServiceProvider.requestAddShareComment(mItem.getActorId(),
                replyId,
                mItem.getSourceId(),
                msg.obj.toString(),
                response,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0),
                buildCommentParams(this, msg.obj.toString()));
    }

    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);
        // Runs after the base fill, so true is the value left on the model when the method
        // returns.
        shareModel.hasVideo = true;
    }

    private View.OnClickListener videoClickListener;

    @Override
    public final View.OnClickListener getContentListener() {
        // The listener is created on the first call and reused afterwards, so repeated calls
        // return the same instance.
        if (videoClickListener == null) {
            videoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItem.isShortVideo()) {
                        // a status of 0 means the video is still under review
                        if (mItem.shortVideoStatus == 0) {
                            Methods.showToast("视频审核中,请稍后再试", false);
                            return;
                        }
                        // Plays from shortVideoInfo.playUrl, so shortVideoInfo must be non-null
                        // once the review check has passed.
                        SingleVideoView.launch(VarComponent.getTopActivity(),
                                mItem.getShortVideoId(), mItem.getShortVideoOwnerId(), mItem.shortVideoInfo.playUrl);

                    } else {
                        // Non-short videos branch on type. Type 0 opens the page URL in a web view
                        // with the first cover URL, type 1 opens the comment screen for the origin
                        // actor, and any other type makes the click do nothing.
                        if (mItem.getVideoType() == 0) {
                            VideoWebViewActivity.launchWithShare(VarComponent.getTopActivity(),
                                    "返回",
                                    mItem.getTitle(),
                                    mItem.getVideoPageUrl(),
                                    mItem.getVideoCoverUrls()[0],
                                    mItem.getVideoUrl(),
                                    false);
                        } else if (mItem.getVideoType() == 1) {
                            VideoShareCommentFragment.launchFromUser(VarComponent.getTopActivity(),
                                    mItem.getOriginActorName(),
                                    mItem.getOriginActorId(),
                                    mItem.getShortVideoId(), BaseCommentFragment.TAB_COMMENT);
                        }
                    }
                }
            };
        }
        return videoClickListener;
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        // Unlike the cached listeners, a new instance is returned on each call.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List type 1 maps to 0 and any other list type maps to 1, the same mapping
                // requestDelete uses for its delete type.
                int shareType = mItem.profileListType == 1
                        ? 0 : 1;

                // The last flag is true only when the tapped view is the comments text, so one
                // listener can serve several footer views and still tell them apart.
                VideoShareCommentFragment.launchFromNewsfeedItemWithReason(
                        VarComponent.getTopActivity(),
                        mItem,
                        getTimeString().toString(),
                        BaseCommentFragment.TAB_DEFAULT,
                        shareType,
                        mItem.isShortVideo(), v.getId() == R.id.profile_layout_comments_text);
            }
        };
    }

    private View.OnClickListener defaultClickListener;

    @Override
    public final View.OnClickListener getMoreListener() {
        if (defaultClickListener == null) {
            // Reuses the cached content listener, so more-clicks and content clicks run the same
            // code on the same object.
            defaultClickListener = getContentListener();
        }
        return defaultClickListener;
    }

    @Override
    protected final void onContentReady() {
        // When the collect flag is 1, a share action is registered under REPORT_LABEL with the
        // same share type choice and labels as getAvatarListener.
        if (mItem.getCollectFlag() == 1) {
            mActionMap.put(REPORT_LABEL,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int shareType = mItem.isShortVideo()
                                    ? 100001 : 10;
                            startShare(VarComponent.getTopActivity(),
                                    shareType,
                                    mItem.getSourceId(),
                                    mItem.getActorId(),
                                    mItem.getVideoUrl(),
                                    "收藏视频",
                                    "收藏");
                        }
                    });
        }

        // Short videos and items of type 1011 get a MORE_LABEL action built by getToggleListener
        // with needMore set to true.
        if (mItem != null && (mItem.isShortVideo() || mItem.getType() == 1011)) {
            mActionMap.put(MORE_LABEL, getToggleListener(true));
        }
        // Deletable items get a delete action. Only the positive button of the confirm dialog
        // calls requestDelete, and the negative button has a null listener.
        if (mItem.canDelete) {
            mActionMap.put(ACTION_DELETE, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity())
                            .setMessage(getDeleteConfirmText(mItem))
                            .setPositiveButton(RenrenApplication.getContext().getResources()
                                            .getString(R.string.shareinfodeltext), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    requestDelete();
                                }
                            })
                            .setNegativeButton(RenrenApplication.getContext().getResources()
                                    .getString(R.string.network_cancle), null).create().show();
                }
            });
        }
    }

    @Override
    public final View.OnClickListener getToggleListener(final boolean needMore) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int shareType = mItem.isShortVideo() ? 100001 : 10;
                startShare(VarComponent.getTopActivity(),
                        shareType,
                        mItem.getSourceId(),
                        mItem.getActorId(),
                        mItem.getVideoUrl(),
                        "\u5206\u4eab",
                        needMore);
            }
        };
    }


    private View.OnClickListener shareListener;

    @Override
    public final View.OnClickListener getTopListener() {
        if (shareListener == null) {
            shareListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When checkBindPhone returns true, the click stops here and no share starts.
                    // In this class, only this share path performs the check.
                    if (BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity())) {
                        return;
                    }

                    int shareType = mItem.isShortVideo()
                            ? 100001 : 10;

                    startShare(VarComponent.getTopActivity(),
                            shareType,
                            mItem.getSourceId(),
                            mItem.getActorId(),
                            mItem.getVideoUrl(),
                            "分享视频",
                            "分享");
                }
            };
        }
        return shareListener;
    }

    private View.OnClickListener deleteListener;

    @Override
    public final View.OnClickListener getHeaderListener() {
        if (deleteListener == null) {
            // Shows the same delete confirmation as the ACTION_DELETE entry, despite being
            // returned as the header listener; it is cached after the first call.
            deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        new RenrenConceptDialog$Builder(VarComponent.getFallbackActivity())
                                .setMessage(getDeleteConfirmText(mItem))
                                .setPositiveButton(RenrenApplication.getContext().getResources()
                                        .getString(R.string.shareinfodeltext), new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        requestDelete();
                                    }
                                })
                                .setNegativeButton(RenrenApplication.getContext().getResources()
                                        .getString(R.string.network_cancle), null).create().show();

                }
            };

        }
        return deleteListener;
    }

    private View.OnClickListener collectListener;

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (collectListener == null) {
            // Starts a share with the same arguments as the REPORT_LABEL action; it is cached
            // after the first call.
            collectListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int shareType = mItem.isShortVideo()
                            ? 100001 : 10;
                    startShare(VarComponent.getTopActivity(),
                            shareType,
                            mItem.getSourceId(),
                            mItem.getActorId(),
                            mItem.getVideoUrl(),
                            "收藏视频",
                            "收藏");
                }
            };
        }

        return collectListener;
    }

    @Override
    public final XiangModel getXiangModel() {
        String sourceUid = mItem.getOriginActorName();
        long sourceFeedId = mItem.getOriginActorId();

        // Both fields fall back to the actor together. For example, an origin name with origin id
        // 0 still switches both name and id to the actor's, so the pair never mixes sources.
        if (sourceUid == null || sourceFeedId == 0) {
            sourceUid = mItem.getActorName();
            sourceFeedId = mItem.getActorId();
        }

        String[] imageUrls = getImageUrls();
        XiangPhotoInfo photoInfo = null;
        // photoInfo stays null when getImageUrls returns null, and the model is then built without
        // photos.
        if (imageUrls != null) {
            photoInfo = new XiangPhotoInfo(imageUrls);
        }

        XiangVideoInfo videoInfo = new XiangVideoInfo(mItem.getVideoUrl(),
                mItem.getVideoPageUrl(), mItem.getVideoType());

        // Stamped with the current wall-clock time at the moment of the call; the fourth argument
        // is always passed as null.
        XiangShareVideoModel xiangModel = new XiangShareVideoModel(System.currentTimeMillis(),
                sourceUid,
                sourceFeedId,
                null,
                mItem.getTitle(),
                videoInfo,
                photoInfo);

        return xiangModel;
    }

    private void requestDelete() {
        INetResponse deleteShareResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue
                    response) {
                // Responses that are not JSON objects are ignored, with no toast and no broadcast.
                if (response instanceof JsonObject) {
                    JsonObject obj = (JsonObject) response;
                    // On error, the top activity's error handler takes the response and success
                    // handling is skipped.
                    if (!Methods.noError(request, obj)) {
                        VarComponent.getTopActivity().handleResponseError(obj);
                        return;
                    }
                    int status = (int) obj.getNum("result");
                    // Only a result of exactly 1 counts as success; any other value leaves the UI
                    // unchanged.
                    if (status == 1) {
                        StatisticsManager.logDelete(1,
                                String.valueOf(DEFAULT_LIMIT),
                                String.valueOf(mItem.getId()),
                                String.valueOf(mItem.getType()));

                        Methods.showToast("删除成功", false);

                        // list type 1 is the share list, anything else the collection list
                        String deleteIntentName = (mItem.profileListType == 1)
                                ? "com.meltavex.mini.android.DELETE_PROFILE_SHARE"
                                : "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                        // The extra key follows the same list type test as the intent action, so
                        // each receiver finds the item id under its own key, with the pid beside
                        // it.
                        String deleteKey = (mItem.profileListType == 1)
                                ? "DELETE_PROFILE_SHARE_ID" : "DELETE_PROFILE_COLLECTION_ID";
                        Intent intent = new Intent(deleteIntentName);
                        intent.putExtra(deleteKey, mItem.getId());
                        intent.putExtra("PID", mItem.pid);

                        // The broadcast is sent through whichever activity is on top when the
                        // response arrives.
                        VarComponent.getTopActivity().sendBroadcast(intent);
                    }
                }
            }
        };

        // Chosen by the same list type test as the broadcast action, so the delete request and the
        // broadcast always target the same list.
        int deleteType = mItem.profileListType == 1
                ? 0 : 1;

        ServiceProvider.deleteShare(
                mItem.getSourceId(),
                deleteType,
                deleteShareResponse,
                false);
    }
}
