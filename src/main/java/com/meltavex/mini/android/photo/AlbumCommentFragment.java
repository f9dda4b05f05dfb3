/*
 * Shows one photo album as a header of up to nine grid images above a paged comment list, and
 * handles sharing and commenting on that album. Arguments come either from a newsfeed item, with
 * the photo arrays already filled, or from owner and album ids only, in which case
 * requestFirstPage fetches the photos. parseAlbumData fills the parallel photo arrays and album
 * fields from the response, then updateAlbumViews draws the header on the UI thread and starts one
 * topic request per photo. Those topic responses append into the shared chartTopics list, and only
 * the request flagged as last removes duplicates and hands the list to the binder. Share requests
 * arrive as Messages on messageHandler, and comment posting and listing switch endpoints when the
 * owner id is a public account.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.AlbumCommentModel;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.MultImageViewBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.model.NineGridImageInfo;
import com.meltavex.mini.android.newsfeed.view.NineGridView;
import com.meltavex.mini.android.newsfeed.view.NineGridView$OnItemClickListener;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The titles and method names are paired by position, so the second title runs onHeadMenuClick2.
 * The methods are named only as strings, so renaming one of them means updating this list as well.
 */
@FlipperHeadMenu(menuTitles = { R.string.share_short, R.string.share_sif, R.string.share_cirlcle }, menuMethods = { "onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4" })
@BackTop(method = "backTop")
public class AlbumCommentFragment extends BaseCommentFragment implements
        MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // Used as the header title only when the first two photo descriptions are both empty or
    // missing.
    String albumDescription;
    // imageUrls, photoIds, mainImageUrls, photoDescs and the width, height and gif arrays are
    // parallel, indexed by photo position. They are set either from the launch bundle or from the
    // photo_list of the first-page response.
    String[] imageUrls;
    long[] photoIds;
    String[] mainImageUrls;
    String[] photoDescs;
    long mAlbumId;
    String mAlbumName;
    // The album's total photo count, which can exceed the number of loaded ids. It decides the
    // "see all" grid cell and the count tip shown above nine.
    int mPhotoCount;
    int[] gifFlags;
    // 99 is the value used when no privacy was passed: readArguments falls back to it, and the
    // share handler continues past its share-count step only while privacy still equals it.
    int privacy = 99;
    // Sent as the extra parameter string of the comment-list request when the owner is a public
    // account.
    private String extraParams = "{\"isFrom\":\"20000001\"}";
    // Installed by readArguments through setHandler. msg.obj carries the share text, msg.arg2 a
    // source id that goes to queueShare, and msg.what picks the extra share bundle. Built with the
    // no-argument constructor, so it handles messages on the looper of the thread that created the
    // fragment.
    private Handler messageHandler = new Handler() {
        @Override
            public void handleMessage(Message msg) {
                // For this share target, the share count goes up by one locally and in
                // publisherMode before anything is sent. If privacy differs from 99, the user only
                // gets the share_mbgroup toast and no request is sent.
                if ("分享".equals(shareTarget)) {
                    // 更新分享数量
                    setShareCount(publisherMode.getShareCount() + 1);
                    publisherMode.setShareCount(getShareCount());
                    if (privacy != 99) {
                        Methods.showToast(R.string.share_mbgroup, false);
                        return;
                    }
                }
                // Marks the publisher as having sent before the request is queued, so the flag is
                // set even if the request later fails.
                InputPublisherFragment.markSentFlagOther();
                String share = (String) msg.obj;
                int _sourceId = msg.arg2;

                // Runs when the queued share answers. On success it toasts either the fixed text
                // or the target name followed by share_success. On error code 20300 it cancels the
                // rest of the request's queue group and shows the server's error_msg. A failure
                // for the literal target adds a second toast.
                QueueCommend$OnResponseListener responseListener = new QueueCommend$OnResponseListener() {

                    @Override
                    public final void onResponse(BaseRequest request,
                            JsonValue response, BaseRequestModel<?> baseRequestModel) {
                        JsonObject responseJson = (JsonObject) response;
                        InputPublisherFragment.markFinishMySelf();
                        if (Methods.noError(request, responseJson)) {
                            if ("分享".equals(shareTarget))
                                Methods.showToast("人人网分享成功", false);
                            else
                                Methods.showToast(shareTarget
                                        + RenrenApplication.getContext()
                                                .getResources()
                                                .getString(R.string.share_success),
                                        true);
                            if (baseRequestModel instanceof ShareRequestModel
                                    && ((ShareRequestModel) baseRequestModel)
                                            .getType() == 1) {
                                return;
                            }
                        } else {
                            if ((int) responseJson
                                    .getNum("error_code") == 20300) {
                                QueueManager.getInstance()
                                        .cancelModel(request.getGroupId());
                                Methods.showToast(
                                        responseJson.getString("error_msg"),
                                        false);
                            }
                            if ("分享".equals(shareTarget)) {
                                Methods.showToast("人人网分享失败", false);
                            }
                        }
                    }
                };

                // 0 only when shareTarget equals the share_renren string, and 1 for any other
                // target; the value is passed to queueShare as its forward flag.
                int isForward = !shareTarget
                        .equals(RenrenApplication.getContext().getResources()
                                .getString(R.string.share_renren)) ? 1
                        : 0;
                // A public-account owner sharing with isForward 0 bypasses the queue and publishes
                // a link through shareAlbum. That path reads imageUrls[0], so at least one image
                // URL must be loaded.
                if (Utils.isPublicAccount(getUid()) && isForward == 0) {
                    shareAlbum(share, getSourceId(), getUid(),
                            mAlbumName);
                    InputPublisherFragment.markFinishMySelf();
                    String albumName = mAlbumName;
                    InputPublisherFragment.markFinishMySelf();
                } else {
                    // Every other case queues the share with type 8 and the text from
                    // getXiangText, and responseListener handles the result.
                    ServiceProvider.queueShare(getXiangText(), getSourceId(),
                            getUid(), 8, isForward, share, null, 0L, 0L,
                            _sourceId, null, false, responseListener,
                            createDefaultCommentLog());
                    // A positive msg.what also opens WXEntryActivity with a fresh getArgsBundle
                    // plus the share extras. For example, what 1 adds share_type 6 and no
                    // share_to, while 2 and 4 through 8 add share_type 8 with their own share_to.
                    // Values such as 3, or anything above 8, open it with only the "from" extra.
                    if (msg.what > 0) {
                        Bundle shareBundle = getArgsBundle();
                        if (msg.what == 1) {
                            shareBundle.putInt("share_type", 6);
                        } else if (msg.what == 2) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "wb_web");
                        } else if (msg.what == 4) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "wx_wb");
                        } else if (msg.what == 5) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "qq");
                        } else if (msg.what == 6) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "wx_qq");
                        } else if (msg.what == 7) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "qq_wb");
                        } else if (msg.what == 8) {
                            shareBundle.putInt("share_type", 8);
                            shareBundle.putString("share_to", "wx_wb_qq");
                        }
                        // 添加分享来自参数
                        shareBundle.putString("from", "fxfb");
                        WXEntryActivity.show(
                                VarComponent.getFallbackActivity(), shareBundle);
                    }
                }
            }
    };

    // Pixel sizes of the large images, passed with the URLs into NineGridImageInfo.fromUrls.
    int[] imageWidths;
    int[] imageHeights;

    // Created lazily by ensureImageBinder. updateAlbumViews does nothing until it exists.
    MultImageViewBinder imageBinder;

    TextView countTipView;
    // Collects topic items from every per-photo request of one batch. It is cleared before each
    // batch because responses only append to it.
    ArrayList<ChartTopicItem> chartTopics;
    SpannableStringBuilder richTitle;

    // Fetches the chart topics of one photo and appends them to chartTopics. Only the callback of
    // the request flagged isLastReq removes duplicate names and pushes the list to the binder on
    // the UI thread.
    private INetRequest requestAlbumPhoto(long uid, long photoId,
            final boolean isPopupDialog, final boolean isLastReq) {
        return ServiceProvider.getPhotoChartInfo(uid, photoId, new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                // A null response adds nothing, and if it belongs to the last request, the binder
                // is not updated for this batch.
                if (response == null) {
                    return;
                }
                JsonObject topicLists = (JsonObject) response;

                if (Methods.noError(request, topicLists)) {
                    JsonArray topicList;

                    topicLists.getNum("count");

                    topicList = topicLists
                            .getJsonArray("photo_chartinfo_list");

                    JsonObject[] chartTopicItem = null;
                    // A missing or empty photo_chartinfo_list adds no items, but a last request
                    // still runs the duplicate removal and binder update below.
                    if (topicList != null && topicList.size() > 0) {

                        chartTopicItem = new JsonObject[topicList
                                .size()];

                        topicList.copyTo(chartTopicItem);

                        for (int i = 0; i < chartTopicItem.length; i++) {
                            ChartTopicItem item = new ChartTopicItem();
                            // normal_id and type are narrowed from the number getter to int.
                            item.id = (int) chartTopicItem[i]
                                    .getNum("normal_id");
                            item.name = chartTopicItem[i]
                                    .getString("name");
                            item.type = (int) chartTopicItem[i]
                                    .getNum("type");
                            chartTopics.add(item);
                        }
                    }

                    if (isLastReq) {
                        // 话题去重
                        HashSet<String> set = new HashSet<String>();
                        // Keeps the first item of each name and steps i back after a removal so
                        // the shifted item is not skipped. For example, names A, B, A, C, B become
                        // A, B, C.
                        for (int i = 0; i < chartTopics.size(); i++) {
                            boolean isNew = set.add(chartTopics.get(i).name);
                            if (!isNew) {
                                chartTopics.remove(i);
                                i--;
                            }
                        }
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                imageBinder.setTopicItems(chartTopics);
                            }
                        });
                    }
                }
            }
        }, true);
    }

    // Passes feed type 4 to startFromNewsfeed and does not forward name or isFromFlip.
    public static void startFromNewsfeedWithName(Activity context,
            NewsfeedItem item, String name, String password, int position,
            boolean isFromFlip) {
        startFromNewsfeed(context, item, password, position, 4);
    }

    // Packs the feed item into the bundle keys that readArguments reads back, then opens this
    // fragment in TerminalIAcitvity.
    public static void startFromNewsfeed(Activity context, NewsfeedItem item,
            String password, int position, int feedType) {
        Bundle args = new Bundle();
        putFeedArgs(args, item, position, feedType);
        args.putString("password", password);
        args.putString("album_name", item.getTitle());
        args.putStringArray("image_urls",
                NewsfeedImageHelper.getPhotoUrls(item));
        args.putLongArray("photo_ids", item.getPhotoIds());
        args.putStringArray("image_main_urls", item.getMainImageUrls());
        args.putStringArray("photo_descs", item.getPhotoDescs());
        args.putIntArray("image_widths", item.getImageWidths());
        args.putIntArray("image_heights", item.getImageHeights());
        // Falls back to the album's photo count when the item's own count is 0; for example, 0 and
        // 23 give 23.
        args.putInt("photo_count",
                item.getPhotoCount() == 0 ? item.getAlbumPhotoCount() : item.getPhotoCount());
        args.putIntArray("is_gif", item.getGifFlags());
        args.putInt("privacy", item.getPrivacy());
        TerminalIAcitvity.startFragment(context, AlbumCommentFragment.class,
                args);
    }

    // Passes only owner, album id, title and tab type. The photo arrays stay null until
    // requestFirstPage parses the album.
    public static void startFromUser(Activity context, String ownerName,
            long ownerId, long sourceId, String title, int fromType) {
        Bundle args = new Bundle();
        args.putString("user_name", ownerName);
        args.putLong("uid", ownerId);
        args.putLong("source_id", sourceId);
        args.putString("album_name", title);
        args.putInt("fromType", fromType);
        TerminalIAcitvity.startFragment(context, AlbumCommentFragment.class,
                args);
    }

    public static void show(Activity context, String ownerName, long ownerId, long sourceId,
            String title, int fromType) {
        startFromUser(context, ownerName, ownerId, sourceId, title, fromType);
    }

    // Callers put the owner id in the model's createTime slot and the album id in its updateTime
    // slot.
    public static void launch(Activity context, AlbumCommentModel model) {
        startFromUser(context, model.userName, model.getCreateTime(), model.getUpdateTime(),
                model.getAlbumTitle(), BaseCommentFragment.TAB_COMMENT);
    }

    // Same as launch; both end in startFromUser with the comment tab.
    public static void show(Activity context, AlbumCommentModel model) {
        launch(context, model);
    }

    // Stores the clicked image's bitmap on the application before the photo screen opens, and
    // passes the view to RenrenPhotoActivity.show along with the photo id.
    private void openPhoto(View view, long photoId) {
        // 缓存点击图片的bitmap
        ((RenrenApplication) VarComponent.getTopActivity().getApplication())
                .setBitmap(Methods.getImageViewBitmap(view));

        // 当点击图片时会走这个逻辑
        RenrenPhotoActivity.show(VarComponent.getTopActivity(),
                getUid(), mUserName, getSourceId(), mAlbumName, photoId, 0,
                view);
    }

    // Creates the binder from the MULI_IMAGE_DETAIL template once and caches it along with its
    // summary view, which later holds the photo count tip.
    private MultImageViewBinder ensureImageBinder() {
        if (imageBinder == null) {
            imageBinder = (MultImageViewBinder) NewsfeedTemplate.MULI_IMAGE_DETAIL
                    .createViewBinder(this);
            countTipView = imageBinder.summaryView;
        }
        return imageBinder;
    }

    // Redraws the grid header from the current fields. It runs on the UI thread after
    // parseAlbumData, and at the end it starts a new topic batch.
    private void updateAlbumViews() {
        // Without photo ids there is nothing to draw, so only the base class's fallback runs.
        if (photoIds == null) {
            super.doNothingAndSession();
            return;
        }

        if(imageBinder==null){
            return;
        }
        super.rebuildHeader();

        // Opens the full photo list at the first photo, so photoIds must not be empty. A non-empty
        // password is passed with flag 1, and otherwise flag 0 and an empty password are passed.
        final android.view.View.OnClickListener openAllListener = new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pwd = getPassword();
                if (pwd != null && !"".equals(pwd)) {
                    PhotosNew.startPhotosActivity(
                            (BaseActivity) mActivity,
                            getUid(), mUserName, getSourceId(),
                            photoIds[0], mAlbumName, null, null, null, null,
                            null, null, null, 1, pwd, 0, 0, -100, 99);
                } else {
                    PhotosNew.startPhotosActivity(
                            (BaseActivity) mActivity,
                            getUid(), mUserName, getSourceId(),
                            photoIds[0], mAlbumName, null, null, null, null,
                            null, null, null, 0, "", 0, 0, -100, 99);
                }
            }
        };

        // The title is the first non-empty description among the first two photos, then the album
        // description. For example, descriptions "" and "sunset" give "sunset". If none of them
        // applies, mTitle keeps its current value.
        if (photoDescs != null && photoDescs.length > 0
                && !TextUtils.isEmpty(photoDescs[0])) {
            mTitle = photoDescs[0];
        } else if (photoDescs != null && photoDescs.length > 1
                && !TextUtils.isEmpty(photoDescs[1])) {
            mTitle = photoDescs[1];
        } else if (albumDescription != null) {
            mTitle = albumDescription;
        }

        // richTitle is parsed before the empty-title fallback below. When mTitle is empty, the
        // text view is hidden, and the formatted placeholder only reaches the long-click menu, the
        // share summary and the feed item.
        richTitle = RichTextParser.getInstance().parseString(mActivity,
                mTitle);
        if (TextUtils.isEmpty(mTitle)
                && feedItem.getDisplayMode() == 1) {
            mTitle = String
                    .format(mActivity.getString(
                            R.string.newsfeed_album_item_empty_title),
                            mPhotoCount);
        }

        if (!TextUtils.isEmpty(richTitle)) {
            imageBinder.contentText.setText(richTitle,
                    TextView.BufferType.SPANNABLE);
            imageBinder.contentText
                    .setMovementMethod(CustomLinkMovementMethod
                            .getInstance());
            imageBinder.contentText.setVisibility(View.VISIBLE);
            imageBinder.contentText.setOnLongClickListener(new LongClickMenuListener(
                    mActivity, mTitle));
        } else {
            imageBinder.contentText.setVisibility(View.GONE);
        }

        // getNewsfeedEvent is first built here after parsing, so the cached event carries the
        // parsed photo ids and count.
        imageBinder.gridAdapter.setData(getNewsfeedEvent(), NineGridImageInfo
                .fromUrls(mainImageUrls, imageUrls, imageWidths,
                        imageHeights), mPhotoCount);
        imageBinder.nineGridView.setAdapter(imageBinder.gridAdapter);
        imageBinder.nineGridView
                .setOnItemClickListener(new NineGridView$OnItemClickListener() {

                    @Override
                    public void onItemClick(View v, int index,
                            NewsfeedEvent event) {
                        // When the photos outrun the grid, its last cell opens the full album
                        // instead of one photo. For example, with a max size of 9 and 12 photos,
                        // index 8 opens all photos and index 3 opens photoIds[3].
                        if (index == imageBinder.nineGridView
                                .getMaxSize() - 1
                                && mPhotoCount > imageBinder.nineGridView
                                        .getMaxSize()) {
                            openAllListener.onClick(v);
                        } else {
                            openPhoto(v, photoIds[index]);
                        }
                    }
                });

        // Emptied before the new batch so topics from a previous load are not mixed with the new
        // responses.
        if(chartTopics==null){
            chartTopics=new ArrayList<ChartTopicItem>();
        }
        else{
            chartTopics.clear();
        }

        final INetRequest __commonRequests[] = new INetRequest[photoIds.length];
        for (int i = 0; i < photoIds.length; i++) {
            final long photoId = photoIds[i];
            // Only the final photo's request gets the flag that triggers duplicate removal and the
            // binder update.
            final boolean isLastReq = i == photoIds.length - 1;
            __commonRequests[i] = requestAlbumPhoto(mUserId, photoId, isLastReq,
                    isLastReq);
        }
        ServiceProvider.runBatch(__commonRequests);

        // The count tip appears only for more than nine photos. For example, 12 photos in album
        // "Trip" give "上传了12张照片至《Trip》", and the album name is colored from its index to the end
        // of the text.
        if (photoIds != null && mPhotoCount > 9) {
            countTipView.setVisibility(View.VISIBLE);
            String txt = String.format("上传了%d张照片至", mPhotoCount);
            String albumName = "《" + mAlbumName + "》";
            txt = txt + albumName;
            SpannableStringBuilder style = new SpannableStringBuilder(txt);
            int color = RenrenApplication
                    .getContext().getResources()
                    .getColor(R.color.album_name);
            int s = txt.indexOf(albumName);
            int e = txt.length();

            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end take the album-name color,
            // while text inserted at the start does not.
            style.setSpan(new ForegroundColorSpan(color), s, e,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countTipView.setText(style);
            countTipView
                    .setOnClickListener(openAllListener);
        } else {
            countTipView.setVisibility(View.GONE);
        }
    }

    // Runs the same topic batch as the end of updateAlbumViews, without touching any views.
    // photoIds must be non-null here.
    private void requestPhotoInfos() {
        //话题信息是异步请求, 防止重复使用先清空
        if(chartTopics==null){
            chartTopics=new ArrayList<ChartTopicItem>();
        }
        else{
            chartTopics.clear();
        }
        final INetRequest requests[] = new INetRequest[photoIds.length];
        for (int i = 0; i < photoIds.length; i++) {
            final long photoId = photoIds[i];
            final boolean isLastReq = i == photoIds.length - 1;
            requests[i] = requestAlbumPhoto(mUserId, photoId, isLastReq,
                    isLastReq);
        }

        ServiceProvider.runBatch(requests);
    }

    // Public-account owners get the default comment list of type 4 with extraParams, and other
    // owners get the photo comment list with the album password; both request pages of 20.
    @Override
    public final INetRequest createRequest(boolean isFirst) {
        final INetResponse Response = super.createLoadResponse();
        INetRequest request;
        if (Utils.isPublicAccount(this
                .getUid())) { 
            request = ServiceProvider.getCommentListDefault(this.getSourceId(),
                    this.getUid(), 4, pageIndex, 20, extraParams, 0, Response,
                    commentLogType, isFirst);
        } else { 
            request = ServiceProvider.getPhotoCommentList(
                    this.getUid(), this.getSourceId(), 0L, pageIndex, 20,
                    0, this.getPassword(), Response, commentLogType, isFirst);
        }

        // The log type is cleared after it is attached, so only this request carries it.
        commentLogType = null;
        isRefreshing = true;
        return request;
    }

    // Replaces the photo arrays with the response's photo_list and reads the album fields from
    // child_album, or from parent_album when child_album is absent. It runs in the response
    // callback, and updateAlbumViews is posted only after it returns.
    private void parseAlbumData(JsonObject jsonObject) {
        JsonObject child_album = null;

        if (jsonObject.containsKey("photo_list")) {
            JsonArray photolists = jsonObject.getJsonArray("photo_list");
            jsonObject.getString("nickName");

            // photo_list must not be empty, because objects[0] is read below.
            final JsonObject objects[] = new JsonObject[photolists.size()];

            photolists.copyTo(objects);

            imageUrls = new String[objects.length];
            photoIds = new long[objects.length];
            mainImageUrls = new String[objects.length];
            // photoDescs is allocated at the list length, but nothing below fills it, so its
            // entries stay null and the title falls back to the album description.
            photoDescs = new String[objects.length];
            imageWidths = new int[objects.length];
            imageHeights = new int[objects.length];
            gifFlags = new int[objects.length];

            // The head flags are set on the UI thread from the first photo's user info only.
            // star_icon_flag must equal 1 and red_host_flag must equal 6.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (objects[0].containsKey("userRedAndVipInfoResponse")) {
                        JsonObject userVipRedResponse = objects[0]
                                .getJsonObject("userRedAndVipInfoResponse");
                        showHeadIcon = userVipRedResponse
                                .getNum("star_icon_flag", 0L) == 1L;
                        showHeadCount = userVipRedResponse
                                .getNum("red_host_flag", 0L) == 6L;
                    }
                }
            });

            for (int i = 0; i < objects.length; i++) {

                imageUrls[i] = objects[i].getString("img_large");
                photoIds[i] = objects[i].getNum("id");
                mainImageUrls[i] = objects[i].getString("img_main");
                imageWidths[i] = (int) objects[i].getNum("img_large_width");
                imageHeights[i] = (int) objects[i].getNum("img_large_height");
                gifFlags[i] = (int) objects[i].getNum("is_gif");
                // The user name and album id are taken from the first photo that has them and are
                // never overwritten once set.
                if (TextUtils.isEmpty(mUserName)) {
                    mUserName = objects[i].getString("user_name");
                }
                if (mAlbumId == 0) {
                    mAlbumId = objects[i].getNum("album_id");
                }
            }
            // The default privacy comes from the first photo's sourceControl.
            privacyDefault = (int) objects[0].getNum("sourceControl");

        }

        if (jsonObject.containsKey("child_album")) {
            child_album = jsonObject.getJsonObject("child_album");
        } else if (jsonObject.containsKey("parent_album")) {
            child_album = jsonObject.getJsonObject("parent_album");
        }
        // Without either album object, the upload time, count, title, description, share count and
        // like data all keep their previous values.
        if (child_album != null) {

            setTime(DateFormat.getFriendlyTime(child_album.getNum(
                    "upload_time")));
            mPhotoCount = (int) child_album.getNum("size");
            mAlbumName = child_album.getString("title");
            albumDescription = child_album.getString("description");
            setShareCount((int) child_album.getNum("share_count"));
            onLikeResult(child_album.getJsonObject("like"));
        }
    }

    @Override
    public final int getExtraOffset() {
        return 1;
    }

    // Loads the album's first photos with the password; parsing happens in the callback, and the
    // header redraw is posted to the UI thread. Responses with errors change nothing.
    @Override
    public final INetRequest requestFirstPage(boolean isFirst) {
        return ServiceProvider.getPhotosWithChildId(getSourceId(), 0L,
                getUid(), 1, 9, 0, getPassword(), 10, new INetResponse() {

                    @Override
                    public final void onResponse(INetRequest request,
                            JsonValue response) {
                        JsonObject jsonObject = (JsonObject) response;
                        if (Methods.noError(request, jsonObject)) {

                            parseAlbumData(jsonObject);

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    updateAlbumViews();
                                }
                            });
                        }
                    }
                }, true, true);
    }

    // Puts the album request first, followed by the base class's requests. For example, two base
    // requests give an array of three. The batch runs here only when requestHead is true, and
    // otherwise the caller must run the returned array.
    @Override
    public final INetRequest[] requestAll(boolean requestHead) {
        INetRequest firstCommon[] = super.requestAll(false);
        INetRequest all[] = new INetRequest[firstCommon.length + 1];
        all[0] = requestFirstPage(true);
        System.arraycopy(firstCommon, 0, all, 1, firstCommon.length);
        if (requestHead)
            ServiceProvider.runBatch(all);
        return all;
    }

    @Override
    public final void addComment(CommentItem commentItem) {
        super.addComment(commentItem);

        BaseCommentFragment$DeleteCommentParameters deleteCommentParameters = new BaseCommentFragment$DeleteCommentParameters(
                BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS);
        deleteCommentParameters.id = commentItem.getId();
        deleteCommentParameters.uid = mUserId;
        deleteCommentParameters.sourceId = mSourceId;

        ServiceProvider.deleteComment(commentCallback,
                deleteCommentParameters, false);
    }

    // A non-empty reply prefix is prepended to the typed content. Public-account owners go through
    // the generic addComment with type 4, where the (int) casts keep only the low 32 bits of each
    // id. Everyone else goes through the photo comment endpoint with a comment log.
    @Override
    protected final void onPublisherSetup(MiniPublisherMode publisherMode,
            long _sourceId) {
        INetResponse addCommentResponse = super.createResponseHandler();
        String reply_content = "";
        if (publisherMode.getReplyPrefix() != null
                && !publisherMode.getReplyPrefix().equals("")) {
            reply_content = publisherMode.getReplyPrefix() +
                    publisherMode.getContent();
        } else {
            reply_content = publisherMode.getContent();
        }
        if (Utils.isPublicAccount(this.getUid())) {
            ServiceProvider.addComment(this.getSourceId(),
                              (int) this.getUid(),
                              (int) _sourceId, reply_content, 4, 0,
                              BlogContentFragment.sourceParamsJson,
                              addCommentResponse, false);
        } else {
            ServiceProvider.addPhotoCommentWithDefaults(getSourceId(), 0L, this.getUid(),
                    _sourceId, reply_content, 0, addCommentResponse, false,
                    null, createCommentLog(reply_content));
        }
    }

    // Adds a copy of the image URLs, the total count and a summary to the base share model. The
    // summary falls back to the default album title when mTitle is empty.
    @Override
    public final void onShareModel(ShareModel model) {
        super.onShareModel(model);
        if (imageUrls != null) {
            model.imagePaths = new ArrayList<String>(Arrays.asList(imageUrls));
        }
        model.imageCount = mPhotoCount;
        String DEFAULT_ALBUM_SHARE_TITLE = RenrenApplication
                .getContext().getString(R.string.newsfeed_default_album_share_title);
        model.summary = TextUtils.isEmpty(mTitle) ? DEFAULT_ALBUM_SHARE_TITLE
                : mTitle;

    }

    @Override
    protected final void initCommentViews() {

    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    // Publishes the album as a link. The title is the album name, the caption is built from the
    // photo count, the description is formatted from share_desc with the uid and album id, and the
    // image is the first photo, so imageUrls needs at least one entry.
    public final void shareAlbum(String reply_content, long _sourceId,
            long uid, String shareTitle) {
        String desc = String.format(getResources().getString(R.string.share_desc),
                uid, _sourceId);
        String pic = imageUrls[0];

        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // Only a JSON object without errors shows a toast: success when result is 1,
                // failure otherwise. Other responses stay silent.
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (Methods.noError(request, json)) {
                        long result = json.getNum("result");
                        if (1 == result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Methods.showToast(RenrenApplication
                                            .getContext()
                                            .getResources()
                                            .getString(
                                                    R.string.send_share_helloday_success),
                                            true);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override

                                public void run() {
                                    Methods.showToast(RenrenApplication
                                            .getContext()
                                            .getResources()
                                            .getString(
                                                    R.string.send_share_helloday_fail),
                                            true);
                                }
                            });
                        }
                    }
                }
            }
        };
        ServiceProvider
                .publishLink(
                        shareTitle,
                        "共" + mPhotoCount + "张图片",
                        desc,
                        0,
                        pic,
                        (reply_content == null ? "" : reply_content),
                        response);

    }

    // Runs the album request and the base requests together in one batch.
    public final void onExtraSetup() {
        requestAll(true);
    }

    // Reads the keys written by startFromNewsfeed; missing arrays stay null. A null bundle leaves
    // every field at its default and installs no share handler.
    @Override
    protected final void readArguments(Bundle bundle) {
        if (bundle != null) {
            super.readFromBundle(bundle);

            setPassword(bundle.getString("password"));
            mAlbumName = bundle.getString("album_name");

            imageUrls = bundle.getStringArray("image_urls");
            photoIds = bundle.getLongArray("photo_ids");
            mainImageUrls = bundle.getStringArray("image_main_urls");
            photoDescs = bundle.getStringArray("photo_descs");
            imageWidths = bundle.getIntArray("image_widths");
            imageHeights = bundle.getIntArray("image_heights");
            mPhotoCount = bundle.getInt("photo_count");
            gifFlags = bundle.getIntArray("is_gif");
            privacy = bundle
                    .getInt("privacy", 99);

            // A negative feed type is replaced with 709, so the feed item always gets a
            // non-negative type.
            if (feedType < 0) {
                setFeedType(
                        709);
            }

            setHandler(messageHandler);
        }
    }

    @Override
    public final String getTypeName() {
        // Joins the album id to the prefix; for example, album 42 gives "album_42".
        return "album_" + getSourceId();
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    @Override
    protected final  AtFriendsInfo getAtFriendsInfo() {
        return new AtFriendsInfo(getUid(),
                getSourceId(), 3);
    }

    // Builds a new bundle on each call, so the extras the share handler adds never carry over to
    // the next share. The image is the first URL, or an empty string when there are none.
    @Override
    protected final Bundle getArgsBundle() {
        Bundle args = new Bundle();

        String pic = "";
        if (imageUrls != null && imageUrls.length > 0) {
            pic = imageUrls[0];
        }
        args.putString("title", mAlbumName);
        args.putString("img_url", pic);
        args.putLong("onwerid", this.getUid());
        args.putLong("source_id", this.getSourceId());
        args.putString("type", "album");
        return args;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page flipping is turned off right after the base class is created.
        setFlipPage(false);
    }

    // Builds a share model from the loaded arrays, the first description (or null) and the current
    // time as its timestamp.
    @Override
    protected final XiangModel getXiangModel() {

        String ownerName = this.mUserName;
        long ownerId = this.getUid();

        XiangPhotoInfo xiangPhotoInfo = new XiangPhotoInfo(imageUrls, photoIds,
                mAlbumName, getSourceId(), photoDescs == null ? null
                        : photoDescs.length > 0 ? photoDescs[0] : null,
                imageWidths, imageHeights);

        XiangModel xiangModel = new XiangShareAlbumModel(
                System.currentTimeMillis(), ownerName, ownerId,
                xiangPhotoInfo, null);
        return xiangModel;
    }

    @Override
    @ProguardKeep
    public void onHeadMenuClick2() {
        // Sharing goes ahead only for albums without a password; for a protected album the user
        // gets the wait tip instead.
        String pwd = getPassword();
        if (pwd == null || "".equals(pwd)) {
            shareComment(RenrenApplication
                    .getContext().getResources().getString(R.string.share_short), null);
        } else {
            Methods.showToast(RenrenApplication
                    .getContext().getResources().getString(R.string.album_photo_wait_tips),
                    true);
        }
    }

    // The event is built once from the current fields and then cached. Later changes to the title,
    // ids or count do not reach it unless newsfeedEvent is reset.
    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (newsfeedEvent == null) {
            this.feedItem.setFeedId(this.feedId);
            this.feedItem.setType(getFeedType());
            this.feedItem.setOwnerId(this.getUid());
            this.feedItem.setSourceId(this.getSourceId());
            this.feedItem.setMediaId(this.getSourceId());
            this.feedItem.setPhotoCount(mPhotoCount);
            this.feedItem.setAlbumId(mAlbumId);
            this.feedItem.setOwnerName(mUserName);
            this.feedItem.setPhotoIds(photoIds);
            this.feedItem.setPrivacy(privacy);
            this.feedItem.setTitle(mTitle);
            this.feedItem.setDescriptions(new String[] { mTitle });
            this.feedItem.setLikeData(getLikeDataImpl());
            this.feedItem.setImageUrls(imageUrls);
            this.feedItem.setLargeImageUrls(imageUrls);
            // The feed item holds the same list object as chartTopics, so later topic responses
            // show up in the item as well.
            this.feedItem.setChartTopics(this.chartTopics);

            NewsfeedEventWrapper.getInstance();
            newsfeedEvent = NewsfeedEventWrapper.createEvent(this.feedItem,
                    this);
        }
        return newsfeedEvent;
    }

    // The base class receives the lazily created binder, which is also what allows
    // updateAlbumViews to draw.
    @Override
    protected final NewsfeedViewBinder getBinder() {
        return ensureImageBinder();
    }
}
