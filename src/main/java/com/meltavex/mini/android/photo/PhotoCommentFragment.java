/*
 * Shows one photo with its description, voice clip, tags, topics and comments, and handles
 * commenting and sharing on it. The launch helpers pack ids and feed data into a Bundle, and
 * readArguments copies it into package-visible fields. requestAll batches the photo detail, tag
 * list and topic requests with the base comment requests. Their callback classes write the same
 * fields and post view updates to the UI thread, where updateViews and the view binder render
 * them. Text sent from the publisher reaches the Handler in PhotoCommentFragment$1, which queues
 * the comment or share and may open third-party sharing with getArgsBundle.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.PhotoCommentModel;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.SingleImageViewBinder;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {R.id.news_detail_comment_message, R.id.news_detail_comment_forward, R.id.news_detail_comment_copylink}, menuMethods = {"onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4"})
public class PhotoCommentFragment extends BaseCommentFragment implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    private static final String TAG = "PhotoCommentFragment";
    // Feed creative id from the launch item; it is used only in the cancel tag of queued comments
    // for feed type 8024.
    String creativeId;
    // Starts from the album_id argument, which startFromItem fills with the item's source id, and
    // is overwritten by the detail response. It is passed to the photo viewer and to the share
    // model.
    long albumId = 0;
    // Empty until the detail response supplies it; it becomes the link title when a public-account
    // photo is shared.
    String mAlbumName = "";
    private long mSourceId;
    String imageLargeUrl;
    String imageMainUrl;
    String imageDesc;
    int mImageWidth;
    int mImageHeight;
    // Stays 99 unless the launch bundle carries another privacy value. The share handler refuses
    // the "分享" target for any other value.
    int privacy = 99;
    int isGif;
    // Filter sent with every public-account comment request.
    private String feedFilterJson = "{\"isFrom\":\"20000001\"}";
    // 0 means the photo has no voice clip: the audio view is hidden, no voice info is shared and
    // hasVideo is false.
    long mVoiceId;
    String mVoiceUrl;
    int mVoiceLen;
    int mVoicePlayCount;
    int mVoiceSize;
    int mVoiceRate;
    // Comes from the photo_tag_item argument and is replaced by each tag list response.
    PhotoTagItem photoTagItem;

    // Changed in place by the topic response, and the newsfeed event holds a reference to this
    // same list.
    ArrayList<ChartTopicItem> chartTopics = new ArrayList<ChartTopicItem>();

    // Created lazily by getViewBinder or getBinder. While it is null, updateViews and
    // requestTagList do nothing.
    SingleImageViewBinder viewBinder;
    private INetRequest[] pendingRequests;

    private static int reservedStateFirst = 0;
    private static int reservedStateSecond = 0;
    private String pendingText;

    // The title and isNewStyle are not used; the photo opens with app type 4 through
    // startFromItem.
    public static void startFromNewsfeed(Activity context, NewsfeedItem newsfeedItem, String title, int feedType, boolean isNewStyle) {
        startFromItem(context, newsfeedItem, feedType, 4);
    }

    // The imageUrl parameter is stored under user_name and privacy under fromType. No privacy key
    // is put, so readArguments keeps privacy at 99.
    public static void startWithIds(Activity activity, String imageUrl, long userId, long photoId,
                                    int privacy) {
        new StringBuilder("show uid = ").append(userId).append(" sourceId = ").append(photoId);
        Bundle args = new Bundle();
        args.putString("user_name", imageUrl);
        args.putLong("uid", userId);
        args.putLong("source_id", photoId);
        args.putInt("fromType", privacy);

        TerminalIAcitvity.startFragment(activity, PhotoCommentFragment.class, args);
    }

    public static void show(Activity activity, String userName, long userId, long photoId, int fromType) {
        startWithIds(activity, userName, userId, photoId, fromType);
    }

    // Callers put the photo id in the model's fourteenth constructor slot, read back by
    // getCommentCount.
    public static void launch(Activity activity, PhotoCommentModel model) {
        startWithIds(activity, model.userName, model.getUserId(), model.getCommentCount(),
                BaseCommentFragment.TAB_COMMENT);
    }

    public static void show(Activity activity, PhotoCommentModel model) {
        launch(activity, model);
    }

    // Creates the binder on first use from the single-image detail template. getBinder does the
    // same, so both return one shared instance.
    private SingleImageViewBinder getViewBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (SingleImageViewBinder) NewsfeedTemplate.SINGLE_IMAGE_DETAIL
                    .createViewBinder(this);
        }
        return this.viewBinder;
    }

    // Redraws the header, description, voice and image from the current fields. It returns at once
    // while no binder exists, so callbacks that arrive before binding only leave their data in the
    // fields.
    void updateViews() {
        if (viewBinder == null) {
            return;
        }

        super.rebuildHeader();

        String imageUrl = null;
        String feedContent = "";

        // 头像动态没有描述时显示的默认文字
        if (this.getFeedType() == 501) {
            feedContent = "更新头像";
        }

        // A non-empty description replaces the avatar default, so for type 501 the default text
        // shows only when there is no description.
        if (imageDesc != null && !imageDesc.equals("")) {
            feedContent = imageDesc;
        }

        SpannableStringBuilder spannable = RichTextParser.getInstance().parseString(
                mActivity, feedContent);
        // Text that parses to nothing hides the view instead of leaving an empty line.
        if (!TextUtils.isEmpty(spannable)) {
            viewBinder.contentText.setVisibility(View.VISIBLE);
            viewBinder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            viewBinder.contentText.setMovementMethod(CustomLinkMovementMethod
                    .getInstance());
            viewBinder.contentText.setOnLongClickListener(new LongClickMenuListener(
                    mActivity, feedContent));
        } else {
            viewBinder.contentText.setVisibility(View.GONE);
        }

        // The large URL is preferred. When neither URL is set, null goes to the loader.
        if (!TextUtils.isEmpty(imageLargeUrl)) {
            imageUrl = imageLargeUrl;
        } else if (!TextUtils.isEmpty(imageMainUrl)) {
            imageUrl = imageMainUrl;
        }

        // Only the empty string counts as no URL here, so a non-zero id with a null URL still
        // shows the audio view.
        if (mVoiceId != 0 && !"".equals(mVoiceUrl)) {
            AudioModel data = new AudioModel(getSourceId(), mVoiceUrl, mVoiceId,
                    mVoiceLen, mVoiceSize, mVoiceRate,
                    mVoicePlayCount, 0, false);
            viewBinder.audioView.setAudioData(data);

            final boolean isRead = VoiceStatusController.getInstance().isRead(
                    mVoiceId);
            viewBinder.audioView.setAudioStatusFlag(isRead);
            viewBinder.audioView.setVisibility(View.VISIBLE);
        } else {
            viewBinder.audioView.setVisibility(View.GONE);
        }

        // The same setting object is applied to the binder and passed to the loader, along with
        // the stored size and the gif flag.
        ImageViewSetting imageSetting = NewsfeedImageHelper.getInstance()
                .createSmartSetting(mImageWidth, mImageHeight);

        viewBinder.applyImageSetting(imageSetting);

        NewsfeedImageHelper.getInstance().loadPhotoWithGif(viewBinder.mainImage,
                imageSetting, imageUrl, mImageWidth, mImageHeight,
                this.isGif, viewBinder.loadingImage, viewBinder.progressBar,
                2);
        // The listeners are attached again on every redraw, and both open the photo viewer.
        viewBinder.mainImage.setOnLongClickListener(longClickListener);
        viewBinder.mainImage.setOnClickListener(clickListener);
    }

    View.OnLongClickListener longClickListener = new PhotoCommentFragment$3(this);
    View.OnClickListener clickListener = new PhotoCommentFragment$4(this);

    // Returns null when no binder exists, which leaves a null entry in the array built by
    // requestAll.
    private INetRequest requestTagList() {
        // not binded, discard
        if (viewBinder == null) {
            return null;
        }

        INetResponse tagListCallback = new PhotoCommentFragment$5(this);

        return ServiceProvider.getPhotoTagList(getUid(), getSourceId(),
                tagListCallback, true);
    }

    private INetRequest requestChartTopics() {
        INetResponse chartInfoCallback = new PhotoCommentFragment$6(this);

        return ServiceProvider.getPhotoChartList(getUid(), getSourceId(), chartInfoCallback, true);

    }

    /**
     * 拼接图片的话题名，以空格分隔
     */
    private String getTagNames() {
        // Each name is appended with a leading space, and the first character is removed
        // afterwards. Topics a and b give " a b", then "a b"; with no topics the result is an
        // empty string.
        StringBuilder tagNames = new StringBuilder();
        if (chartTopics.size() > 0) {
            Iterator<ChartTopicItem> chartIterator = chartTopics.iterator();
            while (chartIterator.hasNext()) {
                ChartTopicItem chart = chartIterator.next();
                tagNames.append(" " + chart.name);
            }
        }
        String ret = null;
        if (tagNames.length() > 0) {
            tagNames.deleteCharAt(0);
            ret = tagNames.toString();
        } else {
            ret = "";
        }
        return ret;
    }

    // Only the first photo id, URLs, description and gif flag of the item are passed, each only
    // when its array is non-empty. album_id receives the item's source id, while source_id
    // receives the first photo id.
    public static void startFromItem(Activity activity, NewsfeedItem item, int feedType, int appType) {
        new StringBuilder("show uid = ").append(item.getActorId()).append(" sourceId = ").append(item.getSourceId());
        Bundle args = new Bundle();
        putFeedArgs(args, item, feedType, appType);
        if (item.getPhotoIds() != null && item.getPhotoIds().length > 0) {
            args.putLong("source_id", item.getPhotoIds()[0]);
        }
        if (item.getLargeUrls() != null && item.getLargeUrls().length > 0) {
            args.putString("image_large_url", item.getLargeUrls()[0]);
        }
        if (item.getMainUrls() != null && item.getMainUrls().length > 0) {
            args.putString("image_main_url", item.getMainUrls()[0]);
        }
        if (item.getDescriptions() != null && item.getDescriptions().length > 0) {
            args.putString("image_desc", item.getDescriptions()[0]);
        }
        if (item.getGifFlags() != null && item.getGifFlags().length > 0) {
            args.putInt("is_gif", item.getGifFlags()[0]);
        }
        args.putInt("image_width", item.getImageWidth());
        args.putInt("image_height", item.getImageHeight());
        args.putLong("album_id", item.getSourceId());
        args.putLong("feed_id", item.getId());
        args.putString("creative_id", item.getCreativeId());
        args.putLong("voice_id", item.getVoiceId());
        args.putString("voice_url", item.getVoiceUrl());
        args.putInt("voice_len", item.getVoiceLength());
        args.putInt("voice_play_count", item.getVoicePlayCount());
        args.putInt("voice_size", item.getVoiceSize());
        args.putInt("voice_rate", item.getVoiceRate());
        args.putSerializable("photo_tag_item", item.getPhotoTagItem());
        args.putInt("privacy", item.getPrivacy());
        args.putSerializable("photo_tag", item.getPhotoTag());
        TerminalIAcitvity.startFragment(activity, PhotoCommentFragment.class, args);
    }

    // While a load error is shown it only repeats the error tip. Otherwise it stops the voice and
    // stores the clicked view's bitmap on the application object before the viewer opens.
    void openPhoto(View v) {
        if (errorShown) {
            Methods.showToast(loadErrorTip, false);
            return;
        }

        // pause
        stopVoice();

        // 获取图像设置给RenrenPhotoActivity
        RenrenApplication app = (RenrenApplication) mActivity.getApplication();
        app.setBitmap(Methods.getImageViewBitmap(v));
        RenrenPhotoActivity.show(VarComponent.getTopActivity(), getUid(), mUserName, albumId, null,
                getSourceId(), 0, v);
    }

    // Builds the same comment page request as createRequest: the source-comment API for public
    // accounts, and the photo-comment API with the password otherwise.
    private INetRequest requestCommentList(Boolean isCache) {
        INetResponse response = super.createLoadResponse();
        isRefreshing = true;

        if (!Utils.isPublicAccount(getUid())) {
            return ServiceProvider.getPhotoComments(getUid(), 0, getSourceId(),
                    pageIndex, 20, 0, getPassword(), response,
                    commentLogType, isCache);
        } else {
            return ServiceProvider.getSourceComments(getSourceId(), getUid(),
                    3, pageIndex, 20, feedFilterJson, 0,
                    response, commentLogType, isCache);
        }
    }

    // Besides the count broadcast, it removes the cached tag list for this user and photo and
    // broadcasts comment_tag_changed.
    @Override
    public final void onHeaderBound() {
        super.onHeaderBound();
        // 广播该照片的评论数减1
        Intent intent = new Intent("comment_count_changed");
        intent.putExtra("pid", this.mSourceId);
        intent.putExtra("comment_count_to_add", -1);

        RenrenApplication.getContext().sendBroadcast(intent);

        GetTagListHelper.getInstance().removeCachedTagList(mUserId, mSourceId);
        Intent intentT = new Intent("comment_tag_changed");
        RenrenApplication.getContext().sendBroadcast(intentT);

    }

    @Override
    public final int getExtraOffset() {
        return 2;
    }

    // isRefreshing is set before the request is built. Public accounts use getSourceComments with
    // type 3 and feedFilterJson, and others use getPhotoComments with the album password; both ask
    // for 20 per page at pageIndex.
    @Override
    public final INetRequest createRequest(boolean isCache) {
        INetResponse response = super.createLoadResponse();
        isRefreshing = true;

        if (Utils.isPublicAccount(getUid())) {
            return ServiceProvider.getSourceComments(getSourceId(), getUid(),
                    3, pageIndex, 20, feedFilterJson, 0,
                    response, commentLogType, isCache);
        } else {
            return ServiceProvider.getPhotoComments(getUid(), 0, getSourceId(),
                    pageIndex, 20, 0, getPassword(), response,
                    commentLogType, isCache);
        }
    }

    // Loads the photo detail into PhotoCommentFragment$2. isCache is not used, and true is always
    // passed for both trailing flags.
    @Override
    public final INetRequest requestFirstPage(boolean isCache) {
        INetResponse response = new PhotoCommentFragment$2(this);

        return ServiceProvider.getPhotos(0, getSourceId(), getUid(), 0, 0,
                0, getPassword(), 10, response, true, true);
    }

    // Slot 0 holds the detail request, slot 1 the tag list, slot 2 the topics, then the base class
    // requests; e.g. two base requests give an array of five. The base requests are always built
    // with isCache false. The batch is dispatched here only when isCache is true; otherwise the
    // caller receives the unsent array.
    @Override
    public final INetRequest[] requestAll(boolean isCache) {
        INetRequest tags[] = super.requestAll(false);
        INetRequest result[] = new INetRequest[tags.length + 3];
        result[0] = requestFirstPage(true);
        result[1] = this.requestTagList();
        result[2] = this.requestChartTopics();
        System.arraycopy(tags, 0, result, 3, tags.length);

        if (isCache) {
            ServiceProvider.runBatch(result);
        }

        return result;
    }

    /**
     * Also asks the server to delete the comment.
     */
    @Override
    public final void addComment(CommentItem newComment) {
        // The base class adds the comment first. The delete request then uses the new comment's id
        // with this fragment's user and photo ids and reports to commentCallback.
        super.addComment(newComment);
        BaseCommentFragment$DeleteCommentParameters parameter = new BaseCommentFragment$DeleteCommentParameters(BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS);
        parameter.id = newComment.getId();
        parameter.uid = mUserId;
        parameter.sourceId = mSourceId;
        ServiceProvider.deleteComment(commentCallback, parameter, false);
    }

    // A non-empty reply prefix is put before the typed text, e.g. prefix "Re A: " and text "hi"
    // give "Re A: hi". Feed type 8024 sends 1 as the last addPhotoComment argument, and all others
    // send 0.
    @Override
    final protected void onPublisherSetup(MiniPublisherMode mPublisherMode, long replyId) {
        INetResponse response = super.createResponseHandler();
        String content = null;
        if (mPublisherMode.getReplyPrefix() != null && !mPublisherMode.getReplyPrefix().equals("")) {
            content = mPublisherMode.getReplyPrefix()
                    + mPublisherMode.getContent();
        } else {
            content = mPublisherMode.getContent();
        }
        int ownerId = 0;
        int s = 0;
        if (getFeedType() == 8024) {
            s = 1;
        }
        if (!Utils.isPublicAccount(getUid())) {
            ServiceProvider.addPhotoComment(0, getSourceId(), getUid(),
                    replyId, content, 0, response, false,
                    Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0,
                            mVoiceId == 0, 0), createCommentLog(content), s);

        } else {
            // The public-account path narrows uid and reply id to int, keeping only their low 32
            // bits, and sends owner id 0 with type 3.
            ServiceProvider.addSourceComment(
                    getSourceId(), (int) getUid(), (int) replyId,
                    content,
                    3, ownerId, BlogContentFragment.sourceParamsJson,
                    response, false);
        }
    }

    @Override
    public final void onShareModel(ShareModel data) {
        super.onShareModel(data);
        String defaultText = RenrenApplication.getContext().getString(R.string.send_feed_share_photo);
        // The summary falls back to the send_feed_share_photo text. The image list always holds
        // exactly one entry, imageLargeUrl, even when it is null.
        data.summary = !TextUtils.isEmpty(imageDesc) ? imageDesc : defaultText;
        data.imagePaths = new ArrayList<String>(Arrays.asList(imageLargeUrl));
        data.hasVideo = mVoiceId != 0;
    }

    @SuppressLint("NewApi")
    @Override
    protected final void readArguments(Bundle args) {
        // With no bundle it returns before setHandler, so the handler is not registered here.
        if (args == null) {
            return;
        }

        readFromBundle(args);

        setPassword(args.getString("password"));

        albumId = args.getLong("album_id", 0);
        creativeId = args.getString("creative_id");
        mSourceId = args.getLong("source_id");
        imageLargeUrl = args.getString("image_large_url");
        imageMainUrl = args.getString("image_main_url");
        imageDesc = args.getString("image_desc");
        mImageWidth = args.getInt("image_width");
        mImageHeight = args.getInt("image_height");
        isGif = args.getInt("is_gif");
        mVoiceId = args.getLong("voice_id");
        mVoiceUrl = args.getString("voice_url");
        mVoiceLen = args.getInt("voice_len");
        mVoicePlayCount = args.getInt("voice_play_count");
        mVoiceSize = args.getInt("voice_size");
        mVoiceRate = args.getInt("voice_rate");

        photoTagItem = (PhotoTagItem) args.getSerializable("photo_tag_item");
        //评论，图片的隐私是99;
        privacy = args.getInt("privacy", 99);

        int from = args.getInt("from", -1);
        String photo_tag = args.getString("photo_tag");

        // A negative feed type at this point is replaced by 701.
        if (feedType < 0) {
            setFeedType(701);
        }
        // handler is set by a field initializer, so it already exists when readArguments runs.
        setHandler(handler);

    }


    // Created with the fragment and registered in readArguments; its handleMessage queues comments
    // and shares.
    private Handler handler = new PhotoCommentFragment$1(this);


    public final void sharePhoto(String comment, long userId, long photoId,
                                 String albumName) {
        // The link comes from the page_photo_url format filled with userId and photoId. The
        // description falls back to mUserName plus photo_share_desc, and a null comment is sent as
        // the empty string. PhotoCommentFragment$7 reports the outcome.
        String link = String.format(getResources()
                        .getString(R.string.page_photo_url), userId, photoId
        );

        INetResponse callback = new PhotoCommentFragment$7(this);
        String desc = null;
        if (imageDesc == null || "".equals(imageDesc)) {
            desc = mUserName
                    + getResources().getString(R.string.photo_share_desc);
        } else {
            desc = imageDesc;
        }
        ServiceProvider.publishLink(albumName,
                desc,
                link, 0, imageLargeUrl,
                comment == null ? "" : comment, callback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, switches to the loading state; other results
        // do nothing.
        if (resultCode == Activity.RESULT_OK) {
            setLoading(true);
        }
    }

    @Override
    public final void onDetach() {
        // Voice playback is stopped before the base detach runs.
        stopVoice();
        super.onDetach();
    }

    // Built once and cached in newsfeedEvent. Field changes after the first call, such as a later
    // detail response, are not copied into feedItem, although chartTopics is shared by reference.
    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (newsfeedEvent == null) {
            feedItem.setId(feedId);
            feedItem.setType(getFeedType());
            feedItem.setActorId(getUid());
            feedItem.setSourceId(getSourceId());
            feedItem.setMediaId(getSourceId());
            feedItem.setActorName(mUserName);
            feedItem.setPhotoIds(new long[]{getSourceId()});
            feedItem.setPrivacy(privacy);
            feedItem.setTitle(imageDesc);
            feedItem.setLikeData(getLikeDataImpl());
            feedItem.setMainUrls(new String[]{imageMainUrl});
            feedItem.setLargeUrls(new String[]{imageLargeUrl});
            feedItem.setDescriptions(new String[]{imageDesc});

            feedItem.setChartTopics(chartTopics);

            newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(
                    feedItem, this);
        }

        return newsfeedEvent;
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    final protected void initCommentViews() {
    }

    // Passes true so that requestAll dispatches the whole batch itself.
    public final void onExtraSetup() {
        requestAll(true);
    }

    // Gives a key such as photo_123 for photo id 123.
    @Override
    public final String getTypeName() {
        return "photo_" + getSourceId();
    }

    @Override
    protected final AtFriendsInfo getAtFriendsInfo() {
        return new AtFriendsInfo(getUid(), getSourceId(),
                2);
    }

    @Override
    protected final int getAdapterType() {
        return 4;
    }

    // Bundle for the third-party share screen that the handler opens. onwerid is the key as
    // written; photo_tag holds the space-joined topic names, and privacyLevel holds the
    // privacyDefault from the detail response.
    @Override
    protected final Bundle getArgsBundle() {
        Bundle args = new Bundle();
        args.putString("title", imageDesc);
        args.putString(
                "img_url", imageLargeUrl);
        args.putLong("onwerid", getUid());
        args.putLong("source_id", getSourceId());
        args.putString("type", "photo");
        args.putString("photo_tag", getTagNames());
        args.putInt("privacyLevel", privacyDefault);
        return args;
    }

    // Wraps the single photo into one-element arrays. Voice info is included only when mVoiceId is
    // non-zero, and the timestamp is the current time.
    @Override
    public final XiangModel getXiangModel() {
        String title = mUserName;
        long id = getUid();
        XiangPhotoInfo info = new XiangPhotoInfo(
                new String[]{imageLargeUrl},
                new long[]{getSourceId()},
                mAlbumName, albumId, imageDesc,
                new int[]{mImageWidth},
                new int[]{mImageHeight});
        XiangVoiceInfo xiangVoiceInfo = mVoiceId != 0 ? new XiangVoiceInfo(mVoiceId,
                mVoiceUrl, mVoiceLen, mVoicePlayCount, mVoiceSize, mVoiceRate)
                : null;

        return new XiangSharePhotoModel(System.currentTimeMillis(),
                title, id, info, null, xiangVoiceInfo);
    }

    // Same lazy creation as getViewBinder, so whichever runs first creates the binder that both
    // return.
    @Override
    protected final NewsfeedViewBinder getBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (SingleImageViewBinder) NewsfeedTemplate.SINGLE_IMAGE_DETAIL
                    .createViewBinder(PhotoCommentFragment.this);
        }
        return this.viewBinder;
    }
}
