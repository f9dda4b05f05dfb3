/*
 * Shows a short video post with its comment list, inline or full-screen playback, likes and
 * sharing. readArguments takes the launch bundle from launchWithItem or launchDetail, sets the
 * feed type and registers messageHandler for share results. requestAll puts the video detail
 * request ahead of the comment requests. The detail reply goes through onDetailLoaded, which fills
 * the title, URLs, duration and like data and then redraws the header with refreshView on the UI
 * thread. getBinder lazily builds the view binder and the inline player, and the lifecycle
 * callbacks stop or reset playback.
 */
package com.meltavex.mini.android.comment;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShortVideoViewBinder;
import com.meltavex.mini.android.newsfeed.video.SingleVideoView;
import com.meltavex.mini.android.newsfeed.video.SquareRectView;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

// 显示短视频UGC评论界面
@FlipperHeadMenu(
        menuIcons = {R.drawable.umeng_role_manager_story_share, R.drawable.base_refresh_btn_icon},
        menuMethods = {"onHeadMenuClick3", "onHeadMenuClick4"}
)
public class ShortVideoCommentFragment extends BaseCommentFragment implements MenuEvent$ExitCallback,MenuEvent$RefreshCallback,MenuEvent$ReturnTopCallback{

    // Square video surface taken from the binder's squareView in initViewBinder; it stays null
    // until the binder is built, which onResume checks.
    SquareRectView videoView;
    // Post text from the arguments, empty rather than null after readArguments, later replaced by
    // the detail's content field; used as the share title and summary.
    String title;
    String videoId;
    String videoUrl;
    String coverUrl;
    // Set in onDetailLoaded to the detail's total_time multiplied by 1000, e.g. 15 becomes 15000,
    // and passed to the binder's duration display.
    long totalTime;
    // Raw time value from the detail reply, kept next to the friendly formatted time that is set
    // on the header.
    long createTime;
    private String extraText;

    ShortVideoViewBinder viewBinder;
    // Inline player, created only when VideoPlayerController.canPlayInline() is true at binder
    // creation, so every use checks for null.
    CommentShortVideoPlayer videoPlayer;

    // Receives publisher results for sharing once readArguments registers it: obj carries the text
    // written, arg2 the request id, and what picks the share channel logged to WXEntryActivity.
    private Handler messageHandler =  new Handler() {
        final ShortVideoCommentFragment fragment = ShortVideoCommentFragment.this;

        @Override
        public void handleMessage(Message msg) {
            // Only a share whose target text equals 分享 bumps the count, and the new value is
            // written back to the publisher so both counts stay in step.
            if ("分享".equals(fragment.shareTarget)) {
                fragment.setShareCount(fragment.publisherMode.getShareCount() + 1);
                fragment.publisherMode.setShareCount(fragment.getShareCount());
            }
            InputPublisherFragment.markSentFlagOther();
            String publisherContent = (String) msg.obj;
            int requestId = msg.arg2;
            InputPublisherFragment.markFinishMySelf();
            // Share type is 0 when the target matches the app string resource and 1 otherwise; the
            // value goes straight into the queue request.
            final int shareType = !fragment.shareTarget.equals(RenrenApplication.getContext().getResources().getString(2131756748)) ? 1 : 0;
            ServiceProvider.queueCommunication(fragment.getXiangText(), fragment.getSourceId(),
                    fragment.getUid(), 100001, shareType,
                    publisherContent, fragment.coverUrl,0,0, requestId, null, false, new QueueCommend$OnResponseListener() {
                        @Override
                        public final void onResponse(BaseRequest request, JsonValue response, BaseRequestModel<?> originalRequest) {
                            // A toast is shown only for a reply without errors; a failed reply
                            // shows nothing here.
                            if (Methods.noError(request, (JsonObject) response)) {
                                Methods.showToast(fragment.shareTarget
                                        + RenrenApplication.getContext().getResources().getString(R.string.Toast_Share_Success), true);
                                if (originalRequest instanceof ShareRequestModel) {
                                    int resourceType = ((ShareRequestModel) originalRequest).getType();
                                    if (resourceType == 1) {

                                    }
                                }
                            }
                        }
                    }, fragment.createDefaultCommentLog());
            // The logging bundle uses the same keys as getArgsBundle, plus the share channel.
            Bundle bundle = new Bundle();
            bundle.putLong("source_id", fragment.getSourceId());
            bundle.putLong("onwerid", fragment.getUid());
            bundle.putString("img_url", fragment.coverUrl);
            bundle.putString("title", fragment.title);
            bundle.putString("type", "stv");
            // what 1 logs share_type 6 without share_to; 2 and 4 to 8 log share_type 8 with a
            // channel name; any other value, such as 3, leaves both keys unset.
            if (msg.what == 1) {
                bundle.putInt("share_type", 6);
            } else if(msg.what == 2) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wb_web");
            } else if(msg.what == 4) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb");
            }else if(msg.what == 5) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq");
            }else if(msg.what == 6) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_qq");
            }else if(msg.what == 7) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq_wb");
            }else if(msg.what == 8) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb_qq");
            }
            bundle.putString("from", "fxfb");
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    };

    public ShortVideoCommentFragment()
    {}

    @Override
    public final int getExtraOffset()
    {
        return 66;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFlipPage(false);
    }

    @Override
    public final void onDestroy()
    {
        if (videoPlayer != null) {
            // Playback stops before the base teardown runs.
            videoPlayer.stop();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, and onResume then puts the
        // surface back to idle.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    @Override
    public final void onRefresh(){
        if(videoPlayer != null){
            // The player refreshes before the base class reloads the lists.
            videoPlayer.onRefresh();
        }
        super.onRefresh();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (videoView != null) {
            // Resets the video surface to its idle state, matching the stop done in onPause.
            videoView.setStateIdle();
        }
    }

    /**
     * 获取评论列表
     */
    @Override
    public final INetRequest createRequest(boolean ugcRefresh)
    {
        // Asks for 20 comments of the current pageIndex for this source and owner, with the base
        // load handler taking the reply.
        INetResponse response = super.createLoadResponse();
        INetRequest request = ServiceProvider.getShortVideoComments(getSourceId(), String.valueOf(getUid()), pageIndex,
                20, 0, response, commentLogType, ugcRefresh);
        isRefreshing = true;
        // commentLogType goes with this one request and is then cleared, so later pages are sent
        // without it.
        commentLogType = null;
        return request;
    }

    /**
     * 获取 UGC
     */
    @Override
    public final INetRequest requestFirstPage(boolean ugcRefresh)
    {
        // The detail reply is handed to onDetailLoaded, which does its own error check.
        INetResponse response = new INetResponse() {
            private ShortVideoCommentFragment fragment = ShortVideoCommentFragment.this;

            @Override
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                fragment.onDetailLoaded(jsonObject, request);
            }
        };
        // Fetches the video detail for the current source and owner.
        INetRequest request = ServiceProvider.getShortVideo(getSourceId(), getUid(), 1,
                response, true);
        return request;
    }

    @Override
    public final INetRequest[] requestAll(boolean ugcRefresh)
    {
        // 获取评论列表
        INetRequest[] netRequests = super.requestAll(false);
        // One extra slot at index 0 holds the detail request, and the comment requests shift to
        // index 1 onward, e.g. two comment requests give an array of three.
        INetRequest[] allNetRequests = new INetRequest[netRequests.length + 1];
        // 获取 UGC
        allNetRequests[0] = requestFirstPage(true);
        System.arraycopy(netRequests, 0, allNetRequests, 1, netRequests.length);
        // 一起请求
        if (ugcRefresh) {
            // The requests run as one batch only when ugcRefresh is true; otherwise the array is
            // just returned to the caller.
            ServiceProvider.runBatch(allNetRequests);
        }
        return allNetRequests;

    }

    @Override
    public final void addComment(CommentItem commentItem)
    {
        super.addComment(commentItem);
        BaseCommentFragment$DeleteCommentParameters deleteCommentParameters = new BaseCommentFragment$DeleteCommentParameters(BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHORTVIDEO);
        deleteCommentParameters.commentId = commentItem.getId();
        deleteCommentParameters.uid = mUserId;
        deleteCommentParameters.id = mSourceId;
        ServiceProvider.deleteComment(commentCallback, deleteCommentParameters, false);

    }

    @Override
    protected final void onPublisherSetup(MiniPublisherMode publisherMode, long replyToCommentId)
    {
        final INetResponse response = super.createResponseHandler();
        // A non-empty reply prefix is put in front of the text, e.g. prefix "Reply @x: " and text
        // "hi" give "Reply @x: hi"; a null or empty prefix sends the text alone.
        String content = publisherMode.getReplyPrefix() != null && !publisherMode.getReplyPrefix().equals("")
                ? (publisherMode.getReplyPrefix() + publisherMode.getContent()) : publisherMode.getContent();
        // The same content also feeds the comment log built by createCommentLog.
        ServiceProvider.addShortVideoComment(getSourceId(), content, getUid(), replyToCommentId,
                response, false, 0, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true,
                        0), createCommentLog(content));
    }

    private void onDetailLoaded(final JsonObject jsonObject, INetRequest iNetRequest){
        // On an error reply only a toast is shown and no field changes.
        if (!Methods.noError(iNetRequest, jsonObject)) {
            Methods.showToast("获取ugc信息失败", false);
            return ;
        }
        // All field writes and the header redraw are posted together as one block through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            final ShortVideoCommentFragment fragment = ShortVideoCommentFragment.this;
            final JsonObject jsonData = jsonObject;

            @Override
            public void run() {
                // videoId keeps the number as text; getNewsfeedEvent parses it back and uses 0
                // when it is empty.
                fragment.videoId = jsonData.getNum("video_id") + "";
                fragment.totalTime = jsonData.getNum("total_time") * 1000;
                long time = jsonData.getNum("time");
                fragment.setTime(DateFormat.getFriendlyTime(time));
                long resourceId = jsonData.getNum("resource_id");
                fragment.shareLink = jsonData.getString("nickName");
                String content = jsonData.getString("content");
                String headUrl = jsonData.getString("head_url");
                String userName = jsonData.getString("user_name");
                String mp4Url = jsonData.getString("mp4_url");
                String thumUrl = jsonData.getString("thum_url");
                int sourceControl = (int) jsonData.getNum("sourceControl");
                // The star and red host flags change only when this object is present; the star
                // needs star_icon_flag 1, the count needs red_host_flag exactly 6, and a missing
                // flag counts as 0, so false.
                if(jsonData.containsKey("userRedAndVipInfoResponse")){
                    JsonObject userRedAndVipInfoResponse =  jsonData.getJsonObject("userRedAndVipInfoResponse");
                    fragment.showHeadIcon = userRedAndVipInfoResponse.optNum("star_icon_flag", 0) == 1;
                    fragment.showHeadCount = userRedAndVipInfoResponse.optNum("red_host_flag", 0) == 6;
                }
                // A zero or negative resource_id keeps the source id given at launch.
                if (resourceId > 0) {
                    fragment.setSourceId(resourceId);
                }
                fragment.title = content;
                fragment.videoUrl = mp4Url;
                fragment.coverUrl = thumUrl;
                fragment.headUrl = headUrl;
                fragment.mUserName = userName;
                fragment.createTime = time;
                // sourceControl becomes the default privacy value.
                fragment.privacyDefault = sourceControl;
                JsonObject like = jsonData.getJsonObject("like");
                // onLikeResult runs before refreshView, which then passes likeData to the binder.
                fragment.onLikeResult(like);
                fragment.refreshView();
            }
        });
        return ;
    }

    private void refreshView(){
        // Nothing is drawn until getBinder has created the binder.
        if(viewBinder == null){
            return ;
        }
        super.rebuildHeader();
        SpannableStringBuilder spannableStringBuilder = RichTextParser.getInstance().parseString(this.mActivity, title);
        // Text that parses to nothing hides the content view; otherwise the view gets clickable
        // links and a long-press menu holding the raw title.
        if (!TextUtils.isEmpty(spannableStringBuilder)){
            viewBinder.contentText.setVisibility(View.VISIBLE);
            viewBinder.contentText.setText(spannableStringBuilder,  TextView.BufferType.SPANNABLE);
            viewBinder.contentText.setMovementMethod(CustomLinkMovementMethod.getInstance());
            viewBinder.contentText.setOnLongClickListener(new LongClickMenuListener(this.mActivity, this.title));
        } else {
            viewBinder.contentText.setVisibility(View.GONE);
        }
        videoView.setVisibility(View.VISIBLE);
        // Image mode 2 puts the video view in mode 2; every other mode, 3 included, uses mode 0.
        final int i = ImageController.getInstance().getImageModeAuto();
        if(i != 3 && i == 2){
            videoView.setMode(2, false);
        }else{
            videoView.setMode(0, false);
        }
        // In image mode 1 no click listener is set on the cover.
        if(i != 1){
            viewBinder.coverView.setOnClickListener(new View.OnClickListener() {
                final ShortVideoCommentFragment fragment = ShortVideoCommentFragment.this;
                private int mode = i;
                @Override
                public void onClick(View view) {
                    // Only image mode 3 with inline playback available plays in place; every other
                    // case opens SingleVideoView with the source id, cover and owner id.
                    if ((this.mode != 3) || (!VideoPlayerController.canPlayInline())){
                        Intent intent = new Intent(VarComponent.getTopActivity(), SingleVideoView.class);
                        intent.putExtra("sourceId", fragment.getSourceId());
                        intent.putExtra("video_cover", fragment.coverUrl);
                        intent.putExtra("uid", fragment.getUid());
                        VarComponent.getTopActivity().startActivity(intent);
                        return ;
                    }else{
                        // The player is null when inline playback was unavailable as the binder
                        // was built, and the click then does nothing.
                        if(fragment.videoPlayer != null){
                            fragment.videoPlayer.play();
                        }
                        return ;
                    }

                }
            });
        }
        // The cover is reset to idle and loaded after the mode is chosen, and duration and likes
        // are then pushed to the binder.
        videoView.setStateIdle(false);
        videoView.setImage(this.coverUrl);
        viewBinder.setLikeListener(likeData);
        viewBinder.setDuration(totalTime);
        return;
    }

    private ShortVideoViewBinder initViewBinder(){
        if(viewBinder == null){
            // The binder is built once from the short video detail template and reused on later
            // calls.
            viewBinder = (ShortVideoViewBinder) NewsfeedTemplate.SHORT_VIDEO_DETAIL.createViewBinder(this);;
        }
        // videoView is reassigned on every call, so it always matches the current binder.
        videoView = viewBinder.squareView;
        if(VideoPlayerController.canPlayInline()){
            // A new player is made on each call while inline playback is possible, taking the
            // video and cover URLs as they are at that moment.
            videoPlayer = new CommentShortVideoPlayer(videoView, getSourceId(), getUid(), videoUrl, coverUrl);
        }
        return viewBinder;
    }

    public static void launchFromNewsfeed(Activity activity,
                                          NewsfeedItem item, String fromPageName, int requestId, boolean jump) {
        // Forwards requestId as the feed type and a fixed comment source of 4.
        launchWithItem(activity, item, requestId, 4);
    }

    public static void launchWithItem(Activity activity, NewsfeedItem item,
                                      int feedType, int commentFrom) {

        // 注意更新这个方法
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, item, feedType, commentFrom);
        // cover_url and title here are the keys readArguments reads back.
        bundle.putString("cover_url", NewsfeedImageHelper.getFirstPhotoUrl(item));
        bundle.putString("fromName",item.getFromName());
        bundle.putString("title", item.getTitle());
        bundle.putLong("source_id", item.getSourceId());
        bundle.putString("user_name", item.getUserName());
        bundle.putLong("uid", item.getUserId());
        bundle.putInt("fromType", feedType);
        TerminalIAcitvity.startFragment(activity,
                ShortVideoCommentFragment.class, bundle);

    }

    public static void show(Activity activity, long sourceId, long uid, String userName, int fromType) {
        // Same as launchDetail: with no cover or title in the bundle, the screen takes both from
        // the detail reply.
        launchDetail(activity, sourceId, uid, userName, fromType);
    }

    public static void launchDetail(Activity activity, long sourceId, long uid, String userName, int fromType){
        Bundle bundle = new Bundle();
        bundle.putLong("source_id", sourceId);
        bundle.putString("user_name", userName);
        bundle.putLong("uid", uid);
        bundle.putInt("fromType", fromType);
        TerminalIAcitvity.startFragment(activity,ShortVideoCommentFragment.class,
                bundle);
    }

    @Override
    protected final Bundle getArgsBundle() {
        // These keys match the bundle that messageHandler builds, with isShortVideo added.
        Bundle args = new Bundle();
        args.putLong("onwerid", getUid());
        args.putString("img_url", this.coverUrl);
        args.putLong("source_id", getSourceId());
        args.putString("title", this.title);
        args.putString("type", "stv");
        args.putBoolean("isShortVideo", true);
        return args;
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        return initViewBinder();
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent(){
        // The event is built once from the current fields and cached, so later field changes do
        // not reach it.
        if(this.newsfeedEvent == null){
            this.feedItem.setFeedId(this.feedId);
            this.feedItem.setType(getFeedType());
            this.feedItem.setUserId(getUid());
            this.feedItem.setSourceId(getSourceId());
            this.feedItem.setResourceId(getSourceId());
            this.feedItem.setUserName(mUserName);
            this.feedItem.setHeadUrl(headUrl);
            this.feedItem.setTitle(title);
            // An empty videoId, as before the detail loads, becomes 0.
            this.feedItem.setVideoId(TextUtils.isEmpty(videoId) ? 0L : Long.parseLong(videoId));
            this.feedItem.setLikeData(getLikeDataImpl());
            // All three image lists hold only the cover URL.
            this.feedItem.setImageUrls(new String[]{coverUrl});
            this.feedItem.setLargeImageUrls(new String[]{coverUrl});
            this.feedItem.setMainImageUrls(new String[]{coverUrl});
            this.newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(this.feedItem, this);
        }
        return this.newsfeedEvent;
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        // A null bundle leaves every field unset and registers no share handler.
        if (bundle != null) {
            super.readFromBundle(bundle);
            this.title = this.args.getString("title");
            if (this.title == null) {
                // A missing title becomes empty text, so later string use never meets null.
                this.title = "";
            }
            this.coverUrl = this.args.getString("cover_url");
            // From here on, share results arrive at messageHandler.
            setHandler(messageHandler);
            // 1011 becomes the feed type that getNewsfeedEvent reads.
            setFeedType(1011);
        }
    }

    @Override
    protected final XiangModel getXiangModel(){
        return new XiangModel() {
            @Override
            protected final NewsfeedEvent buildEvent(NewsfeedItem newsfeedItem) {
                return null;
            }
        };
    }
    @Override
    protected final int getTitleOffset(){
        return hashCode();
    }
    @Override
    public final void onShareModel(ShareModel shareModel){
        super.onShareModel(shareModel);
        String defaultSummary = RenrenApplication.getContext().getString(R.string.default_summary);
        // A null or empty title falls back to the default summary string.
        shareModel.summary = !TextUtils.isEmpty(title) ? this.title : defaultSummary;
        // A one-item mutable list holding the cover URL.
        shareModel.imagePaths = new ArrayList(Arrays.asList(coverUrl));
        shareModel.hasVideo = true;
    }
    @Override
    public final String getTypeName(){
        // E.g. source id 42 gives shortvideo_42.
        return "shortvideo_"+getSourceId();
    }
    @Override
    protected final void initCommentViews() {}
    @Override
    protected final int getAdapterType() {
        return 0;
    }
}
