/*
 * Shows a shared photo album's detail page, with its photos, summary, comments and share actions,
 * built on the shared-comment fragment. The launch helpers pack album data into a Bundle.
 * readArguments unpacks that Bundle into the fields. requestFirstPage then fetches the share and,
 * on the UI thread, overwrites those fields before bindShareContent draws them through the
 * multi-image view binder. The same fields feed the share model, the newsfeed event and the
 * summary model, so each reads whatever the last argument read or server response left. The
 * Handler, registered in readArguments, runs the share flow once a target is chosen.
 */
package com.meltavex.mini.android.shareContent;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareMultImageViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.AlbumCommentFragment;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sends back-to-top to a method named backTop and maps the three head menu ids, in order, to the
 * three listed click methods.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {
        R.id.detail_back,
        R.id.detail_func, R.id.detail_share
}, menuMethods = {
        "onHeadMenuClick2",
        "onHeadMenuClick3", "onHeadMenuClick4"
})
public class ShareAlbumCommentFragment extends ShareCommentFragment implements MenuEvent$ExitCallback,
        MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    private INetRequest[] requests;
    // Parallel arrays indexed by photo position. requestFirstPage fills all five from one
    // photo_list, but arguments may give them different lengths or leave some null.
    String[] photoUrls;
    long[] photoIds;
    String[] mainPhotoUrls;
    int[] photoWidths;
    int[] photoHeights;
    // Comes from the album_id argument, or from the response's source_id, which also becomes the
    // owner source id.
    long mAlbumId;
    String mTitle;
    String summary;
    // Rebuilt on each bindShareContent and read by onShareModel and getNewsfeedEvent; it stays
    // null until the first bind.
    SpannableStringBuilder summaryText;
    // Set from the photo_count argument, and replaced by album_info size only when the response
    // has that key.
    int mPhotoCount;
    // Created lazily by getBinder. bindShareContent does nothing while it is still null.
    ShareMultImageViewBinder viewBinder;

    // The message carries the share text in obj, a status in arg2 and an external-target code in
    // what.
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // For this target literal the counter goes up once and is copied back so both stay
            // equal, e.g. a model count of 3 becomes 4 in both.
            if ("分享".equals(shareTarget)) {
                setShareCount(publisherMode.getShareCount() + 1);
                publisherMode.setShareCount(getShareCount());
            }

            InputPublisherFragment.markSentFlagOther();
            String text = (String) msg.obj;
            int status = msg.arg2;
            
            InputPublisherFragment.markFinishMySelf();
            
            // Runs later, when the queued share request answers. It only shows toasts and changes
            // no fields.
            QueueCommend$OnResponseListener o = new QueueCommend$OnResponseListener() {
                @Override
                public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue,
                        BaseRequestModel<?> baseRequestModel) {

                    JsonObject json = (JsonObject) jsonValue;

                    // On success the target literal gets its own toast; any other target gets its
                    // name joined to a string resource.
                    if (Methods.noError(baseRequest, json)) {
                        if ("分享".equals(shareTarget)) {
                            Methods.showToast("示例网分享成功", false);
                        } else {
                            Methods.showToast(shareTarget
                                    + RenrenApplication.getContext().getResources()
                                            .getString(R.string.home_shareinfo_toast03),
                                    true);
                        }

                        if (baseRequestModel instanceof ShareRequestModel) {
                            if (((ShareRequestModel) baseRequestModel).getType() == 1) {
                                return;
                            }
                        }

                    } else {
                        // Error code 20300 shows a toast with the target appended. For the target
                        // literal a second, failure toast follows, so two toasts can appear.
                        if ((int) json.getNum("error_code") == 20300) {
                            Methods.showToast(RenrenApplication
                                    .getContext().getResources()
                                    .getString(R.string.home_shareinfo_toast01)
                                    + shareTarget, false);
                        }
                        if ("分享".equals(shareTarget)) {
                            Methods.showToast("示例网分享失败", false);
                        }
                    }
                }
            };
            // 1 for any target other than the literal, else 0. shareTarget must be non-null here,
            // because equals is called on it.
            int fromQuick = !shareTarget.equals("分享") ? 1 : 0;
            // Queues the share with fixed type 8, zero ids and the listener above. The call
            // returns before any response, so the code below runs right away.
            ServiceProvider.queueCommunication(getXiangText(), getSourceId(), getUid(),
                    8, fromQuick, text,
                    null, (long) 0, (long) 0, status, null, false, o, createDefaultCommentLog());
            // Codes of 0 or below only queue the share. Positive codes also open the external
            // share screen.
            if (msg.what > 0) {
                Bundle bundle = getArgsBundle();
                // Each code sets share_type and, except code 1, a share_to key. For example, what
                // 5 gives share_type 8 and share_to "qq". Code 3 or codes above 8 open the screen
                // with only the base arguments.
                if (msg.what == 1) {
                    bundle.putInt("share_type", 6);
                } else if (msg.what == 2) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wb_web");
                } else if (msg.what == 4) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wx_wb");
                } else if (msg.what == 5) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "qq");
                } else if (msg.what == 6) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wx_qq");
                } else if (msg.what == 7) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "qq_wb");
                } else if (msg.what == 8) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wx_wb_qq");
                }
                // Launched from the fallback activity that VarComponent returns, not from this
                // fragment's own activity.
                WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
            }
        }
    };

    // stat and before are not used. The item is forwarded with feed type 4.
    public static void startFromNewsfeed(Activity activity, NewsfeedItem newsfeedItem,
            String stat, int entry, int openType, boolean before) {
        startFromItem(activity, newsfeedItem, entry, openType, 4);
    }

    // Builds a minimal Bundle. Of the keys readArguments reads itself, only title (filled with the
    // share reason) and type (always 0) are set. Photo data and counts then come only from
    // requestFirstPage.
    public static void startShare(Activity activity, String userName, long fromId, long sourceId,
            String shareReason, int type, int openType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", fromId);
        bundle.putLong("source_id", sourceId);
        bundle.putString("title", shareReason);
        bundle.putInt("fromType", type);
        bundle.putInt("type", 0);
        TerminalIAcitvity.startFragment(activity, ShareAlbumCommentFragment.class, bundle);
    }

    // Draws the fetched album into the binder. It returns early, drawing nothing, while the binder
    // is null.
    private void bindShareContent() {
        if (this.viewBinder == null) {
            return;
        }
        // The header, forward comment and share source are bound through the parent before the
        // album body.
        super.bindHeadView();
        super.bindForwardComment();
        super.bindShareSource();
        // The summary wins over the title. The title is shown in brackets, fully clickable to open
        // the album. If both are empty the description is an empty builder. Example: title "Trip"
        // gives "【Trip】", length 6, span 0 to 6.
        summaryText = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(summary)) {
            summaryText = RichTextParser.getInstance().parseString(
                    mActivity, summary);
        } else if (!TextUtils.isEmpty(mTitle)) {
            summaryText = new SpannableStringBuilder("【" + mTitle + "】");
            int length = summaryText.length();
            TextViewClickableSpan clickableSpan = new TextViewClickableSpan(
                    emptyTextColor, createAlbumClickListener());
            summaryText.setSpan(clickableSpan, 0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewBinder.bindDescription(summaryText, createAlbumClickListener());
        OnClickListener[] onClickListeners;        
        
        // A missing array, an empty one or a first id of 0 all count as having no photos. The
        // single listener then opens the album's photo list instead of one photo.
        if (photoIds == null || photoIds.length == 0 || photoIds[0] == 0) {
            onClickListeners = new OnClickListener[1];
            onClickListeners[0] = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same call as the description listener except the value -1, where that
                    // listener passes -100.
                    PhotosNew.startPhotosActivity((BaseActivity) mActivity, getFromId(),
                            getFromName(),
                            mAlbumId,
                            0,
                            mTitle, null, null, null, null, null, null, null,
                            0, null, 0, 0, -1,
                            99);
                }
            };
        } else {
        	// One listener per photo id. index is a final copy, so each listener keeps its own
        	// position. photoIds is read at click time, so a later response that replaces the
        	// array changes which photo opens.
        	int length = photoIds.length;
            onClickListeners = new OnClickListener[length];
            for (int i = 0; i < length; i++) {
                final int index = i;
                onClickListeners[i] = new OnClickListener() {                
                    @Override
                    public void onClick(View v) {                   											
                        ((RenrenApplication)(VarComponent.getTopActivity().getApplication())).setBitmap(Methods.getImageViewBitmap(v));
                        RenrenPhotoActivity.showPhoto(VarComponent
                                .getTopActivity(), getFromId(),
                                getFromName(), getSourceId(), mTitle,
                                photoIds[index], 0, v);                    
                    }
                };
            }
        }

        // The listener count follows photoIds, not photoUrls, so the two lengths can differ, e.g.
        // one fallback listener with several URLs.
        viewBinder.showImages(photoUrls, onClickListeners, mPhotoCount);        
        // Tapping the content area opens the album's own comment page on the comment tab.
        viewBinder.contentView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AlbumCommentFragment.startFromUser(mActivity, getFromName(),
                        getFromId(), getOwnerSourceId(), mTitle,
                        BaseCommentFragment.TAB_COMMENT);
            }
        });
    }

    // Both owner_source_id and album_id take the item's source id. These keys match the ones
    // readArguments reads.
    public static void startFromItem(Activity activity, NewsfeedItem newsfeedItem, int entry,
            int openType, int feedType) {
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, newsfeedItem, entry, feedType);
        bundle.putLong("owner_id", newsfeedItem.getOwnerId());
        bundle.putString("owner_name", newsfeedItem.getOwnerName());
        bundle.putInt("type", openType);
        bundle.putString("share_reason", getFeedText(newsfeedItem));
        bundle.putLong("owner_source_id", newsfeedItem.getSourceId());
        bundle.putLong("album_id", newsfeedItem.getSourceId());
        bundle.putString("title", newsfeedItem.getTitle());
        bundle.putString("summary", newsfeedItem.getSummary());
        bundle.putStringArray("image_urls",
                NewsfeedImageHelper.getPhotoUrls(newsfeedItem));
        bundle.putLongArray("photo_ids", newsfeedItem.getPhotoIds());
        bundle.putStringArray("image_main_urls", newsfeedItem.getMainImageUrls());
        bundle.putIntArray("image_widths", newsfeedItem.getImageWidths());
        bundle.putIntArray("image_heights", newsfeedItem.getImageHeights());
        // Falls back to the album photo count when the item count is 0; e.g. 0 and 12 give 12.
        bundle.putInt("photo_count", newsfeedItem.getPhotoCount() != 0 ? newsfeedItem
                .getPhotoCount() : newsfeedItem.getAlbumPhotoCount());
        TerminalIAcitvity.startFragment(activity, ShareAlbumCommentFragment.class, bundle);
    }

    private ShareMultImageViewBinder getOrCreateViewBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (ShareMultImageViewBinder) NewsfeedTemplate.SHARE_MULI_IMAGE_DETAIL
                    .createViewBinder(this);
        }
        return this.viewBinder;
    }

    // Returns a new listener on each call. bindShareContent uses it both for the bracketed title
    // span and for the description.
    final View.OnClickListener createAlbumClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotosNew.startPhotosActivity((BaseActivity) mActivity,
                        getFromId(), getFromName(), mAlbumId, 0, mTitle, null,
                        null, null, null, null, null, null, 0, null, 0, 0,
                        -100, 99);
            }
        };
    }

    @Override
    protected final boolean isLocalShare() {
        return true;
    }

    @Override
    public final String getShareLabel() {
        return getHostActivity().getApplicationContext().getString(R.string.show_share_tips03);
    }

    @Override
    protected final boolean isVideoShare() {
        return false;
    }

    @Override
    protected final int getShareSourceType() {
        return 3;
    }

    @Override
    protected final void initCommentViews() {
    }

    // Copies the URLs into a new list, so later changes to the model's list leave photoUrls
    // untouched. The count and summary are always overwritten, and summaryText may still be null
    // before the first bind.
    @Override
    public final void onShareModel(ShareModel shareModel) {
        super.onShareModel(shareModel);
        if (photoUrls != null) {
            shareModel.imagePaths = new ArrayList(
                    Arrays.asList(photoUrls));
        }
        shareModel.imageCount = mPhotoCount;
        shareModel.summary = summaryText;
    }

    // Built once and cached. Field changes made later, such as by a response that arrives after
    // the first call, do not reach the event. Both image and large image URLs are set from
    // photoUrls.
    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (newsfeedEvent == null) {
            feedItem.setFeedId(feedId);
            feedItem.setType(getFeedType());
            feedItem.setActorId(getUid());
            feedItem.setActorName(mUserName);
            feedItem.setOwnerSourceId(getOwnerSourceId());
            feedItem.setSourceId(getSourceId());
            feedItem.setActorName(mUserName);
            feedItem.setSourceIds(new long[] { getOwnerSourceId() });
            feedItem.setPrivacy(privacy);
            feedItem.setTitle(mTitle);
            feedItem.setDescriptionSpan(summaryText);
            feedItem.setPhotoCount(mPhotoCount);
            feedItem.setFromId(getFromId());
            feedItem.setFromName(getFromName());
            feedItem.setImageUrls(photoUrls);
            feedItem.setLargeImageUrls(photoUrls);
            feedItem.setLikeData(getLikeDataImpl());
            newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(
                    feedItem, this);
        }
        return newsfeedEvent;
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    // The type parameter is not used. The request is sent through ServiceProvider.getShare, and
    // the listener below fills the fields.
    @Override
    public final INetRequest requestFirstPage(boolean type) {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, final JsonValue response) {
                // Non-object responses are dropped with no error handling and no binding.
                if (!(response instanceof JsonObject)) {
                    return;
                }
                // Parsing happens on the UI thread, because the same fields are read by binding
                // and click listeners there.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        JsonObject json = (JsonObject) response;
                        if (Methods.noError(request, json)) {
                            mTitle = json.getString("title");
                            summary = json.getString("summary");
                            setFromName(json.getString("source_owner_name"));
                            setFromId(json.getNum("source_owner_id"));
                            setExtraHint(json.getString("forward_comment"));
                            setOwnerSourceId(json.getNum("source_id"));
                            shareLink = json.getString("nickName");
                            mAlbumId = json.getNum("source_id");
                            // Example: star_icon_flag 1 turns the head icon on. The count shows
                            // only when red_host_flag is exactly 6. A missing key counts as 0, so
                            // both stay off.
                            if (json.containsKey("userRedAndVipInfoResponse")) {
                                JsonObject jsonObject = json
                                        .getJsonObject("userRedAndVipInfoResponse");
                                showHeadIcon = (jsonObject.getNum("star_icon_flag",
                                        0) == 1);
                                showHeadCount = (jsonObject.getNum("red_host_flag", 0) == 6);
                            }
                            // A time already set, e.g. from the feed arguments, is kept. Only a
                            // null or empty one is replaced with the friendly form of the response
                            // time.
                            if (getTime() == null || getTime().equals("")) {
                                setTime(DateFormat.getFriendlyTime(json
                                        .getNum("time")));
                            }
                            JsonObject album_info = json.getJsonObject("album_info");
                            JsonArray photo_list = json
                                    .getJsonArray("photo_list");
                            // A missing flag_set counts as 1, so sharing stays allowed.
                            isShareFlag = json.getNum("flag_set", 1) == 1;
                            // All five arrays are resized to the list and filled per entry. Each
                            // entry must be a JsonObject, or the cast fails.
                            if (photo_list != null) {
                                photoUrls = new String[photo_list
                                        .size()];
                                mainPhotoUrls = new String[photo_list
                                        .size()];
                                photoIds = new long[photo_list
                                        .size()];
                                photoWidths = new int[photo_list
                                        .size()];
                                photoHeights = new int[photo_list
                                        .size()];
                                for (int j = 0; j < photo_list
                                        .size(); j++) {
                                    photoUrls[j] = ((JsonObject) photo_list
                                            .get(j))
                                            .getString("img_large");
                                    mainPhotoUrls[j] = ((JsonObject) photo_list
                                            .get(j))
                                            .getString("img_main");
                                    photoIds[j] = ((JsonObject) photo_list
                                            .get(j)).getNum("id");
                                    photoWidths[j] = (int) ((JsonObject) photo_list
                                            .get(j))
                                            .getNum("img_large_width");
                                    photoHeights[j] = (int) ((JsonObject) photo_list
                                            .get(j))
                                            .getNum("img_large_height");
                                }
                            } else {
                                // Only photoUrls is replaced, with one main image or "". photoIds
                                // and the other arrays keep their argument values, so their
                                // lengths can differ from photoUrls.
                                photoUrls = new String[1];
                                photoUrls[0] = (album_info != null && album_info
                                        .getString("main_img") != null ? album_info
                                        .getString("main_img") : "");
                            }
                            // Without a size key, the count from the arguments stays.
                            if (album_info != null
                                    && album_info.containsKey("size")) {
                                mPhotoCount = (int) album_info
                                        .getNum("size");
                            }
                            
                            JsonObject likeJson = json.getJsonObject("like");
                            // Like data is applied before binding so the bound view can reflect
                            // it.
                            onLikeResult(likeJson);
                            bindShareContent();
                            // Skips the error path. It is reached only when noError fails.
                            return;
                        }
                        runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// handleError receives the whole response object.
								handleError(json);								
							}
						});
                    }
                });
            }
        };
        // The remaining arguments are fixed values passed through unchanged. The request object is
        // returned, while the response arrives through the listener above.
        return ServiceProvider.getShare(getSourceId(), getUid(),
                getShareType(), 1, -1,
                -1, -1, iNetResponse, true, true);
    }

    // The photo info is null when no URLs are known yet. Otherwise it takes the parallel arrays as
    // they stand, with "" in one slot. The model is stamped with the current time.
    @Override
    public final XiangModel getXiangModel() {
        String userName = getFromName();
        long userId = getFromId();
        final XiangPhotoInfo xiangPhotoInfo;

        if (photoUrls != null) {
            xiangPhotoInfo = new XiangPhotoInfo(photoUrls, photoIds, mTitle, mAlbumId, "",
                    photoWidths,
                    photoHeights);
        } else {
            xiangPhotoInfo = null;
        }
        return new XiangShareAlbumModel(System.currentTimeMillis(), userName,
                userId, xiangPhotoInfo, null);
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    // A null Bundle leaves every field at its default and the handler unregistered, so the share
    // flow has no handler.
    @Override
    protected final void readArguments(Bundle args) {
        if (args != null) {
            super.readFromBundle(args);
            setFromId(args.getLong("owner_id", 0));
            setFromName(args.getString("owner_name"));
            setShareType(args.getInt("type", 0));
            setExtraHint(args.getString("share_reason"));
            setOwnerSourceId(args.getLong("owner_source_id"));
            mTitle = args.getString("title");
            summary = args.getString("summary");
            mAlbumId = args.getLong("album_id", 0);
            photoUrls = args
                    .getStringArray("image_urls");
            photoIds = args.getLongArray("photo_ids");
            mainPhotoUrls = args
                    .getStringArray("image_main_urls");
            photoWidths = args.getIntArray("image_widths");
            photoHeights = args.getIntArray("image_heights");
            mPhotoCount = args.getInt("photo_count");
            // A negative feed type means none was given, and 104 is used.
            if (feedType < 0) {
                setFeedType(104);
            }
            // Registers the handler so the share flow can post the chosen target and text to it.
            setHandler(this.handler);
        }
    }
    
    @Override
    protected final Bundle getArgsBundle() {
    	// A fresh Bundle on every call, so the handler's share_type and share_to keys never leak
    	// into a later share. img_url is the first URL or "". The "onwerid" key is spelled as
    	// shown.
    	Bundle bundle = new Bundle();
    	bundle.putString("title", mTitle);
    	bundle.putString("img_url", photoUrls != null && photoUrls.length > 0 ? photoUrls[0] : "");
    	bundle.putLong("onwerid", this.getFromId());    	
    	bundle.putLong("source_id", this.getSourceId());
    	bundle.putString("type", "album");
    	return bundle;
    }

    // Lazy creation, like getOrCreateViewBinder. The cast holds only if the template returns a
    // ShareMultImageViewBinder.
    @Override
    protected final NewsfeedViewBinder getBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (ShareMultImageViewBinder) NewsfeedTemplate.SHARE_MULI_IMAGE_DETAIL
                    .createViewBinder(this);
        }
        return this.viewBinder;
    }
}
