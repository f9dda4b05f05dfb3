/*
 * Shows one live-video post with its comment list. The first page fetches the live-room record,
 * which LiveVideoCommentFragment$2 parses into package fields. Comment pages come from
 * createRequest as type 39, twenty per page, and comments from the mini publisher are posted with
 * the same type. readArguments sets the title and start time from the arguments and installs the
 * message handler. Views are bound only once getBinder has created the LiveVideoViewBinder, and
 * the static launchers build the argument Bundle and open the fragment in TerminalIAcitvity.
 */
package com.meltavex.mini.android.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.LiveVideoViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.Arrays;

@FlipperHeadMenu(
        menuTitles = {2131755909,
                2131756303, 2131756302},
        menuMethods = {"onHeadMenuClick2",
                "onHeadMenuClick3", "onHeadMenuClick4"})
@BackTop(method = "backTop")
public class LiveVideoCommentFragment extends BaseCommentFragment
        implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback,
        MenuEvent$ReturnTopCallback {
    private static final String TAG = "LiveCommentFragment";
    private INetRequest[] pendingRequests;
    // Created with the fragment and handed to the base class in readArguments; its messages queue
    // the request built in LiveVideoCommentFragment$1.
    private Handler messageHandler = new LiveVideoCommentFragment$1(this);
    // These fields are package-private so LiveVideoCommentFragment$2 can fill them from the
    // live-room reply and bindViewData can read them.
    int channelType;
    int coverImageHeight;
    String coverImageUrl;
    int coverImageWidth;
    long mDuration;
    // Created lazily by getBinder and null until then.
    LiveVideoViewBinder viewBinder;
    int liveState;
    long startTime;
    int transcodeStatus;

    @Override
    public final INetRequest requestFirstPage(boolean isUseCache) {
        // The first page is the live-room record rather than comments; its reply fills the header
        // fields and triggers bindViewData.
        LiveVideoCommentFragment$2 listener = new LiveVideoCommentFragment$2(this);
        return ServiceProvider.getLiveRoom(getSourceId(), listener, true);
    }

    @Override
    public final INetRequest createRequest(boolean isUseCache) {
        INetResponse listener = super.createLoadResponse();
        // Comment page of type 39, 20 items at the current pageIndex, answered by the base class's
        // load handler.
        return ServiceProvider.getCommentListDefault(getSourceId(),
                getUid(), 39, pageIndex, 20, null, 0, listener, commentLogType, isUseCache);
    }

    @Override
    public final void addComment(CommentItem item) {
        super.addComment(item);
        BaseCommentFragment$DeleteCommentParameters deleteParams = new BaseCommentFragment$DeleteCommentParameters(
                BaseCommentFragment$DeleteCommentParameters$CommentFrom.COMMENT);
        deleteParams.userId = mUserId;
        deleteParams.sourceId = mSourceId;
        deleteParams.type = 39;
        deleteParams.commentId = item.getId();
        ServiceProvider.deleteComment(
                commentCallback,
                deleteParams, false);
    }

    @Override
    protected final void onPublisherSetup(MiniPublisherMode publisherMode, long roomId) {
        INetResponse listener = super.createResponseHandler();
        String realmContent = "";
        // A non-empty reply prefix is put before the content, so prefix "Re: " and content "hi"
        // send "Re: hi"; a null or empty prefix sends the content alone.
        if (publisherMode.getReplyPrefix() != null && !publisherMode.getReplyPrefix().equals("")) {
            realmContent = publisherMode.getReplyPrefix() + publisherMode.getContent();
        } else {
            realmContent = publisherMode.getContent();
        }
        String commentContent = realmContent;
        // Posted as type 39 to the same source, with a comment log built from the final text.
        ServiceProvider.addComment(getUid(), getSourceId(),
                39, commentContent, roomId,
                listener, createCommentLog(commentContent), false, true);
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    public final String getTypeName() {
        // Unique per source: source id 42 gives livevideo_42.
        return "livevideo_" + getSourceId();
    }

    @Override
    public final void onShareModel(ShareModel model) {
        super.onShareModel(model);
        // An empty title falls back to a fixed default summary; the image list holds just the
        // cover URL set by the live-room reply.
        model.summary = !TextUtils.isEmpty(mTitle) ? mTitle
                : "发布直播";
        model.imagePaths = new ArrayList<String>(Arrays.asList(coverImageUrl));
        model.hasVideo = true;
    }

    @Override
    @SuppressLint("NewApi")
    protected final void readArguments(Bundle bundle) {
        // A null bundle reads nothing and leaves the message handler uninstalled.
        if (bundle != null) {
            // The shared feed arguments are read first; title and publish_time are then read
            // directly, and a missing key gives null and 0.
            readFromBundle(bundle);
            mTitle = bundle.getString("title");
            startTime = bundle.getLong("publish_time");
            setFeedType(1113);
            setHandler(messageHandler);
        }
    }

    @Override
    protected final void initCommentViews() {
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        return null;
    }

    private LiveVideoViewBinder ensureViewBinder() {
        if (viewBinder == null) {
            viewBinder = (LiveVideoViewBinder) NewsfeedTemplate.LIVE_VIDEO_DETAIL
                    .createViewBinder(this);
        }
        return viewBinder;
    }

    /**
     * 绑定数据到视图上
     */
    private void bindViewData() {
        // Returns early until getBinder has created the binder, so calls made before then change
        // nothing.
        if (viewBinder == null) {
            return;
        }
        super.rebuildHeader();
        // The title is parsed into rich text; an empty result hides the content view instead of
        // showing blank text.
        SpannableStringBuilder content = RichTextParser
                .getInstance().parseString(mActivity, mTitle);
        if (!TextUtils.isEmpty(content)) {
            viewBinder.contentText.setVisibility(View.VISIBLE);
            viewBinder.contentText.setText(content, TextView.BufferType.SPANNABLE);
            viewBinder.contentText.setMovementMethod(CustomLinkMovementMethod
                    .getInstance());
            // A long press opens a menu holding the plain text of the title.
            viewBinder.contentText
                    .setOnLongClickListener(new LongClickMenuListener(
                            mActivity, content.toString()));
        } else {
            viewBinder.contentText.setVisibility(View.GONE);
        }

        // Cover size, live state, transcode status and channel type all come from the live-room
        // reply parsed in LiveVideoCommentFragment$2.
        viewBinder.loadCover(coverImageUrl, coverImageWidth, coverImageHeight);
        viewBinder.updateStatus(startTime, mDuration, liveState,
                transcodeStatus, channelType);
        viewBinder.bindOpenAction(mActivity, getSourceId(), getUid());
    }

    // 供网络回调在UI线程上刷新视图
    static void bindViewDataOf(LiveVideoCommentFragment fragment) {
        fragment.bindViewData();
    }

    @Override
    protected final Bundle getArgsBundle() {
        return null;
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        // Creates the binder from the live-video detail template on the first call and reuses it
        // afterwards.
        if (viewBinder == null) {
            viewBinder = (LiveVideoViewBinder) NewsfeedTemplate.LIVE_VIDEO_DETAIL
                    .createViewBinder(this);
        }
        return viewBinder;
    }

    @Override
    protected final AtFriendsInfo getAtFriendsInfo() {
        return new AtFriendsInfo(getUid(), getSourceId(),
                0);
    }

    @Override
    public final XiangModel getXiangModel() {
        return null;
    }

    @Override
    protected final MiniPublisherMode createPublisherMode(String privacyHint, long ownerSourceId, long roomId) {
        MiniPublisherMode result = super.createPublisherMode(privacyHint, ownerSourceId, roomId);
        // Sharing is switched off in the publisher for this page.
        result.setShareEnabled(false);
        return result;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; only a successful result switches the loading state on.
        if (resultCode == -1) {
            setLoading(true);
        }
    }

    public static void startFromNewsfeed(Activity activity,
                                         NewsfeedItem item, int modelType) {
        new StringBuilder("show uid = ").append(item.getUid())
                .append(" sourceId = ").append(item.getSourceId());
        // putFeedArgs fills the common keys; title and publish_time are added so readArguments can
        // set mTitle and startTime from them.
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, item, modelType,
                4);
        bundle.putString("title", item.getTitle());
        bundle.putLong("publish_time", item.getTime());
        TerminalIAcitvity.startFragment(activity,
                LiveVideoCommentFragment.class, bundle);
    }

    private static void startFromNewsfeedWithSource(Activity activity,
                                                    NewsfeedItem item, int modelType, int fromType) {
        new StringBuilder("show uid = ").append(item.getUid())
                .append(" sourceId = ").append(item.getSourceId());
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, item, modelType,
                4);
        bundle.putString("title", item.getTitle());
        bundle.putLong("publish_time", item.getTime());
        TerminalIAcitvity.startFragment(activity,
                LiveVideoCommentFragment.class, bundle);
    }

    public static void show(Context context, long uid, String userName, long sourceId, int type) {
        // Same as startFromUserInfo.
        startFromUserInfo(context, uid, userName, sourceId, type);
    }

    public static void startFromUserInfo(Context context, long uid,
                                         String userName, long sourceId, int type) {
        new StringBuilder("show uid = ").append(uid)
                .append(" sourceId = ").append(sourceId);
        // No title or publish_time is passed, so the title stays null and the start time 0 until
        // the live-room reply fills them.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", uid);
        bundle.putLong("source_id", sourceId);
        bundle.putInt("fromType", 0);
        TerminalIAcitvity.startFragment(context,
                LiveVideoCommentFragment.class, bundle);
    }
}
