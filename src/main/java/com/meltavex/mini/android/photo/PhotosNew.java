/*
 * Shows one album as a scrollable photo grid with a publisher bar for comments, shares and likes.
 * Static launchers pack the album into Intent extras, and onCreate reads them, or saved state,
 * into a PicsDataHolder that nearly every later step reads and changes. When the holder has no
 * photo IDs the first 15-photo page is fetched, and handleAlbumResponse parses each page into
 * parallel lists, adds them to the holder and posts a grid update. loadAdjacentPage fetches the
 * page before or after the range already held, with one in-flight guard per side. A grid tap
 * parcels the holder to a full-screen viewer, and a successful result replaces the holder.
 */
package com.meltavex.mini.android.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeHelper;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.MiniLikeUpdater;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.miniPublisher.OnAsynPublisher;
import com.meltavex.mini.android.miniPublisher.OnCommentBtnClick;
import com.meltavex.mini.android.miniPublisher.OnPrivateBtnClick;
import com.meltavex.mini.android.miniPublisher.OnShareBtnClick;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareAlbumModel;
import com.meltavex.mini.android.photo.model.PicsDataHolder;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.HeaderGridView;
import com.meltavex.mini.android.view.HeaderGridView$PageListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Album data lives in dataHolder and view references in fields set by initViews. onCreate must
 * fill dataHolder before any view or request method runs, since most methods read it without a
 * null check.
 */
public class PhotosNew extends BaseActivity {
    private static final String TAG = "PhotosNew";
    /**
     * Key of the playback rate inside each photo's voice object; it is read together with the
     * voice key fields below.
     */
    private static String VOICE_RATE = "voice_rate";
    int currentIndex;//当前图片在数组中的位置
    /**
     * Created on the first showPhotoList call and reused afterwards. While it is still null,
     * onActivityResult replaces the holder but skips the grid refresh.
     */
    private PhotosNew$ImageAdapter photoAdapter;
    /**
     * Callback of the first-page request sent by loadPhotos. It is assigned in
     * initRequestCallbacks, which initViews runs before onCreate can reach loadPhotos.
     */
    private INetResponse albumInfoCallback;
    LayoutInflater layoutInflater;
    HeaderGridView photoGrid;
    ProgressBar loadingBar;
    TextView titleView;
    private ViewGroup footerView;
    private ImageView backButton; //返回按钮

    /**
     * Shared album model. It is filled from the Intent, from saved state or from a viewer result,
     * extended by each page response, and parceled to the viewer. Its firstPage and lastPage bound
     * the 15-photo pages already held.
     */
    PicsDataHolder dataHolder;
    private MiniPublisherDraftDAO draftDao;
    MiniPublisherView publisherView;
    MiniPublisherMode publisherMode;

    /**
     * Grid cell width in pixels, recomputed on every onConfigurationChanged call.
     */
    int columnWidth;

    View emptyView;
    private static int lastRequestedPage;
    private static int defaultPrivacy = 1;
    private static int pendingOffset;
    private static int defaultFrom = 1;
    /**
     * JSON keys read from each photo's voice object in handleAlbumResponse.
     */
    private static String voiceKey = "voice";
    private static String voiceIdKey = "voice_id";
    private static String voiceUrlKey = "voice_url";
    private static String voiceLengthKey = "voice_length";
    private static String voiceCountKey = "voice_count";
    private static String voiceSizeKey = "voice_size";
    private static String passwordProtectedKey = "passwordProtected";
    private static String currentPidKey = "CurrentPid";
    private static int sourceType = 1;
    /**
     * The value 1 keeps the Intent's password. Any other value, or an album owned by the current
     * user, makes readIntentExtras clear it.
     */
    private int passwordProtected = -1;  //相册是否加密
    /**
     * True when the album id is 0. loadPhotos then passes refresh as false and sends no album-info
     * request.
     */
    boolean isNewAlbum;
    /**
     * Guards against duplicate page requests on each side. loadAdjacentPage sets it, and the
     * matching callback clears it after parsing, whether the response succeeded or failed.
     */
    boolean isLoadingPrev = false;
    boolean isLoadingNext = false;
    private BroadcastReceiver feedReceiver = null;
    boolean photosLoaded = false; // 标识当前相册是否已经 loaded 完毕
    /**
     * Cleared by the first-page callback together with both loading flags.
     */
    boolean isWaiting;

    private int scrollOffset = 0;

    /**
     * Main-looper handler used for the delayed hide of the publisher bar.
     */
    private Handler handler = new Handler();

    /**
     * Passed unchanged into MiniPublisherMode by createPublisherMode; both stay at -1 unless
     * changed.
     */
    protected int draftPublishFrom = -1;
    protected int draftPublishTo = -1;

    /**
     * At its default of 0, isExtraPrivacy returns true, because only the values 1 to 4 make it
     * false.
     */
    protected int privacyType = 0;

    /**
     * Like state given to MiniLikeUpdater, and to the album comment page when it is a
     * LikeDataImpl.
     */
    protected LikeData likeData = null;

    /**
     * Read only on the fresh-Intent path. When it is non-null it takes priority over the first
     * large URL as the share image.
     */
    String coverUri;
    // 正在解析相册返回数据
    boolean isRequesting = false;

    /**
     * Photo view inside the grid header row that initViews inflates.
     */
    AutoAttachRecyclingImageView headerImage;

    /**
     * Taken from parent_id in an album response. The value -1 means none was received, so
     * getParentAlbumId falls back to the album id.
     */
    long parentAlbumId = -1;

    private void bindBackButton() {
        // onKeyDown routes the back key here, and the delete action triggers it with performClick,
        // so these exits share this one listener.
        this.backButton.setOnClickListener(new PhotosNew$15(this));
    }

    /**
     * Forwards every argument to launchPhotos, with photosFromType 0 and no cover URI.
     */
    public static void startPhotosActivity(BaseActivity activity, long userId, String userName, long albumId, long currentPid, String albumName, long[] pids, String[] imageHeadUrls, String[] imageLargeUrls, String[] pidsDesc, int[] pidsCommentsCount, int[] pidsShareCount, LikeData[] pidsLikeDatas, int passwordProtected, String password, int from, int photosCount, int visible, int albumPrivacy) {
        launchPhotos(activity, userId, userName, albumId, currentPid, albumName, pids, imageHeadUrls, imageLargeUrls, pidsDesc, pidsCommentsCount, pidsShareCount, pidsLikeDatas, passwordProtected, password, from, photosCount, visible, 0, albumPrivacy, null);
    }

    /**
     * Packs the album into extras whose keys readIntentExtras reads back; renaming a key on one
     * side only loses that value.
     */
    private static void launchPhotos(BaseActivity activity, long userId, String userName, long albumId, long currentPid, String albumName, long[] pids, String[] imageHeadUrls, String[] imageLargeUrls, String[] pidsDesc, int[] pidsCommentsCount, int[] pidsShareCount, LikeData[] pidsLikeDatas, int passwordProtected, String password, int from, int photosCount, int visible, int photosFromType, int albumPrivacy, String coverUri) {
        // A null user name is stored as an empty string, so readers of userName get a non-null
        // value from this path.
        if (userName == null) {
            userName = "";
        }
        Intent intent2 = new Intent(activity, PhotosNew.class);
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        bundle.putString("userName", userName);
        bundle.putLong("aid", albumId);
        bundle.putString("albumName", albumName);
        bundle.putLongArray("pids", pids);
        bundle.putStringArray("image_head_urls", imageHeadUrls);
        bundle.putStringArray("image_large_urls", imageLargeUrls);
        bundle.putStringArray("pidsDesc", pidsDesc);
        bundle.putIntArray("commentsCount", pidsCommentsCount);
        bundle.putIntArray("shareCount", pidsShareCount);
        bundle.putParcelableArray("likeDatas", LikeHelper.toParcelables(pidsLikeDatas));
        bundle.putString("password", password);
        bundle.putLong("picId", currentPid);
        bundle.putInt("from", from);
        bundle.putInt("photos_count", photosCount);
        bundle.putInt("visible", visible);
        bundle.putInt("photosFromType", 0);
        bundle.putInt("passwordProtected", passwordProtected);
        bundle.putInt("album_privacy", albumPrivacy);
        bundle.putString("coverUri", coverUri);
        intent2.putExtras(bundle);
        // A from value of 0 starts the page plainly and 1 starts it for request code 1. Any other
        // value builds the Intent but starts nothing.
        if (from == 0) {
            activity.startActivity(intent2);
        } else if (from == 1) {
            activity.startActivityForResult(intent2, 1);
        }
    }

    public static void startPhotosActivityWithCover(BaseActivity activity, long userId, String userName, long albumId, long currentPid, String albumName, long[] pids, String[] imageUrls, String[] pidsDesc, String[] localPath, int[] pidsCommentsCount, int[] pidsShareCount, LikeData[] pidsLikeDatas, int passwordProtected, String password, int from, int photosCount, int visible, int albumPrivacy, String coverUri) {
        // Only userId, userName, albumId, albumName, albumPrivacy and coverUri are passed on. The
        // current photo is 0, the photo arrays are null, from is 0, password protection is 1 and
        // visible is -100. With visible at -100, openAlbumComments returns early until a response
        // sets visible.
        launchPhotos(activity, userId, userName, albumId, 0L, albumName, null, null, null, null, null, null, null, 1, null, 0, 0, -100, 0, albumPrivacy, coverUri);
    }

    /**
     * The active_from_second key sends readIntentExtras down its parceled-holder branch. A
     * passwordProtected value of 1 keeps the holder's password unless the owner is the current
     * user.
     */
    public static void startPhotosFromHolder(BaseActivity activity, PicsDataHolder holder, int from, int secondFrom, long currentPid) {
        Intent intent = new Intent(activity, PhotosNew.class);
        Bundle extras = new Bundle();
        extras.putInt("active_from_second", 1);
        extras.putParcelable("pics_data_holder", holder);
        extras.putInt("passwordProtected", 1);
        extras.putLong("CurrentPid", currentPid);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 1);
    }

    private INetResponse prevPageCallback;
    private INetResponse nextPageCallback;
    private INetResponse refreshCallback;

    /**
     * Parses one album page; the response must be a JsonObject. A direction of -1 means a first or
     * refreshed load, 0 the page before firstPage, and 1 the page after lastPage. Page counters
     * and title are updated first. The photo_list entries are then copied into parallel lists for
     * dataHolder.addPhotos, and the grid update is posted through runOnUiThread. Error codes
     * either close the page, mark it not loaded or report a network error.
     */
    void handleAlbumResponse(final INetRequest request, final Object response, final int direction) {
        // Raised for the whole parse, and each return path below lowers it again.
        isRequesting = true;
        final JsonObject jsonObject = (JsonObject) response;
        if (Methods.noError(request, jsonObject)) {
            if (jsonObject.containsKey("index")) {
                // Position of the requested photo in the album; it is used below to pick the
                // starting page.
                currentIndex = (int) jsonObject.getLong("index");
                new StringBuilder("index = ").append(currentIndex);
            }
            if (jsonObject.containsKey("user_name")) {
                dataHolder.mUserName = jsonObject.getString("user_name");
            }
            // Album name and count are read on every successful response; the user name and album
            // id only when present.
            dataHolder.mAlbumName = jsonObject.getString("album_name");
            dataHolder.photosCount = (int) jsonObject.getLong("count");
            if (jsonObject.containsKey("album_id")) {
                dataHolder.albumId = jsonObject.getLong("album_id");
            }
            // A missing visible field becomes 99.
            dataHolder.visible = (int) jsonObject.optLong("visible", 99L);
            if (jsonObject.containsKey("parent_id")) {
                parentAlbumId = jsonObject.getLong("parent_id");
            }
            // Page counters move before the photo list is checked, so an empty next page still
            // advances lastPage by one.
            if (direction == 1) {
                dataHolder.lastPage += 1;
            }
            if (direction == 0) {
                dataHolder.firstPage -= 1;
            }
            if (direction == -1) {
                // On an initial load both ends become the page holding currentIndex, with a
                // non-positive index treated as 1. For example, index 20 gives pageCount(20) = 2,
                // and index 0 gives page 1.
                dataHolder.firstPage = pageCount(currentIndex > 0 ? currentIndex : 1, 15);
                dataHolder.lastPage = dataHolder.firstPage;
            }
            // Only a blank or one-character title is replaced, so a title already shown from the
            // Intent stays.
            if (titleView.getText().toString().length() < 2) {
                runOnUiThread(
                        new Runnable() {
                            public void run() {
                                setTitle(dataHolder.mAlbumName);
                            }
                        });
            }
            JsonArray photoListJsonAry = jsonObject.getJsonArray("photo_list");
            // An empty or missing list ends the parse with photosLoaded set, which lets the share
            // and comment actions proceed.
            if (photoListJsonAry == null || photoListJsonAry.size() == 0) {
                runOnUiThread(new PhotosNew$6(this));
                photosLoaded = true;
                isRequesting = false;
                return;
            }
            // Copied into an array so each photo is read by index in the loop below.
            JsonObject[] photoList = new JsonObject[photoListJsonAry.size()];
            photoListJsonAry.copyInto(photoList);

            int photosCount = photoList.length;
            // Every list is pre-filled to photosCount with a default, so index i refers to the
            // same photo in all of them. Any field a photo lacks keeps its default.
            final List ids = RenrenPhotoUtil.createFilledList(photosCount, Long.valueOf(0));

            final List voiceIds = RenrenPhotoUtil.createFilledList(photosCount, Long.valueOf(0));
            List voiceCounts = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            final List voiceUrls = RenrenPhotoUtil.createFilledList(photosCount, "");
            List voiceLens = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List voiceSizes = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List voiceRates = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));

            List likeDatas = RenrenPhotoUtil.createFilledList(photosCount, new LikeDataImpl());

            final List imgHeadUrlList = RenrenPhotoUtil.createFilledList(photosCount, "");
            final List imgLargeUrlList = RenrenPhotoUtil.createFilledList(photosCount, "");
            List viewCountList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List captionList = RenrenPhotoUtil.createFilledList(photosCount, "");
            List commentsCountList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List shareCountList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List placeNameList = RenrenPhotoUtil.createFilledList(photosCount, "");
            List placeIdList = RenrenPhotoUtil.createFilledList(photosCount, "");
            List placeLbsIdList = RenrenPhotoUtil.createFilledList(photosCount, Long.valueOf(0L));
            List addressList = RenrenPhotoUtil.createFilledList(photosCount, "");
            List lngList = RenrenPhotoUtil.createFilledList(photosCount, 0L);
            List latList = RenrenPhotoUtil.createFilledList(photosCount, 0L);
            List privacyLevelList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List sourceControlList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));

            List imgLargeWidthList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));
            List imgLargeHeightList = RenrenPhotoUtil.createFilledList(photosCount, Integer.valueOf(0));

            // The cache size level chooses which thumbnail key the loop reads.
            final int screenSizeLevel = ImageLoader.getCacheSizeLevel();

            // The first photo supplies the owner name, head URL and album id, but only where the
            // holder lacks them.
            if (photoList.length > 0) {
                if (TextUtils.isEmpty(dataHolder.mUserName) && photoList[0].containsKey("user_name")) {
                    dataHolder.mUserName = photoList[0].getString("user_name");
                }
                if (TextUtils.isEmpty(dataHolder.userHeadUrl) && photoList[0].containsKey("user_head_url")) {
                    dataHolder.userHeadUrl = photoList[0].getString("user_head_url").trim();
                }
                if (dataHolder.albumId <= 0 && photoList[0].containsKey("album_id")) {
                    dataHolder.albumId = photoList[0].getLong("album_id");
                }
            }

            // One pass per photo, writing index i of each list.
            int i = 0;
            while (i < photosCount) {
                ids.set(i, Long.valueOf(photoList[i].getLong("id")));

                // 小屏幕使用 img_head，否则使用 img_main
                imgHeadUrlList.set(i, (screenSizeLevel < 3 ? photoList[i].getString("img_head") : photoList[i].getString("img_main")));
                imgLargeUrlList.set(i, (photoList[i].getString("img_large")));

                imgLargeWidthList.set(i, (int) photoList[i].getLong("img_large_width"));
                imgLargeHeightList.set(i, (int) photoList[i].getLong("img_large_height"));

                captionList.set(i, photoList[i].getString("caption"));
                commentsCountList.set(i, (int) photoList[i].getLong("comment_count"));
                shareCountList.set(i, (int) photoList[i].getLong("share_count"));

                // Like data is parsed with the photo's user_id. Photos without a like object keep
                // the default LikeDataImpl.
                JsonObject likeJsonObject = photoList[i].getJsonObject("like");
                if (likeJsonObject != null) {
                    likeDatas.set(i, LikeJsonParser.parseLikeData(likeJsonObject, photoList[i].getLong("user_id")));
                }
                JsonObject privacyJsonObject = photoList[i].getJsonObject("privacy");
                if (privacyJsonObject != null) {
                    privacyLevelList.set(i, (int) privacyJsonObject.getLong("privacy_level"));
                }
                // sourceControl and view_count are read for every photo, with no presence check.
                sourceControlList.set(i, (int) photoList[i].getLong("sourceControl"));
                viewCountList.set(i, (int) photoList[i].getLong("view_count"));
                // Location fields are copied only from a non-empty lbs_data object.
                JsonObject lbs = photoList[i].getJsonObject("lbs_data");
                if (lbs != null && lbs.size() > 0) {
                    placeNameList.set(i, lbs.getString("pname"));
                    placeIdList.set(i, lbs.getString("pid"));
                    placeLbsIdList.set(i, Long.valueOf(lbs.getLong("id")));
                    addressList.set(i, lbs.getString("location"));
                    lngList.set(i, lbs.getLong("longitude"));
                    latList.set(i, lbs.getLong("latitude"));
                }
                // Voice fields are read only when the voice object has entries. voiceIds and
                // voiceUrls also go to the grid update below.
                JsonObject voiceInfo = photoList[i].getJsonObject("voice");
                if (voiceInfo != null && voiceInfo.size() > 0) {
                    voiceIds.set(i, voiceInfo.getLong(voiceIdKey));
                    voiceCounts.set(i, (int) voiceInfo.getLong(voiceCountKey));
                    voiceUrls.set(i, voiceInfo.getString(voiceUrlKey));
                    voiceLens.set(i, (int) voiceInfo.getLong(voiceLengthKey));
                    voiceSizes.set(i, (int) voiceInfo.getLong(voiceSizeKey));
                    voiceRates.set(i, (int) voiceInfo.getLong(VOICE_RATE));
                }

                ++i;
            }
            // The direction is passed through unchanged with all the lists.
            dataHolder.addPhotos(ids, voiceIds, voiceCounts, voiceUrls, voiceLens, voiceSizes, voiceRates, likeDatas, imgHeadUrlList, imgLargeUrlList, viewCountList, captionList, commentsCountList, shareCountList, placeNameList, placeIdList, placeLbsIdList, addressList, lngList, latList, imgLargeWidthList, imgLargeHeightList, privacyLevelList, sourceControlList, direction);
            // The grid update is posted to the UI thread with this page's IDs, URLs and voice
            // data.
            runOnUiThread(new PhotosNew$3(this, ids, imgHeadUrlList, imgLargeUrlList, voiceIds, voiceUrls, direction));
        } else {
            // Reached only when Methods.noError rejects the response.
            final int errorCode = (int) jsonObject.getLong("error_code");
            // These two codes show the deleted-album text and close the page. Code 200 below shows
            // the privacy notice and closes it as well.
            if (errorCode == 20105 || errorCode == 20003) {
                runOnUiThread(
                        new Runnable() {
                            public void run() {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_HadBeanDeleted), true);
                                finish();
                            }
                        });
            } else if (errorCode == 200) {
                runOnUiThread(
                        new Runnable() {
                            public void run() {
                                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_PrivacyNotice), true);
                                finish();
                            }
                        });
            } else if (!Methods.isNetworkError(jsonObject)) {
                if (errorCode == 20001) {
                    photosLoaded = false;
                    dataHolder.visible = 0;
                }
            } else {
                // On a network failure a toast is shown and the loading bar is hidden; photos
                // already loaded stay in place.
                Methods.showToastByNetworkError();
                runOnUiThread(
                        new Runnable() {
                            public void run() {
                                loadingBar.setVisibility(View.GONE);
                            }
                        });
            }
        }
        isRequesting = false;
    }

    /**
     * Appends "end" to the source tag. For example, "share-" becomes source "share-end" with
     * action "click".
     */
    private static void putSourceInfo(JsonObject params, String source) {
        params.put("source", source + "end");
        params.put("action", "click");
    }

    /**
     * The from argument is the load direction, with -1 for a full load. The first call builds the
     * adapter and attaches the page listener, and later calls give the lists to that same adapter.
     */
    final void showPhotoList(List<Long> photoIds, List<String> photoHeadUrls, List<String> photoLargeUrls, List<Long> voiceIds, List<String> voiceUrls, int from) {
        if (photoAdapter == null) {
            // Set here as well as in handleAlbumResponse, because this path also runs for holders
            // that arrived with photos in the Intent.
            photosLoaded = true;
            photoAdapter = new PhotosNew$ImageAdapter(this);
            photoAdapter.updatePhotos(photoIds, photoHeadUrls, photoLargeUrls, voiceIds, voiceUrls, from);
            photoGrid.setAdapter(photoAdapter);
            photoGrid.setPageListener(new PhotosNew$23(this));
        } else {
            photoAdapter.updatePhotos(photoIds, photoHeadUrls, photoLargeUrls, voiceIds, voiceUrls, from);
        }
        // 首次加载时定位到当前图片
        if (from == -1 && dataHolder.currentPhotoId > 0 && dataHolder.photoIds != null) {
            for (int i = 0; i < dataHolder.photoIds.size(); i++) {
                if (dataHolder.photoIds.get(i).longValue() == dataHolder.currentPhotoId) {
                    if (photoGrid.isInTouchMode()) {
                        photoGrid.requestFocusFromTouch();
                    } else {
                        photoGrid.requestFocus();
                    }
                    photoGrid.setSelection(i);
                    new StringBuilder("selected ID = ").append(i);
                    return;
                }
            }
        }
    }

    /**
     * True only when position is below the size of both lists, its ID is non-null and its URL is
     * non-empty. For example, 3 IDs, 2 URLs and position 2 give false.
     */
    public static boolean hasPhotoAt(List<Long> photoIds, List<String> urls, int position) {
        if (photoIds != null && urls != null && photoIds.size() > position) {
            if (urls.size() <= position) {
                return false;
            }
            if (photoIds.get(position) != null && urls.get(position) != null && !urls.get(position).equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both the head and large URL lists are null or empty.
     */
    boolean hasNoPhotos() {
        return (dataHolder.headUrls == null || dataHolder.headUrls.size() <= 0) && (dataHolder.largeUrls == null || dataHolder.largeUrls.size() <= 0);
    }

    /**
     * Builds the four response handlers. It must run before loadPhotos or loadAdjacentPage, which
     * read these fields.
     */
    private void initRequestCallbacks() {
        this.albumInfoCallback = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonObjectV) {
                // After parsing, all loading flags are cleared so later page requests are not
                // blocked.
                handleAlbumResponse(request, jsonObjectV, -1);
                isLoadingPrev = false;
                isLoadingNext = false;
                isWaiting = false;
                runOnUiThread(new PhotosNew$2(PhotosNew.this));
            }
        };
        this.prevPageCallback = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonValue) {
                handleAlbumResponse(request, jsonValue, 0);
                isLoadingPrev = false;
            }
        };
        this.nextPageCallback = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonValue) {
                handleAlbumResponse(request, jsonValue, 1);
                isLoadingNext = false;
            }
        };
        this.refreshCallback = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonValue) {
                // A refresh goes through the same first-load parsing but leaves the loading flags
                // as they are.
                handleAlbumResponse(request, jsonValue, -1);
            }
        };
    }

    /**
     * True for any value outside 1 to 4, including the default 0.
     */
    final boolean isExtraPrivacy() {
        return (privacyType != 1 && privacyType != 2 && privacyType != 3 && privacyType != 4);
    }

    private View.OnClickListener createFooterClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
            }
        };
    }

    private View.OnClickListener createHeaderClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                openUserProfile();
            }
        };
    }

    private void initPublisherView() {
        publisherView.initCommentBtn();
        publisherView.getCommentBtn().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openAlbumComments();
            }
        });
    }

    /**
     * Opens the owner's profile only when ownerId is non-zero and the name is non-null and
     * non-empty.
     */
    private void openUserProfile() {
        if (dataHolder.ownerId != 0 && dataHolder.mUserName != null) {
            if (dataHolder.mUserName.equals("")) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("uid", dataHolder.ownerId);
            bundle.putString("name", dataHolder.mUserName);
            Bundle bundle_v2 = new Bundle();
            bundle_v2.putLong("uid", dataHolder.ownerId);
            bundle_v2.putString("name", dataHolder.mUserName);
            UserFragment2.startProfileWithName(this, dataHolder.ownerId, dataHolder.mUserName);
        }
    }

    /**
     * Shows the loading bar, then asks for 15 photos around currentPhotoId when one is set, or
     * otherwise for page 1 of the album. For an album with a non-zero id, the album-info request
     * is added and both are sent through batchRun.
     */
    final void loadPhotos() {
        loadingBar.setVisibility(View.VISIBLE);
        INetRequest[] requests = new INetRequest[2];
        boolean refresh = !isNewAlbum;
        if (dataHolder.currentPhotoId != 0) {
            requests[0] = ServiceProvider.getPhotosAroundPhoto(dataHolder.ownerId, dataHolder.currentPhotoId, dataHolder.password, 15, refresh, this.albumInfoCallback, true);
        } else {
            requests[0] = ServiceProvider.getAlbumPhotos(dataHolder.albumId, 0L, dataHolder.ownerId, 1, 15, 0, dataHolder.password, this.albumInfoCallback, refresh, true);
        }
        if (refresh) {
            requests[1] = ServiceProvider.getAlbumInfo(dataHolder.albumId, dataHolder.ownerId, -1, -1, dataHolder.password, new PhotosNew$10(this), true, true);
            ServiceProvider.batchRun(requests);
        }
    }

    /**
     * Used by onCreate when the holder already has photo IDs, so only album info is requested.
     */
    final void refreshAlbumInfo() {
        ServiceProvider.getAlbumInfo(dataHolder.albumId, dataHolder.ownerId, -1, -1, dataHolder.password, new PhotosNew$10(this), false, true);
    }

    /**
     * A visible value of -100, set by startPhotosActivityWithCover and used as the Intent default,
     * blocks the comments page silently. Before any page has loaded, a toast is shown instead.
     */
    void openAlbumComments() {
        if (dataHolder.visible == -100) {
            return;
        }
        if (!photosLoaded) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_PageNotLoaded), false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_name", dataHolder.mUserName);
        bundle.putLong("uid", dataHolder.ownerId);
        // Comments are keyed by the parent album whenever a response supplied one.
        bundle.putLong("source_id", getParentAlbumId());
        bundle.putString("album_name", dataHolder.mAlbumName);
        bundle.putString("password", dataHolder.password);
        bundle.putBoolean("is_from_photosnew", true);
        if (likeData instanceof LikeDataImpl) {
            bundle.putParcelable("like", (LikeDataImpl) likeData);
        }
        TerminalIAcitvity.show(this, AlbumCommentFragment.class, bundle);
    }

    /**
     * Order of preference: parent_id from a response, then the holder's album id, then 0 with a
     * log line.
     */
    final long getParentAlbumId() {
        if (parentAlbumId != -1) {
            return parentAlbumId;
        }
        if (dataHolder != null) {
            return dataHolder.albumId;
        }
        Methods.log("mParentAlbumId & mDataHolder all not be initialized");
        return 0;
    }

    /**
     * Removing the pending runnable first makes repeated calls restart the 1.5 s delay instead of
     * queuing several hides.
     */
    final void scheduleHide() {
        handler.removeCallbacks(hideBarRunnable);
        handler.postDelayed(hideBarRunnable, 1500L);
    }

    private Runnable hideBarRunnable = new PhotosNew$33(this);

    /**
     * Fades in only when the bar is not already visible, so repeated touches do not restart the
     * animation.
     */
    private void showPublisher() {
        if (publisherView != null && publisherView.getVisibility() != View.VISIBLE) {
            publisherView.setVisibility(View.VISIBLE);
            publisherView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        }
    }

    /**
     * Skips the animation when the view is already hidden, and keeps it while its editor is open.
     */
    final void hidePublisher() {
        if (publisherView != null && publisherView.getVisibility() == View.VISIBLE && !(publisherMode != null && publisherMode.editorShowing)) {
            publisherView.setVisibility(View.GONE);
            publisherView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
        }
    }

    // 每页 15 张，向上取整
    static int pageCount(int photosCount, int perPage) {
        // Example: 31 photos give 31 / 15 = 2 with remainder 1, so 3 pages; 30 photos give exactly
        // 2.
        int pageCount = photosCount / 15;
        return photosCount % 15 != 0 ? pageCount + 1 : pageCount;
    }

    private JsonObject buildCommentParams(String text) {
        JsonObject jsonObject = new JsonObject();
        // Only the text from markerIndex onward is checked. A match tags the request
        // "ecomment-end", otherwise it is tagged "comment-end".
        if (Methods.hasMarker(text.substring(Methods.markerIndex(text)))) {
            putSourceInfo(jsonObject, "ecomment-");
        } else {
            putSourceInfo(jsonObject, "comment-");
        }
        putImageQualityParam(jsonObject);
        return jsonObject;
    }

    /**
     * Maps the automatic image mode 3, 2 and 1 to "big", "small" and "none" under the key "other".
     * Any other mode adds no key.
     */
    private static void putImageQualityParam(JsonObject jsonObject) {
        String str;
        int imageViewType = ImageController.getInstance().getImageModeAuto();
        if (3 == imageViewType) {
            str = "big";
        } else if (2 == imageViewType) {
            str = "small";
        } else if (1 == imageViewType) {
            str = "none";
        } else {
            str = null;
        }
        if (str != null) {
            jsonObject.put("other", str);
        }
    }

    /**
     * The available width is the portrait screen width minus 120 dp minus five times the text
     * size. For example, with 720 px, 120 dp = 240 px at density 2 and a 30 px text size: 720 -
     * 240 - 150 = 330 px.
     */
    private static String ellipsizeTitle(TextView view, String text) {
        TextPaint paint = view.getPaint();
        float width = Variables.screenWidthForPortrait - Methods.dip2px(120) - paint.getTextSize() * 5.0f;
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString();
    }

    /**
     * Sends a privacy update only when the level differs, and stores it in the holder only after a
     * successful reply. The parameter shadows the privacyType field.
     */
    private void loadPhotoPage(final int privacyType) {
        INetResponse albumInfoCallback2 = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonObjectV) {
                if (jsonObjectV instanceof JsonObject && Methods.noError(request, (JsonObject) jsonObjectV)) {
                    dataHolder.albumPrivacy = privacyType;
                }
            }
        };
        if (privacyType != dataHolder.albumPrivacy) {
            ServiceProvider.updateAlbumPrivacy(dataHolder.albumId, dataHolder.ownerId, false, true, privacyType, albumInfoCallback2);
        }
    }

    /**
     * Direction 0 fetches the page before firstPage, 1 the page after lastPage, and other values
     * are ignored. Each side has its own flag, so one earlier and one later request can run
     * together, but never two on the same side. The counters move only when a successful response
     * is parsed, so after a failure the next call asks for the same page again.
     */
    void loadAdjacentPage(final int direction) {
        switch (direction) {
            case 0: {
                if (this.isLoadingPrev) {
                    return;
                }

                this.isLoadingPrev = true;
                int fetchCount = 15;
                int firstPage = dataHolder.firstPage - 1;
                ServiceProvider.getAlbumPhotos(getParentAlbumId(), 0L, dataHolder.ownerId, firstPage, fetchCount, 0, dataHolder.password, this.prevPageCallback, false, true);
                return;
            }
            case 1: {
                if (this.isLoadingNext) {
                    return;
                }

                this.isLoadingNext = true;
                int fetchCount = 15;
                int nextPage = dataHolder.lastPage + 1;
                ServiceProvider.getAlbumPhotos(getParentAlbumId(), 0L, dataHolder.ownerId, nextPage, fetchCount, 0, dataHolder.password, this.nextPageCallback, false, true);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Example: with 30 photos held, a length of 20 gives 35 > 30, which is true.
     */
    boolean isPageBeyondEnd(int length) {
        return length + 15 > dataHolder.photoIds.size();
    }

    /**
     * Example: with 30 photos held, i = 40 gives 25 < 30, which is true.
     */
    boolean isPageBeforeStart(int i) {
        return i - 15 < dataHolder.photoIds.size();
    }

    static boolean isPageAfterFirst(int i) {
        return i > 1;
    }

    /**
     * Example: photosCount 31 gives true for page 2 (30 < 31) and false for page 3 (45).
     */
    boolean isPageWithinCount(int i) {
        return i * 15 < dataHolder.photosCount;
    }

    /**
     * Type 0 tags the request "share-end" and any other type "collection-end"; the image quality
     * key is added as it is for comments.
     */
    protected final JsonObject buildShareParams(int type) {
        JsonObject jsonObject = new JsonObject();
        if (type == 0) {
            putSourceInfo(jsonObject, "share-");
        } else {
            putSourceInfo(jsonObject, "collection-");
        }
        putImageQualityParam(jsonObject);
        return jsonObject;
    }

    /**
     * Requests focus first, then selects item 0. onActivityResult calls this after a short delay.
     */
    private void returnTop() {
        if (photoGrid != null) {
            photoGrid.requestFocus();
            photoGrid.setSelection(0);
        }
    }

    /**
     * Uses the same width formula as ellipsizeTitle; a title that is too wide is cut with an
     * ellipsis at the end.
     */
    private void setTitle(String title) {
        TextPaint paint = titleView.getPaint();
        float width = Variables.screenWidthForPortrait - Methods.dip2px(120) - paint.getTextSize() * 5.0f;
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        titleView.setText(TextUtils.ellipsize(title, paint, width, truncateAt).toString());
    }

    /**
     * Returns null while no large URLs or photo IDs are held. Sizes come from largeUrls, so
     * photoIds must hold at least as many entries. Widths and heights are all zero unless both
     * size lists match that count exactly. The first sourceIds entry becomes the source id string.
     */
    XiangModel buildXiangModel() {
        if (dataHolder == null || dataHolder.largeUrls == null || dataHolder.largeUrls.size() <= 0 || dataHolder.photoExtras == null || dataHolder.photoIds.size() <= 0) {
            return null;
        }
        int size = dataHolder.largeUrls.size();
        String[] urls = new String[size];
        long[] ids = new long[size];
        for (int i = 0; i < size; i++) {
            urls[i] = dataHolder.largeUrls.get(i);
            ids[i] = dataHolder.photoIds.get(i).longValue();
        }
        int[] widths = new int[size];
        int[] heights = new int[size];
        if (dataHolder.largeWidths == null || dataHolder.largeWidths.size() != size || dataHolder.largeHeights == null || dataHolder.largeHeights.size() != size) {
            for (int i = 0; i < size; i++) {
                widths[i] = 0;
                heights[i] = 0;
            }
        } else {
            for (int i = 0; i < size; i++) {
                widths[i] = dataHolder.largeWidths.get(i).intValue();
                heights[i] = dataHolder.largeHeights.get(i).intValue();
            }
        }
        return new XiangShareAlbumModel(0L, dataHolder.mUserName, dataHolder.ownerId, new XiangPhotoInfo(urls, ids, dataHolder.mAlbumName, dataHolder.albumId, String.valueOf(dataHolder.sourceIds.get(0)), widths, heights), null);
    }

    /**
     * Sharing needs a loaded page and albumPrivacy 99; in any other state a toast is shown. The
     * image list is copied, so pages added to the holder later do not change it. imageCount is the
     * album total, which can exceed the list size.
     */
    void shareAlbum(final long ownerId, final long albumId) {
        final Handler handler = new PhotosNew$24(this, ownerId, albumId);
        if (!photosLoaded) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_PageNotLoaded), false);
        } else if (dataHolder.albumPrivacy != 99) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_CantBeShared), true);
        } else {
            ShareModel shareModel = new ShareModel();
            shareModel.imagePaths = dataHolder.largeUrls == null ? null : new ArrayList<String>(dataHolder.largeUrls);
            shareModel.imageCount = dataHolder.photosCount;
            shareModel.summary = dataHolder.mAlbumName;

            Bundle shareBundle = buildShareBundle();

            InputPublisherActivity.showSharePublisher(this, shareBundle, "", handler, 0L, 0L, 104, shareModel);
        }
    }

    /**
     * Rebuilds a holder from the scalars that onSaveInstanceState writes; it sets no photo lists
     * itself, and onCreate loads photos when photoIds is null.
     */
    private void restoreState(Bundle bundle) {
        this.dataHolder = new PicsDataHolder();
        this.dataHolder.ownerId = bundle.getLong("uid");
        this.dataHolder.mUserName = bundle.getString("userName");
        this.dataHolder.albumId = bundle.getLong("aid");
        this.dataHolder.mAlbumName = bundle.getString("albumName");
        this.dataHolder.currentPhotoId = bundle.getLong("picId");
        this.dataHolder.from = bundle.getInt("from");
        this.dataHolder.fromSecond = bundle.getInt("from_second");
        this.dataHolder.password = bundle.getString("password");
        this.dataHolder.photosCount = bundle.getInt("photos_count");
        this.dataHolder.photosFromType = bundle.getInt("photosFromType");
        this.dataHolder.albumPrivacy = bundle.getInt("album_privacy");
        this.dataHolder.visible = bundle.getInt("visible");
        this.passwordProtected = bundle.getInt("passwordProtected");
    }

    /**
     * Uses the same gates as shareAlbum, but shows the cannot-comment text for other privacy
     * levels.
     */
    private void deliverPhotoResult(final long photoId, final long ownerId) {
        final Handler handler = new Handler();
        if (!photosLoaded) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_PageNotLoaded), false);
            return;
        } else if (dataHolder.albumPrivacy != 99) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.Album_Photo_CantBeCommented), true);
            return;
        } else {
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.what = 0;
            obtainMessage.obj = "";
            handler.sendMessage(obtainMessage);
            return;
        }
    }

    /**
     * Accepts two entry forms. Without active_from_second the album arrives as separate arrays;
     * with it, a whole parceled holder is taken. In both forms the password is cleared unless
     * passwordProtected is 1 and the owner is someone else, and a page-account owner turns
     * photosFromType 0 into 1.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if (!extras.containsKey("active_from_second")) {
            coverUri = extras.getString("coverUri");
            long userId = extras.getLong("uid");
            String userName = extras.getString("userName");
            long albumId = extras.getLong("aid");
            long currentPid = extras.getLong("picId");
            String albumName = extras.getString("albumName");
            long[] pids = extras.getLongArray("pids");
            long[] voiceIds = extras.getLongArray("voiceId");
            int[] voicePlayCounts = extras.getIntArray("voicePlayCount");
            String[] voiceUrls = extras.getStringArray("voiceUrl");
            int[] voiceLens = extras.getIntArray("voiceLen");
            int[] voiceSizes = extras.getIntArray("voiceSize");
            int[] voiceRates = extras.getIntArray("voiceRate");
            int[] privacyLevels = extras.getIntArray("privacyLevel");
            Parcelable[] likeParcels = extras.getParcelableArray("likeDatas");
            // Each parcel must be a LikeDataImpl, or Arrays.copyOf throws ArrayStoreException.
            LikeDataImpl[] userLiked = likeParcels == null ? null : Arrays.copyOf(likeParcels, likeParcels.length, LikeDataImpl[].class);
            String[] headUrls = extras.getStringArray("image_head_urls");
            String[] largeUrls = extras.getStringArray("image_large_urls");
            String[] pidsDesc = extras.getStringArray("pidsDesc");
            int[] commentsCounts = extras.getIntArray("commentsCount");
            int[] shareCounts = extras.getIntArray("shareCount");
            int from = extras.getInt("from");
            int photosCount = extras.getInt("photos_count");
            passwordProtected = extras.getInt("passwordProtected");
            String password = (passwordProtected != 1 || userId == Variables.user_id) ? "" : extras.getString("password");
            int visible = extras.getInt("visible", -100);
            dataHolder = new PicsDataHolder(userId, userName, albumId, albumName, currentPid, pids, headUrls, largeUrls, pidsDesc, commentsCounts, shareCounts, password, from, null, null, null, null, null, null, null, photosCount, visible, voiceIds, voicePlayCounts, voiceUrls, voiceLens, voiceSizes, voiceRates, userLiked, privacyLevels, -1);
            dataHolder.photosFromType = extras.getInt("photosFromType", 0);
            dataHolder.albumPrivacy = extras.getInt("album_privacy", 0);
            if (dataHolder.photosFromType == 0 && Utils.isPageAccount(dataHolder.ownerId)) {
                dataHolder.photosFromType = 1;
            }
            // Intent photos are counted as pages starting at 1. For example, 20 IDs give lastPage
            // 2, so the next page request asks for page 3.
            dataHolder.firstPage = 1;
            if (dataHolder.photoIds != null) {
                dataHolder.lastPage = pageCount(dataHolder.photoIds.size(), 15);
            }
        } else {
            dataHolder = (PicsDataHolder) extras.getParcelable("pics_data_holder");
            dataHolder.fromSecond = extras.getInt("active_from_second");
            dataHolder.photosFromType = extras.getInt("photosFromType", 0);
            if (dataHolder.photosFromType == 0 && Utils.isPageAccount(dataHolder.ownerId)) {
                dataHolder.photosFromType = 1;
            }
            passwordProtected = extras.getInt("passwordProtected");
            if (passwordProtected != 1 || dataHolder.ownerId == Variables.user_id) {
                dataHolder.password = "";
            }
            if (extras.containsKey("CurrentPid")) {
                dataHolder.currentPhotoId = extras.getLong("CurrentPid");
            }
        }
        // Set after both branches. An album id of 0 makes loadPhotos skip the album-info request.
        isNewAlbum = dataHolder.albumId == 0;
    }

    /**
     * The cover URI is preferred, then the first large URL. Without either, img_url is null.
     */
    final Bundle buildShareBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", dataHolder.mAlbumName);
        bundle.putString("img_url", coverUri != null ? coverUri : (dataHolder.largeUrls == null || dataHolder.largeUrls.isEmpty() ? null : dataHolder.largeUrls.get(0)));
        bundle.putLong("onwerid", dataHolder.ownerId);
        bundle.putLong("source_id", dataHolder.albumId);
        bundle.putString("type", "album");
        return bundle;
    }

    /**
     * Requires a non-empty largeUrls, since its first entry is the link cover. The URL format
     * takes the album id first, then the owner id. For example, photosCount 12 yields the count
     * text 共12张图片.
     */
    public final void sharePhotoAlbum(String content, final long ownerId, final long albumId, PicsDataHolder holder) {
        String shareUrl = String.format(getResources().getString(R.string.share_album_url), Long.valueOf(albumId), Long.valueOf(ownerId));
        final Handler shareHandler = new Handler();
        String albumName = holder.mAlbumName;
        String photoCount = "共" + holder.photosCount + "张图片";
        String coverUrl = holder.largeUrls.get(0);
        if (content == null) {
            content = "";
        }
        ServiceProvider.shareAlbumLink(albumName, photoCount, shareUrl, 0, coverUrl, content, shareHandler);
    }

    public final View.OnClickListener createPublishClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                showPublisher();
            }
        };
    }

    protected final MiniPublisherMode createPublisherMode() {

        MiniPublisherMode mpm = new MiniPublisherMode(103, null, draftPublishFrom, draftPublishTo);

        // Sharing is enabled unless albumPrivacy is 4.
        mpm.setShareEnabled(dataHolder.albumPrivacy != 4);
        // The draft key is the decimal album id followed by the owner id; for example, album 12
        // and owner 345 give "12345".
        String uniqueKey = String.valueOf(dataHolder.albumId) + String.valueOf(dataHolder.ownerId);
        MiniPublisherDraftDAO draftDao = new MiniPublisherDraftDAO();
        mpm.setContent(
                draftDao.getDraftByKey(RenrenApplication.getContext(), uniqueKey));

        mpm.setSaveModeListener(new PhotosNew$27(this));
        mpm.setSendTextListener(new PhotosNew$28(this));
        mpm.setSendCoolEmotionListener(new PhotosNew$29(this));
        mpm.setGotoCommentListener(new PhotosNew$30(this));
        mpm.setOnCommentBtnClick(new OnCommentBtnClick() {
            public boolean execute() {
                return false;
            }
        });
        // Sharing is skipped while no large URLs are held. Each button handler here returns false.
        mpm.setOnShareBtnClick(new OnShareBtnClick() {
            public boolean execute() {
                if (dataHolder.largeUrls == null) {
                    return false;
                }
                shareAlbum(dataHolder.ownerId, dataHolder.albumId);
                return false;
            }
        });

        mpm.setOnPrivateBtnClick(new OnPrivateBtnClick() {
            public boolean execute() {
                // The private button sends the composed text as an album comment.
                submitComment();
                return false;
            }
        });
        mpm.setOnAsynPublisher(new OnAsynPublisher() {
            public boolean execute() {
                return false;
            }
        });

        // The like updater is registered with LikeManager and shared by the mode and the touch
        // listener, which also carries the album password.
        MiniLikeUpdater lu = new MiniLikeUpdater(this.likeData, this.publisherView, this);
        LikeManager.getInstance().register(lu);
        mpm.setLikeUpdater(lu);

        LikeOnTouchListener liker = new LikeOnTouchListener(lu);
        liker.setPassword(dataHolder.password);
        liker.setStatisticsSource("album_detail");
        mpm.setLikeTouchListener(liker);

        mpm.setMenuClickListener(new PhotosNew$22(this));

        return mpm;
    }

    /**
     * The content is the reply prefix plus the text whenever a non-empty prefix is set.
     * Page-account owners go through the page comment call; others use the normal call with source
     * and quality params. The text is cleared only on success, and in every case the response is
     * then passed to a PhotosNew$34 instance.
     */
    protected final void submitComment() {
        INetResponse commentCallback = new INetResponse() {
            public void response(INetRequest request, JsonValue jsonObject) {
                if (jsonObject instanceof JsonObject && Methods.noError(request, (JsonObject) jsonObject)) {
                    publisherMode.setContent("");
                }
                new PhotosNew$34(PhotosNew.this).response(request, jsonObject);
            }
        };
        String content = publisherMode.getContent();
        if (publisherMode.getReplyPrefix() != null && !publisherMode.getReplyPrefix().equals("")) {
            content = publisherMode.getReplyPrefix() + publisherMode.getContent();
        }
        if (Utils.isPageAccount(dataHolder.ownerId)) {
            ServiceProvider.addPageAlbumComment(
                    dataHolder.albumId,
                    (int) dataHolder.ownerId,
                    0,
                    content,
                    4,
                    0,
                    BlogContentFragment.sourceParamsJson,
                    commentCallback,
                    false);
            return;
        }
        ServiceProvider.addAlbumComment(
                dataHolder.albumId,
                0L,
                dataHolder.ownerId,
                0L,
                content,
                0,
                commentCallback,
                false,
                null,
                buildCommentParams(content));
    }

    /**
     * currentPhotoId is set before the holder is parceled, so the full screen viewer opens on the
     * tapped photo. Request code 1 is what onActivityResult accepts.
     */
    public final void bindPhotoClick(View view, final long photoId) {
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dataHolder.currentPhotoId = photoId;
                RenrenPhotoActivity.showPhotosForResult(PhotosNew.this, dataHolder, dataHolder.from, view);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored.
        if (requestCode != 1) {
            return;
        }
        // RESULT_OK with data replaces the holder with the returned one, even when the adapter is
        // not built yet.
        if (resultCode == -1 && intent != null) {
            dataHolder = (PicsDataHolder) intent.getExtras().getParcelable("pics_data_holder");
            if (dataHolder != null && photoGrid != null) {
                if (photoAdapter == null) {
                    return;
                }
                photoAdapter.updatePhotos(dataHolder.photoIds, dataHolder.headUrls, dataHolder.largeUrls, dataHolder.voiceIds, dataHolder.voiceUrls, -1);
                // Scrolling back to the top is posted to the grid with a 50 ms delay instead of
                // running at once.
                photoGrid.postDelayed(new Runnable() {
                    public void run() {
                        returnTop();
                    }
                }, 50L);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // One dp in pixels. Landscape uses 5 columns and removes 8 dp, portrait uses 3 columns and
        // removes 4 dp. For example, 1080 px in portrait at 3 px per dp gives (1080 - 12) / 3 =
        // 356 px.
        int dev = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // In Configuration, orientation 2 is landscape and 1 is portrait; any other value keeps
        // the previous column count and width.
        if (getResources().getConfiguration().orientation == 2) {
            this.columnWidth = (displayMetrics.widthPixels - ((dev * 4) * 2)) / 5;
            photoGrid.setNumColumns(5);
        } else if (getResources().getConfiguration().orientation == 1) {
            this.columnWidth = (displayMetrics.widthPixels - ((dev * 2) * 2)) / 3;
            photoGrid.setNumColumns(3);
        }
        photoGrid.setHorizontalSpacing(dev * 2);
        photoGrid.setVerticalSpacing(dev * 2);
        // Every call scrolls back to the first item.
        photoGrid.setSelection(0);
    }

    /**
     * Looks up the views, adds the header cell before any adapter is set, and hides the publisher
     * bar. It then builds the request callbacks and the comment button.
     */
    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.photos_title);
        this.emptyView = findViewById(R.id.empty_view);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading_photos);
        this.layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        this.photoGrid = (HeaderGridView) findViewById(R.id.photos_grid);
        // The header row is inflated once; its photo view is kept in headerImage.
        View inflate = View.inflate(this, R.layout.photos_grid_item_top, null);
        this.headerImage = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.photo);
        this.photoGrid.addHeaderView(inflate, null, true);
        this.photoGrid.setVerticalFadingEdgeEnabled(false);
        this.photoGrid.setOnTouchListener(new PhotosNew$20(this));
        this.photoGrid.setRecyclerListener(new PhotosNew$21(this));
        this.backButton = (ImageView) findViewById(R.id.back);

        findViewById(R.id.back_layout);
        this.publisherView = (MiniPublisherView) findViewById(R.id.publisher_layout);
        this.publisherView.findViewById(R.id.comment_wrapper).setBackgroundResource(R.drawable.share_box_bg);
        this.publisherView.setVisibility(View.GONE);
        this.publisherView.setActivity(this);
        initRequestCallbacks();
        initPublisherView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photos);
        if (bundle == null) {
            // The holder must exist before setTitle and the load below. initViews must run before
            // them too, because it creates titleView, photoGrid and the request callbacks.
            readIntentExtras();
        } else {
            restoreState(bundle);
        }
        initViews();
        bindBackButton();
        setTitle(this.dataHolder.mAlbumName);
        // Called by hand so the column count and width match the starting orientation.
        onConfigurationChanged(getResources().getConfiguration());
        // Without photo IDs the pages come from the server. Otherwise the held photos are shown at
        // once and only album info is refreshed.
        if (this.dataHolder.photoIds == null) {
            loadPhotos();
        } else {
            refreshAlbumInfo();
            showPhotoList(this.dataHolder.photoIds, this.dataHolder.headUrls, this.dataHolder.largeUrls, this.dataHolder.voiceIds, this.dataHolder.voiceUrls, -1);
        }
        StatisticsLog.PAGE_DISPATH.log().setActionType(1).setPageSource("300").commit();

        // Any broadcast with the album feed action redraws the grid. The receiver is registered
        // here and removed in onDestroy.
        this.feedReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
            }
        };
        registerReceiver(this.feedReceiver, new IntentFilter("com.meltavex.mini.android.ALBUM_FEED_TO_TALK_ACTION"));
    }

    @Override
    protected void onDestroy() {
        int from = this.dataHolder.from;
        // Unregisters only when a receiver was created.
        if (!(this == null || this.feedReceiver == null)) {
            unregisterReceiver(this.feedReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the back button's listener, so both exits behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.backButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the hide timer for the publisher bar on each resume.
        scheduleHide();
        // Recomputed on every resume, so a phone bound elsewhere takes effect on return.
        this.publisherView.setCommentBtnToBindPhone(!SettingManager.getInstance().isPhoneBound());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The keys must match those restoreState reads. from_second is saved under that name, not
        // as active_from_second.
        bundle.putLong("uid", this.dataHolder.ownerId);
        bundle.putString("userName", this.dataHolder.mUserName);
        bundle.putLong("aid", this.dataHolder.albumId);
        bundle.putString("albumName", this.dataHolder.mAlbumName);
        bundle.putString("password", this.dataHolder.password);
        bundle.putLong("picId", this.dataHolder.currentPhotoId);
        bundle.putInt("from", this.dataHolder.from);
        bundle.putInt("photos_count", this.dataHolder.photosCount);
        bundle.putInt("photosFromType", this.dataHolder.photosFromType);
        bundle.putInt("visible", this.dataHolder.visible);
        bundle.putInt("passwordProtected", this.passwordProtected);
        bundle.putInt("from_second", this.dataHolder.fromSecond);
        bundle.putInt("album_privacy", this.dataHolder.albumPrivacy);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Unlike grid taps, this leaves currentPhotoId as it is.
     */
    public final View.OnClickListener createPhotoClickListener() {
        return new View.OnClickListener() {

            public void onClick(View view) {
                RenrenPhotoActivity.showPhotosForResult(PhotosNew.this, PhotosNew.this.dataHolder, PhotosNew.this.dataHolder.from, view);
            }
        };
    }

    public final View.OnClickListener createCommentClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                openAlbumComments();
            }
        };
    }

    public final View.OnClickListener createShareClickListener() {
        return new View.OnClickListener() {
            public void onClick(View view) {
                shareAlbum(dataHolder.ownerId, dataHolder.albumId);
            }
        };
    }

    /** A touch shows the publisher bar; scheduleHide hides it again. */
    static void onUserTouch(PhotosNew activity) {
        activity.showPublisher();
    }

    static void hidePublisherOf(PhotosNew activity) {
        activity.hidePublisher();
    }

    /** Runs on the UI thread (album info response). */
    static void setAlbumTitle(PhotosNew activity, String albumName) {
        // A null name keeps the current one. The title runnable runs directly on the calling
        // thread rather than being posted.
        if (albumName != null) {
            activity.dataHolder.mAlbumName = albumName;
        }
        new PhotosNew$1(activity).run();
    }

    /** Album types 1 to 4 are the fixed albums, which can't be deleted. */
    static boolean isEditable(PhotosNew activity) {
        // Example: privacyType 0 returns true, and 3 returns false.
        return activity.isExtraPrivacy();
    }

    static void updatePrivacy(PhotosNew activity, int privacyLevel) {
        // The reply is handled by a PhotosNew$17 built with the requested level.
        ServiceProvider.updateAlbumPrivacy(activity.dataHolder.albumId, activity.dataHolder.ownerId, false, false,
                privacyLevel, new PhotosNew$17(activity, privacyLevel));
    }

    /** Album name, photo count and owner in a dialog. */
    static void showPhotoInfo(PhotosNew activity) {
        PicsDataHolder holder = activity.dataHolder;
        // Example: for 12 photos the middle line reads 共12张图片.
        String info = holder.mAlbumName + "\n" + "共" + holder.photosCount + "张图片" + "\n" + holder.mUserName;
        new android.app.AlertDialog.Builder(activity).setTitle(R.string.photos_pic_info).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    /**
     * Owner's menu action: after a confirmation the album is deleted, and a deleted album closes
     * the page with changeState 1 so the caller drops it.
     */
    static View.OnClickListener createDeleteAction(final PhotosNew activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new android.app.AlertDialog.Builder(activity).setTitle(R.string.photos_pic_delete)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                ServiceProvider.deleteAlbum(activity.dataHolder.albumId, activity.dataHolder.ownerId, new INetResponse() {
                                    @Override
                                    public void response(INetRequest request, JsonValue value) {
                                        // A failure leaves the page open and shows nothing from
                                        // this code. changeState is set before the click, so the
                                        // holder already carries it when the back listener runs.
                                        if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                                            activity.dataHolder.changeState = 1;
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.backButton.performClick();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }).create().show();
            }
        };
    }
}
