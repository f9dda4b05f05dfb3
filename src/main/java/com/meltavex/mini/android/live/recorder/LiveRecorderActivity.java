/*
 * Runs the broadcaster's side of a live room: it fills liveRoomInfo and recorderConfig from the
 * launching intent's extras or, when a "from" extra is present, from values kept by
 * RecorderDataSaveHelper, binds the room views, prepares a KSYLiveRecorder with its live caller,
 * and wires managers for comments, gifts, notices, rankings, guess game, PK and host links.
 * Network answers, broadcast receivers, a ten-minute Timer and a four-thread pool write their
 * results back into this activity's fields, while room-state broadcasts reach mHandler as
 * messages. The lifecycle sets the order: onCreate prepares everything and registers receivers,
 * onResume restarts the heartbeat and room-info receiver, onPause stops them and may post a
 * service notification, and onDestroy releases it all and stops the room on the server if no stop
 * was requested. Touches outside every view in visibilityTargets are read as horizontal swipes
 * that hide or show the overlay views.
 */
package com.meltavex.mini.android.live.recorder;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.LiveChatDialog;
import com.meltavex.mini.android.chat.LiveChatSessionDialog;
import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.AnimationUtil;
import com.meltavex.mini.android.live.CommonGrabGiftUtils;
import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.LiveHeart;
import com.meltavex.mini.android.live.LivePkUserInfoManager;
import com.meltavex.mini.android.live.LiveRoomAudienceListAdapter;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.LiveRoomNewTreasureBoxDialog;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.TopToast;
import com.meltavex.mini.android.live.activity.BrickActivityManager;
import com.meltavex.mini.android.live.activity.ChristmasActivityManager;
import com.meltavex.mini.android.live.activity.LiveRoomActivityManager;
import com.meltavex.mini.android.live.blackActivity.BlackActivityManager;
import com.meltavex.mini.android.live.blackActivity.CollegeActivityHelper;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$OnHeaderClickListener;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftAnimView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.giftanim.DynamicAnimManager;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimDownloadEngineer;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.ApngAnimationUtil;
import com.meltavex.mini.android.live.giftanim.allGiftFileController.GiftFileDownloadService;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameJoinerHelper;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForRecorder;
import com.meltavex.mini.android.live.livecall.ILiveCaller;
import com.meltavex.mini.android.live.livecall.OnKSYLiveCallerCallback;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForPK;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.operateActivity.christmas.view.DiyWishViewShowManager;
import com.meltavex.mini.android.live.operateActivity.christmas.wishList.WishListManager;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.pkgame.LivePkHelper;
import com.meltavex.mini.android.live.pkgame.LivePkHelperI;
import com.meltavex.mini.android.live.pkgame.LiveStarPkHelper;
import com.meltavex.mini.android.live.pkgame.LiveStarPkHelper$StartPlayTI;
import com.meltavex.mini.android.live.recorder.beautyFilter.BeautyView;
import com.meltavex.mini.android.live.recorder.facedetect.LiveFaceDetectManager;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectHelper;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.redenvelope.RedEnvelopeShowAnimUtils;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.live.service.LiveRecorderService;
import com.meltavex.mini.android.live.LiveRoomState;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver$IUpdateLiveRoomInfo;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.service.NetWorkService;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.LiveLinkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveRecorderActivity extends BaseActivity implements View.OnClickListener, OnKSYLiveCallerCallback,
        ILiveRecorderContext, OnLiveRecorderCallback {
    private static final String TAG = "LiveRecorderActivity";
    /**
     * Wall-clock time of the last onPause, read by onResume to measure how long the host was away;
     * being static, it is shared by every instance of this activity.
     */
    private static long beginTime;
    /**
     * Byte counts: 1073741824 is 2^30, and the constants after it are that value times 2, 4, 16
     * and 512.
     */
    private static final long SIZE_1GB = 1073741824L;
    private static final long SIZE_2GB = 2147483648L;
    private static final long SIZE_4GB = 4294967296L;
    private static final long SIZE_16GB = 17179869184L;
    private static final long SIZE_512GB = 549755813888L;
    private static long sizeLimit = 574451875840L;
    /**
     * Request code handed to ScreenCapUtil.requestCapturePermission; onActivityResult captures the
     * screen only for this code together with RESULT_OK.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 52354;
    /**
     * Twenty matches the count that loadRoomUsers passes to getRoomUserList.
     */
    private static final int AUDIENCE_PAGE_SIZE = 20;
    private static final int RANK_PAGE_SIZE = 5;
    private static final int ROOM_PAGE_SIZE = 10;
    private static final boolean ENABLE_FLAG = false;
    private static int linkRequestType;
    /**
     * Same action string that registerReceivers and onCreate register linkRequestReceiver for.
     */
    private static String actionLiveLinkRequest = "live_link_request";
    private static String keyUserName = "username";
    private static String keyUserId = "userid";
    private static String keyHeadUrl = "headurl";
    private static String keyRoomId = "roomid";
    private static String keyRequestType = "requesttype";
    private static int linkRequestTypeAccept = 1;
    /**
     * Same action string that stopTogetherLiveReceiver is registered for.
     */
    private static String actionStopTogetherLive = "stop_tog_live";
    /**
     * Room being broadcast; onCreate creates it before any view binding or request reads its id or
     * playerId.
     */
    public LiveRoomInfo liveRoomInfo;
    /**
     * More-menu popup holding camera switch, beauty, comment filter, screen capture, placard,
     * guess game, link, treasure and fans-group items; several click cases dismiss it before
     * opening something else.
     */
    private PopupWindow morePopup;
    ScrollOverListView giftRankingListView;
    private ListViewScrollListener scrollListener;
    GuardianListUtil guardianListUtil;
    private boolean wasPaused;
    LinearLayout contributionLayout;
    TextView contributionText;
    private LinearLayout starLayout;
    private LinearLayout hotLayout;
    TextView starCountText;
    TextView starIncreaseText;
    TextView giftCountText;
    TextView hotText;
    LinearLayout rankingLayout;
    /** Title line of rankingLayout: shows the hot-rank message while the layout is faded in. */
    TextView giftRankingTitle;
    private LinearLayout rankingTabLayout;
    TextView monthTabText;
    TextView weekTabText;
    TextView dayTabText;
    TextView dayIndicator;
    TextView weekIndicator;
    TextView monthIndicator;
    ScrollOverListView audienceRankListView;
    INetResponse giftRankingResponse;
    private INetResponse loverGiftResponse;
    public LiveRoomDialogHelper liveDialogHelper;
    LiveHeart liveHeart;
    private RelativeLayout noticeLayout;
    private HorizontalScrollView noticeScrollView;
    GiftBarrageView noticeBarrageView;
    private RenrenConceptDialog conceptDialog;
    LiveNoticeShowManager noticeShowManager;
    private RelativeLayout noticeLayoutSecond;
    private HorizontalScrollView noticeScrollViewSecond;
    GiftBarrageView noticeBarrageViewSecond;
    AutoAttachRecyclingImageView activityIcon;
    private RelativeLayout weekStarLayout;
    private FansGroupManager fansGroupManager;
    LivePkUserInfoManager pkUserInfoManager;
    /**
     * Last star total seen; zero or less means none yet, so the first update is stored without the
     * "+N" animation.
     */
    long starCount;
    FrameLayout floatEntryLayout;
    TextView floatEntryText;
    private LiveRoomInfoReceiver roomInfoReceiver;
    private ScreenCapUtil screenCapUtil;
    ImageView emptyImage;
    private View touchArea;
    String roomNotice;
    RelativeLayout toolbarLeft;
    AutoAttachRecyclingImageView toolbarLeftImage;
    private LiveGiftMallFragment giftMallFragment;
    AutoAttachRecyclingImageView treasureBoxImage;
    TextView onlineCountText;
    HListView audienceListView;
    private ImageView topBarImage;
    private ListView audienceFullListView;
    TextView titleText;
    private LiveRoomAudienceModel audienceModel;
    LiveRoomAudienceListAdapter audienceListAdapter;
    FrameLayout giftShowLayout;
    public LiveGiftShowManager giftShowManager;
    /**
     * Three slots for gift animations, each filled from its own set of views and later given a
     * reference to giftShowManager.
     */
    private LiveGiftShowViewHolder giftViewHolderFirst;
    private LiveGiftShowViewHolder giftViewHolderSecond;
    private LiveGiftShowViewHolder giftViewHolderThird;
    private GiftBarrageView giftBarrageView;
    private ApngSurfaceView giftApngView;
    private ApngSurfaceView rideApngView;
    RedEnvelopeShowAnimUtils redEnvelopeAnimUtils;
    CommonGrabGiftUtils grabGiftUtils;
    private LiveChatDialog chatDialog;
    LivePkHelperI pkHelper;
    private LinearLayout commentLayout;
    LiveCommentManager commentManager;
    LinearLayout bottomBarLayout;
    private WishListManager wishListManager;
    private INetResponse activityResponse;
    BlackActivityManager blackActivityManager;
    ChristmasActivityManager christmasActivityManager;
    LiveRoomActivityManager liveRoomActivityManager;
    private BrickActivityManager brickActivityManager;
    public LiveConnectionHelperForPK connectionHelperPk;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;
    LiveRoomGiftRankingAdapter giftRankingAdapter;
    private LiveGuessGameJoinerHelper guessGameJoinerHelper;
    private LiveGuessGameJoinerHelper.OnHeaderClickListener guessGameHeaderListener;
    /**
     * Taken from liveRecorder in onCreate and shared with linkHelper and connectionHelperPk;
     * onLiveStopRequested ends an ongoing call through it.
     */
    public ILiveCaller liveCaller;
    /**
     * Built after liveRoomInfo is set; the click and exit code treat its connect status -1 as idle
     * and values above 0 as an active link.
     */
    LiveConnectHelper linkHelper;
    private int connectCount;
    private INetResponse giftListResponse;
    private TimerTask pollTimerTask;
    private LinearLayout moreMenuView;
    private PopupWindow linkMenuPopup;
    ImageView menuButtonFirst;
    ImageView menuButtonSecond;
    ImageView pkButton;
    public FrameLayout linkButton;
    private FrameLayout fansGroupButton;
    private FrameLayout treasureButton;
    public TextView linkLabelText;
    private View screenCapItem;
    private View screenCapButton;
    private View commentFilterButton;
    private TextView linkCountText;
    public TextView linkStatusText;
    private FrameLayout guideContainer;
    FrameLayout rootContainer;
    private LiveRecorderPlacardDialog placardDialog;
    /**
     * Created lazily by the link clicks, so null means no player link has been started; its state
     * (default, inviting, linked) drives the link buttons, the overlay rules and the exit checks.
     */
    LivePlayerLinkManager playerLinkManager;
    boolean isLinking;
    /**
     * Gates link features: onLinkClick does nothing at 0, the PK button acts only at 2, and
     * setOverlayVisibility hides linkEntry at 0 and shows pkButton only when linked at level 2.
     */
    int linkLevel;
    private ArrayList<LiveConnectItem> connectItems;
    BeautyView beautyView;
    DynamicAnimManager dynamicAnimManager;
    LiveStarPkHelper starPkHelper;
    private RelativeLayout guessGameContainer;
    private SurfaceView previewSurface;
    /**
     * Built once by initGuessGame; its gameRunning flag asks before exit and keeps touches and the
     * chat button from closing the game view.
     */
    LiveGuessGameViewHelperForRecorder guessGameHelper;
    private FrameLayout guessGameView;
    private FrameLayout chatEntry;
    FrameLayout guessGameButton;
    ImageView linkEntry;
    FrameLayout linkEntryLayout;
    ImageView linkIcon;
    private boolean guessGameEnabled;
    DiyWishViewShowManager wishViewManager;
    private RelativeLayout topInfoLayout;
    private TextView tipText;
    private ListView tipListView;
    Chronometer liveTimer;
    View beautyButton;
    LinearLayout starInfoLayout;
    private LiveRoomGiftRankingAdapter$OnHeaderClickListener giftRankingHeaderListener;
    /**
     * Prepared in onCreate; pause, resume and destroy go to it unless agoraController is in a
     * channel.
     */
    public ILiveRecorder liveRecorder;
    public LiveRecorderConfig recorderConfig;
    private RelativeLayout topBarContainer;
    private LinearLayout linkMenuView;
    /**
     * Reached through the service binding and may be null, so every use checks it first.
     */
    LiveRecorderService recorderService;
    private LiveRecorderFilterSelectPW filterSelectPopup;
    RenrenConceptDialog messageDialog;
    AlphaAnimation fadeOutAlpha;
    AlphaAnimation fadeInAlpha;
    private int pendingCount;
    CollegeActivityHelper collegeActivityHelper;
    public AutoAttachRecyclingImageView helpButton;
    boolean guideShown;
    FullScreenGuideView guideView;
    RecorderDataSaveHelper dataSaveHelper;
    private View playerLinkOption;
    private View starPkOption;
    PopupWindow linkOptionPopup;
    private LinearLayout popupView;
    ImageView playerLinkOptionIcon;
    ImageView pkOptionIcon;
    private Button actionButtonLeft;
    private Button actionButtonRight;
    /**
     * Touch-down position stored by dispatchTouchEvent for touches outside visibilityTargets; the
     * matching ACTION_UP turns it into touchDeltaX and touchDeltaY.
     */
    private float touchDownX;
    private float touchDownY;
    private float touchDeltaX;
    private float touchDeltaY;
    /**
     * Polling timer: onCreate and startPollingTimer schedule pollTimerTask on it, and
     * stopPollingTimer and onDestroy cancel and null it.
     */
    private Timer mTimer;
    String message;
    public boolean keepScreenOn = true;
    /**
     * Set when the host ends the live or the activity finishes, and cleared only by resumeStream
     * after startStream succeeds; while it is false, onPause asks a bound recorder service to show
     * its notification.
     */
    public boolean stoppedByUser = false;
    /** Set by the end-of-live answer when users satisfy the new-user gift; the summary's close then offers it. */
    boolean liveStarted;
    /**
     * Set by onLiveStopRequested and onRecordingStopped, which already tell the server the room
     * stopped; onDestroy sends its own stop request only while this is false.
     */
    private boolean exitRequested = false;
    /**
     * Views whose area counts as inside: dispatchTouchEvent passes a touch to the normal dispatch
     * when LiveVideoUtils.isOutside says it is not outside them, and reads only the rest as
     * overlay swipes.
     */
    List<View> visibilityTargets = new ArrayList<>();
    /**
     * Views slid in or out together by setOverlayVisibility; setup replaces it with a copy of
     * overlayViews minus giftShowLayout, and initWishViews adds the wish button.
     */
    private List<View> fadeTargets = new ArrayList<>();
    /**
     * Allows one audience-card fetch at a time; it is cleared through clearAudienceCardLoading.
     */
    boolean audienceCardLoading = false;
    /**
     * Tag from the select_tag extra; one fixed tag value makes setup open the guess game at once.
     */
    String selectTagValue = "";
    /**
     * Four worker threads for polling tasks; onDestroy shuts the pool down, after which
     * startPollingTask and executeTask skip their work, since a shut-down executor rejects new
     * tasks.
     */
    public ExecutorService pool = Executors.newFixedThreadPool(4);
    /**
     * Set by onPause so that onResume knows it follows a pause and applies the away-time rules.
     */
    private boolean resumedFromPause = false;
    /**
     * Copied once when the activity is built, so stop-room requests carry the user who started
     * this activity even if Variables.user_id changes later.
     */
    private long currentUserId = Variables.user_id;
    boolean isLoadingRanking = false;
    /**
     * Ranking page index, sent with a page size of 10; rankingType picks the list, and type 3
     * keeps the empty-list image hidden.
     */
    int rankingPage = 0;
    List<GiftRankingPersonInfo> giftRankingList = new ArrayList<>();
    /** The ranking page being loaded replaces the rows shown (a refresh) instead of adding to them. */
    boolean isRefresh;
    int rankingType = 2;
    int rankingTab = 1;
    /**
     * Month number for the month tab label; 0 shows the label with no number in front.
     */
    int month = 0;
    boolean rankingRequested = false;
    /**
     * False after a right swipe hides the overlay, true after a left swipe shows it again.
     */
    public boolean overlayVisible = true;
    public LiveActivityInfo floatActivityInfo = new LiveActivityInfo();
    boolean firstLoad;
    /**
     * Link mode: 0 for player links, 1 for star PK; read from SettingManager when the activity is
     * built and written back there whenever onLinkClick or onStarPkClick changes it.
     */
    int linkMode;
    /**
     * volatile, so a write from any thread is seen at once by the checks in the click and back
     * handlers.
     */
    volatile boolean starPkRunning;
    private BroadcastReceiver stopTogetherLiveReceiver;
    private ScrollOverListView$OnPullDownListener pullDownListener;
    /**
     * Guards finish() so super.finish runs once; startPollingTask also refuses new work while it
     * is set, and onCreate and onResume clear it.
     */
    public boolean finishing;
    /**
     * Reaches this activity only through a WeakReference; LiveHeart and the room-info listener
     * post their messages to it.
     */
    private Handler mHandler;
    public LiveActivityInfo activityInfo;
    ArrayList<LiveRoomAudienceModel> audienceList;
    boolean audienceListLoaded;
    private BroadcastReceiver networkReceiver;
    private BroadcastReceiver messageCountReceiver;
    /**
     * Broadcast length in seconds, restored from calculateTime when a saved live resumes;
     * showExitDialog multiplies it by 1000 and compares with 5000 ms.
     */
    long liveDuration;
    TopToast topToast;
    private BroadcastReceiver apngReceiver;
    /**
     * Views that setOverlayVisibility shows or hides on each swipe, with their own rules for the
     * notice layout, tagged icons and link buttons.
     */
    public ArrayList<View> overlayViews;
    /**
     * Pairs parsed from a "num:duration" list and shared by reference with giftShowManager, so
     * later additions show there too.
     */
    ArrayList<ConfigNumDataInfo> configNumList;
    /**
     * Cleared through disablePolling; while false, startPollingTask submits nothing.
     */
    boolean pollingEnabled;
    private ServiceConnection serviceConnection;
    /**
     * True from asking for screen-capture permission until the next onResume, so the pause caused
     * by the system dialog skips the unmute in onPause and the away-time check in onResume.
     */
    private boolean requestingScreenCap;
    /**
     * Milliseconds between polls: 600000 is ten minutes, after a first run one second in.
     */
    private int pollInterval;
    /**
     * hideDelay (15000 ms) and showDelay (3000 ms) are the waits before the hide and show
     * runnables run.
     */
    int hideDelay;
    int showDelay;
    /**
     * Passed to every LivePlayerLinkManager this activity creates, so each reports back through
     * the same callback.
     */
    LivePlayerLinkManager.RecorderCallback linkCallback;
    private BroadcastReceiver linkRequestReceiver;
    /**
     * While isInChannel is true, pause, resume and destroy go to this controller instead of
     * liveRecorder.
     */
    LiveRecorderActivity$AgoraController agoraController;

    /**
     * Field values that need the instance, such as the anonymous receivers, listeners and handler,
     * are built here; linkMode starts from the mode saved in SettingManager.
     */
    public LiveRecorderActivity() {
        new ArrayList<>();
        firstLoad = true;
        linkMode = SettingManager.getInstance().getLiveLinkMode();
        starPkRunning = false;
        stopTogetherLiveReceiver = new LiveRecorderActivity$1(this);
        pullDownListener = new LiveRecorderActivity$2(this);
        finishing = false;
        mHandler = new LiveRecorderActivity$RecorderHandler(new WeakReference<>(this));
        activityInfo = new LiveActivityInfo();
        audienceList = new ArrayList<>();
        audienceListLoaded = false;
        networkReceiver = new LiveRecorderActivity$8(this);
        messageCountReceiver = new LiveRecorderActivity$9(this);
        liveDuration = 0L;
        topToast = null;
        apngReceiver = new LiveRecorderActivity$47(this);
        overlayViews = new ArrayList<>();
        configNumList = new ArrayList<>();
        pollingEnabled = true;
        serviceConnection = new LiveRecorderActivity$64(this);
        requestingScreenCap = false;
        pollInterval = 600000;
        hideDelay = 15000;
        showDelay = 3000;
        linkCallback = new LiveRecorderActivity$74(this);
        linkRequestReceiver = new LiveRecorderActivity$75(this);
        agoraController = new LiveRecorderActivity$AgoraController(this, (byte) 0);
    }

    /**
     * Creates the three answers that requestRoomData puts into its batch, so it must run first or
     * the batch would carry null callbacks.
     */
    private void initResponses() {
        giftListResponse = new LiveRecorderActivity$12(this);
        loverGiftResponse = new LiveRecorderActivity$13(this);
        activityResponse = new LiveRecorderActivity$14(this);
    }

    /**
     * Registers the network, message-count, link-request and stop-together receivers plus the
     * touch, key and click listeners; onDestroy unregisters each of these receivers.
     */
    private void registerReceivers() {
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        Methods.registerAppReceiver(this, messageCountReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
        registerReceiver(linkRequestReceiver, new IntentFilter("live_link_request"));
        registerReceiver(stopTogetherLiveReceiver, new IntentFilter("stop_tog_live"));
        touchArea.setOnTouchListener(new LiveRecorderActivity$44(this));
        rankingLayout.setOnKeyListener(new LiveRecorderActivity$45(this));
        toolbarLeft.setOnClickListener(new LiveRecorderActivity$46(this));
        IntentFilter filter = new IntentFilter(ApngAnimationUtil.updateAction);
        if (apngReceiver != null) {
            registerReceiver(apngReceiver, filter);
        }
    }

    /**
     * Registers apngReceiver for ApngAnimationUtil.updateAction unless unregisterApngReceiver or
     * onDestroy has already dropped it.
     */
    private void registerApngReceiver() {
        IntentFilter filter = new IntentFilter(ApngAnimationUtil.updateAction);
        if (apngReceiver != null) {
            registerReceiver(apngReceiver, filter);
        }
    }

    /**
     * Builds one batch for gift list, fans group, activity and lover gift, plus college info when
     * the college skill is on and a client-config query in guest mode. Array size: 5 with the
     * skill, 6 in guest mode; without it 4, or 5 in guest mode. Example: a guest without the skill
     * gets length 5, indices 0 to 3 fixed and index 4 holding the config query.
     */
    private void requestRoomData() {
        CollegeActivityHelper helper = this.collegeActivityHelper;
        int requestCount = 5;
        INetRequest[] requests;
        if (helper != null && CollegeActivityHelper.isSkillEnabled()) {
            if (Variables.isGuestMode) {
                requestCount = 6;
            }
            requests = new INetRequest[requestCount];
            requests[0] = ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, true, giftListResponse);
            requests[1] = this.collegeActivityHelper.requestCollegeInfo(true);
            requests[2] = ServiceProvider.createFansPrivateGroup(true, null, liveRoomInfo.playerId);
            requests[3] = ServiceProvider.getLiveActivity(activityResponse, true, liveRoomInfo.playerId);
            requests[4] = ServiceProvider.getPlayerLoverGift(true, loverGiftResponse, liveRoomInfo.playerId);
        } else {
            if (!Variables.isGuestMode) {
                requestCount = 4;
            }
            // Dropping the helper makes the help-button click skip the college task.
            this.collegeActivityHelper = null;
            requests = new INetRequest[requestCount];
            requests[0] = ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, true, giftListResponse);
            requests[1] = ServiceProvider.createFansPrivateGroup(true, null, liveRoomInfo.playerId);
            requests[2] = ServiceProvider.getLiveActivity(activityResponse, true, liveRoomInfo.playerId);
            requests[3] = ServiceProvider.getPlayerLoverGift(true, loverGiftResponse, liveRoomInfo.playerId);
        }
        // Fills the one slot left after the fixed requests; in guest mode every array size above
        // leaves exactly one.
        if (Variables.isGuestMode) {
            requests[requestCount - 1] = ServiceProvider.getClientConfig(false, "islivetogether", "liveshow",
                    new LiveRecorderActivity$15(this));
        }
        // All requests go out together; each answer arrives at its own response object.
        ServiceProvider.runBatch(requests);
    }

    /**
     * Shows the week-star popup at the root container right away, then fetches the detail with a
     * response that is given the window.
     */
    private void showWeekStar() {
        WeekStarPopWindow window = new WeekStarPopWindow(this, liveRoomInfo.roomDesc);
        window.showAtBottom(findViewById(2131301210));
        LiveRecorderActivity$78 response = new LiveRecorderActivity$78(this, window);
        ServiceProvider.getWeekStarRankDetail(liveRoomInfo.playerId, false, response);
    }

    /**
     * Separate unbatched request (false) with the same gift filter string as the batch, answered
     * by LiveRecorderActivity$16.
     */
    private void loadGiftList() {
        LiveRecorderActivity$16 response = new LiveRecorderActivity$16(this);
        ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, false, response);
    }

    /**
     * Shows content above anchor: centred on it horizontally, clamped to the portrait screen
     * width, and raised 10 dp above its top. Example: anchor at x 300 and 60 wide, content 200
     * wide, screen 480: left = 30 + 300 - 100 = 230, which fits. The arrow's left margin is x + 2
     * dp - left, here 70 px plus 2 dp. Null content shows nothing.
     */
    private static void showPopupAbove(PopupWindow window, View anchor, View content) {
        if (content == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // measure(0, 0) uses UNSPECIFIED specs, so the content reports its natural size before it
        // is shown.
        content.measure(0, 0);
        int measuredWidth = content.getMeasuredWidth();
        int measuredHeight = content.getMeasuredHeight();
        ImageView arrow = (ImageView) content.findViewById(2131300534);
        int left = anchor.getWidth() / 2 + x - measuredWidth / 2;
        // The right clamp runs before the left one, so content wider than the screen ends at left
        // 0.
        if (left + measuredWidth > Variables.screenWidthForPortrait) {
            left = Variables.screenWidthForPortrait - measuredWidth;
        }
        if (left < 0) {
            left = 0;
        }
        // Gravity 0 places the window by absolute x and y from the top-left of the screen.
        window.showAtLocation(anchor, 0, left, y - measuredHeight - Methods.dpToPx(10));
        arrow.measure(0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x + DisplayUtil.dpToPx(2.0F) - left;
        arrow.setLayoutParams(params);
    }

    /**
     * Sets labels, colours and indicators of the three ranking tabs for a type. Type 0 gives the
     * day tab its own fixed label and colour 2131099914 with the month indicator; type 1 gives the
     * month tab that colour with the month indicator; type 2 gives the day tab that colour with
     * the day indicator; any other type gives the week tab that colour with the week indicator.
     * The other tabs get 2131100392, and all three end visible.
     */
    static void applyRankingTabsFor(LiveRecorderActivity activity, int type, int monthValue) {
        // Types 0 and 1 fall through to the shared tail below; type 2 breaks out to the final
        // block; any other type sets everything itself and returns.
        l1: {
            TextView dayText;
            int color;
            if (type == 0) {
                TextView monthText;
                String text;
                // A non-zero month is put in front of the fixed label, so 3 gives "3" followed by
                // it; 0 leaves the fixed label alone.
                if (monthValue != 0) {
                    monthText = activity.monthTabText;
                    text = monthValue + "\u6708\u8d21\u732e\u699c";
                } else {
                    monthText = activity.monthTabText;
                    text = "\u6708\u8d21\u732e\u699c";
                }
                monthText.setText(text);
                activity.monthTabText.setTextColor(activity.getResources().getColor(2131100392));
                activity.dayTabText.setText("\u603b\u8d21\u732e\u699c");
                dayText = activity.dayTabText;
                color = activity.getResources().getColor(2131099914);
            } else {
                if (type != 1) {
                    if (type == 2) {
                        TextView monthText;
                        String text;
                        if (monthValue != 0) {
                            monthText = activity.monthTabText;
                            text = monthValue + "\u6708\u8d21\u732e\u699c";
                        } else {
                            monthText = activity.monthTabText;
                            text = "\u6708\u8d21\u732e\u699c";
                        }
                        monthText.setText(text);
                        activity.monthTabText.setTextColor(activity.getResources().getColor(2131100392));
                        activity.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                        activity.dayTabText.setTextColor(activity.getResources().getColor(2131099914));
                        activity.weekTabText.setText("\u9a91\u58eb\u5468\u699c");
                        activity.weekTabText.setTextColor(activity.getResources().getColor(2131100392));
                        activity.dayIndicator.setVisibility(View.VISIBLE);
                        activity.monthIndicator.setVisibility(View.INVISIBLE);
                        break l1;
                    }
                    TextView monthText;
                    String text;
                    if (monthValue != 0) {
                        monthText = activity.monthTabText;
                        text = monthValue + "\u6708\u8d21\u732e\u699c";
                    } else {
                        monthText = activity.monthTabText;
                        text = "\u6708\u8d21\u732e\u699c";
                    }
                    monthText.setText(text);
                    activity.monthTabText.setTextColor(activity.getResources().getColor(2131100392));
                    activity.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                    activity.dayTabText.setTextColor(activity.getResources().getColor(2131100392));
                    activity.weekTabText.setText("\u9a91\u58eb\u5468\u699c");
                    activity.weekTabText.setTextColor(activity.getResources().getColor(2131099914));
                    activity.dayIndicator.setVisibility(View.INVISIBLE);
                    activity.monthIndicator.setVisibility(View.INVISIBLE);
                    activity.weekIndicator.setVisibility(View.VISIBLE);
                    activity.monthTabText.setVisibility(View.VISIBLE);
                    activity.dayTabText.setVisibility(View.VISIBLE);
                    activity.weekTabText.setVisibility(View.VISIBLE);
                    return;
                }
                TextView monthText;
                String text;
                if (monthValue != 0) {
                    monthText = activity.monthTabText;
                    text = monthValue + "\u6708\u8d21\u732e\u699c";
                } else {
                    monthText = activity.monthTabText;
                    text = "\u6708\u8d21\u732e\u699c";
                }
                monthText.setText(text);
                activity.monthTabText.setTextColor(activity.getResources().getColor(2131099914));
                activity.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                dayText = activity.dayTabText;
                color = activity.getResources().getColor(2131100392);
            }
            dayText.setTextColor(color);
            activity.weekTabText.setText("\u9a91\u58eb\u5468\u699c");
            activity.weekTabText.setTextColor(activity.getResources().getColor(2131100392));
            activity.dayIndicator.setVisibility(View.INVISIBLE);
            activity.monthIndicator.setVisibility(View.VISIBLE);
        }
        activity.weekIndicator.setVisibility(View.INVISIBLE);
        activity.monthTabText.setVisibility(View.VISIBLE);
        activity.dayTabText.setVisibility(View.VISIBLE);
        activity.weekTabText.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the first value silently, ignores an unchanged one, and otherwise shows the
     * difference as "+N" over the star count. Example: stored 100 and new 130 shows +30 and stores
     * 130. The text starts 15 dp left of starCountText's screen x, then rises 25 dp while fading
     * in and out over 2 s.
     */
    private static void updateStarCount(LiveRecorderActivity activity, long starCount) {
        if (activity.starCount <= 0L) {
            activity.starCount = starCount;
            return;
        }
        long increase = starCount - activity.starCount;
        if (increase == 0L) {
            return;
        }
        activity.starCount = starCount;
        activity.starIncreaseText.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        activity.starCountText.getLocationOnScreen(location);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.starIncreaseText.getLayoutParams();
        layoutParams.leftMargin = location[0] - DisplayUtil.dpToPx(15.0F);
        activity.starIncreaseText.setLayoutParams(layoutParams);
        activity.starIncreaseText.setText("+" + Long.toString(increase));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(activity.starIncreaseText, "translationY",
                new float[]{0.0F, -DisplayUtil.dpToPx(25.0F)}),
                ObjectAnimator.ofFloat(activity.starIncreaseText, "alpha", new float[]{0.0F, 1.0F, 0.0F}));
        set.setDuration(2000L);
        set.addListener(new LiveRecorderActivity$3(activity));
        set.start();
    }

    static void readCurrentUserId(LiveRecorderActivity activity, long first, long second) {
        long user_id = Variables.user_id;
    }

    static void showAudienceCardFor(LiveRecorderActivity activity, LiveRoomAudienceModel model) {
        activity.showAudienceCard(model);
    }

    /**
     * Creates the link manager on first use, anchored on the root container with the room id
     * narrowed to int, then adds the invitee.
     */
    static void inviteToPlayerLink(LiveRecorderActivity activity, LiveConnectItem item) {
        if (activity.playerLinkManager == null) {
            activity.playerLinkManager = new LivePlayerLinkManager(activity, activity.findViewById(2131301210),
                    (int) activity.liveRoomInfo.id, activity.linkCallback);
        }
        activity.playerLinkManager.addInvitee(item);
    }

    /**
     * Picks the empty or error state of the gift ranking. Empty and loaded: the first empty image
     * (unless type 3) and the footer hidden. Empty and not loaded: the second empty image unless
     * type 3. Non-empty: the image hidden, plus a network-error footer when checkNetwork is set
     * and no network is available.
     */
    static void applyEmptyViewFor(LiveRecorderActivity activity, boolean loaded, boolean checkNetwork) {
        if (activity.giftRankingList.size() == 0) {
            if (loaded) {
                if (activity.rankingType != 3) {
                    activity.emptyImage.setImageResource(2131231242);
                    activity.emptyImage.setVisibility(View.VISIBLE);
                }
                activity.giftRankingListView.setHideFooter();
                if (checkNetwork && !Methods.isNetworkAvailable()) {
                    return;
                }
            } else if (activity.rankingType != 3) {
                activity.emptyImage.setImageResource(2131231742);
                activity.emptyImage.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            activity.emptyImage.setVisibility(View.GONE);
            if (checkNetwork && !Methods.isNetworkAvailable()) {
                activity.giftRankingListView.showNetErrorFooter(activity.getResources().getString(2131756355));
            }
        }
    }

    /**
     * Instance form of applyRankingTabsFor with the same branches; a change to one has to be made
     * to the other or the tabs will differ by caller.
     */
    private void updateRankingTabs(int type, int monthValue) {
        l1: {
            TextView dayText;
            int color;
            if (type == 0) {
                TextView monthText;
                String text;
                if (monthValue != 0) {
                    monthText = this.monthTabText;
                    text = monthValue + "\u6708\u8d21\u732e\u699c";
                } else {
                    monthText = this.monthTabText;
                    text = "\u6708\u8d21\u732e\u699c";
                }
                monthText.setText(text);
                this.monthTabText.setTextColor(getResources().getColor(2131100392));
                this.dayTabText.setText("\u603b\u8d21\u732e\u699c");
                dayText = this.dayTabText;
                color = getResources().getColor(2131099914);
            } else {
                if (type != 1) {
                    if (type == 2) {
                        TextView monthText;
                        String text;
                        if (monthValue != 0) {
                            monthText = this.monthTabText;
                            text = monthValue + "\u6708\u8d21\u732e\u699c";
                        } else {
                            monthText = this.monthTabText;
                            text = "\u6708\u8d21\u732e\u699c";
                        }
                        monthText.setText(text);
                        this.monthTabText.setTextColor(getResources().getColor(2131100392));
                        this.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                        this.dayTabText.setTextColor(getResources().getColor(2131099914));
                        weekTabText.setText("\u9a91\u58eb\u5468\u699c");
                        weekTabText.setTextColor(getResources().getColor(2131100392));
                        dayIndicator.setVisibility(View.VISIBLE);
                        monthIndicator.setVisibility(View.INVISIBLE);
                        break l1;
                    }
                    TextView monthText;
                    String text;
                    if (monthValue != 0) {
                        monthText = this.monthTabText;
                        text = monthValue + "\u6708\u8d21\u732e\u699c";
                    } else {
                        monthText = this.monthTabText;
                        text = "\u6708\u8d21\u732e\u699c";
                    }
                    monthText.setText(text);
                    this.monthTabText.setTextColor(getResources().getColor(2131100392));
                    this.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                    this.dayTabText.setTextColor(getResources().getColor(2131100392));
                    weekTabText.setText("\u9a91\u58eb\u5468\u699c");
                    weekTabText.setTextColor(getResources().getColor(2131099914));
                    dayIndicator.setVisibility(View.INVISIBLE);
                    monthIndicator.setVisibility(View.INVISIBLE);
                    weekIndicator.setVisibility(View.VISIBLE);
                    this.monthTabText.setVisibility(View.VISIBLE);
                    this.dayTabText.setVisibility(View.VISIBLE);
                    weekTabText.setVisibility(View.VISIBLE);
                    return;
                }
                TextView monthText;
                String text;
                if (monthValue != 0) {
                    monthText = this.monthTabText;
                    text = monthValue + "\u6708\u8d21\u732e\u699c";
                } else {
                    monthText = this.monthTabText;
                    text = "\u6708\u8d21\u732e\u699c";
                }
                monthText.setText(text);
                this.monthTabText.setTextColor(getResources().getColor(2131099914));
                this.dayTabText.setText("\u65e5\u8d21\u732e\u699c");
                dayText = this.dayTabText;
                color = getResources().getColor(2131100392);
            }
            dayText.setTextColor(color);
            weekTabText.setText("\u9a91\u58eb\u5468\u699c");
            weekTabText.setTextColor(getResources().getColor(2131100392));
            dayIndicator.setVisibility(View.INVISIBLE);
            monthIndicator.setVisibility(View.VISIBLE);
        }
        weekIndicator.setVisibility(View.INVISIBLE);
        this.monthTabText.setVisibility(View.VISIBLE);
        this.dayTabText.setVisibility(View.VISIBLE);
        weekTabText.setVisibility(View.VISIBLE);
    }

    /**
     * Formats a duration in seconds as HH:mm:ss.
     */
    public static String formatDuration(long seconds) {
        // Example: 3725 s gives 1 hour with 125 s left, then 2 minutes and 5 seconds, so
        // "01:02:05". Values above 9 get no pad, so 360000 s prints "100:00:00".
        long hours = seconds / 3600L;
        String hourText = (hours > 9L ? new StringBuilder() : new StringBuilder("0")).append(hours).toString();
        long rest = seconds % 3600L;
        long minutes = rest / 60L;
        String minuteText = (minutes > 9L ? new StringBuilder() : new StringBuilder("0")).append(minutes).toString();
        long secs = rest % 60L;
        return hourText + ":" + minuteText + ":" + (secs > 9L ? new StringBuilder() : new StringBuilder("0")).append(secs).toString();
    }

    /**
     * giftRankingResponse has to exist before loadGiftRanking or requestGiftRankingPage sends it.
     */
    private void initRankingResponse() {
        giftRankingResponse = new LiveRecorderActivity$65(this);
    }

    /**
     * Created once; later calls keep the existing manager and its two barrage views.
     */
    private void initNoticeManager() {
        if (noticeShowManager == null) {
            noticeShowManager = new LiveNoticeShowManager(this, liveRoomInfo, noticeBarrageView, noticeBarrageViewSecond, true);
        }
    }

    /**
     * initCommentHelper runs before commentHelper is read, and the audience model is set before
     * the latest users are requested.
     */
    private void initCommentManager() {
        commentManager = new LiveCommentManager(commentLayout, this, 1);
        commentManager.initCommentHelper(false, liveRoomInfo.id, liveRoomInfo.playerId);
        commentManager.setAudienceModel(audienceModel);
        commentManager.commentHelper.requestLatestUsers();
        commentManager.refreshLive();
    }

    /**
     * The horizontal list and the full list each open the audience card for the tapped entry.
     */
    private void initAudienceListeners() {
        audienceListView.setOnItemClickListener(new LiveRecorderActivity$53(this));
        audienceFullListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The full list shows audienceList in order, as the grid does.
                showAudienceCard(audienceList.get(position));
            }
        });
    }

    /**
     * Posts LiveRecorderActivity$10 to the application handler instead of running it inline during
     * setup.
     */
    final void runOnAppHandler() {
        RenrenApplication.getApplicationHandler().post(new LiveRecorderActivity$10(this));
    }

    /**
     * Screen capture needs MediaProjection, present from API 21 (Lollipop), so older devices
     * return at once. With a projection already held the screen is captured directly; otherwise
     * requestingScreenCap is set before asking, and onActivityResult captures once the user grants
     * it.
     */
    private void startScreenCap() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (screenCapUtil.hasMediaProjection()) {
            captureScreen();
            return;
        }
        requestingScreenCap = true;
        screenCapUtil.requestCapturePermission(this, REQUEST_SCREEN_CAPTURE);
    }

    /**
     * The callback is set before capture starts so the result is delivered; the image goes to a
     * path from LiveVideoUtils.createLivePicturePath.
     */
    private void captureScreen() {
        if (screenCapUtil == null) {
            return;
        }
        screenCapUtil.setCallback(new LiveRecorderActivity$67(this));
        screenCapUtil.captureScreen(LiveVideoUtils.createLivePicturePath());
    }

    /**
     * Requests the player's hot rank; LiveRecorderActivity$70 handles the answer.
     */
    private void loadActivityInfo() {
        ServiceProvider.fetchPlayerHotRank(new LiveRecorderActivity$70(this), false, 1, liveRoomInfo.playerId);
    }

    /**
     * Both fade animations are loaded before the show runnable is posted, so they exist when it
     * runs 3 s later.
     */
    private void startFadeAnimation() {
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in /* 2130772017 */);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out /* 2130772016 */);
        new Handler().postDelayed(new LiveRecorderActivity$72(this), showDelay);
    }

    /**
     * First run after 1 s, then every pollInterval (10 min); a TimerTask runs on the Timer's own
     * background thread, not the UI thread.
     */
    private void startPollingTimer() {
        mTimer = new Timer();
        pollTimerTask = new LiveRecorderActivity$71(this);
        mTimer.schedule(pollTimerTask, 1000L, pollInterval);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped and startPollingTimer builds a
     * new one.
     */
    private void stopPollingTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Same checks and actions as onLinkClick, for callers that hold the activity.
     */
    static void handleLinkClickFor(LiveRecorderActivity activity) {
        if (activity.starPkRunning) {
            Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d...", true);
            return;
        }
        if (activity.playerLinkOptionIcon != null && activity.playerLinkOptionIcon.isSelected()) {
            Methods.showToast("\u60a8\u6b63\u5728\u8fde\u7ebf\u7b49\u5f85\u4e2d...", true);
            return;
        }
        if (activity.linkHelper != null && activity.linkHelper.getConnectStatus() != -1) {
            Methods.showToast("\u60a8\u6b63\u5728\u8fde\u7ebf\u4e2d\uff0c\u65e0\u6cd5\u5f00\u542f\u65b0\u7684\u8fde\u7ebf",
                    true);
            return;
        }
        if (activity.linkLevel != 0) {
            if (activity.linkOptionPopup.isShowing()) {
                activity.linkOptionPopup.dismiss();
            }
            activity.linkMode = 0;
            SettingManager.getInstance().setLiveLinkMode(0);
            if (activity.playerLinkManager != null && (activity.playerLinkManager == null
                    || activity.playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_DEFAULT)) {
                if (activity.playerLinkManager != null
                        && activity.playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_INVITING) {
                    if (activity.playerLinkManager == null) {
                        activity.playerLinkManager = new LivePlayerLinkManager(activity, activity.findViewById(2131301210),
                                (int) activity.liveRoomInfo.id, activity.linkCallback);
                    }
                    activity.playerLinkManager.showConnecting(null);
                    return;
                }
                Methods.showToast("\u6b63\u5728\u51c6\u5907\u8fde\u63a5...", false);
                return;
            }
            if (activity.playerLinkManager == null) {
                activity.playerLinkManager = new LivePlayerLinkManager(activity, activity.findViewById(2131301210),
                        (int) activity.liveRoomInfo.id, activity.linkCallback);
            }
            activity.playerLinkManager.refreshInviteList();
        }
    }

    /**
     * Same steps as onStarPkClick, for callers that hold the activity.
     */
    static void handleStarPkClickFor(LiveRecorderActivity activity) {
        if (activity.pkOptionIcon.isSelected() && activity.starPkRunning) {
            Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d...", false);
            return;
        }
        activity.linkOptionPopup.dismiss();
        activity.linkMode = 1;
        SettingManager.getInstance().setLiveLinkMode(1);
        int roomId = (int) activity.liveRoomInfo.id;
        if (roomId > 0) {
            if (activity.starPkHelper == null) {
                activity.starPkHelper = new LiveStarPkHelper(activity, roomId, activity.rootContainer,
                        newStarPkStartListener(activity));
            }
            activity.starPkHelper.showDialog(activity.pkOptionIcon);
        }
    }

    /**
     * Centres the arrow and the menu body on the clicked view and shows linkOptionPopup with its
     * left edge at 0 and its bottom 10 dp above the view; nothing happens while linkEntry is
     * unbound.
     */
    private void showLinkPopup(View view) {
        if (linkEntry != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            popupView.measure(0, 0);
            int measuredHeight = popupView.getMeasuredHeight();
            ImageView arrow = (ImageView) popupView.findViewById(2131300534);
            arrow.measure(0, 0);
            int measuredWidth = arrow.getMeasuredWidth();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: view at x 500 and 100 wide with an arrow 20 wide gives a left margin of 50
            // + 500 - 10 = 540.
            params.leftMargin = view.getWidth() / 2 + x - measuredWidth / 2;
            arrow.setLayoutParams(params);
            LinearLayout layout = (LinearLayout) popupView.findViewById(2131299855);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.leftMargin = x + view.getWidth() / 2 - layout.getMeasuredWidth() / 2;
            layout.setLayoutParams(params1);
            linkOptionPopup.showAtLocation(view, 0, 0, y - measuredHeight - Methods.dpToPx(10));
        }
    }

    /**
     * Hands the work for recorder state 1, LiveRecorderActivity$17, to the UI thread.
     */
    private void notifyStreamStarted() {
        runOnUiThread(new LiveRecorderActivity$17(this));
    }

    /**
     * Shows the recorder guide until the setting records it as shown; gravity 83 is Gravity.BOTTOM
     * | Gravity.LEFT (80 | 3).
     */
    private void showRecorderGuide() {
        if (!SettingManager.getInstance().isRecorderGuideShown()) {
            guideView = new FullScreenGuideView(this);
            View view = View.inflate(this, 2131427776, null);
            guideView.addGuideView(view, 83, DisplayUtil.dpToPx(75.0F), 0,
                    Variables.screenWidthForPortrait - DisplayUtil.dpToPx(275.0F), DisplayUtil.dpToPx(43.0F), null);
            guideView.setCancelOnTouchOutside(true);
            guideView.setOnDismissCallback(new LiveRecorderActivity$36(this));
            view.setOnClickListener(new LiveRecorderActivity$37(this));
            guideView.show();
        }
    }

    /**
     * Shown only in guest mode while the setting still asks for this guide, with the same
     * bottom-left gravity 83.
     */
    private void showLiveTogetherGuide() {
        if (SettingManager.getInstance().needShowLiveTogetherGuide() && Variables.isGuestMode) {
            guideView = new FullScreenGuideView(this);
            View view = View.inflate(this, 2131427803, null);
            guideView.addGuideView(view, 83, DisplayUtil.dpToPx(115.0F), 0, 0, DisplayUtil.dpToPx(43.0F), null);
            guideView.setCancelOnTouchOutside(true);
            guideView.setOnDismissCallback(new LiveRecorderActivity$38(this));
            view.setOnClickListener(new LiveRecorderActivity$39(this));
            guideView.show();
        }
    }

    /**
     * Reuses the recorder guide layout and replaces its text before the view is added.
     */
    private void showPkGuide() {
        if (SettingManager.getInstance().needShowPkGuide()) {
            guideView = new FullScreenGuideView(this);
            FrameLayout layout = (FrameLayout) View.inflate(this, 2131427776, null);
            ((TextView) layout.findViewById(2131298520))
                    .setText("\u6765\u597d\u53cbPK\u5427\uff0c\u4e00\u8d77\u64ad\u66f4\u6709\u8da3~");
            guideView.addGuideView(layout, 83, DisplayUtil.dpToPx(30.0F), 0, 0, DisplayUtil.dpToPx(43.0F), null);
            guideView.setCancelOnTouchOutside(true);
            guideView.setOnDismissCallback(new LiveRecorderActivity$40(this));
            layout.setOnClickListener(new LiveRecorderActivity$41(this));
            guideView.show();
        }
    }

    /**
     * Nulled after unregistering, since unregistering a receiver that is not registered throws
     * IllegalArgumentException; the register methods then skip it too.
     */
    private void unregisterApngReceiver() {
        if (apngReceiver != null) {
            unregisterReceiver(apngReceiver);
            apngReceiver = null;
        }
    }

    /**
     * Links the gift manager both ways with the comment manager and gives each of the three
     * animation views a reference to it, then requests the gift list and the batch-count config;
     * commentManager and the three view holders must be bound first.
     */
    private void initGiftShowManager() {
        giftShowManager = new LiveGiftShowManager(giftViewHolderFirst, giftViewHolderSecond, giftViewHolderThird, this,
                liveRoomInfo, giftBarrageView, giftApngView, rideApngView);
        giftShowManager.setCommentManager(commentManager);
        giftViewHolderFirst.animView.setmLiveGiftShowManager(giftShowManager);
        giftViewHolderSecond.animView.setmLiveGiftShowManager(giftShowManager);
        giftViewHolderThird.animView.setmLiveGiftShowManager(giftShowManager);
        commentManager.setGiftShowManager(giftShowManager);
        LiveRecorderActivity$16 response = new LiveRecorderActivity$16(this);
        ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, false, response);
        ServiceProvider.getClientConfig(false, "gift_batch_count_list", null, new LiveRecorderActivity$48(this));
    }

    /**
     * Fetches the gift_batch_count_list client config, answered by LiveRecorderActivity$48.
     */
    private void loadGiftBatchCount() {
        ServiceProvider.getClientConfig(false, "gift_batch_count_list", null, new LiveRecorderActivity$48(this));
    }

    /**
     * Asks for the room's condition as the current user, whose id is narrowed to int.
     */
    private void loadAudienceList() {
        LiveRoomService.getRoomCondition(liveRoomInfo.id, (int) Variables.user_id, 0L, (int) Variables.user_id, -1, false,
                new LiveRecorderActivity$49(this));
    }

    /**
     * Four guards: pool present, not shut down, polling enabled and activity not finishing;
     * execute on a shut-down pool would throw RejectedExecutionException.
     */
    private void startPollingTask() {
        if (pool != null && !pool.isShutdown() && pollingEnabled && !finishing) {
            pool.execute(new LiveRecorderActivity$51(this));
        }
    }

    /**
     * initState runs before start, with gameId 0 when there is no guess game; the room-info
     * receiver is registered only while the field is null, so repeated calls add no second one.
     */
    private void startRoomInfoUpdates() {
        liveHeart.initState(liveRoomInfo.id, (int) liveRoomInfo.playerId,
                guessGameHelper != null ? guessGameHelper.gameId : 0L, (int) Variables.user_id);
        if (liveHeart != null) {
            liveHeart.start();
        }
        if (roomInfoReceiver == null) {
            roomInfoReceiver = new LiveRoomInfoReceiver(newRoomInfoListener());
            registerReceiver(roomInfoReceiver, new IntentFilter("com.meltavex.mini.android.live_room_info_changed"));
        }
    }

    /**
     * Stops the heartbeat, the streamer, notices and the guess-game thread, then tells the server
     * the room stopped with false as the third argument, where onLiveStopRequested sends true.
     */
    private void stopLiveTasks() {
        if (liveHeart != null) {
            liveHeart.stop();
        }
        LiveRecorderActivity$AgoraController.destroyStreamerOf(agoraController);
        if (noticeShowManager != null) {
            noticeShowManager.stop();
        }
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
        LiveRoomService.stopLiveRoom(liveRoomInfo.id, currentUserId, false, new LiveRecorderActivity$59(this));
    }

    /**
     * Checks in order: star PK running, a player link already waiting, a connection whose status
     * is not -1, and linkLevel 0; the first that holds ends the click, the first three with a
     * toast. Otherwise mode 0 is saved, and a manager in a non-default state shows its connecting
     * view while inviting or a toast in any other state. With no manager, or one in the default
     * state, the invite list is refreshed.
     */
    private void onLinkClick() {
        if (starPkRunning) {
            Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d...", true);
            return;
        }
        if (playerLinkOptionIcon != null && playerLinkOptionIcon.isSelected()) {
            Methods.showToast("\u60a8\u6b63\u5728\u8fde\u7ebf\u7b49\u5f85\u4e2d...", true);
            return;
        }
        if (linkHelper != null && linkHelper.getConnectStatus() != -1) {
            Methods.showToast("\u60a8\u6b63\u5728\u8fde\u7ebf\u4e2d\uff0c\u65e0\u6cd5\u5f00\u542f\u65b0\u7684\u8fde\u7ebf",
                    true);
            return;
        }
        if (linkLevel == 0) {
            return;
        }
        if (linkOptionPopup.isShowing()) {
            linkOptionPopup.dismiss();
        }
        linkMode = 0;
        SettingManager.getInstance().setLiveLinkMode(0);
        // Holds exactly when the manager exists and is not in STATE_DEFAULT.
        if (playerLinkManager != null && (playerLinkManager == null
                || playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_DEFAULT)) {
            if (playerLinkManager != null && playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_INVITING) {
                if (playerLinkManager == null) {
                    playerLinkManager = new LivePlayerLinkManager(this, findViewById(2131301210), (int) liveRoomInfo.id,
                            linkCallback);
                }
                playerLinkManager.showConnecting(null);
                return;
            }
            Methods.showToast("\u6b63\u5728\u51c6\u5907\u8fde\u63a5...", false);
            return;
        }
        if (playerLinkManager == null) {
            playerLinkManager = new LivePlayerLinkManager(this, findViewById(2131301210), (int) liveRoomInfo.id, linkCallback);
        }
        playerLinkManager.refreshInviteList();
    }

    static void handleFirstAction(LiveRecorderActivity activity) {
        activity.onLinkClick();
    }

    static void handleSecondAction(LiveRecorderActivity activity) {
        activity.onStarPkClick();
    }

    /**
     * While the PK option is selected and a star PK runs, a click only shows a toast. Otherwise
     * mode 1 is saved and, for a room id above 0, the helper is built once and its dialog opened
     * on the PK option icon.
     */
    private void onStarPkClick() {
        if (pkOptionIcon.isSelected() && starPkRunning) {
            Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d...", false);
            return;
        }
        linkOptionPopup.dismiss();
        linkMode = 1;
        SettingManager.getInstance().setLiveLinkMode(1);
        int roomId = (int) liveRoomInfo.id;
        if (roomId <= 0) {
            return;
        }
        if (starPkHelper == null) {
            starPkHelper = new LiveStarPkHelper(this, roomId, rootContainer, newStarPkStartListener(this));
        }
        starPkHelper.showDialog(pkOptionIcon);
    }

    /**
     * Picks the text by state: a connection status above 0 gets the linking message and buttons;
     * otherwise the message carries the viewer count and a confirm line that depends on the live's
     * length.
     */
    private void showExitDialog() {
        String messageText;
        String positiveText;
        String negativeText;
        if (linkHelper.getConnectStatus() > 0) {
            messageText = "\u8fde\u7ebf\u76f4\u64ad\u8fdb\u884c\u4e2d\uff0c\u8bf7\u4e0d\u8981\u9000\u51fa\u76f4\u64ad\u95f4\u3002";
            positiveText = "\u5173\u95ed\u76f4\u64ad";
            negativeText = "\u7ee7\u7eed\u8fde\u7ebf";
        } else {
            positiveText = "\u786e\u8ba4\u79bb\u5f00";
            negativeText = "\u7ee7\u7eed\u76f4\u64ad";
            // Example: liveDuration 4 gives 4000 < 5000 and the short-live line; 5 gives 5000 and
            // the plain question.
            String confirmText = liveDuration * 1000L >= 5000L ? "\n\u60a8\u786e\u5b9a\u8981\u79bb\u5f00\u5417\uff1f"
                    : "\u76f4\u64ad\u65f6\u957f\u5c0f\u4e8e5\u79d2\u5c06\u4e0d\u63d0\u4f9b\u56de\u653e\u529f\u80fd\uff0c\u60a8\u786e\u5b9a\u8981\u79bb\u5f00\u5417\uff1f";
            // The viewer count shown is liveRoomInfo.totalViewerCount cast to int, or 0 when there
            // is no room info.
            messageText = "\u6709" + (liveRoomInfo != null ? (int) liveRoomInfo.totalViewerCount : 0)
                    + "\u4eba\u6b63\u5728\u6536\u770b\u76f4\u64ad\uff0c" + confirmText;
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final String message = messageText;
        final String positive = positiveText;
        final String negative = negativeText;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No dialog opens on an activity that is already closing.
                if (isFinishing()) {
                    return;
                }
                // Confirming ends the live the way the stop button does; the other button keeps
                // it running.
                new RenrenConceptDialog$Builder(LiveRecorderActivity.this).setMessage(message)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton(positive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onLiveStopRequested();
                            }
                        })
                        .setNegativeButton(negative, null).create().show();
            }
        });
    }

    /** Hands each room state of the room-info broadcast to the handler, which applies it. */
    private LiveRoomInfoReceiver$IUpdateLiveRoomInfo newRoomInfoListener() {
        return new LiveRoomInfoReceiver$IUpdateLiveRoomInfo() {
            @Override
            public void onLiveRoomInfoChanged(LiveRoomState liveRoomState) {
                // The message's what is 0 and the state travels in obj.
                mHandler.sendMessage(mHandler.obtainMessage(0, liveRoomState));
            }
        };
    }

    /** A star PK that the server matched starts the link with the peer on the channel it names. */
    private static LiveStarPkHelper$StartPlayTI newStarPkStartListener(final LiveRecorderActivity activity) {
        return new LiveStarPkHelper$StartPlayTI() {
            @Override
            public void startPlay(int peerUserId, String channelName) {
                LiveRecorderActivity$AgoraController.startLinkWith(activity.agoraController, peerUserId, channelName);
            }
        };
    }

    /**
     * Brings the PK helper in line with the polled PK status: a PK that the server reports as
     * ended while it still fights here shows its result, and no PK resets the helper.
     */
    static void updatePkState(LiveRecorderActivity activity, int pkStatus, long pkId) {
        // Nothing happens without a helper or when its status already matches; a move to any
        // status other than the two handled below is left alone.
        if (activity.pkHelper == null || activity.pkHelper.getStatus() == pkStatus) {
            return;
        }
        if (pkStatus == LivePkHelperI.statusEnded && activity.pkHelper.getStatus() == LivePkHelperI.statusFighting) {
            activity.pkHelper.showResult();
        } else if (pkStatus == LivePkHelperI.statusNone) {
            activity.pkHelper.reset();
        }
    }

    /**
     * The dialog work, LiveRecorderActivity$63, runs on the UI thread.
     */
    private void showGuessGameExitDialog() {
        runOnUiThread(new LiveRecorderActivity$63(this));
    }

    /**
     * Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running;
     * serviceConnection receives the connection.
     */
    private void bindRecorderService() {
        bindService(new Intent(this, LiveRecorderService.class), serviceConnection, 1);
    }

    /**
     * Built once per activity and anchored on the root container.
     */
    private void initPkUserInfo() {
        if (pkUserInfoManager == null) {
            pkUserInfoManager = new LivePkUserInfoManager(this, liveRoomInfo.playerId, rootContainer);
        }
    }

    /**
     * The selector is built once, screen width minus 20 dp wide and 60 dp high, and shown below
     * bottomBarLayout shifted 10 dp right.
     */
    private void showFilterSelect() {
        if (filterSelectPopup == null) {
            filterSelectPopup = new LiveRecorderFilterSelectPW(this, Variables.screenWidthForPortrait - Methods.dpToPx(20),
                    Methods.dpToPx(60));
            filterSelectPopup.setOnLiveFilterSelectListener(new LiveRecorderActivity$66(this));
        }
        filterSelectPopup.showAsDropDown(bottomBarLayout, Methods.dpToPx(10), 0);
    }

    /**
     * The manager is built once, but its listener is replaced on every show.
     */
    private void showFansGroup() {
        if (fansGroupManager == null) {
            fansGroupManager = new FansGroupManager(this, findViewById(2131301210), Variables.user_id);
        }
        fansGroupManager.setListener(new LiveRecorderActivity$68(this));
        fansGroupManager.show();
    }

    /**
     * Creates the link manager on first use, then reloads its invite list.
     */
    private void refreshInviteList() {
        if (playerLinkManager == null) {
            playerLinkManager = new LivePlayerLinkManager(this, findViewById(2131301210), (int) liveRoomInfo.id, linkCallback);
        }
        playerLinkManager.refreshInviteList();
    }

    /**
     * Builds the guess game hidden if needed, then flips it: hiding passes GONE (8) to
     * setBottomMargin and turns link names off, showing passes VISIBLE (0) and turns them on. The
     * guide countdown runs on every toggle while its setting is pending.
     */
    private void toggleGuessGame() {
        if (guessGameView == null) {
            initGuessGame(false);
        }
        if (guessGameView.getVisibility() == View.VISIBLE) {
            guessGameView.setVisibility(View.GONE);
            guessGameButton.setSelected(false);
            setBottomMargin(8);
            linkHelper.setNameShown(false);
        } else {
            guessGameView.setVisibility(View.VISIBLE);
            guessGameButton.setSelected(true);
            setBottomMargin(0);
            linkHelper.setNameShown(true);
        }
        if (SettingManager.getInstance().needShowGuessGameGuide()) {
            guessGameHelper.showCountdown();
        }
    }

    /**
     * Posts LiveRecorderActivity$73 to run after hideDelay, 15 s.
     */
    private void scheduleHideAnimation() {
        new Handler().postDelayed(new LiveRecorderActivity$73(this), hideDelay);
    }

    /**
     * Creates the link manager on first use and shows its connecting view with no item.
     */
    private void showConnecting() {
        if (playerLinkManager == null) {
            playerLinkManager = new LivePlayerLinkManager(this, findViewById(2131301210), (int) liveRoomInfo.id, linkCallback);
        }
        playerLinkManager.showConnecting(null);
    }

    /**
     * Returns true when leaving must stop here: a selected PK button or a running star PK shows a
     * toast, and an active player link opens a confirm dialog whose buttons decide. On false,
     * callers go on with their own exit steps.
     */
    private boolean shouldInterceptExit() {
        if (pkButton.isSelected()) {
            Methods.showToast("\u60a8\u6b63\u5728PK\u4e2d\uff0c\u6682\u65f6\u65e0\u6cd5\u65ad\u5f00\u8fde\u7ebf", true);
            OpLog.create("Bl").setAction("Ra").setTarget("Da").submit();
            return true;
        }
        if (pkOptionIcon.isSelected() && starPkRunning) {
            Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d\uff0c\u6682\u65f6\u65e0\u6cd5\u79bb\u5f00~", true);
            return true;
        }
        if (playerLinkManager != null && playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_LINKED) {
            new RenrenConceptDialog$Builder(this)
                    .setTitle("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u8fde\u7ebf\u76f4\u64ad\u5417\uff1f")
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("\u786e\u5b9a", new LiveRecorderActivity$77(this))
                    .setNegativeButton("\u53d6\u6d88", new LiveRecorderActivity$76(this)).create(2131820763).show();
            return true;
        }
        return false;
    }

    /**
     * Four items share the row when screen capture is hidden, five when it shows; a 1080 px screen
     * gives 270 or 216 px. One LayoutParams object is set on all four buttons, so they always
     * share one width.
     */
    private void updateMenuItemWidth() {
        int width = screenCapButton.getVisibility() == View.GONE ? Variables.screenWidthForPortrait / 4
                : Variables.screenWidthForPortrait / 5;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guessGameButton.getLayoutParams();
        layoutParams.width = width;
        guessGameButton.setLayoutParams(layoutParams);
        linkButton.setLayoutParams(layoutParams);
        treasureButton.setLayoutParams(layoutParams);
        fansGroupButton.setLayoutParams(layoutParams);
    }

    /**
     * Same as startFadeAnimation, for callers holding the activity.
     */
    static void scheduleRankingShow(LiveRecorderActivity activity) {
        activity.fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_in /* 2130772017 */);
        activity.fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_out /* 2130772016 */);
        new Handler().postDelayed(new LiveRecorderActivity$72(activity), activity.showDelay);
    }

    /**
     * Same as scheduleHideAnimation, for callers holding the activity.
     */
    static void scheduleRankingHide(LiveRecorderActivity activity) {
        new Handler().postDelayed(new LiveRecorderActivity$73(activity), activity.hideDelay);
    }

    /**
     * Same request as loadActivityInfo.
     */
    static void fetchHotRankFor(LiveRecorderActivity activity) {
        ServiceProvider.fetchPlayerHotRank(new LiveRecorderActivity$70(activity), false, 1, activity.liveRoomInfo.playerId);
    }

    /**
     * Sets linkMode to 0 whatever mode is passed and returns 0; the saved setting is left
     * unchanged.
     */
    static int resetLinkModeFor(LiveRecorderActivity activity, int mode) {
        activity.linkMode = 0;
        return 0;
    }

    /**
     * Fills liveRoomInfo, audienceModel and recorderConfig. With a "from" extra the room,
     * activity, push URL, duration, encoder choice and call URL come from dataSaveHelper, the
     * player is the current user, and the room condition is requested; otherwise they come from
     * the extras. dataSaveHelper must exist first. Unless a custom bitrate is set, bitrates are
     * then fixed at 500 max, 350 initial and 200 min.
     */
    private void parseExtras(Bundle bundle) {
        audienceModel = new LiveRoomAudienceModel();
        this.recorderConfig = new LiveRecorderConfig();
        liveRoomInfo = new LiveRoomInfo();
        liveRoomInfo.roomDesc = Variables.user_name;
        if (bundle != null) {
            if (bundle.getString("from") != null) {
                liveRoomInfo.id = dataSaveHelper.getLong("liveRoomID");
                liveRoomInfo.extraInfo = dataSaveHelper.getString("activityID");
                liveRoomInfo.extraTag = dataSaveHelper.getString("PushUrl");
                liveDuration = dataSaveHelper.getLong("calculateTime");
                new StringBuilder("currentDuring=>").append(liveDuration);
                new StringBuilder("liveRoomId=>").append(liveRoomInfo.id);
                new StringBuilder("activityId=>").append(liveRoomInfo.extraInfo);
                LiveRecorderConfig config;
                int encodeMethod;
                // Hardware encoding maps to encode method 0, software to 1.
                if (dataSaveHelper.hardwareEncode()) {
                    config = this.recorderConfig;
                    encodeMethod = 0;
                } else {
                    config = this.recorderConfig;
                    encodeMethod = 1;
                }
                config.setEncodeMethod(encodeMethod);
                liveRoomInfo.chatRoomId = dataSaveHelper.getString("liveCallAuthUrl");
                // Clears LiveHeart's state for this context before the restored room is used.
                LiveHeart.clearState(this);
                liveRoomInfo.playerId = Variables.user_id;
                liveRoomInfo.faceUrl = Variables.head_url;
                liveRoomInfo.roomDesc = Variables.user_name;
                LiveRoomService.getRoomCondition(liveRoomInfo.id, (int) Variables.user_id, 0L, (int) Variables.user_id, -1,
                        false, new LiveRecorderActivity$49(this));
            } else {
                liveRoomInfo.coverImgUrl = bundle.getString("coverImgUrl");
                bundle.getString("lbsJson");
                // The playerId extra becomes both the room's player and the audience model's user.
                audienceModel.userId = liveRoomInfo.playerId = bundle.getInt("playerId");
                liveRoomInfo.faceUrl = Variables.head_url;
                audienceModel.mainUrl = Variables.head_url;
                liveRoomInfo.id = bundle.getLong("liveRoomId");
                liveRoomInfo.extraInfo = bundle.getString("activityId");
                liveRoomInfo.title = bundle.getString("title");
                liveRoomInfo.liveState = bundle.getInt("liveState");
                bundle.getInt("gagState");
                selectTagValue = bundle.getString("select_tag");
                liveRoomInfo.extraTag = bundle.getString("push_url");
                liveRoomInfo.chatRoomId = bundle.getString("live_call_auth_url");
                // A parcelled config from the extras replaces the default built above.
                if (bundle.containsKey("recorder_config")) {
                    this.recorderConfig = (LiveRecorderConfig) bundle.getParcelable("recorder_config");
                }
                new StringBuilder("getExtras activityId = ").append(liveRoomInfo.extraInfo);
            }
        }
        if (!SettingManager.getInstance().isCustomBitrate()) {
            this.recorderConfig.setMaxVideoBitrate(500);
            this.recorderConfig.setInitVideoBitrate(350);
            this.recorderConfig.setMinVideoBitrate(200);
        }
    }

    /**
     * Taps while a fetch runs are dropped, not queued.
     */
    void showAudienceCard(LiveRoomAudienceModel model) {
        if (!audienceCardLoading) {
            audienceCardLoading = true;
            fetchAudienceDetail(model);
        }
    }

    /**
     * Same steps as updateStarCount, for callers holding the activity.
     */
    static void applyStarCountFor(LiveRecorderActivity activity, long starCount) {
        if (activity.starCount <= 0L) {
            activity.starCount = starCount;
            return;
        }
        long increase = starCount - activity.starCount;
        if (increase != 0L) {
            activity.starCount = starCount;
            activity.starIncreaseText.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            activity.starCountText.getLocationOnScreen(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.starIncreaseText.getLayoutParams();
            layoutParams.leftMargin = location[0] - DisplayUtil.dpToPx(15.0F);
            activity.starIncreaseText.setLayoutParams(layoutParams);
            activity.starIncreaseText.setText("+" + Long.toString(increase));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(activity.starIncreaseText, "translationY",
                    new float[]{0.0F, -DisplayUtil.dpToPx(25.0F)}),
                    ObjectAnimator.ofFloat(activity.starIncreaseText, "alpha", new float[]{0.0F, 1.0F, 0.0F}));
            set.setDuration(2000L);
            set.addListener(new LiveRecorderActivity$3(activity));
            set.start();
        }
    }

    /**
     * Parses comma-separated "num:duration" pairs into configNumList and hands that list to
     * giftShowManager, which must exist when config is non-empty. Example: "1:3,10:5,x" adds (1,
     * 3) and (10, 5), while "x" fails to parse and is skipped. Empty items are skipped, an item
     * without a colon fails on parts[1] and is skipped, and entries append to what earlier calls
     * added.
     */
    static void parseConfigNumsFor(LiveRecorderActivity activity, String config) {
        if (!TextUtils.isEmpty(config)) {
            for (String item : config.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    ConfigNumDataInfo info = new ConfigNumDataInfo();
                    String[] parts = item.split(":");
                    try {
                        info.num = Integer.parseInt(parts[0]);
                        info.duration = Integer.parseInt(parts[1]);
                        activity.configNumList.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            activity.giftShowManager.configNumList = activity.configNumList;
        }
    }

    /**
     * Requests page rankingPage of 10 rows for rankingType with false as the last argument; the
     * answer goes to giftRankingResponse.
     */
    static void requestGiftRankingPage(LiveRecorderActivity activity, boolean refresh) {
        LiveRoomService.getGiftSendUidRank((int) Variables.user_id, activity.rankingPage, 10, activity.rankingType,
                activity.giftRankingResponse, false);
    }

    static int echoValue(LiveRecorderActivity activity, int value) {
        return value;
    }

    /**
     * At most one message dialog: while one is open, new text is dropped.
     */
    static void showMessageDialogFor(LiveRecorderActivity activity, String text) {
        if (activity.messageDialog == null || !activity.messageDialog.isShowing()) {
            activity.messageDialog = new RenrenConceptDialog$Builder(activity).setMessage(text)
                    .setCanceledOnTouchOutside(false).setMessageGravity(1)
                    .setPositiveButton(2131755572, new LiveRecorderActivity$69(activity)).create();
            activity.messageDialog.applyDefaultStyle();
            activity.messageDialog.show();
        }
    }

    /**
     * Creates the link manager on first use and opens its connecting view for the given item.
     */
    private void showLinkRequest(LiveConnectItem item) {
        if (playerLinkManager == null) {
            playerLinkManager = new LivePlayerLinkManager(this, findViewById(2131301210), (int) liveRoomInfo.id, linkCallback);
        }
        playerLinkManager.showConnecting(item);
    }

    /**
     * Same request as requestGiftRankingPage, but passing refresh through.
     */
    private void loadGiftRanking(boolean refresh) {
        LiveRoomService.getGiftSendUidRank((int) Variables.user_id, rankingPage, 10, rankingType, giftRankingResponse,
                refresh);
    }

    /**
     * Built once. Its view joins visibilityTargets so touches on it are not read as swipes. With
     * show set, the view opens with its button selected and the guide countdown starts if still
     * pending; otherwise the view starts GONE.
     */
    private void initGuessGame(boolean show) {
        if (guessGameHelper != null) {
            return;
        }
        guessGameHeaderListener = new LiveRecorderActivity$42(this);
        guessGameJoinerHelper = new LiveGuessGameJoinerHelper(guessGameHeaderListener);
        guessGameHelper = new LiveGuessGameViewHelperForRecorder(this, guessGameJoinerHelper);
        guessGameHelper.setRoomId(liveRoomInfo.id);
        guessGameHelper.setLiveHeart(liveHeart);
        guessGameView = guessGameHelper.initViews(guessGameContainer);
        visibilityTargets.add(guessGameView);
        guessGameHelper.loadTicketOptions();
        guessGameHelper.setUpdateListener(new LiveRecorderActivity$43(this));
        if (show) {
            guessGameView.setVisibility(View.VISIBLE);
            guessGameButton.setSelected(true);
            if (SettingManager.getInstance().needShowGuessGameGuide()) {
                guessGameHelper.showCountdown();
                return;
            }
        } else {
            guessGameView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the next audience-card fetch start; always returns false.
     */
    static boolean clearAudienceCardLoading(LiveRecorderActivity activity, boolean value) {
        activity.audienceCardLoading = false;
        return false;
    }

    static boolean markAudienceListLoaded(LiveRecorderActivity activity, boolean value) {
        activity.audienceListLoaded = true;
        return true;
    }

    static boolean markRankingRequested(LiveRecorderActivity activity, boolean value) {
        activity.rankingRequested = true;
        return true;
    }

    /**
     * Same parsing and rules as parseConfigNumsFor.
     */
    private void parseConfigNums(String config) {
        if (!TextUtils.isEmpty(config)) {
            for (String item : config.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    ConfigNumDataInfo info = new ConfigNumDataInfo();
                    String[] parts = item.split(":");
                    try {
                        info.num = Integer.parseInt(parts[0]);
                        info.duration = Integer.parseInt(parts[1]);
                        configNumList.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            giftShowManager.configNumList = configNumList;
        }
    }

    /**
     * Logs only while room info exists, with the room's activity id as the target.
     */
    private void logMainState(String state) {
        if (liveRoomInfo != null) {
            OpLog.create("Bn").setAction("MAIN_STATE").setTarget(liveRoomInfo.extraInfo).setExtra(state).submit();
        }
    }

    /**
     * Runs the task on the pool unless the pool is shut down.
     */
    private void executeTask(Runnable runnable) {
        if (!pool.isShutdown()) {
            pool.execute(runnable);
        }
    }

    /**
     * Stops later startPollingTask calls from submitting; always returns false.
     */
    static boolean disablePolling(LiveRecorderActivity activity, boolean value) {
        activity.pollingEnabled = false;
        return false;
    }

    /**
     * Same rule as showMessageDialogFor: no new dialog while one is open.
     */
    private void showMessageDialog(String text) {
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        messageDialog = new RenrenConceptDialog$Builder(this).setMessage(text).setCanceledOnTouchOutside(false)
                .setMessageGravity(1).setPositiveButton(2131755572, new LiveRecorderActivity$69(this)).create();
        messageDialog.applyDefaultStyle();
        messageDialog.show();
    }

    /**
     * Returns true when the finished touch is a horizontal swipe.
     */
    private boolean isSwipeGesture(MotionEvent event) {
        // Action 1 is ACTION_UP. A swipe needs horizontal travel beyond the touch slop, and the
        // vertical travel must not be both beyond the slop and larger than the horizontal. Example
        // with slop 16: dx 40, dy 10 is a swipe; dx 40, dy 50 is not; dx 10 is not.
        if (event.getAction() == 1) {
            touchDeltaX = event.getX() - touchDownX;
            touchDeltaY = event.getY() - touchDownY;
            if ((!(Math.abs(touchDeltaY) > ViewConfiguration.get(this).getScaledTouchSlop())
                    || !(Math.abs(touchDeltaY) > Math.abs(touchDeltaX)))
                    && Math.abs(touchDeltaX) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a visibility value: VISIBLE (0) gives the comment layout a 10 dp bottom margin and
     * anything else 0; the comment manager then adjusts itself to the guess-game view.
     */
    private void setBottomMargin(int visibility) {
        RelativeLayout.LayoutParams layoutParams;
        if (visibility != 0) {
            layoutParams = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();
            layoutParams.bottomMargin = Methods.dpToPx(10);
        }
        commentLayout.setLayoutParams(layoutParams);
        commentManager.updateBottomMargin(guessGameView);
    }

    /**
     * Visibility 0 slides fadeTargets in, anything else slides them out; then each overlay view is
     * set. The notice layout follows only while a notice row is active, else GONE. A tagged help
     * or treasure icon follows only with tag Integer 1, else GONE. When showing, linkEntry hides
     * if linked, inviting or at linkLevel 0; linkEntryLayout shows only while inviting and not
     * linked; pkButton shows only when linked at level 2. Every other view takes the given
     * visibility.
     */
    private void setOverlayVisibility(int visibility) {
        if (visibility == 0) {
            AnimationUtil.slideInHiddenViews(fadeTargets);
        } else {
            AnimationUtil.slideOutVisibleViews(fadeTargets);
        }
        for (View view : overlayViews) {
            if (view != null) {
                if (view == noticeLayout) {
                    if (noticeShowManager != null && (noticeShowManager.topActive || noticeShowManager.bottomActive)) {
                        noticeLayout.setVisibility(visibility);
                        continue;
                    }
                    noticeLayout.setVisibility(View.GONE);
                    continue;
                }
                AutoAttachRecyclingImageView helpButton = this.helpButton;
                int inviting = 1;
                if (view == helpButton && view.getTag() != null) {
                    if (!(view.getTag() instanceof Integer) || ((Integer) view.getTag()).intValue() != 1) {
                        view.setVisibility(View.GONE);
                        continue;
                    }
                } else if (view != treasureBoxImage || view.getTag() == null) {
                    int target = 0;
                    if (view == null) {
                        if (visibility == 0 && (connectionHelperPk == null || !connectionHelperPk.pkActive)) {
                            view.setVisibility(target);
                            continue;
                        }
                        view.setVisibility(View.GONE);
                        continue;
                    }
                    // Example: linked at level 2 gives linkEntry GONE, linkEntryLayout GONE and
                    // pkButton VISIBLE; when hiding, these three just take the given visibility
                    // below.
                    if ((view == linkEntry || view == linkEntryLayout || view == pkButton) && visibility == 0) {
                        int linked;
                        if (playerLinkManager != null && playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_LINKED) {
                            linked = 1;
                        } else {
                            linked = 0;
                        }
                        if (playerLinkManager == null || playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_INVITING) {
                            inviting = 0;
                        }
                        // 8 is View.GONE; target stays 0 (VISIBLE) when none of the view's hide
                        // rules holds.
                        if (view == linkEntry ? linked != 0 || inviting != 0 || linkLevel == 0
                                : view == linkEntryLayout ? linked != 0 || inviting == 0 : linked == 0 || linkLevel != 2) {
                            target = 8;
                        }
                        view.setVisibility(target);
                        continue;
                    }
                } else if (!(view.getTag() instanceof Integer) || ((Integer) view.getTag()).intValue() != 1) {
                    view.setVisibility(View.GONE);
                    continue;
                }
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Binds the same views in the same order as onCreate; liveRoomInfo and recorderConfig must
     * already be set, since linkHelper takes the room id and the beauty button reads the filter
     * setting.
     */
    private void initViews() {
        rootContainer = (FrameLayout) findViewById(2131301210);
        previewSurface = (SurfaceView) findViewById(2131299499);
        ApngSurfaceView rideBgView = (ApngSurfaceView) findViewById(2131301400);
        giftApngView = (ApngSurfaceView) findViewById(2131298263);
        rideApngView = (ApngSurfaceView) findViewById(2131301399);
        rideApngView.setRideBg(rideBgView);
        touchArea = findViewById(2131299354);
        liveHeart = new LiveHeart(mHandler, this);
        onlineCountText = (TextView) findViewById(2131302635);
        audienceListView = (HListView) findViewById(2131302657);
        audienceFullListView = (ListView) findViewById(2131296484);
        giftShowLayout = (FrameLayout) findViewById(2131299582);
        giftShowLayout.setVisibility(View.VISIBLE);
        activityIcon = (AutoAttachRecyclingImageView) findViewById(2131301317);
        noticeLayout = (RelativeLayout) findViewById(2131300100);
        noticeScrollView = (HorizontalScrollView) findViewById(2131300102);
        noticeScrollView.setOnTouchListener(new LiveRecorderActivity$18(this));
        noticeBarrageView = (GiftBarrageView) findViewById(2131300097);
        noticeBarrageView.setNoticeClickListener(new LiveRecorderActivity$19(this));
        visibilityTargets.add(noticeBarrageView);
        visibilityTargets.add(noticeScrollView);
        visibilityTargets.add(noticeLayout);
        noticeLayoutSecond = (RelativeLayout) findViewById(2131300101);
        noticeScrollViewSecond = (HorizontalScrollView) findViewById(2131300103);
        noticeScrollViewSecond.setOnTouchListener(new LiveRecorderActivity$20(this));
        noticeBarrageViewSecond = (GiftBarrageView) findViewById(2131300098);
        noticeBarrageViewSecond.setNoticeClickListener(new LiveRecorderActivity$21(this));
        visibilityTargets.add(noticeBarrageViewSecond);
        visibilityTargets.add(noticeScrollViewSecond);
        visibilityTargets.add(noticeLayoutSecond);
        giftBarrageView = (GiftBarrageView) findViewById(2131297233);
        giftViewHolderFirst = new LiveGiftShowViewHolder();
        giftViewHolderSecond = new LiveGiftShowViewHolder();
        giftViewHolderThird = new LiveGiftShowViewHolder();
        giftViewHolderFirst.animLayout = (LinearLayout) findViewById(2131298333);
        giftViewHolderFirst.senderNameText = (TextView) findViewById(2131302536);
        giftViewHolderFirst.giftNameText = (TextView) findViewById(2131298273);
        giftViewHolderFirst.comboText = (TextView) findViewById(2131298302);
        giftViewHolderFirst.avatarImage = (RoundedImageView) findViewById(2131299042);
        giftViewHolderFirst.toAvatarImage = (RoundedImageView) findViewById(2131301627);
        giftViewHolderFirst.animView = (LiveGiftAnimView) findViewById(2131298260);
        giftViewHolderFirst.containerLayout = (LinearLayout) findViewById(2131298268);
        giftViewHolderFirst.apngView = (ApngSurfaceView) findViewById(2131298264);
        giftViewHolderSecond.animLayout = (LinearLayout) findViewById(2131298334);
        giftViewHolderSecond.senderNameText = (TextView) findViewById(2131302537);
        giftViewHolderSecond.giftNameText = (TextView) findViewById(2131298274);
        giftViewHolderSecond.comboText = (TextView) findViewById(2131298303);
        giftViewHolderSecond.avatarImage = (RoundedImageView) findViewById(2131299043);
        giftViewHolderSecond.toAvatarImage = (RoundedImageView) findViewById(2131301628);
        giftViewHolderSecond.animView = (LiveGiftAnimView) findViewById(2131298261);
        giftViewHolderSecond.containerLayout = (LinearLayout) findViewById(2131298269);
        giftViewHolderSecond.apngView = (ApngSurfaceView) findViewById(2131298265);
        giftViewHolderThird.animLayout = (LinearLayout) findViewById(2131298335);
        giftViewHolderThird.senderNameText = (TextView) findViewById(2131302538);
        giftViewHolderThird.giftNameText = (TextView) findViewById(2131298275);
        giftViewHolderThird.comboText = (TextView) findViewById(2131298304);
        giftViewHolderThird.avatarImage = (RoundedImageView) findViewById(2131299044);
        giftViewHolderThird.toAvatarImage = (RoundedImageView) findViewById(2131301629);
        giftViewHolderThird.animView = (LiveGiftAnimView) findViewById(2131298262);
        giftViewHolderThird.containerLayout = (LinearLayout) findViewById(2131298270);
        giftViewHolderThird.apngView = (ApngSurfaceView) findViewById(2131298266);
        visibilityTargets.add(giftViewHolderFirst.animLayout);
        visibilityTargets.add(giftViewHolderSecond.animLayout);
        visibilityTargets.add(giftViewHolderThird.animLayout);
        giftViewHolderFirst.animLayout.setOnClickListener(new LiveRecorderActivity$22(this));
        giftViewHolderSecond.animLayout.setOnClickListener(new LiveRecorderActivity$23(this));
        giftViewHolderThird.animLayout.setOnClickListener(new LiveRecorderActivity$24(this));
        topBarImage = (ImageView) findViewById(2131302660);
        findViewById(2131299584).setVisibility(View.VISIBLE);
        topBarImage.setVisibility(View.VISIBLE);
        topInfoLayout = (RelativeLayout) findViewById(2131299609);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topInfoLayout.getLayoutParams();
        // Top info starts 15% down the usable height: a 1920 px screen with a 60 px status bar
        // gives (1920 - 60) * 0.15 = 279 px.
        layoutParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F);
        topInfoLayout.setLayoutParams(layoutParams);
        liveTimer = (Chronometer) findViewById(2131299590);
        topBarContainer = (RelativeLayout) findViewById(2131299591);
        treasureBoxImage = (AutoAttachRecyclingImageView) findViewById(2131299364);
        treasureBoxImage.setOnClickListener(this);
        guessGameContainer = (RelativeLayout) findViewById(2131299592);
        commentLayout = (LinearLayout) findViewById(2131299573);
        bottomBarLayout = (LinearLayout) findViewById(2131302658);
        contributionLayout = (LinearLayout) findViewById(2131297381);
        contributionText = (TextView) findViewById(2131297380);
        starInfoLayout = (LinearLayout) findViewById(2131298287);
        starLayout = (LinearLayout) findViewById(2131298339);
        starCountText = (TextView) findViewById(2131298337);
        giftCountText = (TextView) findViewById(2131298259);
        starIncreaseText = (TextView) findViewById(2131298338);
        starLayout.setOnClickListener(new LiveRecorderActivity$25(this));
        hotLayout = (LinearLayout) findViewById(2131301966);
        hotText = (TextView) findViewById(2131301968);
        hotLayout.setOnClickListener(new LiveRecorderActivity$26(this));
        audienceRankListView = (ScrollOverListView) findViewById(2131298506);
        giftRankingListView = (ScrollOverListView) findViewById(2131298329);
        // Pull-to-refresh is off, though the pull-down listener is still attached below.
        giftRankingListView.setRefreshable(false);
        giftRankingHeaderListener = new LiveRecorderActivity$27(this);
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(this, "key_gift_ranking_in_live_recorder",
                giftRankingHeaderListener);
        giftRankingListView.setAdapter(giftRankingAdapter);
        scrollListener = new ListViewScrollListener(giftRankingAdapter);
        giftRankingListView.setOnScrollListener(scrollListener);
        giftRankingListView.setOnPullDownListener(pullDownListener);
        giftRankingListView.setFooterEnabled(true, 1);
        rankingLayout = (LinearLayout) findViewById(2131299353);
        giftRankingTitle = (TextView) rankingLayout.findViewById(R.id.rank_title);
        emptyImage = (ImageView) findViewById(2131299345);
        emptyImage.setVisibility(View.GONE);
        rankingTabLayout = (LinearLayout) findViewById(2131301138);
        monthTabText = (TextView) rankingTabLayout.findViewById(2131299853);
        weekTabText = (TextView) rankingTabLayout.findViewById(2131298507);
        dayTabText = (TextView) rankingTabLayout.findViewById(2131302350);
        dayIndicator = (TextView) rankingTabLayout.findViewById(2131299245);
        weekIndicator = (TextView) rankingTabLayout.findViewById(2131299803);
        monthIndicator = (TextView) rankingTabLayout.findViewById(2131301404);
        monthTabText.setOnClickListener(new LiveRecorderActivity$28(this));
        weekTabText.setOnClickListener(new LiveRecorderActivity$29(this));
        dayTabText.setOnClickListener(new LiveRecorderActivity$30(this));
        linkEntry = (ImageView) findViewById(2131301773);
        linkEntry.setOnClickListener(this);
        linkEntryLayout = (FrameLayout) findViewById(2131299339);
        linkEntryLayout.setOnClickListener(this);
        linkIcon = (ImageView) findViewById(2131299337);
        menuButtonFirst = (SelectorImageView) findViewById(2131301776);
        pkButton = (SelectorImageView) findViewById(2131299478);
        pkButton.setSelected(false);
        visibilityTargets.add(linkEntry);
        visibilityTargets.add(linkEntryLayout);
        visibilityTargets.add(pkButton);
        toolbarLeft = (RelativeLayout) findViewById(2131298297);
        toolbarLeftImage = (AutoAttachRecyclingImageView) findViewById(2131298296);
        weekStarLayout = (RelativeLayout) findViewById(2131302799);
        weekStarLayout.setOnClickListener(this);
        menuButtonSecond = (SelectorImageView) findViewById(2131299056);
        this.linkStatusText = (TextView) findViewById(2131299854);
        menuButtonSecond.setOnClickListener(this);
        helpButton = (AutoAttachRecyclingImageView) findViewById(2131297076);
        helpButton.setOnClickListener(this);
        chatEntry = (FrameLayout) findViewById(2131299401);
        chatEntry.setOnClickListener(this);
        visibilityTargets.add(bottomBarLayout);
        visibilityTargets.add(audienceListView);
        visibilityTargets.add(topBarImage);
        visibilityTargets.add(commentLayout);
        visibilityTargets.add(rankingLayout);
        visibilityTargets.add(starInfoLayout);
        visibilityTargets.add(toolbarLeft);
        visibilityTargets.add(weekStarLayout);
        visibilityTargets.add(findViewById(2131299591));
        visibilityTargets.add(helpButton);
        visibilityTargets.add(activityIcon);
        visibilityTargets.add(treasureBoxImage);
        overlayViews.add(topBarContainer);
        overlayViews.add(commentLayout);
        overlayViews.add(bottomBarLayout);
        overlayViews.add(giftShowLayout);
        overlayViews.add(giftBarrageView);
        overlayViews.add(noticeLayout);
        overlayViews.add(menuButtonFirst);
        overlayViews.add(linkEntry);
        overlayViews.add(linkEntryLayout);
        overlayViews.add(pkButton);
        overlayViews.add(findViewById(2131302310));
        overlayViews.add(guessGameButton);
        overlayViews.add(chatEntry);
        overlayViews.add(helpButton);
        overlayViews.add(treasureBoxImage);
        overlayViews.add(screenCapButton);
        fadeTargets.add(toolbarLeft);
        fadeTargets.add(weekStarLayout);
        // fadeTargets becomes its own copy of overlayViews, so removing giftShowLayout leaves
        // overlayViews intact and the gift layout is not slid with the rest.
        fadeTargets = new ArrayList<>(overlayViews);
        fadeTargets.remove(giftShowLayout);
        menuButtonFirst.setSelected(false);
        menuButtonFirst.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        moreMenuView = (LinearLayout) inflater.inflate(2131427805, null);
        // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height.
        morePopup = new PopupWindow(moreMenuView, -1, -2);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setOnDismissListener(new LiveRecorderActivity$31(this));
        // A background drawable lets the focusable popup close on outside touches on older Android
        // versions.
        morePopup.setBackgroundDrawable(new ColorDrawable());
        screenCapItem = moreMenuView.findViewById(2131296799);
        screenCapButton = moreMenuView.findViewById(2131301495);
        // Screen capture needs API 21; below it both capture items are hidden and no ScreenCapUtil
        // is created, which captureScreen's null check allows for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            screenCapItem.setVisibility(View.GONE);
            screenCapButton.setVisibility(View.GONE);
        } else {
            screenCapItem.setVisibility(View.VISIBLE);
            screenCapButton.setVisibility(View.VISIBLE);
            screenCapButton.setOnClickListener(this);
            screenCapUtil = new ScreenCapUtil(this);
        }
        findViewById(2131297069).setOnClickListener(this);
        moreMenuView.findViewById(2131296777).setOnClickListener(this);
        moreMenuView.findViewById(2131301432).setOnClickListener(this);
        beautyButton = moreMenuView.findViewById(2131299455);
        beautyButton.setOnClickListener(this);
        beautyButton.setSelected(recorderConfig.isFilterEnabled());
        commentFilterButton = moreMenuView.findViewById(2131299457);
        commentFilterButton.setOnClickListener(this);
        visibilityTargets.add(findViewById(2131299456));
        guessGameButton = (FrameLayout) moreMenuView.findViewById(2131301772);
        guessGameButton.setOnClickListener(this);
        // The one fixed select_tag value opens the guess game at once; otherwise the first run of
        // each app version builds it hidden and records the version.
        if (!TextUtils.isEmpty(selectTagValue) && selectTagValue.equals("\u731c\u8bcd\u6e38\u620f")) {
            initGuessGame(true);
        } else if (!SettingManager.getInstance().getGuessGameVersion().equals(AppConfig.getVersion())) {
            SettingManager.getInstance().setGuessGameVersion(AppConfig.getVersion());
            initGuessGame(false);
        }
        View connectView = findViewById(2131297185);
        visibilityTargets.add(connectView);
        this.linkHelper = new LiveConnectHelper(this, connectView, (int) liveRoomInfo.id);
        linkMenuView = (LinearLayout) inflater.inflate(2131427820, null);
        linkButton = (FrameLayout) moreMenuView.findViewById(2131297860);
        linkLabelText = (TextView) moreMenuView.findViewById(2131297718);
        treasureButton = (FrameLayout) moreMenuView.findViewById(2131301231);
        linkButton.setOnClickListener(this);
        treasureButton.setOnClickListener(this);
        this.linkCountText = (TextView) moreMenuView.findViewById(2131297859);
        fansGroupButton = (FrameLayout) moreMenuView.findViewById(2131298378);
        // 0 is VISIBLE and 8 GONE, so the fans-group item shows only in guest mode.
        fansGroupButton.setVisibility(Variables.isGuestMode ? 0 : 8);
        fansGroupButton.setOnClickListener(this);
        int itemWidth = screenCapButton.getVisibility() == View.GONE ? Variables.screenWidthForPortrait / 4
                : Variables.screenWidthForPortrait / 5;
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) guessGameButton.getLayoutParams();
        itemParams.width = itemWidth;
        guessGameButton.setLayoutParams(itemParams);
        linkButton.setLayoutParams(itemParams);
        treasureButton.setLayoutParams(itemParams);
        fansGroupButton.setLayoutParams(itemParams);
        linkMenuPopup = new PopupWindow(linkMenuView, -2, -2);
        linkMenuPopup.setFocusable(true);
        linkMenuPopup.setOutsideTouchable(true);
        linkMenuPopup.setOnDismissListener(new LiveRecorderActivity$32(this));
        linkMenuPopup.setBackgroundDrawable(new ColorDrawable());
        LiveConnectHelper helper = this.linkHelper;
        TextView countText = this.linkCountText;
        helper.connectDialog.setLeftPanel(countText);
        LiveConnectHelper helper1 = this.linkHelper;
        TextView statusText = this.linkStatusText;
        helper1.connectDialog.setRightPanel(statusText);
        titleText = (TextView) findViewById(2131299571);
        runOnAppHandler();
        CommonHeadImageView headImageView = (CommonHeadImageView) findViewById(2131299050);
        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131231207;
        options.stubImage = 2131231207;
        options.setSize(100, 100);
        headImageView.setEdgeWidth(0);
        headImageView.loadHeadImage(Variables.head_url, Variables.headFrameUrl, options, null);
        ((TextView) findViewById(2131302400)).setText(Variables.user_name);
        ImageView anchorIcon = (ImageView) findViewById(2131297636);
        int iconRes;
        // Guest mode shows one icon; otherwise an icon shows only while needsRelogin is set.
        if (Variables.isGuestMode) {
            anchorIcon.setVisibility(View.VISIBLE);
            iconRes = 2131231276;
            anchorIcon.setImageResource(iconRes);
        } else if (!Variables.needsRelogin) {
            anchorIcon.setVisibility(View.GONE);
        } else {
            anchorIcon.setVisibility(View.VISIBLE);
            iconRes = 2131231261;
            anchorIcon.setImageResource(iconRes);
        }
        pkHelper = new LivePkHelper(this, rootContainer, pkButton, true);
        floatEntryLayout = (FrameLayout) findViewById(2131299449);
        floatEntryText = (TextView) findViewById(2131299341);
        floatEntryLayout.setOnClickListener(new LiveRecorderActivity$33(this));
        actionButtonLeft = (Button) findViewById(2131296727);
        actionButtonLeft.setOnClickListener(this);
        actionButtonRight = (Button) findViewById(2131296728);
        actionButtonRight.setOnClickListener(this);
        popupView = (LinearLayout) inflater.inflate(2131428141, null);
        playerLinkOption = popupView.findViewById(2131301422);
        playerLinkOptionIcon = (ImageView) playerLinkOption.findViewById(2131300524);
        playerLinkOptionIcon.setSelected(false);
        starPkOption = popupView.findViewById(2131301426);
        pkOptionIcon = (ImageView) starPkOption.findViewById(2131300525);
        pkOptionIcon.setSelected(false);
        // Wrap-content popup with the player-link and star-PK options; showLinkPopup and the
        // link-entry click position it.
        linkOptionPopup = new PopupWindow(popupView, -2, -2);
        linkOptionPopup.setFocusable(true);
        linkOptionPopup.setOutsideTouchable(true);
        linkOptionPopup.setBackgroundDrawable(new ColorDrawable());
        playerLinkOption.setOnClickListener(new LiveRecorderActivity$34(this));
        starPkOption.setOnClickListener(new LiveRecorderActivity$35(this));
    }

    static void ensurePkUserInfoManager(LiveRecorderActivity activity) {
        if (activity.pkUserInfoManager == null) {
            activity.pkUserInfoManager = new LivePkUserInfoManager(activity, activity.liveRoomInfo.playerId,
                    activity.rootContainer);
        }
    }

    static boolean alwaysTrue(LiveRecorderActivity activity, boolean value) {
        return true;
    }

    /**
     * Same branches as applyEmptyViewFor.
     */
    private void updateEmptyView(boolean loaded, boolean checkNetwork) {
        if (giftRankingList.size() == 0) {
            if (loaded) {
                if (rankingType != 3) {
                    emptyImage.setImageResource(2131231242);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                giftRankingListView.setHideFooter();
                if (checkNetwork && !Methods.isNetworkAvailable()) {
                    return;
                }
            } else if (rankingType != 3) {
                emptyImage.setImageResource(2131231742);
                emptyImage.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            emptyImage.setVisibility(View.GONE);
            if (checkNetwork && !Methods.isNetworkAvailable()) {
                giftRankingListView.showNetErrorFooter(getResources().getString(2131756355));
            }
        }
    }

    private void updateUserTime(long first, long second) {
        long user_id = Variables.user_id;
    }

    /**
     * Asks for 20 room users; without room info nothing is sent.
     */
    public final void loadRoomUsers() {
        LiveRecorderActivity$4 response = new LiveRecorderActivity$4(this);
        if (liveRoomInfo != null) {
            RoomUserService.getRoomUserList(20, liveRoomInfo.id, false, response);
        }
    }

    /**
     * Each manager is built once, so its views enter visibilityTargets only once; the wish button
     * also joins fadeTargets and overlayViews so swipes hide and show it.
     */
    public final void initWishViews() {
        if (wishViewManager == null) {
            wishViewManager = new DiyWishViewShowManager(this, findViewById(2131301210), liveRoomInfo);
            visibilityTargets.add(wishViewManager.wishLayout);
        }
        if (wishListManager == null) {
            wishListManager = new WishListManager(findViewById(2131301210), liveRoomInfo);
            visibilityTargets.add(wishListManager.wishPanel);
            visibilityTargets.add(wishListManager.wishButton);
            fadeTargets.add(wishListManager.wishButton);
            overlayViews.add(wishListManager.wishButton);
        }
    }

    /**
     * Turns a comment's sender into an audience model so the same audience card opens, under the
     * same one-at-a-time rule.
     */
    public final void onCommentReceived(LiveCommentData data) {
        LiveRoomAudienceModel model = new LiveRoomAudienceModel();
        model.mainUrl = data.headUrl;
        model.userId = data.userId;
        model.name = data.userName;
        showAudienceCard(model);
    }

    /**
     * Sends four requests in one batch: profile, gag status in this room, guard list and live user
     * info, each answer holding the model. playerId is set first because the profile request reads
     * it; the one-at-a-time guard stays set until clearAudienceCardLoading runs.
     */
    public final void fetchAudienceDetail(LiveRoomAudienceModel model) {
        model.playerId = liveRoomInfo.playerId;
        LiveRecorderActivity$5 profileResponse = new LiveRecorderActivity$5(this, model);
        INetRequest profileRequest = ServiceProvider.getProfileInfo(model.userId, model.playerId, -396361726L,
                profileResponse, true, 1, null, true);
        LiveRecorderActivity$6 gagResponse = new LiveRecorderActivity$6(this, model);
        INetRequest gagRequest = GagService.isGaged(model.userId, liveRoomInfo.id, true, gagResponse);
        INetRequest audienceRequest = LiveVideoUtils.requestGuardList(model);
        LiveRecorderActivity$7 userResponse = new LiveRecorderActivity$7(this, model);
        ServiceProvider.runBatch(profileRequest, gagRequest, audienceRequest,
                ServiceProvider.getLiveUserInfo(true, model.userId, userResponse));
    }

    public final LivePkUserInfoManager getPkUserInfoManager() {
        return pkUserInfoManager;
    }

    /**
     * The audience update runs on the UI thread.
     */
    public final void onAudienceUpdated() {
        runOnUiThread(new LiveRecorderActivity$50(this));
    }

    /**
     * The room-closed handling runs on the UI thread.
     */
    public final void onRoomClosed() {
        runOnUiThread(new LiveRecorderActivity$52(this));
    }

    /**
     * Ends the live from the host's side. Both flags are set first, so onPause shows no
     * notification and onDestroy sends no second stop. The stop-room request (with true) and the
     * new-user check go out in one batch; a valid answer with result 1 sets liveStarted, any other
     * result clears it, and a runnable built on apngReceiver then runs on the UI thread. An
     * ongoing call is stopped last.
     */
    public final void onLiveStopRequested() {
        stoppedByUser = true;
        exitRequested = true;
        liveTimer.stop();
        if (liveHeart != null) {
            liveHeart.stop();
        }
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
        ServiceProvider.runBatch(LiveRoomService.stopLiveRoom(liveRoomInfo.id, currentUserId, true,
                new LiveRecorderActivity$59(this)),
                ServiceProvider.hasUsersSatisfy(true, liveRoomInfo.id, new INetResponse() {
                    // The answer shows the live's summary; its close then offers gifts to new users when some satisfy.
                    @Override
                    public void response(INetRequest request, JsonValue value) {
                        if (value instanceof JsonObject && LiveMethods.noError(request, (JsonObject) value)) {
                            liveStarted = ((JsonObject) value).getNum("result") == 1;
                            runOnUiThread(new LiveRecorderActivity$47$1((LiveRecorderActivity$47) apngReceiver));
                        }
                    }
                }));
        if (liveCaller.isOnCalling()) {
            liveCaller.stopCall2();
        }
    }

    /**
     * Like stopLiveTasks, but also sets both stop flags, and it leaves the notice manager running.
     */
    public final void onRecordingStopped() {
        stoppedByUser = true;
        exitRequested = true;
        if (liveHeart != null) {
            liveHeart.stop();
        }
        LiveRecorderActivity$AgoraController.destroyStreamerOf(agoraController);
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
        LiveRoomService.stopLiveRoom(liveRoomInfo.id, currentUserId, false, new LiveRecorderActivity$59(this));
    }

    /**
     * Closes the end-live dialog and clears stoppedByUser only when startStream reports success,
     * so a failed restart keeps the stopped state.
     */
    public final void resumeStream() {
        liveDialogHelper.dismissEndLiveDialog();
        if (liveRecorder.startStream()) {
            stoppedByUser = false;
        }
    }

    @Override
    public final SurfaceView getPreviewView() {
        return previewSurface;
    }

    @Override
    public final LiveRoomInfo getRoomInfo() {
        return liveRoomInfo;
    }

    @Override
    public final LiveRecorderConfig getRecorderConfig() {
        // Never null: without a config a fresh default one is returned, and it is not stored.
        if (recorderConfig != null) {
            return recorderConfig;
        }
        return new LiveRecorderConfig();
    }

    public final LivePlayerLinkManager getPlayerLinkManager() {
        return playerLinkManager;
    }

    @Override
    public final void onEvent(int event, Object... args) {
        // Recorder events reach the connect helper only once it exists.
        if (linkHelper != null) {
            linkHelper.onEvent(event, args);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: a 1920 px portrait height and 156 dp at density 3 (468 px) closes the idle game
        // for rawY below 1452.
        if (guessGameView != null && guessGameView.getVisibility() == View.VISIBLE
                && event.getRawY() < Variables.screenHeightForPortrait - Methods.dpToPx(156)
                && !guessGameHelper.gameRunning) {
            guessGameView.setVisibility(View.GONE);
            setBottomMargin(8);
            guessGameButton.setSelected(false);
            return super.dispatchTouchEvent(event);
        }
        if (grabGiftUtils != null && grabGiftUtils.isShowing()) {
            return super.dispatchTouchEvent(event);
        }
        if (redEnvelopeAnimUtils != null && redEnvelopeAnimUtils.isShowing()) {
            return super.dispatchTouchEvent(event);
        }
        if (guessGameHelper != null && guessGameHelper.isLayerShown()) {
            return super.dispatchTouchEvent(event);
        }
        if (liveDialogHelper != null && liveDialogHelper.hasNetworkError()) {
            return super.dispatchTouchEvent(event);
        }
        if (guideView != null && guideView.isShowing()) {
            return super.dispatchTouchEvent(event);
        }
        if (rankingLayout != null && rankingLayout.getVisibility() == View.VISIBLE) {
            return super.dispatchTouchEvent(event);
        }
        if (fansGroupManager != null && fansGroupManager.isShowing()) {
            return super.dispatchTouchEvent(event);
        }
        if (playerLinkManager != null && playerLinkManager.isShowing()) {
            return super.dispatchTouchEvent(event);
        }
        if (commentManager != null && commentManager.guideShowing) {
            return super.dispatchTouchEvent(event);
        }
        // Touches on any listed view reach it as usual.
        if (!LiveVideoUtils.isOutside(event, visibilityTargets)) {
            return super.dispatchTouchEvent(event);
        }
        // 0 is ACTION_DOWN; the down of an outside touch still falls to onTouchEvent at the end.
        if (event.getAction() == 0) {
            touchDownX = event.getX();
            touchDownY = event.getY();
        }
        if (event.getAction() == 1) {
            int swipe;
            // Same swipe test as isSwipeGesture.
            if (event.getAction() == 1) {
                touchDeltaX = event.getX() - touchDownX;
                touchDeltaY = event.getY() - touchDownY;
                if ((!(Math.abs(touchDeltaY) > ViewConfiguration.get(this).getScaledTouchSlop())
                        || !(Math.abs(touchDeltaY) > Math.abs(touchDeltaX)))
                        && Math.abs(touchDeltaX) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    swipe = 1;
                } else {
                    swipe = 0;
                }
            } else {
                swipe = 0;
            }
            if (swipe != 0) {
                // A right swipe hides only while comments are visible, so a second right swipe
                // does nothing.
                if (touchDeltaX > 0.0F && commentLayout.getVisibility() == View.VISIBLE) {
                    overlayVisible = false;
                    if (commentManager != null && commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.dismiss();
                    }
                    setOverlayVisibility(8);
                    // INVISIBLE keeps these views' space, and the GONE checks leave views hidden
                    // for other reasons alone.
                    if (toolbarLeft != null && toolbarLeft.getVisibility() != View.GONE) {
                        toolbarLeft.setVisibility(View.INVISIBLE);
                    }
                    if (weekStarLayout != null) {
                        weekStarLayout.setVisibility(View.INVISIBLE);
                    }
                    if (starInfoLayout != null && starInfoLayout.getVisibility() != View.GONE) {
                        starInfoLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (touchDeltaX < 0.0F) {
                    overlayVisible = true;
                    if (commentManager != null && commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.show();
                    }
                    setOverlayVisibility(0);
                    if (starInfoLayout != null && starInfoLayout.getVisibility() != View.GONE) {
                        starInfoLayout.setVisibility(View.VISIBLE);
                    }
                    if (toolbarLeft != null && toolbarLeft.getVisibility() != View.GONE) {
                        toolbarLeft.setVisibility(View.VISIBLE);
                    }
                    if (weekStarLayout != null) {
                        weekStarLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return onTouchEvent(event);
    }

    @Override
    public void finish() {
        // super.finish runs once however often finish is called; the download engine's running
        // flag is cleared first.
        if (!finishing) {
            stoppedByUser = true;
            ApngAnimDownloadEngineer.getInstance().running.set(false);
            super.finish();
            finishing = true;
        }
    }

    @Override
    public final void onRecorderStateChanged(int state) {
        // Recorder states: 0 starts streaming unless a network-error dialog is up, 1 runs the
        // started work and one polling task, 2 schedules a network check, 3 does nothing, and 4, 5
        // and 6 each show the end-live dialog with their own fixed message.
        switch (state) {
            case 0:
                if (!liveDialogHelper.hasNetworkError()) {
                    liveRecorder.startStream();
                }
                return;
            case 1:
                runOnUiThread(new LiveRecorderActivity$17(this));
                // Same guards as startPollingTask.
                if (pool != null && !pool.isShutdown() && pollingEnabled && !finishing) {
                    pool.execute(new LiveRecorderActivity$51(this));
                }
                return;
            case 2:
                liveDialogHelper.scheduleNetworkCheck(this, null, 0);
                return;
            case 3:
                break;
            case 4:
                liveDialogHelper.showEndLiveDialog(this,
                        "\u7f16\u7801\u5668\u521d\u59cb\u5316\u5931\u8d25\uff0c\u5982\u679c\u60a8\u9009\u62e9\u7684\u662f\u786c\u7f16\u7801\uff0c\u8bf7\u5207\u5230\u8f6f\u7f16\u7801\u91cd\u65b0\u521b\u5efa\u76f4\u64ad");
                break;
            case 5:
                liveDialogHelper.showEndLiveDialog(this,
                        "\u9ea6\u514b\u98ce\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u786e\u8ba4\u6253\u5f00\u661f\u6d77\u5ba2\u6237\u7aef\u7684\u5f55\u97f3\u6743\u9650\uff0c\u7136\u540e\u91cd\u65b0\u521b\u5efa\u76f4\u64ad");
                return;
            case 6:
                liveDialogHelper.showEndLiveDialog(this,
                        "\u76f8\u673a\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u786e\u8ba4\u6253\u5f00\u661f\u6d77\u5ba2\u6237\u7aef\u7684\u76f8\u673a\u4f7f\u7528\u6743\u9650\uff0c\u7136\u540e\u91cd\u65b0\u521b\u5efa\u76f4\u64ad");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK; a refused permission leaves the projection unset and captures nothing.
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == -1) {
            screenCapUtil.initMediaProjection(intent);
            captureScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Repeated clicks are ignored. Checks in order: an exit blocked by PK or link, a running
        // guess game (asks first), an open fans group (closed instead); only then the exit dialog.
        if (!LiveVideoUtils.isRepeatedClick()) {
            if (shouldInterceptExit()) {
                return;
            }
            if (guessGameHelper != null && guessGameHelper.gameRunning) {
                showGuessGameExitDialog();
                return;
            }
            if (fansGroupManager != null && fansGroupManager.isShowing()) {
                fansGroupManager.dismiss();
                return;
            }
            showExitDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // Routes clicks from the main layout, the more menu and the popups by view id.
        switch (view.getId()) {
            // The beauty view re-applies its state after the camera switch.
            case 2131296777:
                if (!LiveVideoUtils.isRepeatedClick()) {
                    liveRecorder.switchCamera();
                    beautyView.applyCameraState();
                }
                break;
            case 2131297069:
                // Close button: the same checks as onBackPressed but without the fans-group step.
                if (!LiveVideoUtils.isRepeatedClick()) {
                    if (shouldInterceptExit()) {
                        return;
                    }
                    if (guessGameHelper != null && guessGameHelper.gameRunning) {
                        showGuessGameExitDialog();
                        return;
                    }
                    showExitDialog();
                    return;
                }
                break;
            case 2131297076:
                // Runs the college task only while requestRoomData kept the helper.
                if (collegeActivityHelper != null) {
                    collegeActivityHelper.startTask();
                    return;
                }
                break;
            case 2131297860:
                {
                    // Unsupported devices get a toast; otherwise the more menu closes and the
                    // connect dialog is dismissed if open, then shown again.
                    if (!LiveVideoUtils.isSupportedDevice()) {
                        Methods.showToast("\u8be5\u673a\u578b\u6682\u4e0d\u652f\u6301\u8fde\u7ebf\u529f\u80fd", false);
                        return;
                    }
                    if (morePopup != null && morePopup.isShowing()) {
                        morePopup.dismiss();
                    }
                    LiveConnectHelper helper = this.linkHelper;
                    if (helper.connectDialog.isShowing()) {
                        helper.connectDialog.dismiss();
                    }
                    helper.connectDialog.show();
                    return;
                }
            case 2131298378:
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                if (fansGroupManager == null) {
                    fansGroupManager = new FansGroupManager(this, findViewById(2131301210), Variables.user_id);
                }
                // The listener is set again on each show.
                fansGroupManager.setListener(new LiveRecorderActivity$68(this));
                fansGroupManager.show();
                return;
            case 2131299056:
                if (linkMenuPopup != null && linkMenuPopup.isShowing()) {
                    linkMenuPopup.dismiss();
                }
                menuButtonSecond.setSelected(true);
                return;
            case 2131301773:
                // Logs the link-entry click, then falls through to the same popup as the entry
                // layout.
                OpLog.create("Bl").setAction("Ra").submit();
                // falls through to show the link options
            case 2131299339:
                if (linkEntry != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    popupView.measure(0, 0);
                    int measuredHeight = popupView.getMeasuredHeight();
                    ImageView arrow = (ImageView) popupView.findViewById(2131300534);
                    arrow.measure(0, 0);
                    int measuredWidth = arrow.getMeasuredWidth();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = view.getWidth() / 2 + x - measuredWidth / 2;
                    arrow.setLayoutParams(params);
                    LinearLayout layout = (LinearLayout) popupView.findViewById(2131299855);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.leftMargin = x + view.getWidth() / 2 - layout.getMeasuredWidth() / 2;
                    layout.setLayoutParams(params1);
                    linkOptionPopup.showAtLocation(view, 0, 0, y - measuredHeight - Methods.dpToPx(10));
                }
                // While a mode-0 invite is pending, the player-link option shows as selected,
                // which onLinkClick reads as waiting.
                if (playerLinkOptionIcon != null && playerLinkManager != null && linkMode == 0
                        && playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_INVITING) {
                    playerLinkOptionIcon.setSelected(true);
                    return;
                }
                break;
            case 2131299364:
                // Opens only when the activity info has an activity URL.
                if (activityInfo != null && !TextUtils.isEmpty(activityInfo.activityUrl)) {
                    LiveRoomNewTreasureBoxDialog dialog = new LiveRoomNewTreasureBoxDialog(this, activityInfo.activityUrl,
                            liveRoomInfo.id, liveRoomInfo.playerId, 0);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    return;
                }
                break;
            case 2131299401:
                // An idle guess game is closed before chat opens.
                if (guessGameHelper != null && guessGameView != null && guessGameView.getVisibility() == View.VISIBLE
                        && !guessGameHelper.gameRunning) {
                    guessGameView.setVisibility(View.GONE);
                    setBottomMargin(8);
                    guessGameButton.setSelected(false);
                }
                chatDialog.show();
                return;
            case 2131299455:
                {
                    // Closes the menu and toggles the beauty panel; the click is logged either
                    // way.
                    morePopup.dismiss();
                    beautyView.getFaceunityFilter();
                    if (beautyView.panel.getVisibility() == View.VISIBLE) {
                        beautyView.panel.setVisibility(View.GONE);
                    } else {
                        beautyView.panel.setVisibility(View.VISIBLE);
                    }
                    OpLog.create("Bt").setAction("Aa").submit();
                    return;
                }
            case 2131299457:
                // Toggles the selection, logging only when turning it on, then closes the menu and
                // switches comment guide mode.
                if (commentFilterButton.isSelected()) {
                    commentFilterButton.setSelected(false);
                } else {
                    OpLog.create("Bl").setAction("Ma").submit();
                    commentFilterButton.setSelected(true);
                }
                morePopup.dismiss();
                commentManager.toggleGuideMode();
                return;
            case 2131299478:
                // Acts only at link level 2: a running PK gets a toast, no link manager gets a
                // hint and an unselected button, and no network gets a toast; otherwise a link
                // request goes to the selected room and the PK helper resets.
                if (linkLevel == 2) {
                    if (pkButton.isSelected()) {
                        Methods.showToast("\u6b63\u5728PK\u4e2d...", false);
                        return;
                    }
                    if (playerLinkManager != null) {
                        if (Methods.isConnectedToAnyNetwork()) {
                            LiveLinkRequest.sendLiveLink(playerLinkManager.selectedRoomId, "10", "1", 1L);
                            OpLog.create("Bl").setAction("Ra").setTarget("Db").submit();
                            pkHelper.reset();
                            return;
                        }
                        Methods.showToast(2131756355, false);
                        return;
                    }
                    Methods.showToast("\u8ddf\u597d\u53cb\u4e3b\u64ad\u8fde\u9ea6\u540ePK", true);
                    pkButton.setSelected(false);
                    return;
                }
                break;
            case 2131301231:
                // Closes the more menu before the treasure dialog opens for this room.
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                new LiveRoomTreasureBoxDialog(this, "http://livevip.example/redpacket/showRedPacket", liveRoomInfo.id, 0L,
                        false).show();
                return;
            case 2131301432:
                morePopup.dismiss();
                // The placard dialog is built once and reused.
                if (placardDialog == null) {
                    placardDialog = new LiveRecorderPlacardDialog(this, liveRoomInfo.id, giftShowManager);
                }
                placardDialog.show();
                return;
            case 2131301495:
                // Same capture path as startScreenCap; the click is logged on every API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (screenCapUtil.hasMediaProjection()) {
                        captureScreen();
                    } else {
                        requestingScreenCap = true;
                        screenCapUtil.requestCapturePermission(this, REQUEST_SCREEN_CAPTURE);
                    }
                }
                OpLog.create("BI").setAction("Ce").setTarget("Aa").submit();
                return;
            case 2131301772:
                // The guess game stays closed during a star PK or any non-default player-link
                // state.
                if (pkOptionIcon.isSelected() && starPkRunning) {
                    Methods.showToast("\u60a8\u6b63\u5728\u661f\u5149PK\u4e2d...", true);
                    return;
                }
                if (playerLinkManager != null && playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_DEFAULT) {
                    Methods.showToast("\u60a8\u6b63\u5728\u8fde\u7ebf\u4e2d\uff0c\u6682\u65f6\u65e0\u6cd5\u5f00\u542f\u731c\u8bcd\u6e38\u620f",
                            false);
                    return;
                }
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
                if (guessGameView == null) {
                    initGuessGame(false);
                }
                if (guessGameView.getVisibility() == View.VISIBLE) {
                    guessGameView.setVisibility(View.GONE);
                    guessGameButton.setSelected(false);
                    setBottomMargin(8);
                    this.linkHelper.setNameShown(false);
                } else {
                    guessGameView.setVisibility(View.VISIBLE);
                    guessGameButton.setSelected(true);
                    setBottomMargin(0);
                    this.linkHelper.setNameShown(true);
                }
                if (SettingManager.getInstance().needShowGuessGameGuide()) {
                    guessGameHelper.showCountdown();
                }
                return;
            case 2131301776:
                menuButtonFirst.setSelected(true);
                if (guessGameHelper != null && guessGameView != null && guessGameView.getVisibility() == View.VISIBLE
                        && !guessGameHelper.gameRunning) {
                    guessGameView.setVisibility(View.GONE);
                    setBottomMargin(8);
                    guessGameButton.setSelected(false);
                }
                // 80 is Gravity.BOTTOM; the more menu opens at the bottom once an idle guess game
                // is closed.
                morePopup.showAtLocation(view, 80, 0, 0);
                return;
            case 2131302799:
                {
                    // Same steps as showWeekStar.
                    WeekStarPopWindow window = new WeekStarPopWindow(this, liveRoomInfo.roomDesc);
                    window.showAtBottom(findViewById(2131301210));
                    LiveRecorderActivity$78 response = new LiveRecorderActivity$78(this, window);
                    ServiceProvider.getWeekStarRankDetail(liveRoomInfo.playerId, false, response);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: the content view comes before any findViewById, dataSaveHelper before
        // extras are read from it, liveRoomInfo and recorderConfig before view binding, the
        // recorder before its caller, and the response objects before the batch that carries them.
        super.onCreate(bundle);
        liveDialogHelper = new LiveRoomDialogHelper();
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while this window shows.
        getWindow().addFlags(128);
        setContentView(2131427884);
        GiftFileDownloadService.downloadAllPlayer(this);
        // Must exist before the extras branch below reads saved values from it.
        dataSaveHelper = new RecorderDataSaveHelper(this);
        Bundle extras = getIntent().getExtras();
        audienceModel = new LiveRoomAudienceModel();
        recorderConfig = new LiveRecorderConfig();
        liveRoomInfo = new LiveRoomInfo();
        liveRoomInfo.roomDesc = Variables.user_name;
        if (extras != null) {
            // A "from" extra means a saved live resumes; its values come from dataSaveHelper, as
            // in parseExtras.
            if (extras.getString("from") != null) {
                liveRoomInfo.id = dataSaveHelper.getLong("liveRoomID");
                liveRoomInfo.extraInfo = dataSaveHelper.getString("activityID");
                liveRoomInfo.extraTag = dataSaveHelper.getString("PushUrl");
                liveDuration = dataSaveHelper.getLong("calculateTime");
                new StringBuilder("currentDuring=>").append(liveDuration);
                new StringBuilder("liveRoomId=>").append(liveRoomInfo.id);
                new StringBuilder("activityId=>").append(liveRoomInfo.extraInfo);
                if (dataSaveHelper.hardwareEncode()) {
                    recorderConfig.setEncodeMethod(0);
                } else {
                    recorderConfig.setEncodeMethod(1);
                }
                liveRoomInfo.chatRoomId = dataSaveHelper.getString("liveCallAuthUrl");
                LiveHeart.clearState(this);
                liveRoomInfo.playerId = Variables.user_id;
                liveRoomInfo.faceUrl = Variables.head_url;
                liveRoomInfo.roomDesc = Variables.user_name;
                LiveRoomService.getRoomCondition(liveRoomInfo.id, (int) Variables.user_id, 0L, (int) Variables.user_id, -1,
                        false, new LiveRecorderActivity$49(this));
            } else {
                liveRoomInfo.coverImgUrl = extras.getString("coverImgUrl");
                extras.getString("lbsJson");
                audienceModel.userId = liveRoomInfo.playerId = extras.getInt("playerId");
                liveRoomInfo.faceUrl = Variables.head_url;
                audienceModel.mainUrl = Variables.head_url;
                liveRoomInfo.id = extras.getLong("liveRoomId");
                liveRoomInfo.extraInfo = extras.getString("activityId");
                liveRoomInfo.title = extras.getString("title");
                liveRoomInfo.liveState = extras.getInt("liveState");
                extras.getInt("gagState");
                selectTagValue = extras.getString("select_tag");
                liveRoomInfo.extraTag = extras.getString("push_url");
                liveRoomInfo.chatRoomId = extras.getString("live_call_auth_url");
                if (extras.containsKey("recorder_config")) {
                    recorderConfig = (LiveRecorderConfig) extras.getParcelable("recorder_config");
                }
                new StringBuilder("getExtras activityId = ").append(liveRoomInfo.extraInfo);
            }
        }
        // Same default bitrates as parseExtras.
        if (!SettingManager.getInstance().isCustomBitrate()) {
            recorderConfig.setMaxVideoBitrate(500);
            recorderConfig.setInitVideoBitrate(350);
            recorderConfig.setMinVideoBitrate(200);
        }
        NetWorkService.warnIfNotWifi();
        finishing = false;
        rootContainer = (FrameLayout) findViewById(2131301210);
        previewSurface = (SurfaceView) findViewById(2131299499);
        ApngSurfaceView rideBgView = (ApngSurfaceView) findViewById(2131301400);
        giftApngView = (ApngSurfaceView) findViewById(2131298263);
        rideApngView = (ApngSurfaceView) findViewById(2131301399);
        rideApngView.setRideBg(rideBgView);
        touchArea = findViewById(2131299354);
        liveHeart = new LiveHeart(mHandler, this);
        onlineCountText = (TextView) findViewById(2131302635);
        audienceListView = (HListView) findViewById(2131302657);
        audienceFullListView = (ListView) findViewById(2131296484);
        giftShowLayout = (FrameLayout) findViewById(2131299582);
        giftShowLayout.setVisibility(View.VISIBLE);
        activityIcon = (AutoAttachRecyclingImageView) findViewById(2131301317);
        noticeLayout = (RelativeLayout) findViewById(2131300100);
        noticeScrollView = (HorizontalScrollView) findViewById(2131300102);
        noticeScrollView.setOnTouchListener(new LiveRecorderActivity$18(this));
        noticeBarrageView = (GiftBarrageView) findViewById(2131300097);
        noticeBarrageView.setNoticeClickListener(new LiveRecorderActivity$19(this));
        visibilityTargets.add(noticeBarrageView);
        visibilityTargets.add(noticeScrollView);
        visibilityTargets.add(noticeLayout);
        noticeLayoutSecond = (RelativeLayout) findViewById(2131300101);
        noticeScrollViewSecond = (HorizontalScrollView) findViewById(2131300103);
        noticeScrollViewSecond.setOnTouchListener(new LiveRecorderActivity$20(this));
        noticeBarrageViewSecond = (GiftBarrageView) findViewById(2131300098);
        noticeBarrageViewSecond.setNoticeClickListener(new LiveRecorderActivity$21(this));
        visibilityTargets.add(noticeBarrageViewSecond);
        visibilityTargets.add(noticeScrollViewSecond);
        visibilityTargets.add(noticeLayoutSecond);
        giftBarrageView = (GiftBarrageView) findViewById(2131297233);
        giftViewHolderFirst = new LiveGiftShowViewHolder();
        giftViewHolderSecond = new LiveGiftShowViewHolder();
        giftViewHolderThird = new LiveGiftShowViewHolder();
        giftViewHolderFirst.animLayout = (LinearLayout) findViewById(2131298333);
        giftViewHolderFirst.senderNameText = (TextView) findViewById(2131302536);
        giftViewHolderFirst.giftNameText = (TextView) findViewById(2131298273);
        giftViewHolderFirst.comboText = (TextView) findViewById(2131298302);
        giftViewHolderFirst.avatarImage = (RoundedImageView) findViewById(2131299042);
        giftViewHolderFirst.toAvatarImage = (RoundedImageView) findViewById(2131301627);
        giftViewHolderFirst.animView = (LiveGiftAnimView) findViewById(2131298260);
        giftViewHolderFirst.containerLayout = (LinearLayout) findViewById(2131298268);
        giftViewHolderFirst.apngView = (ApngSurfaceView) findViewById(2131298264);
        giftViewHolderSecond.animLayout = (LinearLayout) findViewById(2131298334);
        giftViewHolderSecond.senderNameText = (TextView) findViewById(2131302537);
        giftViewHolderSecond.giftNameText = (TextView) findViewById(2131298274);
        giftViewHolderSecond.comboText = (TextView) findViewById(2131298303);
        giftViewHolderSecond.avatarImage = (RoundedImageView) findViewById(2131299043);
        giftViewHolderSecond.toAvatarImage = (RoundedImageView) findViewById(2131301628);
        giftViewHolderSecond.animView = (LiveGiftAnimView) findViewById(2131298261);
        giftViewHolderSecond.containerLayout = (LinearLayout) findViewById(2131298269);
        giftViewHolderSecond.apngView = (ApngSurfaceView) findViewById(2131298265);
        giftViewHolderThird.animLayout = (LinearLayout) findViewById(2131298335);
        giftViewHolderThird.senderNameText = (TextView) findViewById(2131302538);
        giftViewHolderThird.giftNameText = (TextView) findViewById(2131298275);
        giftViewHolderThird.comboText = (TextView) findViewById(2131298304);
        giftViewHolderThird.avatarImage = (RoundedImageView) findViewById(2131299044);
        giftViewHolderThird.toAvatarImage = (RoundedImageView) findViewById(2131301629);
        giftViewHolderThird.animView = (LiveGiftAnimView) findViewById(2131298262);
        giftViewHolderThird.containerLayout = (LinearLayout) findViewById(2131298270);
        giftViewHolderThird.apngView = (ApngSurfaceView) findViewById(2131298266);
        visibilityTargets.add(giftViewHolderFirst.animLayout);
        visibilityTargets.add(giftViewHolderSecond.animLayout);
        visibilityTargets.add(giftViewHolderThird.animLayout);
        giftViewHolderFirst.animLayout.setOnClickListener(new LiveRecorderActivity$22(this));
        giftViewHolderSecond.animLayout.setOnClickListener(new LiveRecorderActivity$23(this));
        giftViewHolderThird.animLayout.setOnClickListener(new LiveRecorderActivity$24(this));
        topBarImage = (ImageView) findViewById(2131302660);
        findViewById(2131299584).setVisibility(View.VISIBLE);
        topBarImage.setVisibility(View.VISIBLE);
        topInfoLayout = (RelativeLayout) findViewById(2131299609);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topInfoLayout.getLayoutParams();
        layoutParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F);
        topInfoLayout.setLayoutParams(layoutParams);
        liveTimer = (Chronometer) findViewById(2131299590);
        topBarContainer = (RelativeLayout) findViewById(2131299591);
        treasureBoxImage = (AutoAttachRecyclingImageView) findViewById(2131299364);
        treasureBoxImage.setOnClickListener(this);
        guessGameContainer = (RelativeLayout) findViewById(2131299592);
        commentLayout = (LinearLayout) findViewById(2131299573);
        bottomBarLayout = (LinearLayout) findViewById(2131302658);
        contributionLayout = (LinearLayout) findViewById(2131297381);
        contributionText = (TextView) findViewById(2131297380);
        starInfoLayout = (LinearLayout) findViewById(2131298287);
        starLayout = (LinearLayout) findViewById(2131298339);
        starCountText = (TextView) findViewById(2131298337);
        giftCountText = (TextView) findViewById(2131298259);
        starIncreaseText = (TextView) findViewById(2131298338);
        starLayout.setOnClickListener(new LiveRecorderActivity$25(this));
        hotLayout = (LinearLayout) findViewById(2131301966);
        hotText = (TextView) findViewById(2131301968);
        hotLayout.setOnClickListener(new LiveRecorderActivity$26(this));
        audienceRankListView = (ScrollOverListView) findViewById(2131298506);
        giftRankingListView = (ScrollOverListView) findViewById(2131298329);
        giftRankingListView.setRefreshable(false);
        giftRankingHeaderListener = new LiveRecorderActivity$27(this);
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(this, "key_gift_ranking_in_live_recorder",
                giftRankingHeaderListener);
        giftRankingListView.setAdapter(giftRankingAdapter);
        scrollListener = new ListViewScrollListener(giftRankingAdapter);
        giftRankingListView.setOnScrollListener(scrollListener);
        giftRankingListView.setOnPullDownListener(pullDownListener);
        giftRankingListView.setFooterEnabled(true, 1);
        rankingLayout = (LinearLayout) findViewById(2131299353);
        giftRankingTitle = (TextView) rankingLayout.findViewById(R.id.rank_title);
        emptyImage = (ImageView) findViewById(2131299345);
        emptyImage.setVisibility(View.GONE);
        rankingTabLayout = (LinearLayout) findViewById(2131301138);
        monthTabText = (TextView) rankingTabLayout.findViewById(2131299853);
        weekTabText = (TextView) rankingTabLayout.findViewById(2131298507);
        dayTabText = (TextView) rankingTabLayout.findViewById(2131302350);
        dayIndicator = (TextView) rankingTabLayout.findViewById(2131299245);
        weekIndicator = (TextView) rankingTabLayout.findViewById(2131299803);
        monthIndicator = (TextView) rankingTabLayout.findViewById(2131301404);
        monthTabText.setOnClickListener(new LiveRecorderActivity$28(this));
        weekTabText.setOnClickListener(new LiveRecorderActivity$29(this));
        dayTabText.setOnClickListener(new LiveRecorderActivity$30(this));
        linkEntry = (ImageView) findViewById(2131301773);
        linkEntry.setOnClickListener(this);
        linkEntryLayout = (FrameLayout) findViewById(2131299339);
        linkEntryLayout.setOnClickListener(this);
        linkIcon = (ImageView) findViewById(2131299337);
        menuButtonFirst = (SelectorImageView) findViewById(2131301776);
        pkButton = (SelectorImageView) findViewById(2131299478);
        pkButton.setSelected(false);
        visibilityTargets.add(linkEntry);
        visibilityTargets.add(linkEntryLayout);
        visibilityTargets.add(pkButton);
        toolbarLeft = (RelativeLayout) findViewById(2131298297);
        toolbarLeftImage = (AutoAttachRecyclingImageView) findViewById(2131298296);
        weekStarLayout = (RelativeLayout) findViewById(2131302799);
        weekStarLayout.setOnClickListener(this);
        menuButtonSecond = (SelectorImageView) findViewById(2131299056);
        this.linkStatusText = (TextView) findViewById(2131299854);
        menuButtonSecond.setOnClickListener(this);
        helpButton = (AutoAttachRecyclingImageView) findViewById(2131297076);
        helpButton.setOnClickListener(this);
        chatEntry = (FrameLayout) findViewById(2131299401);
        chatEntry.setOnClickListener(this);
        visibilityTargets.add(bottomBarLayout);
        visibilityTargets.add(audienceListView);
        visibilityTargets.add(topBarImage);
        visibilityTargets.add(commentLayout);
        visibilityTargets.add(rankingLayout);
        visibilityTargets.add(starInfoLayout);
        visibilityTargets.add(toolbarLeft);
        visibilityTargets.add(weekStarLayout);
        visibilityTargets.add(findViewById(2131299591));
        visibilityTargets.add(helpButton);
        visibilityTargets.add(activityIcon);
        visibilityTargets.add(treasureBoxImage);
        overlayViews.add(topBarContainer);
        overlayViews.add(commentLayout);
        overlayViews.add(bottomBarLayout);
        overlayViews.add(giftShowLayout);
        overlayViews.add(giftBarrageView);
        overlayViews.add(noticeLayout);
        overlayViews.add(menuButtonFirst);
        overlayViews.add(linkEntry);
        overlayViews.add(linkEntryLayout);
        overlayViews.add(pkButton);
        overlayViews.add(findViewById(2131302310));
        overlayViews.add(guessGameButton);
        overlayViews.add(chatEntry);
        overlayViews.add(helpButton);
        overlayViews.add(treasureBoxImage);
        overlayViews.add(screenCapButton);
        fadeTargets.add(toolbarLeft);
        fadeTargets.add(weekStarLayout);
        fadeTargets = new ArrayList<>(overlayViews);
        fadeTargets.remove(giftShowLayout);
        menuButtonFirst.setSelected(false);
        menuButtonFirst.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        moreMenuView = (LinearLayout) inflater.inflate(2131427805, null);
        morePopup = new PopupWindow(moreMenuView, -1, -2);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        morePopup.setOnDismissListener(new LiveRecorderActivity$31(this));
        morePopup.setBackgroundDrawable(new ColorDrawable());
        screenCapItem = moreMenuView.findViewById(2131296799);
        screenCapButton = moreMenuView.findViewById(2131301495);
        // Below API 21 no ScreenCapUtil is created, which captureScreen's null check allows for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            screenCapItem.setVisibility(View.GONE);
            screenCapButton.setVisibility(View.GONE);
        } else {
            screenCapItem.setVisibility(View.VISIBLE);
            screenCapButton.setVisibility(View.VISIBLE);
            screenCapButton.setOnClickListener(this);
            screenCapUtil = new ScreenCapUtil(this);
        }
        findViewById(2131297069).setOnClickListener(this);
        moreMenuView.findViewById(2131296777).setOnClickListener(this);
        moreMenuView.findViewById(2131301432).setOnClickListener(this);
        beautyButton = moreMenuView.findViewById(2131299455);
        beautyButton.setOnClickListener(this);
        beautyButton.setSelected(recorderConfig.isFilterEnabled());
        commentFilterButton = moreMenuView.findViewById(2131299457);
        commentFilterButton.setOnClickListener(this);
        visibilityTargets.add(findViewById(2131299456));
        guessGameButton = (FrameLayout) moreMenuView.findViewById(2131301772);
        guessGameButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(selectTagValue) && selectTagValue.equals("\u731c\u8bcd\u6e38\u620f")) {
            initGuessGame(true);
        } else if (!SettingManager.getInstance().getGuessGameVersion().equals(AppConfig.getVersion())) {
            SettingManager.getInstance().setGuessGameVersion(AppConfig.getVersion());
            initGuessGame(false);
        }
        View connectView = findViewById(2131297185);
        visibilityTargets.add(connectView);
        // liveRoomInfo.id is already set here and is narrowed to int for the helper.
        this.linkHelper = new LiveConnectHelper(this, connectView, (int) liveRoomInfo.id);
        linkMenuView = (LinearLayout) inflater.inflate(2131427820, null);
        linkButton = (FrameLayout) moreMenuView.findViewById(2131297860);
        linkLabelText = (TextView) moreMenuView.findViewById(2131297718);
        treasureButton = (FrameLayout) moreMenuView.findViewById(2131301231);
        linkButton.setOnClickListener(this);
        treasureButton.setOnClickListener(this);
        this.linkCountText = (TextView) moreMenuView.findViewById(2131297859);
        fansGroupButton = (FrameLayout) moreMenuView.findViewById(2131298378);
        fansGroupButton.setVisibility(Variables.isGuestMode ? 0 : 8);
        fansGroupButton.setOnClickListener(this);
        int visibility = screenCapButton.getVisibility();
        int requestCount = 5;
        // 8 is View.GONE: four items per row without screen capture, five with it.
        int itemWidth = visibility == 8 ? Variables.screenWidthForPortrait / 4 : Variables.screenWidthForPortrait / 5;
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) guessGameButton.getLayoutParams();
        itemParams.width = itemWidth;
        guessGameButton.setLayoutParams(itemParams);
        linkButton.setLayoutParams(itemParams);
        treasureButton.setLayoutParams(itemParams);
        fansGroupButton.setLayoutParams(itemParams);
        linkMenuPopup = new PopupWindow(linkMenuView, -2, -2);
        linkMenuPopup.setFocusable(true);
        linkMenuPopup.setOutsideTouchable(true);
        linkMenuPopup.setOnDismissListener(new LiveRecorderActivity$32(this));
        linkMenuPopup.setBackgroundDrawable(new ColorDrawable());
        LiveConnectHelper helper = this.linkHelper;
        TextView countText = this.linkCountText;
        helper.connectDialog.setLeftPanel(countText);
        LiveConnectHelper helper1 = this.linkHelper;
        TextView statusText = this.linkStatusText;
        helper1.connectDialog.setRightPanel(statusText);
        titleText = (TextView) findViewById(2131299571);
        runOnAppHandler();
        CommonHeadImageView headImageView = (CommonHeadImageView) findViewById(2131299050);
        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131231207;
        options.stubImage = 2131231207;
        options.setSize(100, 100);
        headImageView.setEdgeWidth(0);
        headImageView.loadHeadImage(Variables.head_url, Variables.headFrameUrl, options, null);
        ((TextView) findViewById(2131302400)).setText(Variables.user_name);
        ImageView anchorIcon = (ImageView) findViewById(2131297636);
        int iconRes;
        if (Variables.isGuestMode) {
            anchorIcon.setVisibility(View.VISIBLE);
            iconRes = 2131231276;
            anchorIcon.setImageResource(iconRes);
        } else if (!Variables.needsRelogin) {
            anchorIcon.setVisibility(View.GONE);
        } else {
            anchorIcon.setVisibility(View.VISIBLE);
            iconRes = 2131231261;
            anchorIcon.setImageResource(iconRes);
        }
        pkHelper = new LivePkHelper(this, rootContainer, pkButton, true);
        floatEntryLayout = (FrameLayout) findViewById(2131299449);
        floatEntryText = (TextView) findViewById(2131299341);
        floatEntryLayout.setOnClickListener(new LiveRecorderActivity$33(this));
        actionButtonLeft = (Button) findViewById(2131296727);
        actionButtonLeft.setOnClickListener(this);
        actionButtonRight = (Button) findViewById(2131296728);
        actionButtonRight.setOnClickListener(this);
        popupView = (LinearLayout) inflater.inflate(2131428141, null);
        playerLinkOption = popupView.findViewById(2131301422);
        playerLinkOptionIcon = (ImageView) playerLinkOption.findViewById(2131300524);
        playerLinkOptionIcon.setSelected(false);
        starPkOption = popupView.findViewById(2131301426);
        pkOptionIcon = (ImageView) starPkOption.findViewById(2131300525);
        pkOptionIcon.setSelected(false);
        linkOptionPopup = new PopupWindow(popupView, -2, -2);
        linkOptionPopup.setFocusable(true);
        linkOptionPopup.setOutsideTouchable(true);
        linkOptionPopup.setBackgroundDrawable(new ColorDrawable());
        playerLinkOption.setOnClickListener(new LiveRecorderActivity$34(this));
        starPkOption.setOnClickListener(new LiveRecorderActivity$35(this));
        // Each activity manager attaches to the root container.
        blackActivityManager = new BlackActivityManager((FrameLayout) findViewById(2131301210), this);
        christmasActivityManager = new ChristmasActivityManager((FrameLayout) findViewById(2131301210));
        liveRoomActivityManager = new LiveRoomActivityManager((FrameLayout) findViewById(2131301210));
        new BrickActivityManager((FrameLayout) findViewById(2131301210), this);
        giftRankingResponse = new LiveRecorderActivity$65(this);
        // The recorder is prepared with this activity as context and owner, then its live caller
        // is shared with the link helper and the PK connection helper.
        liveRecorder = new KSYLiveRecorder();
        liveRecorder.prepare(this, this);
        liveRecorder.setCallback(this);
        liveCaller = liveRecorder.getLiveCaller();
        liveCaller.setCallback(this);
        this.linkHelper.liveCaller = liveCaller;
        this.linkHelper.setRecorder((KSYLiveRecorder) liveRecorder);
        connectionHelperPk = new LiveConnectionHelperForPK(this, this.linkHelper, liveCaller);
        // Each receiver registered here is unregistered in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        Methods.registerAppReceiver(this, messageCountReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
        registerReceiver(linkRequestReceiver, new IntentFilter("live_link_request"));
        registerReceiver(stopTogetherLiveReceiver, new IntentFilter("stop_tog_live"));
        touchArea.setOnTouchListener(new LiveRecorderActivity$44(this));
        rankingLayout.setOnKeyListener(new LiveRecorderActivity$45(this));
        toolbarLeft.setOnClickListener(new LiveRecorderActivity$46(this));
        IntentFilter filter = new IntentFilter(ApngAnimationUtil.updateAction);
        if (apngReceiver != null) {
            registerReceiver(apngReceiver, filter);
        }
        audienceListView.setOnItemClickListener(new LiveRecorderActivity$53(this));
        audienceFullListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The full list shows audienceList in order, as the grid does.
                showAudienceCard(audienceList.get(position));
            }
        });
        bindService(new Intent(this, LiveRecorderService.class), serviceConnection, 1);
        // The comment manager must exist before the gift manager, which is linked to it.
        commentManager = new LiveCommentManager(commentLayout, this, 1);
        commentManager.initCommentHelper(false, liveRoomInfo.id, liveRoomInfo.playerId);
        commentManager.setAudienceModel(audienceModel);
        commentManager.commentHelper.requestLatestUsers();
        commentManager.refreshLive();
        giftShowManager = new LiveGiftShowManager(giftViewHolderFirst, giftViewHolderSecond, giftViewHolderThird, this,
                liveRoomInfo, giftBarrageView, giftApngView, rideApngView);
        giftShowManager.setCommentManager(commentManager);
        giftViewHolderFirst.animView.setmLiveGiftShowManager(giftShowManager);
        giftViewHolderSecond.animView.setmLiveGiftShowManager(giftShowManager);
        giftViewHolderThird.animView.setmLiveGiftShowManager(giftShowManager);
        commentManager.setGiftShowManager(giftShowManager);
        LiveRecorderActivity$16 giftResponse = new LiveRecorderActivity$16(this);
        ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, false, giftResponse);
        ServiceProvider.getClientConfig(false, "gift_batch_count_list", null, new LiveRecorderActivity$48(this));
        if (noticeShowManager == null) {
            noticeShowManager = new LiveNoticeShowManager(this, liveRoomInfo, noticeBarrageView, noticeBarrageViewSecond, true);
        }
        if (recorderService != null) {
            recorderService.cancelNotification();
        }
        // Responses are built before the batch that carries them.
        giftListResponse = new LiveRecorderActivity$12(this);
        loverGiftResponse = new LiveRecorderActivity$13(this);
        activityResponse = new LiveRecorderActivity$14(this);
        // The helper reaches the activity through a WeakReference; it is dropped below when the
        // college skill is off.
        collegeActivityHelper = new CollegeActivityHelper(liveRoomInfo, new WeakReference<>(this));
        INetRequest[] requests;
        if (collegeActivityHelper != null && CollegeActivityHelper.isSkillEnabled()) {
            if (Variables.isGuestMode) {
                requestCount = 6;
            }
            requests = new INetRequest[requestCount];
            requests[0] = ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, true, giftListResponse);
            requests[1] = collegeActivityHelper.requestCollegeInfo(true);
            requests[2] = ServiceProvider.createFansPrivateGroup(true, null, liveRoomInfo.playerId);
            requests[3] = ServiceProvider.getLiveActivity(activityResponse, true, liveRoomInfo.playerId);
            requests[4] = ServiceProvider.getPlayerLoverGift(true, loverGiftResponse, liveRoomInfo.playerId);
        } else {
            if (!Variables.isGuestMode) {
                requestCount = 4;
            }
            collegeActivityHelper = null;
            requests = new INetRequest[requestCount];
            requests[0] = ServiceProvider.requestGiftList("1,4,8", liveRoomInfo.playerId, 0, true, giftListResponse);
            requests[1] = ServiceProvider.createFansPrivateGroup(true, null, liveRoomInfo.playerId);
            requests[2] = ServiceProvider.getLiveActivity(activityResponse, true, liveRoomInfo.playerId);
            requests[3] = ServiceProvider.getPlayerLoverGift(true, loverGiftResponse, liveRoomInfo.playerId);
        }
        if (Variables.isGuestMode) {
            requests[requestCount - 1] = ServiceProvider.getClientConfig(false, "islivetogether", "liveshow",
                    new LiveRecorderActivity$15(this));
        }
        ServiceProvider.runBatch(requests);
        // First poll after 1 s, then every 10 minutes.
        mTimer = new Timer();
        pollTimerTask = new LiveRecorderActivity$71(this);
        mTimer.schedule(pollTimerTask, 1000L, pollInterval);
        chatDialog = new LiveChatSessionDialog(this);
        // The filter starts at NONE before the beauty view binds its own controls.
        liveRecorder.setFilter2(LiveRecorderFilterType.NONE);
        beautyView = new BeautyView(this, (KSYLiveRecorder) liveRecorder, rootContainer);
        beautyView.bindViews();
        visibilityTargets.add(beautyView.panel);
        beautyView.getFaceunityFilter();
        dynamicAnimManager = new DynamicAnimManager(this, new LiveRecorderActivity$11(this));
    }

    @Override
    protected void onDestroy() {
        // Tears down the streamer when in a channel, the download and face-detect engines, the
        // gift and animation managers and receivers, the heartbeat and guess thread, then stops
        // the room on the server only when no stop was requested, before the comments, receivers,
        // service binding, pool and finally the recorder.
        if (agoraController.isInChannel()) {
            LiveRecorderActivity$AgoraController.destroyStreamerOf(agoraController);
        }
        ApngAnimDownloadEngineer.getInstance().stopIfInactive();
        LiveFaceDetectManager.getInstance().destroy();
        if (giftShowManager != null) {
            giftShowManager.destroy();
            giftShowManager.release();
        }
        if (dynamicAnimManager != null) {
            dynamicAnimManager.destroy();
        }
        LogHelper.BUG10490FIX.doLast();
        if (apngReceiver != null) {
            unregisterReceiver(apngReceiver);
            apngReceiver = null;
        }
        if (christmasActivityManager != null) {
            christmasActivityManager.destroy();
        }
        if (blackActivityManager != null) {
            blackActivityManager.destroyed = true;
        }
        if (liveHeart != null) {
            liveHeart.stop();
        }
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
        // Leaving without onLiveStopRequested or onRecordingStopped still stops the room on the
        // server, with the same steps as stopLiveTasks.
        if (!exitRequested) {
            if (liveHeart != null) {
                liveHeart.stop();
            }
            LiveRecorderActivity$AgoraController.destroyStreamerOf(agoraController);
            if (noticeShowManager != null) {
                noticeShowManager.stop();
            }
            if (guessGameHelper != null) {
                guessGameHelper.stopThread();
            }
            LiveRoomService.stopLiveRoom(liveRoomInfo.id, currentUserId, false, new LiveRecorderActivity$59(this));
        }
        if (commentManager != null) {
            commentManager.releaseResources();
            commentManager = null;
        }
        liveTimer.stop();
        // These receivers were registered in onCreate.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (messageCountReceiver != null) {
            unregisterReceiver(messageCountReceiver);
        }
        if (linkRequestReceiver != null) {
            unregisterReceiver(linkRequestReceiver);
        }
        if (stopTogetherLiveReceiver != null) {
            unregisterReceiver(stopTogetherLiveReceiver);
        }
        unbindService(serviceConnection);
        // shutdown lets queued tasks finish but rejects new ones, which the isShutdown checks
        // elsewhere rely on.
        pool.shutdown();
        super.onDestroy();
        // While still in a channel the recorder is destroyed 2 s later by LiveRecorderActivity$60;
        // otherwise at once.
        if (agoraController.isInChannel()) {
            new Handler(getMainLooper()).postDelayed(new LiveRecorderActivity$60(this), 2000L);
        } else {
            liveRecorder.onDestroy();
        }
        if (roomInfoReceiver != null) {
            unregisterReceiver(roomInfoReceiver);
            roomInfoReceiver = null;
        }
        RelationSynchManager.getInstance();
        // Same key the gift ranking adapter was created with.
        RelationSynchManager.removeListener("key_gift_ranking_in_live_recorder");
        LogcatCollector.INSTANCE.stop();
        if (screenCapUtil != null) {
            screenCapUtil.release();
            screenCapUtil = null;
        }
        // Cancelling stops the poll task, and the field is nulled.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onPause() {
        // Pauses the channel or the recorder, stores beginTime and resumedFromPause for onResume,
        // stops the heartbeat and guess thread, and asks a bound service for its notification
        // while the host has not stopped the live.
        super.onPause();
        if (agoraController.isInChannel()) {
            agoraController.pause();
        } else {
            liveRecorder.onPause();
        }
        // Skipped while a capture permission request caused the pause or while in a channel.
        if (!requestingScreenCap && liveRecorder.isRecording() && !agoraController.isInChannel()) {
            liveRecorder.setMuted(false);
        }
        beginTime = System.currentTimeMillis();
        resumedFromPause = true;
        if (liveHeart != null) {
            liveHeart.stop();
        }
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
        boolean hasService = recorderService != null;
        // & evaluates both sides; both are plain booleans, so the result matches &&.
        if (!stoppedByUser & hasService) {
            recorderService.showNotification();
        }
        if (guessGameHelper != null) {
            guessGameHelper.stopThread();
        }
    }

    @Override
    protected void onResume() {
        // Resumes the channel or recorder, applies the away-time rules, then restarts the
        // heartbeat, registers the room-info receiver if needed, clears the notification and
        // restarts the guess thread.
        super.onResume();
        finishing = false;
        LiveFaceDetectManager.getInstance().start();
        if (agoraController.isInChannel()) {
            agoraController.resume();
        } else {
            liveRecorder.onResume();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (resumedFromPause) {
            // Returning from the capture permission dialog counts as no absence.
            if (requestingScreenCap) {
                requestingScreenCap = false;
                resumedFromPause = false;
            } else if (currentTimeMillis - beginTime > 300000L) {
                // Away for more than five minutes: end the live show.
                if (liveHeart != null) {
                    // Example: paused at t and back at t + 301 s is 301000 ms, above 300000, so
                    // the live ends here; at t + 299 s the shorter-absence branch runs instead.
                    liveHeart.start();
                }
                liveDialogHelper.dismissLeaveDialog();
                if (!agoraController.isInChannel()) {
                    liveRecorder.setMuted(true);
                }
                // Same stop path as the exit dialog's confirm button.
                onLiveStopRequested();
            } else {
                liveDialogHelper.showNetworkErrorDialog(this);
                commentManager.exitGuideMode();
                resumedFromPause = false;
            }
        }
        // Rebuilds the heartbeat state with the current guess-game id, 0 without a game, before
        // starting it.
        liveHeart.initState(liveRoomInfo.id, (int) liveRoomInfo.playerId,
                guessGameHelper != null ? guessGameHelper.gameId : 0L, (int) Variables.user_id);
        if (liveHeart != null) {
            liveHeart.start();
        }
        // Registered once; onDestroy unregisters and nulls it.
        if (roomInfoReceiver == null) {
            roomInfoReceiver = new LiveRoomInfoReceiver(newRoomInfoListener());
            registerReceiver(roomInfoReceiver, new IntentFilter("com.meltavex.mini.android.live_room_info_changed"));
        }
        if (recorderService != null) {
            recorderService.cancelNotification();
        }
        if (guessGameHelper != null) {
            guessGameHelper.restartThread();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (commentManager != null && commentManager.guideShowing) {
            commentManager.exitGuideMode();
            commentFilterButton.setSelected(false);
        }
        if (wishListManager != null && wishListManager.isWishPanelShowing()) {
            wishListManager.hideWishPanel();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Inside a channel the streamer is destroyed; otherwise the recorder is only muted, not
     * stopped.
     */
    public final void stopStream() {
        if (agoraController.isInChannel()) {
            LiveRecorderActivity$AgoraController.destroyStreamerOf(agoraController);
            return;
        }
        liveRecorder.setMuted(true);
    }
}
