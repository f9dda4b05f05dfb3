/*
 * Shows the detail page for a shared video, with its comments, and publishes shares of it from the
 * publisher panel. Launch helpers pack an item into an argument Bundle. readArguments loads that
 * Bundle into videoData and the share fields. requestFirstPage fetches the share record,
 * overwrites those fields from the reply and, when the video still has to be resolved, chains
 * requestVideoDetail. Both replies are applied on the UI thread and end in refreshVideoDetail,
 * which binds the cover and title into the share binder. Text entered in the publisher reaches
 * messageHandler, which queues the share and then opens the share-result activity.
 */
package com.meltavex.mini.android.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.lookaround.LookAroundFeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedShareBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.video.SingleVideoView;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareVideoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVideoInfo;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.android.webview.VideoWebViewActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = { 2131755909, 2131756303, 2131756302 }, menuMethods = { "onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4" })
public class VideoShareCommentFragment extends ShareCommentFragment implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // Holds the video's name, cover URL, playable or resolvable URL, support index and loaded
    // flag; its duration and play-count slots carry the source id and uid that readArguments
    // copies in, and requestFirstPage and the share handler pass those slots back to
    // ServiceProvider.
    protected VideoData videoData;
    private INetRequest[] shareRequests;
    private boolean sharePending;
    private String pendingText;
    NewsfeedShareBinder shareBinder;
    // Web share URL from the arguments or from the share reply's "url"; the non-short-video click
    // opens it, and getXiangModel puts it into the video info.
    String shareUrl;
    // Id of the shared source: it comes from "collection_source_id" in the arguments, is replaced
    // by "source_id" from the share reply, and is used in the result bundles and by the
    // short-video player.
    long sourceId;
    // Cover from the share reply's "photo"; getNewsfeedEvent uses it as the only image, thumb and
    // photo URL.
    String photoUrl;
    // When true, a tap on the preview opens the short-video player instead of the web view, and
    // isLocalShare returns false.
    boolean isShortVideo;
    /** The source owner's nickname, from the share detail reply. */
    String showLinkText;
    // Value 1 means the video must be resolved from the share URL by requestVideoDetail; any other
    // value means the arguments already carry a direct video URL.
    private int videoSupport;
    Activity mActivity;
    // Installed as the publisher handler in readArguments; it receives the entered text in obj,
    // the share channel code in what, and a value in arg2 that goes straight to
    // queueCommunication.
    private Handler messageHandler;

    public VideoShareCommentFragment() {
        super();
        this.isShortVideo = false;
        // Sends the text entered in the publisher as a share and reports the share target
        this.messageHandler = new Handler() {
            @Override
            public void handleMessage(final Message message) {
                // The count is bumped only for the literal target compared here, and the fragment
                // and publisherMode are set to the same value so they stay equal.
                if ("分享".equals(VideoShareCommentFragment.this.shareTarget)) {
                    VideoShareCommentFragment.this.setShareCount(VideoShareCommentFragment.this.publisherMode.getShareCount() + 1);
                    VideoShareCommentFragment.this.publisherMode.setShareCount(VideoShareCommentFragment.this.getShareCount());
                }
                InputPublisherFragment.markSentFlagOther();
                final String content = (String)message.obj;
                final int arg2 = message.arg2;
                InputPublisherFragment.markFinishMySelf();
                // Shows a success or failure toast once the queued share replies; the failure
                // toast appears only for the same literal target, other targets fail silently.
                final QueueCommend$OnResponseListener responseListener = new QueueCommend$OnResponseListener() {
                    @Override
                    public final void onResponse(final BaseRequest request, final JsonValue value, final BaseRequestModel<?> model) {
                        if (Methods.noError(request, (JsonObject)value)) {
                            if ("分享".equals(VideoShareCommentFragment.this.shareTarget)) {
                                Methods.showToast("示例网分享成功", false);
                            }
                            else {
                                Methods.showToast(VideoShareCommentFragment.this.shareTarget + RenrenApplication.getContext().getResources().getString(2131755023), true);
                            }
                            if (model instanceof ShareRequestModel && ((ShareRequestModel)model).getType() == 1) {
                                return;
                            }
                        }
                        else if ("分享".equals(VideoShareCommentFragment.this.shareTarget)) {
                            Methods.showToast("示例网分享失败", true);
                        }
                    }
                };
                // shareFlag goes to queueCommunication as 1, or as 0 when the target equals the
                // resource string compared on the next line.
                boolean shareFlag = true;
                if (VideoShareCommentFragment.this.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131756748))) {
                    shareFlag = false;
                }
                // The duration and play-count slots are the source id and uid from readArguments,
                // and the URL is the share URL or the direct video URL, chosen by videoSupport.
                ServiceProvider.queueCommunication(VideoShareCommentFragment.this.getXiangText(), VideoShareCommentFragment.this.videoData.getDuration(), VideoShareCommentFragment.this.videoData.getPlayCount(), 10, shareFlag ? 1 : 0, content, VideoShareCommentFragment.this.videoData.getVideoUrl(), 0L, 0L, arg2, null, false, responseListener, VideoShareCommentFragment.this.createDefaultCommentLog());
                // Describes the shared item for the result activity; getArgsBundle builds the same
                // keys, including the "onwerid" spelling.
                final Bundle bundle = new Bundle();
                bundle.putLong("source_id", VideoShareCommentFragment.this.sourceId);
                bundle.putLong("onwerid", VideoShareCommentFragment.this.getFromId());
                bundle.putString("img_url", VideoShareCommentFragment.this.videoData.getCoverUrl());
                bundle.putString("title", VideoShareCommentFragment.this.videoData.getName());
                bundle.putString("type", "stv");
                String shareTo = null;
                // Maps the channel code: 1 gives share_type 6 and no share_to; 2 and 4 to 8 give
                // share_type 8 plus a share_to code; any other value, 3 included, adds neither
                // key. For example what 5 yields share_type 8 and share_to "qq".
                if (message.what == 1) {
                    bundle.putInt("share_type", 6);
                }
                else if (message.what == 2) {
                    bundle.putInt("share_type", 8);
                    shareTo = "wb_web";
                }
                else if (message.what == 4) {
                    bundle.putInt("share_type", 8);
                    shareTo = "wx_wb";
                }
                else if (message.what == 5) {
                    bundle.putInt("share_type", 8);
                    shareTo = "qq";
                }
                else if (message.what == 6) {
                    bundle.putInt("share_type", 8);
                    shareTo = "wx_qq";
                }
                else if (message.what == 7) {
                    bundle.putInt("share_type", 8);
                    shareTo = "qq_wb";
                }
                else if (message.what == 8) {
                    bundle.putInt("share_type", 8);
                    shareTo = "wx_wb_qq";
                }
                if (shareTo != null) {
                    bundle.putString("share_to", shareTo);
                }
                bundle.putString("from", "fxfb");
                // Opened from the fallback activity rather than mActivity, so it does not rely on
                // this fragment's host.
                WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
            }
        };
    }

    // Creates the binder on first use and then returns the same instance; getBinder shares this
    // field, so whichever runs first builds it.
    private NewsfeedShareBinder getShareBinder() {
        if (this.shareBinder == null) {
            this.shareBinder = (NewsfeedShareBinder)NewsfeedTemplate.SHARE_VIDEO_DETAIL.createViewBinder(this);
        }
        return this.shareBinder;
    }

    // Same binding steps as refreshVideoDetail: does nothing until a binder exists, then binds the
    // header, forward comment and source, and sets one click listener on image, description and
    // content view.
    private void bindVideoDetail() {
        if (this.shareBinder == null) {
            return;
        }
        super.bindHeadView();
        super.bindForwardComment();
        super.bindShareSource();
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (VideoShareCommentFragment.this.isShortVideo) {
                    SingleVideoView.launch(VarComponent.getTopActivity(), VideoShareCommentFragment.this.sourceId, VideoShareCommentFragment.this.getFromId(), VideoShareCommentFragment.this.photoUrl);
                    return;
                }
                if (VideoShareCommentFragment.this.videoData.getVideoUrl() != null) {
                    Methods.incrementActionLog(VideoShareCommentFragment.this.videoData.getVideoUrl().split("com")[0] + "com");
                }
                VideoWebViewActivity.launchWithShare(VideoShareCommentFragment.this.mActivity, RenrenApplication.getContext().getResources().getString(2131757176), VideoShareCommentFragment.this.videoData.getName(), VideoShareCommentFragment.this.videoData.getVideoUrl(), VideoShareCommentFragment.this.videoData.getCoverUrl(), VideoShareCommentFragment.this.shareUrl, false);
            }
        };
        VideoShareCommentFragment.this.shareBinder.bindImage(this.videoData.getCoverUrl(), listener, 2131231763);
        final String name = VideoShareCommentFragment.this.videoData.getName();
        final SpannableStringBuilder nameText = RichTextParser.getInstance().parseString(super.mActivity, name);
        VideoShareCommentFragment.this.shareBinder.bindDescription(nameText, listener);
        VideoShareCommentFragment.this.shareBinder.contentView.setOnClickListener(listener);
    }

    // Packs a look-around item into the argument keys that readArguments reads, always as a
    // non-short video with share type 0. No "collection_source_id" is written, so sourceId stays 0
    // until the share reply sets it.
    public static void launchFromLookAroundItem(final Activity activity, final LookAroundFeedItem lookAroundFeedItem, final boolean flag) {
        final Bundle bundle = new Bundle();
        bundle.putLong("uid", lookAroundFeedItem.forwardCount);
        bundle.putString("user_name", lookAroundFeedItem.authorName);
        bundle.putString("head_url", lookAroundFeedItem.avatarUrl);
        bundle.putString("time_from", DateFormat.getFriendlyTime(lookAroundFeedItem.publishTime));
        bundle.putLong("source_id", lookAroundFeedItem.albumId);
        bundle.putInt("share_count", (int)lookAroundFeedItem.photoCount);
        final LikeDataImpl like = new LikeDataImpl();
        like.setAuthorId(lookAroundFeedItem.forwardCount);
        like.setTargetId(lookAroundFeedItem.statusText);
        like.setLiked2(lookAroundFeedItem.isTopped);
        like.setLikeCount(lookAroundFeedItem.likeCount);
        bundle.putParcelable("like", like);
        bundle.putString("share_url", lookAroundFeedItem.shareUrl);
        bundle.putLong("from_id", lookAroundFeedItem.updateTime);
        bundle.putInt("video_support", lookAroundFeedItem.videoType);
        bundle.putString("title", lookAroundFeedItem.mTitle);
        bundle.putString("coverUrl", lookAroundFeedItem.imageUrl);
        bundle.putString("video_url", lookAroundFeedItem.mVideoUrl);
        bundle.putString("from_name", lookAroundFeedItem.authorName);
        bundle.putBoolean("is_shortvideo", false);
        bundle.putInt("type", 0);
        TerminalIAcitvity.startFragment(activity, VideoShareCommentFragment.class, bundle);
    }

    // putFeedArgs writes the shared feed keys first; the video-specific keys follow, with the
    // first photo of the item as the cover.
    public static void launchFromNewsfeedItem(final Activity activity, final NewsfeedItem newsfeedItem, final int index, final int type, final boolean isShortVideo, final int mode) {
        final Bundle bundle = new Bundle();
        putFeedArgs(bundle, newsfeedItem, index, mode);
        bundle.putString("share_reason", getFeedText(newsfeedItem));
        bundle.putString("share_url", newsfeedItem.getShareUrl());
        bundle.putLong("collection_source_id", newsfeedItem.getShareSourceId());
        bundle.putLong("from_id", newsfeedItem.getFromId());
        bundle.putInt("video_support", newsfeedItem.getVideoSupport());
        bundle.putString("title", newsfeedItem.getTitle());
        bundle.putString("coverUrl", NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem));
        bundle.putString("video_url", newsfeedItem.getVideoUrl());
        bundle.putString("from_name", newsfeedItem.getFromName());
        bundle.putBoolean("is_shortvideo", isShortVideo);
        bundle.putInt("type", type);
        TerminalIAcitvity.startFragment(activity, VideoShareCommentFragment.class, bundle);
    }

    // Delegates with mode 4; reason and flag are not forwarded.
    public static void launchFromNewsfeedItemWithReason(final Activity activity, final NewsfeedItem newsfeedItem, final String reason, final int index, final int type, final boolean flag, final boolean isShortVideo) {
        launchFromNewsfeedItem(activity, newsfeedItem, index, type, isShortVideo, 4);
    }

    // Passes only user and source keys, so readArguments falls back to video_support 1, a
    // not-loaded video and a null share URL until requestFirstPage replies.
    public static void launchFromUser(final Activity activity, final String userName, final long uid, final long sourceId, final int fromType) {
        final Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", uid);
        bundle.putLong("source_id", sourceId);
        bundle.putInt("fromType", fromType);
        TerminalIAcitvity.startFragment(activity, VideoShareCommentFragment.class, bundle);
    }

    // Rebinds the detail view from the current videoData and fields; it is a no-op while
    // shareBinder is null, so it only takes effect once getBinder or getShareBinder has created
    // the binder.
    private void refreshVideoDetail() {
        if (VideoShareCommentFragment.this.shareBinder == null) {
            return;
        }
        super.bindHeadView();
        super.bindForwardComment();
        super.bindShareSource();
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (VideoShareCommentFragment.this.isShortVideo) {
                    SingleVideoView.launch(VarComponent.getTopActivity(), VideoShareCommentFragment.this.sourceId, VideoShareCommentFragment.this.getFromId(), VideoShareCommentFragment.this.photoUrl);
                    return;
                }
                if (VideoShareCommentFragment.this.videoData.getVideoUrl() != null) {
                    Methods.incrementActionLog(VideoShareCommentFragment.this.videoData.getVideoUrl().split("com")[0] + "com");
                }
                VideoWebViewActivity.launchWithShare(VideoShareCommentFragment.this.mActivity, RenrenApplication.getContext().getResources().getString(2131757176), VideoShareCommentFragment.this.videoData.getName(), VideoShareCommentFragment.this.videoData.getVideoUrl(), VideoShareCommentFragment.this.videoData.getCoverUrl(), VideoShareCommentFragment.this.shareUrl, false);
            }
        };
        VideoShareCommentFragment.this.shareBinder.bindImage(this.videoData.getCoverUrl(), listener, 2131231763);
        final String name = VideoShareCommentFragment.this.videoData.getName();
        final SpannableStringBuilder nameText = RichTextParser.getInstance().parseString(super.mActivity, name);
        VideoShareCommentFragment.this.shareBinder.bindDescription(nameText, listener);
        VideoShareCommentFragment.this.shareBinder.contentView.setOnClickListener(listener);
    }

    // Asks the server to resolve the current video URL, which is the share URL when videoSupport
    // is 1; batch is passed through so requestAll can run it with the other requests.
    final INetRequest requestVideoDetail(final boolean batch) {
        return ServiceProvider.getVideo(new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                // The callback may arrive off the UI thread, so parsing and rebinding are posted
                // to the host activity.
                VideoShareCommentFragment.this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonValue instanceof JsonObject) {
                            final JsonObject jsonObject = (JsonObject)jsonValue;
                            // An error reply leaves videoData unchanged, but the view is still
                            // rebound below; a reply that is not a JSON object is ignored
                            // entirely.
                            if (Methods.noError(netRequest, jsonObject)) {
                                VideoShareCommentFragment.this.videoData.parseJson(jsonObject);
                            }
                            VideoShareCommentFragment.this.refreshVideoDetail();
                        }
                    }
                });
            }
        }, this.videoData.getVideoUrl(), batch);
    }

    @Override
    public final String getShareLabel() {
        return this.getHostActivity().getApplicationContext().getString(2131757342);
    }

    @Override
    protected final boolean isLocalShare() {
        // Equivalent to !isShortVideo.
        return true ^ this.isShortVideo;
    }

    @Override
    protected final boolean isVideoShare() {
        return false;
    }

    @Override
    protected final int getShareSourceType() {
        // Also written as the source type of the feed item built in getNewsfeedEvent.
        return -1;
    }

    // Loads the share record; on success the reply overwrites the argument-derived fields, and the
    // view then refreshes either at once or after one more video lookup.
    @Override
    public final INetRequest requestFirstPage(final boolean execute) {
        final INetResponse netResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    // Non-object replies are dropped here without any error handling.
                    VideoShareCommentFragment.this.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final JsonObject jsonObject = (JsonObject)jsonValue;
                            if (Methods.noError(netRequest, jsonObject)) {
                                VideoShareCommentFragment.this.sourceId = jsonObject.getLong("source_id");
                                // A missing "flag_set" counts as 1, so isShareFlag is true unless
                                // the server sends another value.
                                VideoShareCommentFragment.this.isShareFlag = (jsonObject.getLongOrDefault("flag_set", 1L) == 1L);
                                VideoShareCommentFragment.this.setExtraHint(jsonObject.getString("forward_comment"));
                                VideoShareCommentFragment.this.setFromName(jsonObject.getString("source_owner_name"));
                                VideoShareCommentFragment.this.setFromId(jsonObject.getLong("source_owner_id"));
                                VideoShareCommentFragment.this.showLinkText = jsonObject.getString("nickName");
                                if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                                    final JsonObject vipInfo = jsonObject.getObject("userRedAndVipInfoResponse");
                                    // Either flag is set only when the VIP object is present;
                                    // otherwise both keep their earlier values.
                                    VideoShareCommentFragment.this.showHeadIcon = (vipInfo.getLongOrDefault("star_icon_flag", 0L) == 1L);
                                    VideoShareCommentFragment.this.showHeadCount = (vipInfo.getLongOrDefault("red_host_flag", 0L) == 6L);
                                }
                                String url = jsonObject.getString("url");
                                final String videoUrl = jsonObject.getString("video_url");
                                // A missing "video_support" is read as 1, which sends the video
                                // through requestVideoDetail below.
                                final int videoSupport = (int)jsonObject.getLongOrDefault("video_support", 1L);
                                VideoShareCommentFragment.this.videoData.setIndex(videoSupport);
                                final VideoData currentVideoData = VideoShareCommentFragment.this.videoData;
                                VideoShareCommentFragment.this.shareUrl = url;
                                // With video_support 1 the video is resolved from the share URL, otherwise the direct video URL is used
                                if (videoSupport == 1) {
                                    VideoShareCommentFragment.this.videoData.setLoaded(false);
                                }
                                else {
                                    VideoShareCommentFragment.this.videoData.setLoaded(true);
                                    url = videoUrl;
                                }
                                // The time from the reply is used only if the arguments gave none,
                                // so a time passed at launch wins.
                                if (VideoShareCommentFragment.this.getTime() == null || VideoShareCommentFragment.this.getTime().equals("")) {
                                    VideoShareCommentFragment.this.setTime(DateFormat.getFriendlyTime(jsonObject.getLong("time")));
                                }
                                VideoShareCommentFragment.this.videoData.setVideoUrl(url);
                                // Title and photo replace the launch values only when the reply
                                // has non-empty ones.
                                if (!TextUtils.isEmpty(jsonObject.getString("title"))) {
                                    VideoShareCommentFragment.this.videoData.setName(jsonObject.getString("title"));
                                }
                                final String photo = jsonObject.getString("photo");
                                if (!TextUtils.isEmpty(photo)) {
                                    VideoShareCommentFragment.this.videoData.setCoverUrl(photo);
                                    VideoShareCommentFragment.this.photoUrl = photo;
                                }
                                // Type 10 reads the short-video flag and sets feed type 110, type
                                // 23 sets feed type 2006, and type 100001 forces short video while
                                // leaving the feed type as it was.
                                if (jsonObject.getLong("type") == 10L) {
                                    VideoShareCommentFragment.this.isShortVideo = (jsonObject.getLong("is_shortvideo") == 1L);
                                    VideoShareCommentFragment.this.setFeedType(110);
                                }
                                else if (jsonObject.getLong("type") == 23L) {
                                    VideoShareCommentFragment.this.setFeedType(2006);
                                }
                                else if (jsonObject.getLong("type") == 100001L) {
                                    VideoShareCommentFragment.this.isShortVideo = true;
                                }
                                final JsonObject likeJson = jsonObject.getObject("like");
                                VideoShareCommentFragment.this.onLikeResult(likeJson);
                                // A not-loaded video means the URL is still the share URL, so it
                                // is resolved first, and the rebind happens in
                                // requestVideoDetail's callback.
                                if (!VideoShareCommentFragment.this.videoData.isLoaded()) {
                                    VideoShareCommentFragment.this.requestVideoDetail(false);
                                }
                                else {
                                    VideoShareCommentFragment.this.refreshVideoDetail();
                                }
                            }
                            else {
                                VideoShareCommentFragment.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        VideoShareCommentFragment.this.handleError(jsonObject);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        };
        // The duration and play-count slots carry the source id and uid, matching the share
        // handler's queue call.
        return ServiceProvider.getShare(this.videoData.getDuration(), this.videoData.getPlayCount(), this.getShareType(), 0, -1, -1, -1, netResponse, true, true);
    }

    // Puts the video lookup at index 0, ahead of the superclass requests, and runs the whole array
    // as one batch only when execute is true. For three superclass requests the array holds four.
    @Override
    public final INetRequest[] requestAll(final boolean execute) {
        final INetRequest[] requests = super.requestAll(false);
        final INetRequest[] requestsWithVideo = new INetRequest[requests.length + 1];
        requestsWithVideo[0] = this.requestVideoDetail(true);
        System.arraycopy(requests, 0, requestsWithVideo, 1, requests.length);
        if (execute) {
            ServiceProvider.runBatch(requestsWithVideo);
        }
        return requestsWithVideo;
    }

    // Adds the video to the shared model: its name as the summary and a one-element image list
    // holding the cover URL, which is null if no cover is known.
    @Override
    public final void onShareModel(final ShareModel shareModel) {
        super.onShareModel(shareModel);
        shareModel.summary = VideoShareCommentFragment.this.videoData.getName();
        final ArrayList<String> imagePaths = new ArrayList<>(Arrays.asList(new String[] { VideoShareCommentFragment.this.videoData.getCoverUrl() }));
        shareModel.imagePaths = imagePaths;
        shareModel.hasVideo = true;
    }

    // A null Bundle skips all reading, but the feed type is still set to 110.
    @Override
    protected final void readArguments(final Bundle bundle) {
        if (bundle != null) {
            super.readFromBundle(bundle);
            this.setExtraHint(bundle.getString("share_reason"));
            this.isShortVideo = bundle.getBoolean("is_shortvideo", false);
            // Stores getSourceId() and getUid(), as readFromBundle left them, into the duration
            // and play-count slots that the request calls later send.
            this.videoData.setDuration(this.getSourceId());
            this.setFromName(bundle.getString("from_name"));
            this.videoData.setPlayCount(this.getUid());
            this.setFromId(bundle.getLong("from_id", 0L));
            // Hooks the publisher so that entered text reaches messageHandler.
            this.setHandler(this.messageHandler);
            this.setFeedType(bundle.getInt("feedType"));
            this.videoSupport = bundle.getInt("video_support", 1);
            this.videoData.setIndex(this.videoSupport);
            this.shareUrl = bundle.getString("share_url");
            String s;
            // With support 1 the video URL is taken from "share_url" and marked not loaded;
            // otherwise "video_url" is taken as directly playable.
            if (this.videoSupport == 1) {
                s = "share_url";
                this.videoData.setLoaded(false);
            }
            else {
                this.videoData.setLoaded(true);
                s = "video_url";
            }
            this.videoData.setVideoUrl(bundle.getString(s));
            this.videoData.setName(bundle.getString("title"));
            this.videoData.setCoverUrl(bundle.getString("coverUrl"));
            this.setShareType(bundle.getInt("type", 0));
            this.sourceId = bundle.getLong("collection_source_id");
        }
        // Always runs last, so any "feedType" read above is replaced by 110; only
        // requestFirstPage's reply can change it afterwards.
        this.setFeedType(110);
    }

    @Override
    public final void clear() {
        // In this class videoData is assigned only in onCreate, so clear can run before it exists.
        if (this.videoData != null) {
            this.videoData.clear();
        }
        super.clear();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Created before super.onCreate so that any override the superclass calls from there finds
        // videoData set; mActivity, by contrast, is set only afterwards.
        this.videoData = new VideoData();
        super.onCreate(bundle);
        this.mActivity = this.getHostActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
    }

    // Builds the event only once and caches it, so later changes to the title, photo or ids do not
    // reach an event that already exists.
    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (this.newsfeedEvent == null) {
            this.feedItem.setId(this.feedId);
            this.feedItem.setType(this.getFeedType());
            this.feedItem.setUserId(this.getUid());
            this.feedItem.setSourceId(this.getSourceId());
            this.feedItem.setFromId(this.getFromId());
            this.feedItem.setFromName(this.getFromName());
            this.feedItem.setUserName(VideoShareCommentFragment.this.mUserName);
            this.feedItem.setSourceType(this.getShareSourceType());
            this.feedItem.setTitle(VideoShareCommentFragment.this.videoData.getName());
            // The share-reply photo is used for all three URL arrays; before that reply it is
            // null.
            this.feedItem.setImageUrls(new String[] { VideoShareCommentFragment.this.photoUrl });
            this.feedItem.setThumbUrls(new String[] { VideoShareCommentFragment.this.photoUrl });
            this.feedItem.setPhotoUrls(new String[] { VideoShareCommentFragment.this.photoUrl });
            this.feedItem.setLikeData(this.getLikeDataImpl());
            this.newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(this.feedItem, this);
        }
        return this.newsfeedEvent;
    }

    @Override
    protected final int getTitleOffset() {
        return this.hashCode();
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    // Carries the same item keys as the handler's result bundle, plus the short-video flag.
    @Override
    protected final Bundle getArgsBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString("img_url", VideoShareCommentFragment.this.videoData.getCoverUrl());
        bundle.putLong("source_id", this.sourceId);
        bundle.putString("title", VideoShareCommentFragment.this.videoData.getName());
        bundle.putString("type", "stv");
        bundle.putBoolean("isShortVideo", this.isShortVideo);
        bundle.putLong("onwerid", this.getFromId());
        return bundle;
    }

    @Override
    public final XiangModel getXiangModel() {
        // Falls back to the current user when the source owner's name is missing or its id is 0.
        String fromName = this.getFromName();
        long ownerId = this.getFromId();
        if (fromName == null || ownerId == 0L) {
            fromName = VideoShareCommentFragment.this.mUserName;
            ownerId = this.getUid();
        }
        final String coverUrl = VideoShareCommentFragment.this.videoData.getCoverUrl();
        XiangPhotoInfo xiangPhotoInfo = null;
        String[] array = null;
        // Photo info is attached only when a cover URL exists; otherwise the model gets null.
        if (coverUrl != null) {
            array = new String[] { VideoShareCommentFragment.this.videoData.getCoverUrl() };
        }
        if (array != null) {
            xiangPhotoInfo = new XiangPhotoInfo(array);
        }
        // The video info combines the web share URL, the current video URL and the support index,
        // and the creation time is the current clock.
        return new XiangShareVideoModel(System.currentTimeMillis(), fromName, ownerId, null, this.mTitle, new XiangVideoInfo(this.shareUrl, VideoShareCommentFragment.this.videoData.getVideoUrl(), VideoShareCommentFragment.this.videoData.getIndex()), xiangPhotoInfo);
    }

    @Override
    protected final void initCommentViews() {
    }

    // Shares the lazily created binder with getShareBinder, so both return the same
    // NewsfeedShareBinder.
    @Override
    protected final NewsfeedViewBinder getBinder() {
        if (this.shareBinder == null) {
            this.shareBinder = (NewsfeedShareBinder)NewsfeedTemplate.SHARE_VIDEO_DETAIL.createViewBinder(this);
        }
        return this.shareBinder;
    }
}
