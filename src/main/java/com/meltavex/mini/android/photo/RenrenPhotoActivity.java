/*
 * A full-screen photo viewer that pages through an album in a RenrenPhotoViewPager, fetching pages
 * of 15 photos from the server as the user nears either end, and offering comments, likes,
 * sharing, saving, privacy changes and deletion for the visible photo. The static launch methods
 * pack their arguments into an intent bundle. onCreate reads them back, or the saved-instance
 * state, into a PicsDataHolder, binds the views, and then either binds photos it already has or
 * asks the server for the page around the start photo. Album responses go through
 * handleAlbumResponse, which fills parallel per-photo lists, appends them to the holder and
 * rebinds the adapter on the UI thread. The holder's parallel lists, indexed by pager position,
 * are the shared state that most methods read. A photo whose id equals sharePhotoId takes its
 * counts, likes and comment target from the share fields instead.
 */
package com.meltavex.mini.android.photo;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import android.widget.Toast;

import com.meltavex.mini.android.barcode.DecodeLocalImageThread;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.MiniLikeUpdater;
import com.meltavex.mini.android.log.RenrenLog;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangSharePhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangVoiceInfo;
import com.meltavex.mini.android.photo.model.PicsDataHolder;
import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * The activity is its own long-click, view-tap, double-tap and info show/hide listener, and gets
 * voice playback events through onPlayStart and onEvent, so these callbacks all act on the same
 * holder and pager state.
 */
public class RenrenPhotoActivity extends BaseActivity implements View.OnLongClickListener, VoiceStatusStatiticsListener,
        PhotoViewAttacher.OnDoubleTapListener, PhotoViewAttacher.OnViewTapListener,
        RenrenPhotoView.IShowOrHideInfoListener {
    private static final String TAG = "RenrenPhotoActivity";
    /**
     * Static, so one value covers every launch from any screen; allowAction compares the current
     * time against it and updates it only when a launch is allowed.
     */
    private static long lastClickTime;
    private static int unusedCounter;
    private static int photoRequestCode = 1;
    /**
     * Key read from the result bundle in onActivityResult; when it is true, sharePhotoId is reset
     * to -1 and the publisher is rebuilt for the restored photo.
     */
    private static String loadSourceKey = "load_source";
    private static int fromSecondValue = 1;
    /**
     * These three are static and are set by initScreenMetrics, and onDestroy zeroes the first two.
     * onResume re-runs onConfigurationChanged when either of those is zero, so a new instance
     * recomputes them.
     */
    private static float screenWidth;
    private static float screenContentHeight;
    private static float statusBarHeight;
    private static boolean unusedFlag;
    private static int unusedState;
    private static String shareAction = "com.meltavex.mini.android                                                                                                                                                                                                         ";
    /**
     * Direction values for requestPage. handleAlbumResponse uses the same 0 and 1, plus -1 for the
     * first load around a photo.
     */
    private static final int PRE_PAGE = 0;
    private static final int NEXT_PAGE = 1;
    private static int phaseLength = 10;
    /**
     * Static and so shared by all instances; onControlsShown sets it true and onControlsHidden
     * sets it false.
     */
    public static boolean controlsVisible = true;

    /**
     * Static map from menu label text to action index, built once by initMenuMap from the resource
     * strings and reused by later instances.
     */
    static HashMap<String, Integer> menuIndexMap;

    /**
     * Set by onStop and never cleared, so every onStart after the first stop reloads the pager
     * images that onStop cleared.
     */
    private boolean hasStopped;
    MiniPublisherMode publisherMode;
    private FullScreenGuideView guideView;
    /**
     * Position in the options menu of the item that buildMenuItems adds only for owners that are
     * not public pages; it stays 0 otherwise. showOptionsDialog uses it as a key in its icon
     * table.
     */
    private int pendingAction;
    int shareType;
    private Dialog optionsDialog;
    /**
     * Pager position of the photo being viewed within the holder's lists. bindPhotos and
     * onActivityResult set it to the found index, and appendPhotos shifts it by the number of
     * photos it is given.
     */
    public int pageOffset;
    /**
     * One-based index of the photo in the whole album, from toAbsoluteIndex or from the server's
     * "index" field; updateCurrentIndex compares it with the pager position.
     */
    public int currentIndex;
    public PicsDataHolder dataHolder;
    /**
     * The three callbacks are created by initCallbacks, which bindViews calls, so loadAlbumPage
     * and requestPage must not run before bindViews.
     */
    INetResponse albumInfoCallback;
    private INetResponse nextPageCallback;
    private INetResponse prevPageCallback;
    private ViewGroup footerView;
    MiniPublisherView publisherView;
    MiniPublisherDraftDAO draftDao;
    RenrenPhotoImageView photoImage;
    public RenrenPhotoViewPager photoPager;
    public RelativeLayout bottomBar;
    LinearLayout infoLayout1;
    LinearLayout infoLayout2;
    PhotoCollapsibleTextView descText;
    ImageView avatarView;
    TextView likeCountView;
    TextView shareCountView;
    TextView nameView;
    public View contentView;
    public RenrenPhotoAdapter photoAdapter;
    AudioComponentView audioView;
    // newsfeed shared photo
    long shareOwnerId;
    String shareOwnerName;
    String shareImageUrl;
    String shareImageDesc;
    LikeDataImpl shareLikeData;
    int feedShareCount;
    int shareCommentCount;
    private boolean hasPendingRequest;
    AudioModel audioModel;
    RelativeLayout hintBar;
    ProgressBar loadingBar;
    /**
     * Uri of the thumbnail in the view that started the launch. It is shown in photoImage before
     * the pager is ready and is handed to the adapter; it is null when the launching view was not
     * an AutoAttachRecyclingImageView.
     */
    public String imageUrl;
    long sharePhotoId;
    long shareUid;
    String shareUserName;
    long shareSourceId;
    /**
     * Created by initHandler during bindViews; bindPhotos posts message 1 to it when it starts at
     * index 0.
     */
    public Handler handler;
    public Activity mActivity;
    private List<String> menuItems;
    /**
     * Reset to 0 at each point where the adapter is notified of a data change: notifyAdapter,
     * resetLayoutState and onResume.
     */
    protected int adapterVersion = 0;
    public boolean photosLoaded = false;
    /**
     * Index into the holder's voice lists used by onPlayStart; it stays -1 until something assigns
     * a page to it.
     */
    int currentLikeIndex = -1;
    /**
     * Registered for screen on and off during initialisation and unregistered in onDestroy.
     */
    private RenrenPhotoActivity$SrceenBroadcastReceiver screenReceiver = new RenrenPhotoActivity$SrceenBroadcastReceiver(
            this, (byte) 0);
    public Handler mainHandler = new Handler();
    private BroadcastReceiver feedReceiver = new RenrenPhotoActivity$1(this);
    RenrenPhotoActivity$ShareBroadcastReceiver shareReceiver = new RenrenPhotoActivity$ShareBroadcastReceiver(
            this, (byte) 0);
    Handler feedToTalkHandler = new RenrenPhotoActivity$12(this);
    Handler menuHandler = new RenrenPhotoActivity$23(this);
    Handler decodeHandler = new RenrenPhotoActivity$24(this);
    /**
     * These flags guard requestPage against a second request in the same direction while one is in
     * flight; handleAlbumResponse clears the matching flag when the server reports an error.
     */
    public boolean isLoadingNext = false;
    public boolean isLoadingPrev = false;
    /**
     * Posted on mainHandler 1500 ms after onResume or scheduleHide; each poster removes any
     * pending copy first, so at most one is queued.
     */
    private Runnable hideBarTask = new RenrenPhotoActivity$39(this);
    /**
     * While true, onKeyDown consumes every key, including back, and only hides hintBar.
     */
    boolean isTouchLocked = false;
    /** Whether the viewer may save and share these photos. */
    boolean hasPermission = true;
    View inputIndicator;
    View modeSelector;
    TextView inputText;
    /** Set while a photo or GIF is being saved; cancelled stops a GIF download. */
    boolean isDownloading;
    /**
     * Volatile so that a write from one thread is seen by another thread at once, without locking.
     */
    volatile boolean cancelled;
    /**
     * Set true when onKeyDown hides the hint bar during a touch lock.
     */
    boolean isHintShown = false;
    /**
     * saveOrShare calls its handleMessage directly with message 0 before it starts the GIF worker
     * thread, so that step runs synchronously on the caller's thread.
     */
    Handler progressHandler = new RenrenPhotoActivity$41(this);
    /**
     * Built on the first long click when from is -1, then reused.
     */
    private RenrenConceptDialog saveDialog = null;
    private BroadcastReceiver networkReceiver = new RenrenPhotoActivity$44(this);
    private BroadcastReceiver commentCountReceiver = new RenrenPhotoActivity$46(this);

    /**
     * Listens for the platform's screen-on and screen-off broadcasts. A null context or receiver
     * makes the call do nothing, and unregisterScreenReceiver must be given the same receiver.
     */
    private static void registerScreenReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (context != null) {
            if (broadcastReceiver == null) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so this must follow a registerScreenReceiver call with the same receiver.
     */
    private static void unregisterScreenReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (context != null) {
            if (broadcastReceiver == null) {
                return;
            }
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Entry point for album photos. Owner, album and start photo ids go into the bundle under the
     * keys that readIntentExtras and restoreArgs read, and photosFromType is stored as given.
     */
    public static void showPhotosFromType(Context context, long uid, String userName,
                                          long aid, String albumName, long pid, int from, View imgView,
                                          int photosFromType) {

        // A second launch within one second of an allowed one is dropped without any feedback.
        if (!allowAction()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("userName", userName);
        bundle.putLong("aid", aid);
        bundle.putString("albumName", albumName);
        bundle.putLong("pid", pid);
        bundle.putInt("from", from);
        bundle.putInt("photosFromType", photosFromType);
        // Only this view type provides a thumbnail uri; otherwise "image_url" is absent and the
        // viewer opens without a placeholder image.
        if (imgView instanceof AutoAttachRecyclingImageView) {
            bundle.putString("image_url",
                    ((AutoAttachRecyclingImageView) imgView).getUri());
        }
        // A BaseActivity starts the viewer with the picture-show animation. Any other context gets
        // the flags Android requires to start an activity from outside an activity, and no
        // animation.
        if (context instanceof BaseActivity) {
            Intent intent = new Intent(context, RenrenPhotoActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            AnimationManager.applyActivityAnimation(
                    (BaseActivity) context, true,
                    AnimationManager$ActivityAnimationType.PICTURE_SHOW);
        } else {
            Intent intent = new Intent(RenrenApplication.getContext(),
                    RenrenPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Entry point for a photo shared in the newsfeed. "pid" and "sharePhotoId" hold the same id,
     * so isSharedPhoto is true for that page once the list is loaded. The share fields travel
     * under their own keys for readShareArgs.
     */
    public static void showSharedPhoto(BaseActivity activity, long sharePhotoId,
                                       long shareUid, String shareUserName, long shareSourceId,
                                       int shareType, long ownerId, String ownerName,
                                       String shareImageUrl, String shareImageDesc, LikeData likeData,
                                       int feedShareCount, int shareCommentCount, int from,
                                       View imgView) {

        if (!allowAction()) {
            return;
        }
        Intent intent = new Intent(
                activity, RenrenPhotoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putLong("uid", ownerId);
        bundle.putString("userName", ownerName);
        bundle.putLong("pid", sharePhotoId);
        // Launches from this path always carry "from" 0.
        bundle.putInt("from", 0);
        // indicate a shared newsfeed feed image
        bundle.putLong("sharePhotoId", sharePhotoId);
        bundle.putLong("shareUid", shareUid);
        bundle.putInt("shareType", shareType);
        bundle.putLong("shareSourceId", shareSourceId);
        bundle.putLong("shareOwnerId", ownerId);
        bundle.putString("shareUserName", shareUserName);
        bundle.putString("shareOwnerName", ownerName);
        bundle.putString("shareImageUrl", shareImageUrl);
        bundle.putString("shareImageDesc", shareImageDesc);
        // Wrapping in a new LikeDataImpl makes the like state parcelable; readShareArgs casts it
        // back to LikeDataImpl and relies on this type.
        bundle.putParcelable("shareLikeData", new LikeDataImpl(likeData));
        bundle.putInt("feedShareCount", feedShareCount);
        bundle.putInt("shareCommentCount", shareCommentCount);
        if (imgView instanceof AutoAttachRecyclingImageView) {
            bundle.putString("image_url",
                    ((AutoAttachRecyclingImageView) imgView).getUri());
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);

        AnimationManager.applyActivityAnimation(activity, true,
                AnimationManager$ActivityAnimationType.PICTURE_SHOW);
    }

    public static void showPhotos(BaseActivity activity, long uid,
                                  String userName, long aid, String albumName, long pid, int from,
                                  View imgView) {
        RenrenPhotoActivity.showPhotosFromType(activity, uid, userName, aid, albumName, pid, from, imgView, 0);
    }

    /** The names other screens open the viewer by; each does what showPhotosFromType does. */
    public static void show(Context context, long uid, String userName, long aid, String albumName,
                            long pid, int from, View imgView) {
        showPhotosFromType(context, uid, userName, aid, albumName, pid, from, imgView, 0);
    }

    public static void showPhoto(Context context, long uid, String userName, long aid, String albumName,
                                 long pid, int from, View imgView) {
        showPhotosFromType(context, uid, userName, aid, albumName, pid, from, imgView, 0);
    }

    public static void showPhoto(Context context, long uid, String userName, long aid, String albumName,
                                 long pid, int from, View imgView, int photosFromType) {
        showPhotosFromType(context, uid, userName, aid, albumName, pid, from, imgView, photosFromType);
    }

    public static void launch(Context context, long uid, String userName, long aid, String albumName,
                              long pid, int from, View imgView) {
        showPhotosFromType(context, uid, userName, aid, albumName, pid, from, imgView, 0);
    }

    /**
     * This overload takes a filled holder and starts for result, like showPhotosForResult.
     */
    public static void show(BaseActivity activity, PicsDataHolder dataHolder, int from, View imgView) {
        showPhotosForResult(activity, dataHolder, from, imgView);
    }

    public static void show(BaseActivity activity, long sharePhotoId, long shareUid, String shareUserName,
                            long shareSourceId, int shareType, long ownerId, String ownerName,
                            String shareImageUrl, String shareImageDesc, LikeData likeData,
                            int feedShareCount, int shareCommentCount, int from, View imgView) {
        showSharedPhoto(activity, sharePhotoId, shareUid, shareUserName, shareSourceId, shareType, ownerId,
                ownerName, shareImageUrl, shareImageDesc, likeData, feedShareCount, shareCommentCount, from,
                imgView);
    }

    /**
     * Opens the viewer on a holder the caller already filled. "active_from_second" is the marker
     * that readIntentExtras checks for this form, and request code 1 is the only one that
     * onActivityResult accepts. On back, onBackPressedInternal returns the holder with RESULT_OK.
     */
    public static void showPhotosForResult(BaseActivity activity, PicsDataHolder dataHolder, int from, View imgView) {
        if (!allowAction()) {
            return;
        }
        Intent intent = new Intent(
                activity, RenrenPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("pics_data_holder", dataHolder);

        bundle.putInt("active_from_second", 1);
        if (imgView instanceof AutoAttachRecyclingImageView) {
            bundle.putString("image_url",
                    ((AutoAttachRecyclingImageView) imgView).getUri());
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
        AnimationManager.applyActivityAnimation(activity,
                true, AnimationManager$ActivityAnimationType.PICTURE_SHOW);

    }

    /**
     * True when the count is at most 10, for example 10 gives true and 11 gives false.
     */
    public static boolean isPageWithinCount(int totalPages) {
        return totalPages - 10 <= 0;
    }

    public static boolean isPageAfterFirst(int totalPages) {
        return totalPages > 1;
    }

    /**
     * Builds the source from the prefix, so "comment-" gives "comment-imgs-end" and an empty
     * prefix gives "imgs-end".
     */
    private static void putClickSource(JsonObject json, String sourceType) {
        json.put("source", sourceType + "imgs-end");
        json.put("action", "click");
    }

    /**
     * Maps the automatic image mode to a quality label: 3, 2 and 1 each get their own string, and
     * any other mode leaves the "other" field out.
     */
    private static void putImageQualityParam(JsonObject json) {
        String imgQualityParam = null;
        int modeValue = ImageController.getInstance()
                .getImageModeAuto();
        if (3 == modeValue) {
            imgQualityParam = "big";
        } else if (2 == modeValue) {
            imgQualityParam = "small";
        } else if (1 == modeValue) {
            imgQualityParam = "none";
        }
        if (imgQualityParam != null) {
            json.put("other", imgQualityParam);
        }
    }

    // pages of 15 items; the second argument is not used
    public static int pageCount(int total, int pageSize) {
        int count = total / 15;
        if (total % 15 != 0) {
            ++count;
        }
        return count;
    }

    private void initHandler() {
        handler = new RenrenPhotoActivity$3(this);
    }

    /**
     * Resets adapterVersion before notifying; a null adapter is ignored.
     */
    private void notifyAdapter(PagerAdapter pagerAdapter) {
        if (pagerAdapter != null) {
            adapterVersion = 0;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Feeds a new page to the adapter. Shifting pageOffset and the pager by addedCount keeps the
     * viewed photo on screen when that many photos were put in front of it; for example, at item 3
     * with 15 added, the pager moves to item 18 without animation.
     */
    void appendPhotos(int addedCount, List<String> mainUrls, List<String> largeUrls,
                              List<Integer> widths, List<Integer> heights, List<Long> photoIds, int size) {
        // The first page creates and attaches the adapter and passes -1 as the size argument;
        // later calls reuse the adapter and pass size.
        if (photoAdapter == null) {
            photoAdapter = new RenrenPhotoAdapter(this);
            updateAdapterAutoLoad();
            photoAdapter.replacePhotoList(largeUrls, widths, heights, -1, dataHolder.ownerId, photoIds);
            photoPager.setAdapter(photoAdapter);
        } else {
            photoAdapter.replacePhotoList(largeUrls, widths, heights, size, dataHolder.ownerId, photoIds);
        }
        // The pager's own page count must follow every list change, or it would keep the old size.
        photoPager.setpagerCount(photoAdapter.getCount());
        pageOffset += addedCount;
        photoPager.setCurrentItem(photoPager.getCurrentItem() + addedCount, false);
    }

    /**
     * Binds the holder's photos to the pager and opens at currentPhotoId. It returns without
     * effect when the pager is not bound, there are no photo ids or ownerId is 0; photosLoaded is
     * set only past those checks.
     */
    void bindPhotos() {
        if (photoPager == null) {
            return;
        }
        if (dataHolder.photoIds == null
                || dataHolder.photoIds.size() == 0) {
            return;
        }
        if (dataHolder.ownerId == 0) {
            return;
        }
        photosLoaded = true;
        // show specified pid at start
        int startIndex = 0;
        // found starts true when no start photo was asked for. For example, with ids 7, 9 and 12
        // and currentPhotoId 9, the loop sets startIndex 1 and pageOffset 1, and currentIndex
        // becomes (firstPage-1)*15 + 2.
        boolean found = dataHolder.currentPhotoId == 0;
        if (dataHolder.currentPhotoId != 0) {
            for (int i = 0; i < dataHolder.photoIds.size(); ++i) {
                if (dataHolder.currentPhotoId == dataHolder.photoIds.get(i).longValue()) {
                    startIndex = i;
                    pageOffset = startIndex;
                    currentIndex = toAbsoluteIndex(startIndex);
                    found = true;
                    break;
                }
            }
        }

        // Reused when one exists, so a rebind keeps the adapter's listeners; the auto-load setting
        // is refreshed each time.
        if (photoAdapter == null) {
            photoAdapter = new RenrenPhotoAdapter(this);
        }
        updateAdapterAutoLoad();
        photoAdapter.setPhotoData(dataHolder.headUrls,
                dataHolder.largeUrls,
                dataHolder.largeWidths, dataHolder.largeHeights, -1,
                dataHolder.headUrls.get(startIndex), imageUrl, startIndex,
                dataHolder.ownerId, dataHolder.photoIds);

        // Cleared after use, so a later bindPhotos finds found true and starts at index 0.
        dataHolder.currentPhotoId = 0;

        // When the requested photo is missing, a long toast shows, RenrenPhotoActivity$13 is
        // posted 3500 ms later, and the method returns before the pager gets the adapter.
        if (!found) {
            Toast.makeText(
                    this,
                    getResources().getString(2131755228),
                    Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new RenrenPhotoActivity$13(this), 3500L);
            return;
        }

        photoPager.setAdapter(photoAdapter);
        photoPager.setpagerCount(photoAdapter.getCount());
        photoPager.setCurrentItem(startIndex, false);

        // Only for start index 0 does message 1 go to handler, carrying the index in arg1 and sent
        // 200 ms later; a pending message 1 is removed first, so at most one is queued.
        if (startIndex == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = startIndex;
            handler.removeMessages(msg.what);
            handler.sendMessageDelayed(msg, 200);
        }

    }

    // allows at most one launch per second
    public static boolean allowAction() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) > 1000) {
            lastClickTime = now;
            return true;
        } else {
            return false;
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Without photo ids the album page is fetched, and the bottom bar appears later; with ids,
     * they are bound and the bar is shown at once.
     */
    void showPhotosOrLoad() {
        if (dataHolder.photoIds == null
                || dataHolder.photoIds.size() == 0) {
            loadAlbumPage();
        } else {
            bindPhotos();
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 before the pager is bound, so callers index the holder's lists at 0 in that case.
     */
    final int getCurrentPosition() {
        if (photoPager == null) {
            return 0;
        }
        return photoPager.getCurrentItem();
    }

    /**
     * Opens comments for the visible photo. A shared photo goes to the share comment screen with
     * the share fields. Any other photo reads each parallel list at the same position, so every
     * list must have an entry there.
     */
    void openComment() {
        int pos = getCurrentPosition();

        if (isSharedPhoto(pos)) {
            SharePhotoCommentFragment.launchFromUser(
                    this, shareUserName, shareUid,
                    shareSourceId, BaseCommentFragment.TAB_COMMENT,
                    shareType);
            return;
        }

        Bundle bundle = new Bundle();
        // A null user name or password is sent as an empty string.
        bundle.putString("user_name",
                dataHolder.mUserName == null ? ""
                        : dataHolder.mUserName);
        bundle.putLong("uid", dataHolder.ownerId);
        bundle.putLong("source_id",
                dataHolder.photoIds.get(pos).longValue());
        bundle.putString("image_desc",
                dataHolder.descriptions.get(pos));
        bundle.putString("password",
                dataHolder.password == null ? ""
                        : dataHolder.password);
        bundle.putInt("share_count",
                dataHolder.shareCounts.get(pos).intValue());

        // Only a LikeDataImpl can be put into the bundle as a Parcelable, so other LikeData types
        // are left out.
        LikeData like = dataHolder.likeDatas.get(pos);
        if (like instanceof LikeDataImpl) {
            bundle.putParcelable("like",
                    (LikeDataImpl) dataHolder.likeDatas.get(pos));
        }
        bundle.putLong("lbs_id",
                dataHolder.lbsIds.get(pos).longValue());
        bundle.putString("pid", dataHolder.poiIds.get(pos));
        bundle.putString("place_name",
                dataHolder.poiNames.get(pos));
        bundle.putString("address",
                dataHolder.addresses.get(pos));
        bundle.putLong("longitude",
                dataHolder.longitudes.get(pos).longValue());
        bundle.putLong("latitude",
                dataHolder.latitudes.get(pos).longValue());
        bundle.putBoolean("is_from_photonew", true);
        bundle.putInt("from", 0);
        bundle.putInt("privacy",
                dataHolder.privacyLevel);

        // Playback stops before the comment screen opens.
        stopVoice();
        TerminalIAcitvity
                .show(this, PhotoCommentFragment.class, bundle);
    }

    /**
     * Reads the display size and stores width and height minus the status bar; for example a
     * height of 1920 with a status bar of 63 gives 1857. RenrenPhotoImageView gets the same pair.
     * Any exception is swallowed and the earlier values stay.
     */
    private void initScreenMetrics() {
        try {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels;
            statusBarHeight = Methods.getStatusBarHeight();
            screenContentHeight = metric.heightPixels - statusBarHeight;
            RenrenPhotoImageView.setWHParams(
                    screenWidth, screenContentHeight);

            float density = metric.density;

        } catch (Exception e) {

        }
    }

    private void resetLayoutState() {
        adapterVersion = 0;
    }

    void saveOrShare() {
        try {
            // A missing adapter ends with the same toast as a photo that is not loaded yet.
            if (photoAdapter == null) {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247), false);
                return;
            }
            // Image state -1 and 0 both end with a toast: 0 saves first when the image is loaded.
            // State 1 runs progressHandler synchronously with message 0, then starts a worker thread.
            // Other states do nothing.
            switch (photoAdapter.getCurrentPhotoType()) {
                case -1:
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755252), false);
                    break;
                case 0:
                    try {
                        if (!photoAdapter.isCurrentLoaded()) {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247),
                                    false);
                            return;
                        }
                        // The file name is "renren_" plus the current time in milliseconds under
                        // RenrenPhotoUtil.photoDir. A null result is turned into an exception, so
                        // it reaches the catch below and shows the failure toast.
                        File dest = photoAdapter
                                .getCachedFile(RenrenPhotoUtil.photoDir
                                        + "renren_"
                                        + String.valueOf(System
                                        .currentTimeMillis()));
                        if (dest == null) {
                            throw new RuntimeException(
                                    "saveCurrentImageTo return false");
                        }
                        // The saved path is passed to ImageUtil.scanFile and then shown in a long
                        // toast.
                        ImageUtil.scanFile(this, dest.getAbsolutePath());
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755248)
                                + dest.getAbsolutePath(), true);
                        return;
                    } catch (Exception e) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755249), false);
                        e.printStackTrace();
                        return;
                    }
                case 1:
                    Message msg = new Message();
                    msg.what = 0;
                    progressHandler.handleMessage(msg);
                    // The save runs on a new thread so the UI thread is not blocked; the message
                    // before it has already run synchronously.
                    new Thread(new RenrenPhotoActivity$21(this)).start();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755249), false);
            e.printStackTrace();
        }
    }

    /**
     * Stops playback only in the PLAYING state; stopVoice also covers SUSPENDED and LOADING.
     */
    private static void stopPlayingVoice() {
        if (SoundPlayer.getInstance().getState() == SoundPlayer$State.PLAYING) {
            SoundPlayer.getInstance().stop();
        }
    }

    public static void noOp() {
    }

    private Bitmap getCurrentBitmap() {
        if (photoAdapter != null) {
            return photoAdapter.getCurrentBitmap();
        }
        return null;
    }

    /**
     * Offers two privacy labels that depend on the current level, with one pair each for 99, for 0
     * and for anything else. The one-element array lets RenrenPhotoActivity$27 record the pick and
     * RenrenPhotoActivity$26 read it on confirm; it starts at 99 and no item is preselected.
     */
    void showPrivacyDialog() {
        int position = getCurrentPosition();
        int currentPrivacy = dataHolder.privacyLevels.get(position).intValue();
        int[] privacy = {99};
        String[] privacyTag = currentPrivacy == 99
                ? new String[]{"\u4ec5\u4e92\u76f8\u5173\u6ce8", "\u81ea\u5df1\u53ef\u89c1"}
                : currentPrivacy == 0 ? new String[]{"\u516c\u5f00", "\u81ea\u5df1\u53ef\u89c1"}
                : new String[]{"\u516c\u5f00", "\u4ec5\u4e92\u76f8\u5173\u6ce8"};

        // Devices at API level 11 or above get the holo light dialog theme; older ones get the
        // default theme.
        AlertDialog.Builder alertDialogBuilder = Methods.fitApiLevel(11) ? new AlertDialog.Builder(
                this, AlertDialog.THEME_HOLO_LIGHT)
                : new AlertDialog.Builder(this);
        alertDialogBuilder
                .setTitle("\u4fee\u6539\u9690\u79c1")
                .setIcon(2131230983)
                .setSingleChoiceItems(privacyTag, -1,
                        new RenrenPhotoActivity$27(this, currentPrivacy, privacy))
                .setPositiveButton("\u786e\u5b9a", new RenrenPhotoActivity$26(this, privacy, position))
                .setNegativeButton("\u53d6\u6d88", new RenrenPhotoActivity$25(this)).create().show();
    }

    /**
     * The toast shows only when both the adapter and the holder are null. The confirm dialog is
     * not shown while the activity is finishing, and its positive button runs
     * RenrenPhotoActivity$29.
     */
    void showDeleteConfirm() {
        if (photoAdapter == null && dataHolder == null) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755247), false);
            return;
        }
        if (!isFinishing()) {
            new RenrenConceptDialog$Builder(this).setMessage(2131756530)
                    .setPositiveButton(2131755662, new RenrenPhotoActivity$29(this))
                    .setNegativeButton(2131755650, null).create().show();
        }
    }

    /**
     * Compares the album's head url with the visible photo's head url up to and including the last
     * slash. For example, "a/b/x.jpg" and "a/b/y.jpg" both give "a/b/". When the prefixes differ,
     * the current photo is deleted; when they match, a toast shows; when either url has no slash,
     * a different toast shows. userHeadUrl must not be null here.
     */
    void checkAlbumAndDelete() {
        int currentItem = photoPager.getCurrentItem();
        String albumHeadUrl = dataHolder.userHeadUrl;
        String pictureHeadUrl = dataHolder.headUrls.get(currentItem).trim();
        int lastSlashOfAlbum = albumHeadUrl.lastIndexOf("/");
        int lastSlashOfPicture = pictureHeadUrl.lastIndexOf("/");

        // substring before the last slash determines whether pictureHeadUrl and
        // albumHeadUrl belong to the same album.
        if (lastSlashOfAlbum >= 0 && lastSlashOfPicture >= 0) {
            String substringAlbum = albumHeadUrl.substring(0,
                    lastSlashOfAlbum + 1);
            String substringPicture = pictureHeadUrl
                    .substring(0, lastSlashOfPicture + 1);

            if (!substringAlbum.equals(substringPicture)) {
                RenrenPhotoActivity$30 deleteListener = new RenrenPhotoActivity$30(this);
                // getPhotoIdAt(0) gives -1 when the holder or its ids are missing, and the pid
                // check then skips the request.
                long pid = getPhotoIdAt(0);
                if (pid > 0) {
                    ServiceProvider.deletePhoto(pid, deleteListener, false);
                }
                return;
            }
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755241), false);
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755251), false);
        }
    }

    private void refreshCommentBind() {
        publisherView.setCommentBtnToBindPhone(!SettingManager.getInstance()
                .isPhoneBound());
    }

    /**
     * Removing first makes repeated calls restart the 1500 ms wait instead of stacking hide tasks.
     */
    private void scheduleHide() {
        mainHandler.removeCallbacks(hideBarTask);
        mainHandler.postDelayed(hideBarTask, 1500);
    }

    /**
     * The slide-in animation runs only when the bar was not visible. onControlsShown runs on every
     * call, so tags are refreshed even when the bar was already shown.
     */
    final void showControls() {
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.footer_appear));
        }
        onControlsShown();
    }

    /**
     * Tags are shown only in portrait and only when the pager's index falls inside the id list.
     */
    final void onControlsShown() {
        controlsVisible = true;
        if (photoPager != null && photoAdapter != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && dataHolder != null && dataHolder.photoIds != null) {
            int index = photoPager.getCurrentIndex();
            if (index < dataHolder.photoIds.size()) {
                photoAdapter.showTags(dataHolder.photoIds.get(index).longValue());
            }
        }
    }

    /**
     * The slide-out animation runs only when the bar was visible, but onControlsHidden runs on
     * every call.
     */
    void hideControls() {
        if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.footer_disappear));
        }
        onControlsHidden();
    }

    /**
     * Hides the tags for the photo at the pager's current index in any orientation, as long as the
     * pager, adapter and id list exist.
     */
    final void onControlsHidden() {
        controlsVisible = false;
        if (photoPager != null && photoAdapter != null && dataHolder != null && dataHolder.photoIds != null) {
            photoAdapter.hideTags(dataHolder.photoIds.get(photoPager.getCurrentIndex()).longValue());
        }
    }

    /**
     * The dialog is built on the first call and reused, so its items reflect the holder as it was
     * then. RenrenPhotoActivity$42 receives the item array that was shown.
     */
    private void showOptionsDialog() {
        if (optionsDialog == null) {
            initMenuMap();
            String[] menuItemArray = buildMenuItems();

            Hashtable<Integer, Integer> menuIconCache = new Hashtable<Integer, Integer>();
            menuIconCache.put(pendingAction, 2131231522);

            optionsDialog = new RenrenConceptDialog$Builder(this)
                    .setItems(menuItemArray, new RenrenPhotoActivity$42(this, menuItemArray))
                    .create();
        }
        if (!isFinishing()) {
            optionsDialog.show();
        }
    }

    /**
     * The single-item save dialog is built once and reused; a tap goes to RenrenPhotoActivity$43.
     */
    private void showSaveDialog() {
        if (saveDialog == null) {
            String[] saveItems = {"保存到手机"};
            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this);
            builder.setTitle(getResources().getString(2131756422));
            builder.setItems(saveItems, new RenrenPhotoActivity$43(this));
            saveDialog = builder.create();
        }
        if (!isFinishing()) {
            saveDialog.show();
        }
    }

    /**
     * Fills the static label-to-action map only once. Two different labels share index 4, and
     * buildMenuItems adds one of them for public pages and the other otherwise. The debug label is
     * a literal string instead of a resource.
     */
    private void initMenuMap() {
        if (menuIndexMap == null) {
            menuIndexMap = new HashMap<String, Integer>();
            menuIndexMap.put(getResources().getString(2131756668), 0);
            menuIndexMap.put(getResources().getString(2131756553), 1);
            menuIndexMap.put(getResources().getString(2131757031), 2);
            menuIndexMap.put(getResources().getString(2131756531), 3);
            menuIndexMap.put(getResources().getString(2131756552), 4);
            menuIndexMap.put(getResources().getString(2131756551), 4);
            menuIndexMap.put(getResources().getString(2131757333), 5);
            menuIndexMap.put(getResources().getString(2131756540), 6);
            menuIndexMap.put("\u5f00/\u5173Debug\u4fe1\u606f", 7);
            menuIndexMap.put(getResources().getString(2131756931), 8);
            menuIndexMap.put(getResources().getString(2131756542), 9);
            menuIndexMap.put(getResources().getString(2131755485), 10);
            menuIndexMap.put(getResources().getString(2131755934), 11);
        }
    }

    /**
     * Builds the long-press menu for the current holder: it first adds items in a fixed order,
     * then removes the ones that do not apply. For example, the owner viewing their own album
     * opened for result, with privacyLevel 99, albumType 0 and photosFromType 0, keeps 2131755485
     * and 2131756531 and loses 2131757031. A debug item is appended last when debugging is on.
     */
    private String[] buildMenuItems() {
        menuItems = new ArrayList<String>();
        menuItems.add(getResources().getString(2131755934));
        if (Utils.isPublicPage(dataHolder.ownerId)) {
            menuItems.add(getResources().getString(2131756931));
        }
        menuItems.add(getResources().getString(2131757333));
        if (!Utils.isPublicPage(dataHolder.ownerId)) {
            menuItems.add(getResources().getString(2131756542));
            // Records the index of the item just added; for a non-public owner the list is
            // 2131755934, 2131757333, 2131756542 at that point, so this gives 2.
            pendingAction = menuItems.size() - 1;
        }
        menuItems.add(getResources().getString(2131756553));
        menuItems.add(getResources().getString(2131755485));
        menuItems.add(getResources().getString(2131756668));
        if (Utils.isPublicPage(dataHolder.ownerId)) {
            menuItems.add(getResources().getString(2131756551));
        } else {
            menuItems.add(getResources().getString(2131756552));
        }
        menuItems.add(getResources().getString(2131756531));
        menuItems.add(getResources().getString(2131757031));

        // List.remove(Object) removes the first equal string and does nothing when it is absent,
        // so the repeated removals below are harmless.
        if (this.dataHolder != null
                && this.dataHolder.ownerId == Variables.user_id) {
            menuItems.remove(getResources().getString(2131757031));
        } else {
            menuItems.remove(getResources().getString(2131756531));
        }

        // Only the owner can keep 2131755485. When opened for result it also needs privacyLevel 99
        // and an albumType other than 3; otherwise it needs visible 99, an albumType other than 3
        // and no password protection.
        if (dataHolder.ownerId != Variables.user_id) {
            menuItems.remove(getResources().getString(2131755485));
        } else {
            if (dataHolder.fromSecond == 1) {
                if (dataHolder.privacyLevel != 99) {
                    menuItems.remove(getResources().getString(2131755485));
                }
                if (dataHolder.albumType == 3) {
                    menuItems.remove(getResources().getString(2131755485));
                }
            } else {
                if (99 != dataHolder.visible) {
                    menuItems.remove(getResources().getString(2131755485));
                }
                if (dataHolder.albumType == 3) {
                    menuItems.remove(getResources().getString(2131755485));
                }
                if (dataHolder.passwordProtected == 1) {
                    menuItems.remove(getResources().getString(2131755485));
                }
            }
        }

        // Photos from the newsfeed (type 1) or from a public page lose three more items, whatever
        // the earlier rules kept.
        boolean isFromNewsFeedOrVisitor = dataHolder.photosFromType == 1
                || Utils.isPublicPage(dataHolder.ownerId);
        if (isFromNewsFeedOrVisitor) {
            menuItems.remove(getResources().getString(2131756668));
            menuItems.remove(getResources().getString(2131756531));
            menuItems.remove(getResources().getString(2131757031));
        }
        menuItems.add(getResources().getString(2131756540));
        if (DebugManager.isDebugEnabled()) {
            menuItems.add("\u5f00/\u5173Debug\u4fe1\u606f");
        }
        String[] menuItemArray = new String[menuItems.size()];
        menuItemArray = menuItems.toArray(menuItemArray);
        return menuItemArray;
    }

    /**
     * Creates the callbacks for the previous page, the next page and the first album load;
     * bindViews calls this before any request can use them.
     */
    private void initCallbacks() {
        prevPageCallback = new RenrenPhotoActivity$4(this);
        nextPageCallback = new RenrenPhotoActivity$5(this);
        albumInfoCallback = new RenrenPhotoActivity$6(this);
    }

    /**
     * Needs a non-zero owner id and a non-empty name, otherwise a toast shows. Voice playback
     * stops before the profile opens.
     */
    void openUserProfile() {
        if (dataHolder.ownerId == 0
                || dataHolder.mUserName == null
                || dataHolder.mUserName.equals("")) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755250), true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", dataHolder.ownerId);
            bundle.putString("name",
                    dataHolder.mUserName);
            stopVoice();
            Bundle b = new Bundle();
            b.putLong("uid", dataHolder.ownerId);
            b.putString("name", dataHolder.mUserName);
            UserFragment2.startProfileWithName(this,
                    dataHolder.ownerId, dataHolder.mUserName);
        }
    }

    /**
     * When the viewer was opened for result, it returns the holder with fromSecond set to -1 and
     * currentPhotoId set to the visible photo, or 0 for an empty list, so the caller can
     * reposition. Other launches just finish. photoPager must be bound here when ids exist, and
     * onKeyDown checks that before calling.
     */
    final void onBackPressedInternal() {
        if (dataHolder.fromSecond == 1) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            dataHolder.fromSecond = -1;
            if (dataHolder.photoIds != null) {
                if (dataHolder.photoIds.size() > 0) {
                    dataHolder.currentPhotoId = dataHolder.photoIds
                            .get(photoPager.getCurrentItem()).longValue();
                } else {
                    dataHolder.currentPhotoId = 0;
                }
            }
            bundle.putParcelable("pics_data_holder", dataHolder);
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
    }

    /**
     * Builds the chat message for forwarding the visible photo. The type is 2038 for public
     * account owners and 701 otherwise. A shared photo takes every field from the share fields,
     * with likeGid formatted from its id, so id 42 gives "photo_42". likeStatus is "0" when liked
     * and "1" otherwise, as written.
     */
    MessageHistory buildFeedTalk() {
        MessageHistory msgHistory = new MessageHistory();
        int pos = getCurrentPosition();

        if (isSharedPhoto(pos)) {
            msgHistory.type = MessageType.FEED_TO_TALK;
            msgHistory.feedTalk = new FeedTalk();

            int feedType = Methods.isPublicAccountUid(shareOwnerId) ? 2038 : 701;

            msgHistory.feedTalk.type = Integer.toString(feedType);
            msgHistory.data0 = FeedTalk.class.getName();
            msgHistory.feedTalk.feedId = Long.toString(0);
            msgHistory.feedTalk.userId = Long.toString(shareOwnerId);
            msgHistory.feedTalk.sourceId = Long.toString(sharePhotoId);
            msgHistory.feedTalk.userName = shareOwnerName;
            msgHistory.feedTalk.content = shareImageDesc;
            msgHistory.feedTalk.imageUrl = shareImageUrl;
            msgHistory.feedTalk.photoId = Long.toString(sharePhotoId);
            msgHistory.feedTalk.albumId = "0";
            msgHistory.feedTalk.likeGid = String.format(
                    "photo_%d", Long.valueOf(sharePhotoId));
            msgHistory.feedTalk.likeCount = Integer.toString(shareLikeData
                    .getLikeCount());
            msgHistory.feedTalk.likeStatus = shareLikeData
                    .isLiked() ? "0" : "1";
        } else {
            msgHistory.type = MessageType.FEED_TO_TALK;
            msgHistory.feedTalk = new FeedTalk();

            int feedType = Methods.isPublicAccountUid(dataHolder.ownerId) ? 2038 : 701;

            msgHistory.feedTalk.type = Integer.toString(feedType);
            msgHistory.data0 = FeedTalk.class.getName();
            msgHistory.feedTalk.feedId = Long.toString(0);
            msgHistory.feedTalk.userId = Long
                    .toString(dataHolder.ownerId);
            msgHistory.feedTalk.sourceId = Long
                    .toString(dataHolder.photoIds
                            .get(pos).longValue());
            msgHistory.feedTalk.userName = dataHolder.mUserName;
            msgHistory.feedTalk.content = dataHolder.descriptions
                    .get(pos);
            // Falls back to the large url when the head url at this position is empty.
            msgHistory.feedTalk.imageUrl = TextUtils.isEmpty(dataHolder.headUrls.get(pos)) ?
                    dataHolder.largeUrls.get(pos) : dataHolder.headUrls.get(pos);
            msgHistory.feedTalk.photoId = Long
                    .toString(dataHolder.photoIds
                            .get(pos).longValue());
            msgHistory.feedTalk.albumId = "0";
            msgHistory.feedTalk.likeGid = dataHolder.likeDatas
                    .get(pos).getTargetId();
            msgHistory.feedTalk.likeCount = Integer
                    .toString(dataHolder.likeDatas.get(
                            pos).getLikeCount());
            msgHistory.feedTalk.likeStatus = dataHolder.likeDatas
                    .get(pos).isLiked() ? "0" : "1";
        }
        // Both branches tag the message with the holder's photosFromType.
        msgHistory.feedTalk.fromType = String.valueOf(dataHolder.photosFromType);
        return msgHistory;
    }

    /**
     * Sends the update only when the new level differs from the stored one for that position;
     * RenrenPhotoActivity$28 gets the position and level to apply the result.
     */
    void changePrivacy(int privacy, int position) {
        RenrenPhotoActivity$28 response = new RenrenPhotoActivity$28(this, position, privacy);
        if (privacy != dataHolder.privacyLevels.get(position).intValue()) {
            ServiceProvider.updatePhotoPrivacy(dataHolder.photoIds.get(position).longValue(), dataHolder.ownerId, privacy,
                    response);
        }
    }

    /**
     * The share receiver gets the target uid, photo id and position before anything else, so a
     * later share broadcast refers to this photo. A viewer who is not the owner is refused with a
     * toast unless the holder's privacyLevel is 99. An empty description is replaced with a fixed
     * caption.
     */
    void sharePhoto(long uid, long pid, int position) {
        shareReceiver.uid = uid;
        shareReceiver.photoId = pid;
        shareReceiver.position = position;
        String cstrDiscription = "";
        if (Variables.user_id != uid
                && dataHolder.privacyLevel != 99) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755245), true);
        } else {
            stopVoice();
            ArrayList<String> imageUrlList = new ArrayList<String>();
            imageUrlList
                    .add(dataHolder.headUrls
                            .get(position));

            cstrDiscription = dataHolder.descriptions.get(position);

            if (TextUtils.isEmpty(cstrDiscription)) {
                cstrDiscription = "发布照片";
            }

            // Sets hasVideo from PhotosNew.hasPhotoAt over the holder's voice ids and urls at this
            // position.
            boolean isHD = PhotosNew.hasPhotoAt(dataHolder.voiceIds,
                    dataHolder.voiceUrls, position);
            ShareModel shareModel = new ShareModel();
            shareModel.imagePaths = imageUrlList;
            shareModel.imageCount = 1;
            shareModel.summary = cstrDiscription;
            shareModel.hasVideo = isHD;
            buildShareBundle();
            InputPublisherActivity.showSharePhotoPublisher(this, shareModel);
        }
    }

    /**
     * Unless privacyLevel is 99 a toast refuses the action; otherwise playback stops and message
     * 0, with an empty string as obj, goes to RenrenPhotoActivity$20, which was built with the
     * album id, photo id and position.
     */
    private void handleAlbumAction(final long aid, final long pid,
                                   final int position) {

        final Handler handlerDeletePhoto = new RenrenPhotoActivity$20(this, aid, pid,
                position);
        if (dataHolder.privacyLevel != 99) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755246), true);
        } else {

            stopVoice();
            Message msg = handlerDeletePhoto.obtainMessage();
            msg.what = 0;
            msg.obj = "";
            handlerDeletePhoto.sendMessage(msg);

        }

    }

    /**
     * Returns true when DecodeLocalImageThread.decodeBitmap, given the adapter's current bitmap
     * (or null) and decodeHandler, returns something non-null.
     */
    boolean decodeCurrentImage(final String url) {
        Bitmap bit = photoAdapter != null ? photoAdapter.getCurrentBitmap() : null;
        return DecodeLocalImageThread.decodeBitmap(bit, decodeHandler) != null;
    }

    /**
     * The log has source "imgs-end", action "click" and, when known, the image quality label.
     */
    protected final JsonObject createDefaultCommentLog() {
        JsonObject json = new JsonObject();
        putClickSource(json, "");
        putImageQualityParam(json);
        return json;
    }

    /**
     * Looks at the comment text from the last emotion index onward: if that tail is emotion text
     * the source becomes "ecomment-imgs-end", otherwise "comment-imgs-end".
     */
    private JsonObject createCommentLog(String source) {
        JsonObject json = new JsonObject();
        if (Methods.isEmotionText(source
                .substring(Methods.getLastEmotionIndex(source)))) {
            putClickSource(json, "ecomment-");
        } else {
            putClickSource(json, "comment-");
        }
        putImageQualityParam(json);
        return json;
    }

    /**
     * Builds a share model for the visible photo, or returns null when the holder or its url, poi
     * or id lists are missing or empty. Width and height become 0 when the size lists are shorter
     * than the position. Each voice field falls back to 0 or null when its list is null or too
     * short.
     */
    private XiangModel buildXiangModel() {
        int position = getCurrentPosition();

        if (dataHolder != null
                && dataHolder.largeUrls != null
                && dataHolder.largeUrls.size() > 0
                && dataHolder.poiIds != null
                && dataHolder.photoIds.size() > 0) {
            int[] widths;
            int[] heights;
            if (dataHolder.largeWidths != null && dataHolder.largeWidths.size() > position) {
                widths = new int[]{dataHolder.largeWidths.get(position).intValue()};
                heights = new int[]{dataHolder.largeHeights.get(position).intValue()};
            } else {
                widths = new int[]{0};
                heights = new int[]{0};
            }
            XiangPhotoInfo photoInfo = new XiangPhotoInfo(
                    new String[]{dataHolder.largeUrls
                            .get(position)},
                    new long[]{dataHolder.photoIds
                            .get(position).longValue()},
                    dataHolder.mAlbumName,
                    dataHolder.albumId,
                    (dataHolder.descriptions != null
                            && dataHolder.descriptions.size() > position ? dataHolder.descriptions
                            .get(position) : null),
                    widths,
                    heights);

            XiangVoiceInfo voiceInfo = new XiangVoiceInfo(
                    (dataHolder.voiceIds != null
                            && dataHolder.voiceIds.size() > position ? dataHolder.voiceIds
                            .get(position).longValue() : 0L),
                    dataHolder.voiceUrls != null
                            && dataHolder.voiceUrls.size() > position ? dataHolder.voiceUrls
                            .get(position) : null,
                    dataHolder.voiceLengths != null
                            && dataHolder.voiceLengths.size() > position ? dataHolder.voiceLengths
                            .get(position).intValue() : 0,
                    dataHolder.voicePlayCounts != null
                            && dataHolder.voicePlayCounts.size() > position ? dataHolder.voicePlayCounts
                            .get(position).intValue() : 0,
                    dataHolder.voiceSizes != null
                            && dataHolder.voiceSizes.size() > position ? dataHolder.voiceSizes
                            .get(position).intValue() : 0,
                    dataHolder.voiceRates != null
                            && dataHolder.voiceRates.size() > position ? dataHolder.voiceRates
                            .get(position).intValue() : 0);

            return new XiangSharePhotoModel(
                    0L,
                    dataHolder.mUserName,
                    dataHolder.ownerId, photoInfo,
                    null, voiceInfo);
        }
        return null;
    }

    /**
     * Returns true for newsfeed photos (photosFromType 1) and for public-page owners, and false
     * for all others.
     */
    private boolean isSelfPhoto() {
        if (dataHolder.photosFromType != 1) {
            if (Utils.isPublicPage(dataHolder.ownerId)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    private void setCommentViewState() {
        this.publisherView.setCommentViewState();
    }

    /**
     * Static so it can be called without an instance; it stops the shared SoundPlayer in the
     * playing, suspended and loading states.
     */
    static void stopVoice() {
        SoundPlayer$State state = SoundPlayer.getInstance()
                .getState();
        if (state == SoundPlayer$State.PLAYING
                || state == SoundPlayer$State.SUSPENDED
                || state == SoundPlayer$State.LOADING) {
            SoundPlayer.getInstance().stop();
        }
    }

    /**
     * Reads the same keys that onSaveInstanceState writes. Only scalar fields are saved, so the
     * photo lists come from the PicsDataHolder constructor and have to be fetched again.
     */
    private void restoreArgs(Bundle savedInstanceState) {
        dataHolder = new PicsDataHolder();
        dataHolder.ownerId = savedInstanceState.getLong("uid");
        dataHolder.mUserName = savedInstanceState.getString("userName");
        dataHolder.albumId = savedInstanceState.getLong("aid");
        dataHolder.mAlbumName = savedInstanceState
                .getString("albumName");
        dataHolder.currentPhotoId = savedInstanceState.getLong("pid");
        dataHolder.from = savedInstanceState.getInt("from");
        dataHolder.fromSecond = savedInstanceState.getInt("from_second");
        dataHolder.password = savedInstanceState
                .getString("password");
        dataHolder.photosCount = savedInstanceState
                .getInt("photos_count");
        dataHolder.visible = savedInstanceState.getInt("visible");
        dataHolder.photosFromType = savedInstanceState.getInt(
                "photosFromType", 0);
    }

    /**
     * Positions beyond the id list are ignored. The DAO is created lazily, so the first draft call
     * works without any setup.
     */
    void insertDraftAt(String draft, final int pageOffset) {
        if (pageOffset >= dataHolder.photoIds.size()) {
            return;
        }
        if (draftDao == null) {
            draftDao = new MiniPublisherDraftDAO();
        }
        String key = buildDraftKey(pageOffset);
        draftDao.insertDraft(this, key, draft);
    }

    private String getDraftAt(int position) {
        if (draftDao == null) {
            draftDao = new MiniPublisherDraftDAO();
        }
        String key = buildDraftKey(position);
        return draftDao.getDraftByKey(this, key);
    }

    void deleteDraftAt(int position) {
        if (draftDao == null) {
            draftDao = new MiniPublisherDraftDAO();
        }
        String key = buildDraftKey(position);
        draftDao.deleteDraftByKey(this, key);
    }

    /**
     * Joins the photo id and owner id as decimal text, for example photo 123 and owner 45 give
     * "12345".
     */
    final String buildDraftKey(int position) {
        return String.valueOf(dataHolder.photoIds.get(position)) + String.valueOf(dataHolder.ownerId);
    }

    /**
     * Holds the same start-up steps as initFromBundleAndView, without the thumbnail preview and
     * the final publisher state.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dataHolder = new PicsDataHolder();
            dataHolder.ownerId = savedInstanceState
                    .getLong("uid");
            dataHolder.mUserName = savedInstanceState
                    .getString("userName");
            dataHolder.albumId = savedInstanceState
                    .getLong("aid");
            dataHolder.mAlbumName = savedInstanceState
                    .getString("albumName");
            dataHolder.currentPhotoId = savedInstanceState
                    .getLong("pid");
            dataHolder.from = savedInstanceState.getInt("from");
            dataHolder.fromSecond = savedInstanceState.getInt("from_second");
            dataHolder.password = savedInstanceState
                    .getString("password");
            dataHolder.photosCount = savedInstanceState
                    .getInt("photos_count");
            dataHolder.visible = savedInstanceState
                    .getInt("visible");
            dataHolder.photosFromType = savedInstanceState.getInt(
                    "photosFromType", 0);
        } else {
            readIntentExtras();
        }
        // bindViews must come before loading because it creates the callbacks, handler and pager
        // that loadAlbumPage and bindPhotos use.
        bindViews();

        if (dataHolder.photoIds == null
                || dataHolder.photoIds.size() == 0) {
            loadAlbumPage();
        } else {
            bindPhotos();
            bottomBar.setVisibility(View.VISIBLE);
        }

        // Called by hand so the screen metrics and adapter are set for the current orientation
        // from the start.
        onConfigurationChanged(this.getResources()
                .getConfiguration());

        stopVoice();
        registerScreenReceiver(this, this.screenReceiver);
    }

    /**
     * The start-up path onCreate uses: it shows the launch thumbnail, builds the holder from saved
     * state or from the intent, binds views, then binds photos or loads the album page.
     */
    private void initFromBundleAndView(Bundle savedInstanceState) {

        imageUrl = getIntent().getStringExtra("image_url");
        photoImage = (RenrenPhotoImageView) findViewById(2131299654);

        int orientation = getResources().getConfiguration().orientation;
        boolean isPortraitMode = orientation == Configuration.ORIENTATION_PORTRAIT;

        // The thumbnail preview is loaded in high quality with WebP requested, and only in
        // portrait.
        if (isPortraitMode) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.highQuality();
            loadOptions.setRequestWebp(true);
            photoImage.loadImage(imageUrl, loadOptions, null);
            photoImage.setVisibility(View.VISIBLE);
        }

        if (savedInstanceState != null) {
            dataHolder = new PicsDataHolder();
            dataHolder.ownerId = savedInstanceState
                    .getLong("uid");
            dataHolder.mUserName = savedInstanceState
                    .getString("userName");
            dataHolder.albumId = savedInstanceState
                    .getLong("aid");
            dataHolder.mAlbumName = savedInstanceState
                    .getString("albumName");
            dataHolder.currentPhotoId = savedInstanceState
                    .getLong("pid");
            dataHolder.from = savedInstanceState.getInt("from");
            dataHolder.fromSecond = savedInstanceState.getInt("from_second");
            dataHolder.password = savedInstanceState
                    .getString("password");
            dataHolder.photosCount = savedInstanceState
                    .getInt("photos_count");
            dataHolder.visible = savedInstanceState
                    .getInt("visible");
            dataHolder.photosFromType = savedInstanceState.getInt(
                    "photosFromType", 0);
        } else {
            readIntentExtras();
        }
        bindViews();

        if (dataHolder.photoIds == null
                || dataHolder.photoIds.size() == 0) {
            loadAlbumPage();
        } else {
            bindPhotos();
            bottomBar.setVisibility(View.VISIBLE);
        }

        onConfigurationChanged(this.getResources()
                .getConfiguration());

        stopVoice();
        registerScreenReceiver(this, this.screenReceiver);
        // The publisher state is applied last, once bindViews has found publisherView.
        publisherView.setCommentViewState();
    }

    /**
     * Fills the share fields from the keys that showSharedPhoto writes. The LikeDataImpl cast
     * relies on that method wrapping the like data in that type.
     */
    private void readShareArgs(Bundle bundle) {
        sharePhotoId = bundle.getLong("sharePhotoId");
        shareUid = bundle.getLong("shareUid");
        shareType = bundle.getInt("shareType");
        shareSourceId = bundle.getLong("shareSourceId");
        shareOwnerId = bundle.getLong("shareOwnerId");
        shareUserName = bundle.getString("shareUserName");
        shareOwnerName = bundle.getString("shareOwnerName");
        shareImageUrl = bundle.getString("shareImageUrl");
        shareImageDesc = bundle.getString("shareImageDesc");
        shareLikeData = (LikeDataImpl) bundle.getParcelable("shareLikeData");
        feedShareCount = bundle.getInt("feedShareCount");
        shareCommentCount = bundle.getInt("shareCommentCount");
    }

    /**
     * Collects title, privacy level, large image url, owner id and photo id for the visible photo,
     * with fixed type "photo" and from "fxfb".
     */
    final Bundle buildShareBundle() {
        Bundle bundle = new Bundle();
        int pos = getCurrentPosition();
        bundle.putString("title", dataHolder.descriptions.get(pos));
        bundle.putInt("privacyLevel", dataHolder.privacyLevel);
        bundle.putString("img_url",
                dataHolder.largeUrls.get(pos));
        bundle.putLong("onwerid", dataHolder.ownerId);
        bundle.putLong("source_id",
                dataHolder.photoIds.get(pos).longValue());
        bundle.putString("type", "photo");
        bundle.putString("from", "fxfb");
        return bundle;
    }

    @Override
    public final void onShowInfo() {
        showControls();
    }

    @Override
    public final void onHideInfo() {
        hideControls();
    }

    /** Zooming in by a double tap hides the bars, as a tap on a zoomed photo would. */
    @Override
    public final void onDoubleTap(View view, float previousScale, float currentScale) {
        if (currentScale > previousScale) {
            hideControls();
        }
    }

    /**
     * A tap toggles the controls based on whether the bottom bar is visible right now.
     */
    @Override
    public final void onViewTap(View view, float x, float y) {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            hideControls();
            return;
        }
        showControls();
    }

    /**
     * Handles the two launch forms. A bundle with "active_from_second" carries a whole holder.
     * Otherwise the holder is built from separate arrays, any of which may be absent, with visible
     * defaulting to -100 and firstPage starting at 1. Without extras, dataHolder stays as it was.
     */
    protected void readIntentExtras() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        // check source of launch
        if (bundle.containsKey("active_from_second")) {
            // fromSecond takes the marker's value, which showPhotosForResult sets to 1.
            dataHolder = (PicsDataHolder) bundle
                    .getParcelable("pics_data_holder");
            dataHolder.fromSecond = bundle.getInt("active_from_second");
        } else {
            long uid = bundle.getLong("uid");
            String userName = bundle.getString("userName");
            long aid = bundle.getLong("aid");
            String albumName = bundle.getString("albumName");
            long pid = bundle.getLong("pid");
            long[] bePid = bundle.getLongArray("pids");

            long[] besVoiceId = bundle.getLongArray("voiceId");
            int[] besVoicePlayCount = bundle
                    .getIntArray("voicePlayCount");
            String[] besVoiceUrl = bundle.getStringArray("voiceUrl");
            int[] besVoiceLen = bundle.getIntArray("voiceLen");
            int[] besVoiceSize = bundle.getIntArray("voiceSize");
            int[] besVoiceRate = bundle.getIntArray("voiceRate");

            int[] besPrivacyLevel = bundle.getIntArray("privacyLevel");
            LikeDataImpl[] likeDatas = (LikeDataImpl[]) bundle.getParcelableArray("likeDatas");
            String[] besImageHeadUrl = bundle.getStringArray("image_head_urls");
            String[] besImageLargeUrl = bundle
                    .getStringArray("image_large_urls");
            String[] bespidsDesc = bundle.getStringArray("pidsDesc");
            int[] bivsCommentsCount = bundle.getIntArray("commentsCount");
            int[] bivsShareCount = bundle.getIntArray("shareCount");
            String password = bundle.getString("password");
            int from = bundle.getInt("from", 0);
            String[] stringsPoiName = bundle.getStringArray("poiNames");
            String[] stringsPoiId = bundle.getStringArray("poiIds");
            long[] bivsLbsId = bundle.getLongArray("lbsIds");
            String[] sesAddress = bundle.getStringArray("address");
            long[] bivsLongitude = bundle.getLongArray("longgitude");
            long[] bivsLatitude = bundle.getLongArray("latitude");
            int[] viewCounts = bundle.getIntArray("viewCount");
            int photosCount = bundle.getInt("photos_count");
            int visible = bundle.getInt("visible", -100);
            dataHolder = new PicsDataHolder(
                    uid, userName, aid, albumName, pid,
                    bePid, besImageHeadUrl,
                    besImageLargeUrl, bespidsDesc,
                    bivsCommentsCount, bivsShareCount,
                    password, from, stringsPoiName,
                    stringsPoiId, bivsLbsId, sesAddress,
                    bivsLongitude, bivsLatitude,
                    viewCounts, photosCount,
                    visible, besVoiceId, besVoicePlayCount,
                    besVoiceUrl, besVoiceLen,
                    besVoiceSize, besVoiceRate,
                    likeDatas,
                    besPrivacyLevel, -1);
            dataHolder.firstPage = 1;
            dataHolder.photosFromType = bundle.getInt(
                    "photosFromType", 0);
            // lastPage is set to the number of 15-photo pages already passed in, for example 20
            // ids give 2.
            if (dataHolder.photoIds != null) {
                dataHolder.lastPage = pageCount(
                        dataHolder.photoIds.size(), 15);
            }
        }

        // read last shared photo
        if (bundle.containsKey("sharePhotoId")) {
            readShareArgs(bundle);
        }
    }

    /**
     * Sends a comment on the photo at position. Empty content does nothing. A shared photo goes to
     * the share comment API, a public page owner to the page comment API with the owner id cast to
     * int, and any other photo to the photo comment API. RenrenPhotoActivity$38 handles the reply
     * with the position.
     */
    protected final void sendComment(MiniPublisherMode mode, int position) {
        RenrenPhotoActivity$38 response = new RenrenPhotoActivity$38(this, position);
        String source = Methods.getCommentSource(VarComponent.getCurrentActivity(), 0,
                dataHolder.voiceIds.get(position).longValue() <= 0L, 0);
        if (mode != null && !TextUtils.isEmpty(mode.getContent())) {
            if (isSharedPhoto(position)) {
                ServiceProvider.addShareComment(shareUid, shareUid, shareSourceId, mode.getContent(), response,
                        source, createCommentLog(mode.getContent()));
                return;
            }
            if (Utils.isPublicPage(dataHolder.ownerId)) {
                ServiceProvider.addPageComment(dataHolder.photoIds.get(position).longValue(), (int) dataHolder.ownerId, 0,
                        mode.getContent(), 3, 0, BlogContentFragment.sourceParamsJson, response, false);
                return;
            }
            ServiceProvider.addPhotoComment(0L, dataHolder.photoIds.get(position).longValue(), dataHolder.ownerId, 0L,
                    mode.getContent(), 0, response, false, source, createCommentLog(mode.getContent()));
        }
    }

    /** Page changes and drags past either end; a subclass with its own paging replaces them. */
    public void bindPagerListeners() {
        // RenrenPhotoActivity$10 receives page changes and RenrenPhotoActivity$11 receives drags
        // past the first or last page.
        photoPager.setOnPageChangeListener(new RenrenPhotoActivity$10(this));
        photoPager.setOnFirstOrLastPageDragedListener(new RenrenPhotoActivity$11(this));
    }

    /**
     * Parses one album page. direction 1 appends the next page, 0 prepends the previous one, and
     * -1 is the first load around the start photo. On a server error it runs handlePhotoError and
     * clears only the loading flag for that direction.
     */
    public void handleAlbumResponse(INetRequest request,
                                    Object response, int direction) {
        if (!(response instanceof JsonObject)) {
            return;
        }
        JsonObject responseJson = (JsonObject) response;
        if (!Methods.noError(request, responseJson)) {
            handlePhotoError(responseJson);
            switch (direction) {
                case 0:
                    isLoadingPrev = false;
                    return;
                case 1:
                    isLoadingNext = false;
                    return;
                default:
                    return;
            }
        }
        // When present, the server's one-based position of the photo replaces currentIndex.
        if (responseJson.containsKey("index")) {
            currentIndex = (int) responseJson.getNum("index");
            new StringBuilder("index = ").append(currentIndex);
        }
        dataHolder.mAlbumName = responseJson.getString("album_name");
        // total_count takes priority over count; if neither is present, photosCount keeps its old
        // value.
        if (responseJson.containsKey("total_count")) {
            dataHolder.photosCount = (int) responseJson.getNum("total_count");
        } else if (responseJson.containsKey("count")) {
            dataHolder.photosCount = (int) responseJson.getNum("count");
        }

        if (responseJson.containsKey("album_id")) {
            dataHolder.albumId = responseJson.getNum("album_id");
        }
        // Album visibility comes from "visible" or else "album_control", with 99 when the chosen
        // key has no usable number.
        if (responseJson.containsKey("visible")) {
            dataHolder.visible = (int) responseJson.optNum(
                    "visible", 99L);
        } else {
            dataHolder.visible = (int) responseJson.optNum(
                    "album_control", 99L);
        }
        dataHolder.passwordProtected = (int) responseJson.optNum(
                "password_protected", 0L);
        dataHolder.albumType = (int) responseJson
                .optNum("album_type", 0L);
        // update paging state
        if (direction == 1) {
            dataHolder.lastPage++;
        }
        if (direction == 0) {
            dataHolder.firstPage--;
        }
        if (direction == -1) {
            dataHolder.firstPage = pageCount(currentIndex, 15);
            dataHolder.lastPage = dataHolder.firstPage;
        }

        JsonArray jsonArray = responseJson
                .getJsonArray("photo_list");
        // An empty page shows a toast and marks photos as loaded, but adds nothing and leaves the
        // pager as it was.
        if (jsonArray == null
                || jsonArray.size() == 0) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755244), true);
            photosLoaded = true;
            return;
        }

        int totalCount = jsonArray.size();
        JsonObject[] jsonPhotoList = new JsonObject[totalCount];
        jsonArray.copyInto(jsonPhotoList);
        // Below cache level 3 the small "img_head" url is used as the main url; otherwise
        // "img_main".
        int libraryIndex = ImageLoader.getCacheSizeLevel();

        // Every list is pre-filled to the page size so that set(i) works, and fields missing from
        // a photo keep these defaults. The like list's slots all share one LikeDataImpl until
        // replaced.
        List<Long> photoIds = RenrenPhotoUtil.createFilledList(totalCount, Long.valueOf(0L));
        List<Long> voiceIds = RenrenPhotoUtil.createFilledList(totalCount, Long.valueOf(0L));
        List<Integer> voicePlayCounts = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<String> voiceUrls = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<Integer> voiceLengths = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> voiceSizes = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> voiceRates = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<LikeData> likeDatas = RenrenPhotoUtil.createFilledList(totalCount, new LikeDataImpl());
        List<String> imageMain = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<String> imageLarge = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<Integer> viewCounts = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<String> descriptions = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<Integer> commentCounts = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> shareCounts = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<String> poiNames = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<String> poiIds = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<Long> lbsIds = RenrenPhotoUtil.createFilledList(totalCount, Long.valueOf(0L));
        List<String> addresses = RenrenPhotoUtil.createFilledList(totalCount, "");
        List<Long> longitudes = RenrenPhotoUtil.createFilledList(totalCount, Long.valueOf(0L));
        List<Long> latitudes = RenrenPhotoUtil.createFilledList(totalCount, Long.valueOf(0L));
        List<Integer> itemPrivacyLevel = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> sourceControlList = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> imgWidth = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));
        List<Integer> imgHeight = RenrenPhotoUtil.createFilledList(totalCount, Integer.valueOf(0));

        // An unknown owner name is taken from the first photo in the page.
        if ((dataHolder.mUserName == null || dataHolder.mUserName.length() <= 0)
                && jsonPhotoList.length > 0) {
            dataHolder.mUserName = jsonPhotoList[0].getString("user_name");
        }
        // update image urls
        for (int i = 0; i < totalCount; ++i) {
            // An unknown album id is taken from the first photo that has one; later photos do not
            // overwrite it.
            if (dataHolder.albumId <= 0 && jsonPhotoList[i].containsKey("album_id")) {
                dataHolder.albumId = jsonPhotoList[i].getNum("album_id");
            }

            // userHeadUrl is filled from the first photo that has one while it is still empty;
            // checkAlbumAndDelete compares against it.
            if (dataHolder.userHeadUrl.equals("")
                    && jsonPhotoList[i].containsKey("user_head_url")) {
                dataHolder.userHeadUrl = jsonPhotoList[i]
                        .getString("user_head_url").trim();
            }
            photoIds.set(i, jsonPhotoList[i].getNum("id"));

            imageMain.set(i,
                    (libraryIndex < 3) ? jsonPhotoList[i].getString("img_head")
                            : jsonPhotoList[i].getString("img_main"));
            imageLarge.set(i,
                    (libraryIndex == 4) ? jsonPhotoList[i].getString("img_large")
                            : jsonPhotoList[i].getString("img_large"));

            imgWidth.set(i, (int) jsonPhotoList[i].getNum("img_large_width"));
            imgHeight.set(i, (int) jsonPhotoList[i].getNum("img_large_height"));

            descriptions.set(i, jsonPhotoList[i].getString("caption"));

            commentCounts.set(i, (int) jsonPhotoList[i].getNum("comment_count"));
            shareCounts.set(i, (int) jsonPhotoList[i].getNum("share_count"));

            JsonObject likeJson = jsonPhotoList[i].getJsonObject("like");
            if (likeJson != null) {
                // Like data is parsed with the photo's user id.
                likeDatas.set(i, LikeJsonParser.parseLikeData(likeJson, jsonPhotoList[i].getNum("user_id")));
            }
            // photo privacy
            JsonObject privacyJson = jsonPhotoList[i].getJsonObject("privacy");
            if (privacyJson != null) {
                itemPrivacyLevel.set(i, (int) privacyJson.getNum("privacy_level"));
            }
            sourceControlList.set(i, (int) jsonPhotoList[i].getNum("sourceControl"));

            viewCounts.set(i, (int) jsonPhotoList[i].getNum("view_count"));

            // lbs data
            JsonObject lbsObject = jsonPhotoList[i].getJsonObject("lbs_data");
            // Location fields are copied only when the lbs object has entries.
            if (lbsObject != null && lbsObject.size() > 0) {
                poiNames.set(i, lbsObject.getString("pname"));
                poiIds.set(i, lbsObject.getString("pid"));
                lbsIds.set(i, lbsObject.getNum("id"));
                addresses.set(i, lbsObject.getString("location"));
                longitudes.set(i, lbsObject.getNum("longitude"));
                latitudes.set(i, lbsObject.getNum("latitude"));
            }

            // voice data
            JsonObject voiceObject = jsonPhotoList[i].getJsonObject("voice");
            // Voice fields are copied only when the voice object has entries, so photos without
            // voice keep id 0 and an empty url.
            if (voiceObject != null && voiceObject.size() > 0) {
                voiceIds.set(i, voiceObject.getNum("voice_id"));
                voicePlayCounts.set(i, (int) voiceObject.getNum("voice_count"));
                voiceUrls.set(i, voiceObject.getString("voice_url"));
                voiceLengths.set(i, (int) voiceObject.getNum("voice_length"));
                voiceSizes.set(i, (int) voiceObject.getNum("voice_size"));
                voiceRates.set(i, (int) voiceObject.getNum("voice_rate"));
            }
        }

        // The holder merges the page on the side given by direction; the adapter update then runs
        // through runOnUiThread, which runs at once on the UI thread and posts from any other
        // thread.
        dataHolder.addPhotos(photoIds,
                voiceIds, voicePlayCounts,
                voiceUrls, voiceLengths,
                voiceSizes, voiceRates,
                likeDatas, imageMain,
                imageLarge, viewCounts,
                descriptions, commentCounts, shareCounts,
                poiNames, poiIds,
                lbsIds, addresses,
                longitudes, latitudes, imgWidth,
                imgHeight, itemPrivacyLevel,
                sourceControlList, direction);

        this.runOnUiThread(new RenrenPhotoActivity$2(this,
                direction, imageMain, imageLarge,
                imgWidth, imgHeight, photoIds, totalCount));
    }

    /**
     * Shares the album using a formatted resource string built from uid and aid. An empty
     * description at pholdPosition becomes the owner's name plus a fixed resource suffix, and a
     * null pid string is sent as an empty string.
     */
    public final void sharePhotoAlbum(String pidstr, long uid,
                                      long aid, PicsDataHolder photoAlbum, int pholdPosition) {

        String newSourceControl = String.format(getResources()
                .getString(2131756929), Long.valueOf(uid), Long.valueOf(aid));

        RenrenPhotoActivity$45 sendNewsFeedResponse = new RenrenPhotoActivity$45(this);

        String desc = photoAlbum.descriptions.get(pholdPosition);
        if (desc == null || desc.length() == 0)
            desc = photoAlbum.mUserName
                    + getResources().getString(2131756934);

        ServiceProvider.shareAlbum(photoAlbum.mAlbumName,
                desc, newSourceControl, 0,
                photoAlbum.largeUrls.get(pholdPosition),
                pidstr != null ? pidstr : "", sendNewsFeedResponse);
    }

    public void bindViews() {
        footerView = (RelativeLayout) findViewById(2131299141);
        contentView = findViewById(2131300981);
        bottomBar = (RelativeLayout) findViewById(2131299139);
        publisherView = (MiniPublisherView) findViewById(2131299140);
        // from -1 hides the comment publisher; the same value makes onLongClick show the save
        // dialog instead of the full menu.
        if (dataHolder.from == -1) {
            publisherView.setVisibility(View.GONE);
        } else {
            publisherView.setVisibility(View.VISIBLE);
        }
        publisherView.setActivity(this);
        publisherView.setClickable(true);
        publisherView.setCommentBtnToBindPhone(!SettingManager.getInstance()
                .isPhoneBound());

        inputText = (TextView) publisherView.findViewById(R.id.mini_publisher_edit_text);
        modeSelector = publisherView.findViewById(R.id.mini_publisher_extra_button);
        inputIndicator = publisherView.findViewById(R.id.mini_publisher_counter_view);

        audioView = (AudioComponentView) findViewById(2131299142);
        // RenrenPhotoActivity$7 runs on every global layout pass of the audio view.
        audioView.getViewTreeObserver().addOnGlobalLayoutListener(new RenrenPhotoActivity$7(this));
        footerView.setOnClickListener(null);

        infoLayout1 = (LinearLayout) findViewById(2131299138);
        infoLayout2 = (LinearLayout) findViewById(2131299137);
        descText = (PhotoCollapsibleTextView) findViewById(2131302188);
        avatarView = (ImageView) findViewById(2131300337);
        nameView = (TextView) findViewById(2131302191);
        likeCountView = (TextView) findViewById(2131302189);
        shareCountView = (TextView) findViewById(2131302190);
        ImageView trackIv = (ImageView) findViewById(2131296751);
        trackIv.setVisibility(View.VISIBLE);
        trackIv.setOnClickListener(new RenrenPhotoActivity$8(this));

        hintBar = (RelativeLayout) findViewById(2131297769);
        loadingBar = (ProgressBar) findViewById(2131300976);
        hintBar.setOnClickListener(new RenrenPhotoActivity$9(this));

        // The callbacks and handler are created before the pager listeners are attached, so a page
        // event cannot reach a null handler.
        initCallbacks();
        initHandler();

        photoPager = (RenrenPhotoViewPager) findViewById(2131301310);
        photoPager.setVisibility(View.VISIBLE);
        photoPager.setHorizontalFadingEdgeEnabled(false);

        bindPagerListeners();
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().attachActivity(this);
        }
    }

    public final void clearSoundPlayback() {
        if (SoundPlayer.getInstance().getState() == SoundPlayer$State.PLAYING) {
            SoundPlayer.getInstance().stop();
        }
    }

    /**
     * On Wi-Fi the adapter loads large images automatically; on any other connection auto-load is
     * off and the recycling loader's memory cache is cleared.
     */
    public final void updateAdapterAutoLoad() {
        if (photoAdapter == null) {
            return;
        }
        if (Methods.isWifiConnected(this)) {
            // load large images automatically
            photoAdapter.setAutoLoad(true);
        } else {
            photoAdapter.setAutoLoad(false);
            RecyclingImageLoader.clearMemoryCache();
        }
    }

    /**
     * Without an album id, it asks for page 1 with one photo around currentPhotoId and handles the
     * reply in RenrenPhotoActivity$14. With an album id, it asks for up to 15 photos around that
     * photo through albumInfoCallback.
     */
    public final void loadAlbumPage() {
        // first request
        if (dataHolder.albumId == 0) {
            RenrenPhotoActivity$14 albumInfo = new RenrenPhotoActivity$14(this);
            ServiceProvider.getAlbumPhotos(
                    0L, dataHolder.currentPhotoId, dataHolder.ownerId, 1, 1, 0,
                    dataHolder.password, albumInfo, false, true);
        } else {
            ServiceProvider.getPhotosAround(dataHolder.ownerId,
                    dataHolder.currentPhotoId, dataHolder.password, 15, false,
                    albumInfoCallback, true);
        }
    }

    /**
     * Sets up the publisher bar for the photo at position: the @-friend target (none for public
     * accounts), like state and counts (the share fields for a shared photo), the saved draft and
     * the listeners. A new like updater is registered with LikeManager on each call.
     */
    final MiniPublisherMode buildPublisherMode(int position) {
        AtFriendsInfo atInfo;
        if (!Methods.isPublicAccountUid(dataHolder.ownerId)) {
            atInfo = new AtFriendsInfo(dataHolder.ownerId, dataHolder.photoIds.get(position).longValue(), 2);
            atInfo.sourceControl = dataHolder.sourceControls.get(position).intValue();
        } else {
            atInfo = null;
        }
        LikeData likeData;
        int commentCount;
        int shareCount;
        if (isSharedPhoto(position)) {
            likeData = shareLikeData;
            commentCount = shareCommentCount;
            shareCount = feedShareCount;
        } else {
            likeData = dataHolder.likeDatas.get(position);
            commentCount = dataHolder.commentCounts.get(position).intValue();
            shareCount = dataHolder.shareCounts.get(position).intValue();
        }
        publisherMode = new MiniPublisherMode(103, "", commentCount, shareCount, atInfo);
        if (likeData != null) {
            MiniLikeUpdater updater = new MiniLikeUpdater(likeData, publisherView, this);
            publisherMode.setLikeUpdater(updater);
            LikeManager.getInstance().register(updater);
            LikeOnTouchListener listener = new LikeOnTouchListener(updater);
            listener.setPassword(dataHolder.password);
            listener.setStatisticsSource("photo_detail");
            publisherMode.setLikeTouchListener(listener);
        }
        if (draftDao == null) {
            draftDao = new MiniPublisherDraftDAO();
        }
        String key = buildDraftKey(position);
        String draft = draftDao.getDraftByKey(this, key);
        publisherMode.setContent(draft);
        publisherMode.setDefaultClickListener(new RenrenPhotoActivity$31(this));
        publisherMode.setSaveModeListener(new RenrenPhotoActivity$32(this, position));
        publisherMode.setSendTextListener(new RenrenPhotoActivity$33(this, position));
        publisherMode.setSendCoolEmotionListener(new RenrenPhotoActivity$34(this, position));
        publisherMode.setGotoCommentListener(new RenrenPhotoActivity$35(this));
        publisherMode.setInputStateChangeListener(new RenrenPhotoActivity$36(this));
        publisherMode.setLikeVisible(true);
        // The hint goes to the first matching case: public account, then image type 1, then a
        // small image. For example, on a 1080x1920 portrait screen the thresholds are 360 and 640;
        // a 300x500 photo passes the first test (300 < 360) and the second (300 < 350), so it gets
        // 2131757180.
        int hintRes = 0;
        if (Methods.isPublicAccountUid(dataHolder.ownerId)) {
            hintRes = 2131757179;
        } else if (dataHolder.largeUrls != null && dataHolder.largeUrls.size() > position
                && RenrenPhotoUtil.getImageType(dataHolder.largeUrls.get(position)) == 1) {
            hintRes = 2131757178;
        } else if ((dataHolder.largeWidths.get(position).intValue() < Variables.screenWidthForPortrait / 3
                || dataHolder.largeHeights.get(position).intValue() < Variables.screenHeightForPortrait / 3)
                && (dataHolder.largeWidths.get(position).intValue() < 350
                || dataHolder.largeHeights.get(position).intValue() < 100)) {
            hintRes = 2131757180;
        }
        publisherMode.setExtraClickListener(new RenrenPhotoActivity$37(this, hintRes, position));
        return publisherMode;
    }

    /**
     * The default exit uses the base animation; otherwise only an exit animation resource is set,
     * with no enter animation.
     */
    @Override
    protected final void applyExitAnimation(boolean isDefault) {
        if (isDefault) {
            super.applyExitAnimation(isDefault);
            return;
        }
        overridePendingTransition(0, 2130771983);
    }

    /**
     * Only hides the bar, and only when the argument is true; false leaves it as it is.
     */
    public final void onBottomBarHide(boolean en) {
        if (en) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Every event type logs the same statistic, "10912".
     */
    @Override
    public final void onEvent(int type) {
        Methods.logStatistics("10912");
    }

    /**
     * Picks the follow-up from the error code: 20105 and 20003 share one runnable, 200 has its
     * own, a login failure adds a toast, and 20001 clears photosLoaded and sets visible to 0
     * before its runnable. Any other code gets a general handler. All of them run on the UI
     * thread.
     */
    public final void handlePhotoError(JsonObject json) {
        int errorCode = (int) json.getNum("error_code");
        Runnable runnable;
        if (errorCode != 20105 && errorCode != 20003) {
            if (errorCode == 200) {
                // photos are deleted.
                runnable = new RenrenPhotoActivity$16(this);
            } else if (Methods.isLoginInvalid(json)) {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756355), false);
                runnable = new RenrenPhotoActivity$17(this);
            } else if (errorCode == 20001) {
                photosLoaded = false;
                dataHolder.visible = 0;
                runnable = new RenrenPhotoActivity$18(this);
            } else {
                runnable = new RenrenPhotoActivity$19(this);
            }
        } else {
            runnable = new RenrenPhotoActivity$15(this);
        }
        runOnUiThread(runnable);
    }

    @Override
    public final void onPlayStart() {
        if (dataHolder.voicePlayCounts == null) {
            return;
        }

        // currentLikeIndex is the page the handler set up last, the one whose voice plays. The
        // local count rises by one and the server is told of one play.
        dataHolder.voicePlayCounts.set(currentLikeIndex,
                dataHolder.voicePlayCounts.get(currentLikeIndex).intValue() + 1);
        int count = dataHolder.voicePlayCounts
                .get(currentLikeIndex).intValue();
        if (shareCountView != null) {
            runOnUiThread(new RenrenPhotoActivity$22(this, count));
        }
        // The server is told of one play of the owner's voice id at that index, with no response
        // callback.
        ServiceProvider.addVoicePlayCount(dataHolder.ownerId,
                dataHolder.voiceIds.get(currentLikeIndex).longValue(), 1,
                null);
    }

    /**
     * Posts the same count update that onPlayStart uses, only when the view exists.
     */
    private void updateCountView(int count) {
        if (shareCountView != null) {
            runOnUiThread(new RenrenPhotoActivity$22(this, count));
        }
    }

    /** Requests sent from this viewer carry this tag. */
    final String getRequestTag() {
        // Joins TAG with the instance hash code, for example hash 12345 gives
        // "RenrenPhotoActivity12345".
        return TAG + hashCode();
    }

    /**
     * sharePhotoId is 0 unless set from the launch bundle, and onActivityResult can set it to -1,
     * which turns the match off for real ids.
     */
    final boolean isSharedPhoto(int pos) {
        return sharePhotoId == dataHolder.photoIds.get(pos).longValue();
    }

    // 0: the current photo; 1: the next photo, or the previous one when at the end
    final long getPhotoIdAt(int offset) {
        int pos = photoPager.getCurrentItem();
        if (dataHolder == null || dataHolder.photoIds == null) {
            return -1L;
        }
        switch (offset) {
            case 0:
                return dataHolder.photoIds.get(pos).longValue();
            case 1:
                if (dataHolder.photoIds.size() > pos + 1) {
                    return dataHolder.photoIds.get(pos + 1).longValue();
                }
                if (pos > 0) {
                    return dataHolder.photoIds.get(pos - 1).longValue();
                }
                return 0L;
            default:
                return -1L;
        }
    }

    /**
     * One-based position in the whole album, for example firstPage 3 and local index 4 give 2*15 +
     * 4 + 1 = 35.
     */
    public int toAbsoluteIndex(int localDivisionIndex) {
        return (dataHolder.firstPage - 1)
                * 15
                + localDivisionIndex + 1;
    }

    /**
     * True when that many full 15-photo pages do not reach the total, for example 2*15 = 30 < 31
     * gives true.
     */
    public final boolean isWithinPhotosCount(int localDivisionIndex) {
        return localDivisionIndex * 15 < dataHolder.photosCount;
    }

    /**
     * True within 10 photos of the end, for example with 30 ids position 20 gives true and 19
     * gives false.
     */
    public final boolean isNearLastPage(int position) {
        new StringBuilder("position = ").append(position).append(" PHASE_LENGTH = 10")
                .append(" mDataHolder.mPids.size = ").append(dataHolder.photoIds.size());
        return position + 10 >= dataHolder.photoIds.size();
    }

    /**
     * Fetches the 15-photo page before firstPage or after lastPage. The loading flag blocks a
     * repeat request in the same direction until handleAlbumResponse or its follow-up clears it.
     */
    public final void requestPage(int direction) {
        switch (direction) {
            case PRE_PAGE:
                if (isLoadingPrev)
                    return;

                isLoadingPrev = true;
                ServiceProvider
                        .getAlbumPhotos(dataHolder.albumId, 0L,
                                dataHolder.ownerId,
                                dataHolder.firstPage - 1,
                                15, 0, dataHolder.password,
                                prevPageCallback, false, true);
                break;
            case NEXT_PAGE:
                if (isLoadingNext)
                    return;
                isLoadingNext = true;

                ServiceProvider
                        .getAlbumPhotos(dataHolder.albumId, 0L,
                                dataHolder.ownerId,
                                dataHolder.lastPage + 1,
                                15, 0, dataHolder.password,
                                nextPageCallback, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Position -1 skips the index check. RenrenPhotoActivity$40 runs only while the thumbnail
     * preview is visible and the absolute index of position still equals currentIndex.
     */
    public final void updateCurrentIndex(int position) {
        RenrenApplication myApp = (RenrenApplication) getApplication();
        new StringBuilder("currentIndex =").append(currentIndex);
        boolean matches = true;
        if (position != -1) {
            new StringBuilder("getCurrentIndex =").append(toAbsoluteIndex(position));
            if (currentIndex != toAbsoluteIndex(position)) {
                matches = false;
            }
        }

        if (photoImage != null && photoImage.getVisibility() == View.VISIBLE && matches) {
            this.runOnUiThread(new RenrenPhotoActivity$40(this, myApp));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only request code 1, the one showPhotosForResult uses, with RESULT_OK and data, is
        // handled.
        if (requestCode != 1) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bundle bundle = data.getExtras();
            boolean loadSource = bundle
                    .getBoolean(loadSourceKey, false);
            // The returned holder replaces the current one before the adapter check, so with no
            // adapter the new holder is kept but not shown.
            dataHolder = (PicsDataHolder) bundle
                    .getParcelable("pics_data_holder");
            if (dataHolder == null) {
                return;
            }
            if (photoAdapter == null) {
                return;
            }
            photoAdapter.replacePhotoList(
                    dataHolder.largeUrls,
                    dataHolder.largeWidths,
                    dataHolder.largeHeights, -1,
                    dataHolder.ownerId,
                    dataHolder.photoIds);

            photoPager.setpagerCount(photoAdapter.getCount());

            if (loadSource) {
                sharePhotoId = -1;
            }

            // set default position
            if (dataHolder.photoIds != null
                    && dataHolder.photoIds.size() > 0) {
                new StringBuilder("onActivity in PhotoNew, mPids.size=")
                        .append(dataHolder.photoIds.size());
                for (int i = 0; i < dataHolder.photoIds
                        .size(); ++i) {
                    if (dataHolder.currentPhotoId == dataHolder.photoIds
                            .get(i).longValue()) {
                        photoPager.setCurrentItem(i, false);
                        pageOffset = i;
                        currentIndex = toAbsoluteIndex(i);

                        if (loadSource
                                && publisherView != null) {
                            MiniPublisherMode mode = buildPublisherMode(i);
                            this.publisherView
                                    .setMiniPublisherMode(mode);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the screen metrics and redraws the adapter's pages on each configuration change;
     * onCreate paths and onResume also call it by hand.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        initScreenMetrics();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }

        resetLayoutState();
        int configurationOrientation = getResources()
                .getConfiguration().orientation;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        StatisticsLog.PAGE_DISPATH.log().setType(1).setPage("280").commit();

        Methods.onActivityCreate(this);
        // The layout must be set before initFromBundleAndView, because that method looks up views
        // in it.
        setContentView(2131428313);
        initFromBundleAndView(savedInstanceState);
        initScreenMetrics();

        // Four receivers are registered here, and onDestroy unregisters each of them along with
        // the screen receiver.
        registerReceiver(feedReceiver, new IntentFilter(
                "com.meltavex.mini.android.PHOTO_FEED_TO_TALK_ACTION"));

        registerReceiver(
                networkReceiver,
                new IntentFilter(
                        "android.net.conn.CONNECTIVITY_CHANGE"));

        // Uses the same action string as the static shareAction field.
        registerReceiver(
                shareReceiver,
                new IntentFilter(
                        "com.meltavex.mini.android                                                                                                                                                                                                         "));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment_count_changed");
        intentFilter.addAction("comment_tag_changed");
        registerReceiver(commentCountReceiver, intentFilter);

        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Zeroing the static metrics makes the next instance's onResume recompute them.
        screenContentHeight = 0.0F;
        screenWidth = 0.0F;

        unregisterScreenReceiver(this, this.screenReceiver);
        stopVoice();
        unregisterReceiver(feedReceiver);

        unregisterReceiver(networkReceiver);

        unregisterReceiver(shareReceiver);
        unregisterReceiver(commentCountReceiver);
        if (photoAdapter != null) {
            photoAdapter.clearListeners();
            photoAdapter.reset();
        }
        if (DebugManager.isDebugEnabled()) {
            RenrenPhotoDebugManager.getInstance().clear();
        }
        super.onDestroy();
        // The memory cache is cleared after super.onDestroy, and cached tags for this owner's
        // photos are dropped, with any exception only printed.
        RecyclingImageLoader.clearMemoryCache();
        try {
            long nauid = dataHolder.ownerId;
            List<Long> modeIds = new ArrayList<Long>();
            if (dataHolder != null && dataHolder.photoIds != null) {
                modeIds.addAll(dataHolder.photoIds);
            }
            GetTagListHelper.getInstance().removeCachedTagsForPhotos(nauid, modeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A touch lock consumes every key; the first key while locked also hides the visible hint
        // bar and records that it was shown.
        if (isTouchLocked) {
            if (hintBar.getVisibility() == View.VISIBLE) {
                hintBar.setVisibility(View.GONE);
                isHintShown = true;
            }
            return true;
        }
        switch (keyCode) {
            // Back with no pager just finishes; otherwise onBackPressedInternal may return the
            // holder to the caller first.
            case KeyEvent.KEYCODE_BACK:
                if (photoPager == null) {
                    finish();
                    return true;
                }
                onBackPressedInternal();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        // from -1 gets only the save dialog; every other launch gets the full options menu.
        if (dataHolder.from == -1) {
            showSaveDialog();
        } else {
            showOptionsDialog();
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Rect r = new Rect();
        View view = getWindow().findViewById(android.R.id.content);
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;
        RenrenLog.v(this.getClass().getSimpleName(),
                "get statusBarHeight:%d viewHeight:%d" + statusBarHeight + view.getHeight());
        // A zero width or height means the static metrics were cleared by an earlier onDestroy, so
        // they are rebuilt here.
        if (screenWidth == 0 || screenContentHeight == 0) {
            onConfigurationChanged(getResources()
                    .getConfiguration());
        }

        if (this.photoAdapter != null) {
            adapterVersion = 0;
            photoAdapter.notifyDataSetChanged();
        }

        // The bars hide on their own 1500 ms after each resume, and any earlier pending hide is
        // removed first.
        mainHandler.removeCallbacks(this.hideBarTask);
        mainHandler.postDelayed(this.hideBarTask, 1500);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is saved only when the pager exists. "pid" is the visible photo's id, or 0 when
        // the position is outside the list, and restoreArgs reads these keys back.
        int position = 0;
        if (this.photoPager != null) {
            position = this.photoPager.getCurrentItem();
            outState.putLong("uid", dataHolder.ownerId);
            outState.putString("userName", dataHolder.mUserName);
            outState.putLong("aid", dataHolder.albumId);
            outState.putString("albumName",
                    dataHolder.mAlbumName);
            if (position >= 0 && dataHolder.photoIds != null
                    && position < dataHolder.photoIds.size()
                    && this.dataHolder.photoIds.get(position) != null) {
                outState.putLong("pid", this.dataHolder.photoIds
                        .get(position).longValue());
            } else {
                outState.putLong("pid", 0);
            }

            outState.putInt("from", this.dataHolder.from);
            outState.putInt("from_second", this.dataHolder.fromSecond);
            outState.putString("password", this.dataHolder.password);
            outState.putInt("photos_count",
                    this.dataHolder.photosCount);
            outState.putInt("visible", this.dataHolder.visible);
            outState.putInt("photosFromType",
                    this.dataHolder.photosFromType);
        }
        super.onSaveInstanceState(outState);
        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onSaveInstanceState");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pager images cleared by onStop are reloaded on each later start.
        if (hasStopped) {
            NewsfeedUtils.reloadImages(this.photoPager);
        }
        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onStart");
    }

    @Override
    protected void onStop() {
        // Voice playback stops before super.onStop, and the pager images are released while the
        // viewer is not visible.
        stopVoice();
        super.onStop();
        Methods.onActivityStop(this);
        NewsfeedUtils.clearImages(this.photoPager);
        hasStopped = true;

        Methods.logInfo("sam.reed:RenrenPhotoActivity", "onStop");
    }
}
