/*
 * Shows a blog's detail header above its paged comment list, building on BaseCommentFragment. The
 * static launchers pack uid, source id, title, content and password into a Bundle, and
 * readArguments unpacks it. requestAll batches a detail request ahead of the base class's
 * requests. DetailResponse answers that request by filling mTitle, mContent, backgroundUrl and the
 * counts, then posts DetailRefreshRunnable so bindDetailViews refills the header through a
 * BlogViewBinder created on first use. Comment pages and new comments go to an official or a
 * normal endpoint depending on the uid, and share messages arrive at PublishHandler.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.BlogCommentModel;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedOnTouchListener;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.BlogViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;

/**
 * Receives the exit, refresh and return-top menu callbacks; the annotations bind back-to-top to
 * backTop and the three head-menu titles, in order, to the named methods, of which
 * onHeadMenuClick2 (share) is defined here.
 */
@BackTop(method = "backTop")
// 注册自定义的headMenu事件响应方法
@FlipperHeadMenu(menuTitles = {
                R.string.msgcenter_share_label, 2131756303,
                2131756302}, menuMethods = {"onHeadMenuClick2", "onHeadMenuClick3",
                "onHeadMenuClick4"})
public class BlogCommentFragment extends BaseCommentFragment implements CommentInterface, MenuEvent$ExitCallback,
                                                                        MenuEvent$RefreshCallback,
                                                                        MenuEvent$ReturnTopCallback {
    // Sent unchanged as a parameter of the official-account comment request in createRequest.
    private String isFromJson = "{\"isFrom\":\"20000001\"}";
    private INetRequest[] pendingRequests;

    // One per fragment; readArguments installs it with setHandler, so publisher messages for this
    // fragment reach PublishHandler.
    private Handler publishHandler = new PublishHandler(this);
  
    // Blog body; taken from the arguments only when there is no password, and overwritten by
    // DetailResponse once the detail arrives.
    String mContent;
    // Header image URL; comes from the feed's first photo or the detail's blog_origin_url, and is
    // reused for sharing and the feed item.
    String backgroundUrl;

    // Stays null until getBinder runs obtainViewBinder; until then bindDetailViews returns without
    // drawing.
    BlogViewBinder viewBinder;

    // putFeedArgs copies the feed's own fields first; the extra keys added here are the ones
    // readArguments reads back.
    public static void startFromNewsfeed(Activity activity, NewsfeedItem feed, String password, int fromType, int fromCtr) {
        final Bundle bundle = new Bundle();
        putFeedArgs(bundle, feed, fromType, fromCtr);
        bundle.putString("password", password);
        bundle.putString("title", feed.getTitle());
        bundle.putString("content", feed.getDescription());
        bundle.putString("backgroundUrl", NewsfeedImageHelper.getFirstPhotoUrl(feed));

        TerminalIAcitvity.startFragment(activity, BlogCommentFragment.class, bundle);
    }

    // name and flag are not used; the entry source is always passed as 4.
    public static void show(Activity activity, NewsfeedItem feed, String name, String password, int fromType, boolean flag) {
        startFromNewsfeed(activity, feed, password, fromType, 4);
    }

    // Same as show with the same arguments.
    public static void launch(Activity activity, NewsfeedItem feed, String name, String password, int fromType, boolean flag) {
        show(activity, feed, name, password, fromType, flag);
    }

    /** Opens the comments of the blog the model describes; the like info comes with the detail request. */
    public static void launch(Activity activity, BlogCommentModel model) {
        // Time and like data are passed as null and the share count as 0, so the header shows only
        // what the detail request later returns.
        show(activity, model.userName, model.userId, model.blogId, null, model.title, model.content,
                model.getPassword(), null, 0, BaseCommentFragment.TAB_COMMENT);
    }

    // Goes through launch(model), which calls the eleven-argument show, so the two overloads do
    // not call each other in a loop.
    public static void show(Activity activity, BlogCommentModel model) {
        launch(activity, model);
    }

    // Passes no content or password, so readArguments leaves mContent null until the detail
    // response fills it.
    public static void show(Activity activity, String userName, long uid, long blogId, String title) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("user_name", userName);
        args.putLong("source_id", blogId);
        args.putInt("fromType", BaseCommentFragment.TAB_COMMENT);
        args.putString("title", title);
        TerminalIAcitvity.startFragment(activity, BlogCommentFragment.class, args);
    }

    // Starts the fragment only when the activity is a BaseActivity; for any other activity the
    // call does nothing.
    public static void show(Activity activity, String userName, long userId, long blogId, String time, String title, String content, String password, LikeDataImpl likeData, int shareCount, int fromCtr) {
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        args.putString("user_name", userName);
        args.putLong("source_id", blogId);
        args.putString("time_from", time);
        args.putInt("fromType", fromCtr);
        args.putInt("share_count", shareCount);
        args.putParcelable("like", likeData);
        args.putString("password", password);
        args.putString("title", title);
        args.putString("content", content);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startFragment(BlogCommentFragment.class, args, null);
        }
    }

    // Same bundle as the long show plus the campus keys; sharerHeadUrl is stored under both
    // "sharerHeadUrl" and "head_url".
    private static void launchCampus(Activity activity, String userName, long userId, long blogId, String time, String title, String content, String password, LikeDataImpl likeData, int shareCount, int fromCtr, long campusFeedId, long campusFeedUserId, int campusStype, long campusTopSchoolId, String sharerHeadUrl) {
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        args.putString("user_name", userName);
        args.putLong("source_id", blogId);
        args.putString("time_from", time);
        args.putInt("fromType", fromCtr);
        args.putInt("share_count", shareCount);
        args.putParcelable("like", likeData);
        args.putString("password", password);
        args.putString("title", title);
        args.putString("content", content);
        args.putLong("campusFeedId", campusFeedId);
        args.putLong("campusFeedUserId", campusFeedUserId);
        args.putLong("campusTopSchoolId", campusTopSchoolId);
        args.putString("sharerHeadUrl", sharerHeadUrl);
        args.putString("head_url", sharerHeadUrl);
        args.putInt("stype_campus", campusStype);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startFragment(BlogCommentFragment.class, args, null);
        }
    }

    // Creates the binder from the BLOG_DETAIL template on the first call and returns the same
    // instance afterwards.
    private BlogViewBinder obtainViewBinder() {
        if (viewBinder == null) {
            viewBinder = (BlogViewBinder) NewsfeedTemplate.BLOG_DETAIL.createViewBinder(this);
        }
        return viewBinder;
    }

    // Runs on the UI thread through DetailRefreshRunnable after DetailResponse has stored the
    // detail fields.
    void bindDetailViews() {
        final BlogViewBinder binder = viewBinder;
        if (binder == null) {
            return;
        }
        // The base header is rebuilt before the listeners and texts below are set on the binder's
        // views.
        super.rebuildHeader();
        // The click area, title view and, when shown, content view each get a separate
        // TitleClickListener.
        binder.clickArea.setOnClickListener(createTitleClickListener());
        binder.titleView.setOnClickListener(createTitleClickListener());

        // mTitle is shown in contentView with a long-press menu, and the view is hidden when the
        // title is empty.
        if (!TextUtils.isEmpty(mTitle)) {
            binder.contentView.setOnClickListener(createTitleClickListener());

            binder.contentView.setVisibility(View.VISIBLE);
            binder.contentView.setText(mTitle, TextView.BufferType.SPANNABLE);
            binder.contentView.setOnLongClickListener(new LongClickMenuListener(mActivity, mTitle));
        } else {
            binder.contentView.setVisibility(View.GONE);
        }

        binder.clearBackground(backgroundUrl);

        // mContent goes into titleView after RichTextParser turns it into spans.
        if (!TextUtils.isEmpty(mContent)) {
            binder.titleView.setVisibility(View.VISIBLE);
            SpannableStringBuilder tx2SbBuilder = RichTextParser.getInstance().parseString(
                    VarComponent.getFallbackActivity(), mContent);
            binder.titleView.setOnTouchListener(new NewsfeedOnTouchListener());
            binder.titleView.setOnLongClickListener(new LongClickMenuListener(mActivity, mContent));

            // 内容最多显示3行，宽度为竖屏宽度减去两侧边距
            final int marginWidth = (int) RenrenApplication.getContext().getResources()
                    .getDimension(R.dimen.newsfeed_layout_item_content_padding)
                    * 2;

            // For example, with a padding dimension of 12 px and a portrait width of 720 px,
            // marginWidth is 24 and maxWidth is 696.
            final int maxWidth = Variables.screenWidthForPortrait - marginWidth;
            final int maxHeight = Methods.dpToPx(75);

            // The parsed content is fitted into at most 3 lines within maxWidth by maxHeight (75
            // dp converted to pixels).
            binder.setEllipsizedText(binder.titleView, tx2SbBuilder, 3, maxWidth, maxHeight);

        } else {
            binder.titleView.setVisibility(View.GONE);

        }
    }


    final View.OnClickListener createTitleClickListener() {
        return new TitleClickListener(this);
    }

    @Override
    public final INetRequest createRequest(boolean isFirstPage) {
        INetResponse response = super.createLoadResponse();
        INetRequest request = null;
        if (Utils.isOfficialAccount(getUid())) {
            request = ServiceProvider.getOfficialBlogComments(getSourceId(),
                    getUid(),
                    2,
                    pageIndex,
                    20,
                    isFromJson, 0, response, commentLogType, isFirstPage);
        } else {
            request = ServiceProvider.getBlogComments(getSourceId(),
                    getUid(),
                    pageIndex,
                    20,
                    getPassword(),
                    0, response, commentLogType, isFirstPage);
        }
        // commentLogType is cleared after use, so a log type is attached to one comment request
        // only.
        isRefreshing = true;
        commentLogType = null;
        return request;
    }

    @Override
    public final INetRequest requestFirstPage(boolean isFirstPage) {
        INetResponse response = new DetailResponse(this);
        INetRequest request = ServiceProvider.getBlogDetail(getUid(), getSourceId(), getPassword(), 0,
                1, response, true, true);

        return request;
    }

    @Override
    public final INetRequest[] requestAll(boolean ignoreCache) {
        final INetRequest[] newPendingRequests;
        INetRequest[] requests = super.requestAll(false);
        newPendingRequests = new INetRequest[requests.length + 1];
        newPendingRequests[0] = requestFirstPage(true);
        System.arraycopy(requests, 0, newPendingRequests, 1, requests.length);

        if (ignoreCache) {
            ServiceProvider.sendBatchRequest(newPendingRequests);
        }
        return newPendingRequests;
    }

    @Override
    public final void addComment(CommentItem add) {
        super.addComment(add);
        BaseCommentFragment$DeleteCommentParameters params = new BaseCommentFragment$DeleteCommentParameters(
                BaseCommentFragment$DeleteCommentParameters$CommentFrom.BLOG);
        params.id = add.getId();
        params.ownerId = mUserId;
        params.sourceId = mSourceId;
        ServiceProvider.deleteComment(this.commentCallback, params, false);
    }

    @Override
    protected final void onPublisherSetup(MiniPublisherMode param, long inputTypeEId) {
        INetResponse response = super.createResponseHandler();
        String body = param.getReplyPrefix() == null || param.getReplyPrefix().equals("") ?
                param.getContent() : param.getReplyPrefix() + param.getContent();
        if (Utils.isOfficialAccount(getUid())) {
            // The official endpoint takes the uid and inputTypeEId narrowed to int, plus
            // BlogContentFragment's source parameters.
            ServiceProvider
            .publishOfficialBlogComment(getSourceId(), (int) getUid(), (int) inputTypeEId, body, 2, 0,
                    BlogContentFragment.sourceParamsJson, response, false);
        } else {
            ServiceProvider.publishBlogComment(getSourceId(), getUid(), inputTypeEId, body, 0, response, false, this.createCommentLog(body));
        }
    }

    @Override
    public final void onShareModel(ShareModel model1) {
        super.onShareModel(model1);
        model1.summary = mTitle;
        ArrayList<String> imagePaths = new ArrayList<String>();
        imagePaths.add(!TextUtils.isEmpty(backgroundUrl) ? backgroundUrl
                : RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(R.drawable.newsfeed_default_photo)));
        model1.imagePaths = imagePaths;
    }

    @Override
    protected final void readArguments(Bundle data) {
        if (data != null) {
            readFromBundle(data);
            backgroundUrl = data.getString("backgroundUrl");
            setPassword(data.getString("password"));
            mTitle = data.getString("title");
            // A negative feedType means none was supplied, so the fixed type 601 is used.
            if (feedType < 0) {
                setFeedType(601);
            }

            this.setHandler(publishHandler);
            this.setExtraHint("");

            // The content argument is read only when there is no password, so a protected blog's
            // body comes from the detail response alone.
            if (getPassword() == null || "".equals(getPassword())) {
                mContent = data.getString("content");
            }
        }
    }

    @Override
    protected final void initCommentViews() {
    }

    // Passes true so the combined detail-plus-comments batch is sent at once.
    public final void onExtraSetup() {
        requestAll(true);
    }

    @Override
    public final String getTypeName() {
        return "blog_" + getSourceId();
    }

    @Override
    protected final AtFriendsInfo getAtFriendsInfo() {
        AtFriendsInfo atInfo = new AtFriendsInfo(getUid(), getSourceId(), 1);
        return atInfo;
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    // Called by PublishHandler for official accounts; a null msg becomes "", and
    // DetailResponseReport shows the outcome.
    public final void reportBlog(String msg) {
        String xiangtext = String.format(getResources().getString(R.string.report_message), getUid(),
                getSourceId());
        final INetResponse response = new DetailResponseReport(this);
        ServiceProvider.reportContent(mTitle, "" , xiangtext, 0, "", msg == null ? "" : msg, response);
    }

    @Override
    @ProguardKeep
    public void onHeadMenuClick2() {
        if (!TextUtils.isEmpty(getPassword())) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(
                    R.string.private_setdata_cannot_share), true);
        } else {
            shareComment(RenrenApplication.getContext().getResources()
                    .getString(R.string.msgcenter_share_label),
                    getArgsBundle());
        }
    }

    @Override
    protected final Bundle getArgsBundle() {
        final Bundle bundle2 = new Bundle();
        bundle2.putString("title", mTitle);
        bundle2.putString("description", mContent);
        bundle2.putLong("source_id", getSourceId());
        bundle2.putLong("onwerid", getUid());
        bundle2.putString("type", "blog");
        bundle2.putString("img_url", backgroundUrl);

        return bundle2;
    }

    @Override
    protected final XiangModel getXiangModel() {
        return new XiangShareBolgModel(System.currentTimeMillis(), mUserName, getUid(), getSourceId(), mTitle,
                mContent, null);
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (newsfeedEvent == null) {
            feedItem.setId(feedId);

            feedItem.setType(getFeedType());
            feedItem.setActorId(getUid());
            feedItem.setSourceId(getSourceId());
            feedItem.setResourceId(getSourceId());
            feedItem.setActorName(mUserName);
            feedItem.setSourceIds(new long[] { getSourceId() });
            feedItem.setSourceControl(this.privacyDefault);
            feedItem.setTitle(mTitle);
            feedItem.setDescription(mContent);
            feedItem.setLikeData(getLikeDataImpl());
            feedItem.setImageUrls(new String[]{backgroundUrl});
            feedItem.setLargeImageUrls(new String[]{backgroundUrl});

            NewsfeedEventWrapper.getInstance();
            newsfeedEvent = NewsfeedEventWrapper.createEvent(feedItem, this);

        }
        return newsfeedEvent;
    }

    @Override
    // override this to use hashCode as title offset
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        return obtainViewBinder();
    }

    @SuppressWarnings("unused")
    private void superRefreshHeadView() {
        super.rebuildHeader();
    }
}
