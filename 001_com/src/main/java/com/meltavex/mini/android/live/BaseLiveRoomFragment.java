package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import android.content.BroadcastReceiver;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.chat.LiveChatDialog;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.gsonbean.GiftWeekStarRankDetailListBean;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.activity.BrickActivityManager;
import com.meltavex.mini.android.live.activity.ChristmasActivityManager;
import com.meltavex.mini.android.live.activity.LiveRoomActivityManager;
import com.meltavex.mini.android.live.blackActivity.BlackActivityManager;
import com.meltavex.mini.android.live.comment.Danmu.DanmuManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.landscape.LiveVideoUIManager;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForPK;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomDialog;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.operateActivity.christmas.wishList.WishListManager;
import com.meltavex.mini.android.live.pkgame.LivePkHelperI;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.redenvelope.RedEnvelopeShowAnimUtils;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.switchOrientation.CommentFragment;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.view.LiveInputLayout;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.login.LoginDialog;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionService;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ResumableTimer;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * This is the shared fragment for a live video room. It handles clicks on its own views and
 * receives contract events from the short video recorder. It keeps the room's views, its play
 * state and the callbacks for network replies and broadcasts.
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener, LiveVideoShortVideoRecorderManager.OnContractListener {
    private static String TAG = "BaseLiveRoomFragment";
    private static String regDemoArgKey = "arg_is_for_reg_demo";
    private static String giftBatchCountListKey = "gift_batch_count_list";
    public static String clickNewTaskWatchAction = "com.meltavex.android.live.click_new_task_watch";
    public static String getStarOnGiftFragmentAction = "com.meltavex.android.live.get_star_on_gift_fragment";
    public static String STOP_FROM_FLASHCHAT = "com.meltavex.android.live.video.stop.from.flashchat";
    private static int liveRequestCode = 60200;
    private static final long flagBit30 = 1073741824L;
    private static final long flagBit31 = 2147483648L;
    /**
     * A power of two above 2^31 does not fit in an int, so these constants must stay long. Written
     * as an int shift, 1 << 32 would wrap to 1 because Java masks an int shift distance to five
     * bits.
     */
    private static final long flagBit32 = 4294967296L;
    private static final long flagBit34 = 17179869184L;
    private static final long flagBit39 = 549755813888L;
    /**
     * This is static, so the value is shared by every instance of this fragment in the process
     * rather than kept per room.
     */
    private static int sRoomCount;
    // union of flag bits 30, 31, 32, 34 and 39
    private static long bigFlagMask = 574451875840L;
    private static int sharedRequestCode = 3423;
    private static int defaultPageSize = 20;
    private static int retryLimit = 5;
    private static String liveRoomInfoKey = "live_room_info_key";
    private static final int maxItemCount = 10;
    EmotionComponent emotionComponent;
    RelativeLayout overlayLayout;
    public View contentView;
    private LayoutInflater inflater;
    PopupWindow popupWindow;
    ScrollOverListView audienceListView;
    RelationStatus relationStatus;
    private ListViewScrollListener listScrollListener;
    GuardianListUtil guardianListUtil;
    private boolean isLiveEnded;
    String headUrl;
    private Handler delayHandler;
    private long enterTime;
    public LiveVideoActivity activity;
    private ArrayList<String> consumerLevelList;
    protected boolean isForRegDemo;
    private boolean isVideoPaused;
    protected ResumableTimer resumableTimer;
    public FrameLayout videoContainer;
    private boolean isFirstFrameShown;
    LinearLayout rankingHeaderLayout;
    TextView rankingTitleText;
    RelativeLayout rankingPanel;
    LinearLayout rankingTabLayout;
    private LinearLayout dayRankTab;
    private LinearLayout weekRankTab;
    TextView dayRankText;
    TextView weekRankText;
    TextView totalRankText;
    TextView monthRankText;
    public LinearLayout starRankLayout;
    private LinearLayout starRankTab;
    private LinearLayout guardRankTab;
    TextView starRankText;
    TextView guardRankText;
    TextView rankEmptyText;
    TextView rankTimeText;
    TextView rankTipText;
    TextView rankCountText;
    ScrollOverListView rankingListView;
    private LiveRoomGiftRankingAdapter.OnHeaderClickListener headerClickListener;
    private FrameLayout rankingContainer;
    private INetResponse rankingResponse;
    INetResponse weekRankResponse;
    private INetResponse starRankResponse;
    INetResponse guardRankResponse;
    long anchorId;
    private RelativeLayout heartLayout;
    public ImageView heartView;
    private Drawable heartDrawable;
    LiveRoomDialogHelper dialogHelper;
    public LiveHeart liveHeart;
    private String shareUrl;
    public FrameLayout likeContainer;
    LikeOnTouchListener likeTouchListener;
    private long watchStartTime;
    RelativeLayout giftBarrageLayout;
    private HorizontalScrollView giftBarrageScroll;
    GiftBarrageView giftBarrageView;
    private RenrenConceptDialog confirmDialog;
    LiveNoticeShowManager noticeShowManager;
    RelativeLayout noticeBarrageLayout;
    private HorizontalScrollView noticeBarrageScroll;
    GiftBarrageView noticeBarrageView;
    AutoAttachRecyclingImageView noticeIcon;
    RelativeLayout fansGroupLayout;
    private TextView fansGroupText;
    FansGroupManager fansGroupManager;
    boolean isFansGroupShown;
    VisitorUnLoginPW visitorLoginWindow;
    LivePkUserInfoManager pkUserInfoManager;
    FrameLayout pkLayout;
    ImageView pkResultImage;
    ImageView pkResultImageOther;
    FrameLayout connectionLayout;
    TextView connectionText;
    LiveConnectItem connectItem;
    private LiveRoomInfoReceiver roomInfoReceiver;
    ScreenCapUtil screenCapUtil;
    FrameLayout screenCapLayout;
    TextView screenCapText;
    boolean isScreenCapturing;
    boolean isScreenCapShown;
    ImageView closeButton;
    View closeArea;
    DanmuManager danmuManager;
    protected LiveVisitorManager visitorManager;
    public LiveVideoPlayerManagerProxy playerManager;
    private RelativeLayout playerLayout;
    private BroadcastReceiver actionReceiver;
    private BroadcastReceiver closeReceiver;
    BroadcastReceiver giftPackReceiver;
    BroadcastReceiver giftReceiver;
    String playUrl;
    String coverUrl;
    long roomStartTime;
    RelativeLayout activityLayout;
    AutoAttachRecyclingImageView activityImage;
    private int activityIndex;
    TextView activityText;
    int activityCount;
    StarDustUtils starDustUtils;
    FrameLayout starDustLayout;
    TextView starDustText;
    int starDustCount;
    int starDustMax;
    RelativeLayout hostInfoLayout;
    CommonHeadImageView hostHeadImage;
    ImageView hostVipIcon;
    public Chronometer liveChronometer;
    AutoAttachRecyclingImageView hostLevelIcon;
    AutoAttachRecyclingImageView hostStarIcon;
    AutoAttachRecyclingImageView hostMedalIcon;
    TextView hostNameText;
    TextView watchCountText;
    TextView hostIdText;
    Animation hostInfoAnimation;
    int hostInfoState;
    private TextView countDownText;
    private CountDownTimer countDownTimer;
    public EditText commentEditText;
    ImageView emotionButton;
    public LinearLayout inputLayout;
    LoginDialog loginDialog;
    AutoAttachRecyclingImageView hostCoverImage;
    AutoAttachRecyclingImageView hostFrameImage;
    View hostInfoDivider;
    private boolean isFollowing;
    private String followText;
    TextView followButton;
    public HListView audienceHListView;
    public ImageView audienceMoreButton;
    ListView commentListView;
    private FrameLayout commentContainer;
    private LinearLayout bottomLayout;
    FrameLayout bottomMenuLayout;
    RelativeLayout bottomBar;
    private TextView bottomCommentText;
    private ImageView shareButton;
    ImageView giftButton;
    ImageView chatButton;
    private ImageView moreButton;
    SelectorImageView danmuSwitch;
    TextView newMessageCount;
    private RenrenConceptDialog reportDialog;
    private ImageView vipColorButton;
    private FrameLayout vipColorLayout;
    private LiveVipSetCommentColor vipCommentColor;
    public LiveRoomAudienceListAdapter audienceAdapter;
    public FrameLayout giftShowLayout;
    public LiveGiftShowManager giftShowManager;
    LiveGiftShowViewHolder giftShowHolderTop;
    LiveGiftShowViewHolder giftShowHolderMiddle;
    LiveGiftShowViewHolder giftShowHolderBottom;
    GiftBarrageView bigGiftBarrageView;
    TextView giftComboText;
    ApngSurfaceView giftApngView;
    ApngSurfaceView specialApngView;
    RedEnvelopeShowAnimUtils redEnvelopeAnimUtils;
    private CommonGrabGiftUtils grabGiftUtils;
    GiftAnimItem giftAnimItem;
    LiveGiftShowData giftShowData;
    private SendGiftToUserModel sendGiftModel;
    String giftName;
    private LiveChatDialog chatDialog;
    LivePkHelperI pkHelper;
    private SlipButton danmuSlipButton;
    TextView sendButton;
    private LiveInputLayout liveInputLayout;
    public LinearLayout commentLayout;
    public LiveCommentManager commentManager;
    private LinearLayout commentInputBar;
    ImageView keyboardButton;
    SelectorTextView sendTextButton;
    public RelativeLayout rootLayout;
    private FrameLayout topLayout;
    private RelativeLayout topBar;
    TextView roomTitleText;
    TextView roomIdText;
    LiveVideoUIManager videoUIManager;
    private ImageView landscapeButton;
    ImageView fullScreenButton;
    private LinearLayout orientationLayout;
    private View maskView;
    View shadowView;
    private View guideView;
    private Set<String> shownGuideIds;
    private String roomTag;
    public WishListManager wishListManager;
    private Runnable hideRunnable;
    PopupWindow tipPopupWindow;
    LiveRoomDialog liveRoomDialog;
    public int keyboardHeight;
    public CommentFragment commentFragment;
    boolean isCommentFragmentShown;
    RenrenConceptDialog exitDialog;
    private int screenHeight;
    RelativeLayout guessGameLayout;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    private int guessGameState;
    private LiveGuessGameViewHelperForViewer.GameViewHelperListener guessGameListener;
    LiveConnectionHelperForViewer connectionHelper;
    private LiveShareTools shareTools;
    public View inputTouchView;
    private LiveVideoActivity.InputOnTouchListener inputOnTouchListener;
    private ImageView inputCloseButton;
    private OnInputLayoutChangeListener inputLayoutChangeListener;
    private FullScreenGuideView fullScreenGuideView;
    BlackActivityManager blackActivityManager;
    ChristmasActivityManager christmasActivityManager;
    LiveRoomActivityManager roomActivityManager;
    private BrickActivityManager brickActivityManager;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorderManager;
    private SlipLogicForLiveVideo slipLogic;
    private LiveConnectionHelperForViewer.VideoViewOperatedListener videoViewOperatedListener;
    RenrenConceptDialog connectionDialog;
    FrameLayout treasureBoxLayout;
    private TextView treasureBoxText;
    LiveRoomGetFreeTreasureBoxHelp freeTreasureBoxHelp;
    BroadcastReceiver treasureBoxReceiver;
    LiveConnectionHelperForPK pkConnectionHelper;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public CommunicationInterface communicationInterface;
    LiveRoomGiftRankingAdapter giftRankingAdapter;
    protected String mStartTime;
    public View mView;
    String message;
    private String model;
    public ExecutorService pool;
    String text;
    private String title;
    public boolean isFinishing;
    boolean isReleased;
    public boolean isFirstEnter;
    public boolean isAudienceListShown;
    public boolean isHeartEnabled;
    public List<View> hideViewsInLandscape;
    public List<View> hideViewsOnInput;
    private List<View> hideViewsOnClear;
    boolean isClearMode;
    public boolean isPlayback;
    public Handler mHandler;
    boolean isLoading;
    int pageIndex;
    List<GiftRankingPersonInfo> giftRankingList;
    int rankingType;
    int rankingPage;
    int month;
    boolean isRankingLoading;
    int maxCommentLength;
    private int configIndex;
    ArrayList<ConfigNumDataInfo> configNumListAlt;
    protected LiveGiftMallFragment giftMallFragment;
    public LiveGiftMallFragment giftMallFragmentAlt;
    public boolean isGiftMallShown;
    boolean isGiftMallLoading;
    long lastGiftTime;
    boolean isPkStarted;
    boolean isPkEnded;
    public int position;
    private View rankingFooterView;
    private ScrollOverListView$OnPullDownListener rankingPullDownListener;
    public boolean isShowInit;
    boolean isHostInfoShown;
    public boolean isHostInfoExpanded;
    final int commentColor;
    public boolean isInputShowing;
    private boolean isDanmuOn;
    public boolean isEmotionShowing;
    boolean isKeyboardEnabled;
    public boolean isOpenFireShow;
    public LiveRoomInfo liveRoomInfo;
    public LiveRoomAudienceModel audienceModel;
    public LiveActivityInfo activityInfo;
    public LiveActivityInfo treasureBoxInfo;
    public LiveActivityInfo newTreasureBoxInfo;
    public ArrayList<LiveRoomAudienceModel> audienceList;
    private INetResponse roomInfoResponse;
    INetResponse audienceResponse;
    private INetResponse enterRoomResponse;
    private INetResponse relationResponse;
    private INetResponse hostInfoResponse;
    private INetResponse activityResponse;
    BroadcastReceiver giftStarReceiver;
    BroadcastReceiver newTaskReceiver;
    BroadcastReceiver flashChatStopReceiver;
    boolean isStopWhenPhone;
    private PhoneReceiver.DoTelePhonyWorkListener telephonyWorkListener;
    private PhoneReceiver phoneReceiver;
    private boolean resumeAfterCall;
    private BroadcastReceiver networkReceiver;
    private boolean isNetworkAvailable;
    boolean isRoomUserAdded;
    private RoomUserService.AddRoomUserResponse addRoomUserResponse;
    private RoomUserService.AddReplayRoomUserResponse addReplayRoomUserResponse;
    ScaleAnimation shrinkAnimation;
    ScaleAnimation expandAnimation;
    INetResponse followResponse;
    public IRelationCallback relationCallback;
    Handler handler;
    public boolean isVisibleToUser;
    private boolean isExiting;
    private long lastLikeTime;
    TextWatcher commentTextWatcher;
    LikeData likeData;
    public int likeCount;
    public boolean isLiked;
    boolean canSendLike;
    boolean isConnecting;
    int[] inputLocation;
    int giftOffset;
    private BroadcastReceiver giftRankingReceiver;
    private BroadcastReceiver pkReceiver;
    boolean isPkReceiverRegistered;
    private BroadcastReceiver connectionReceiver;
    int pkShowDuration;
    int pkResultDuration;
    private int refreshInterval;
    int retryInterval;
    int[] giftLocation;
    final byte[] lock;
    private View.OnClickListener avatarClickListener;
    List<GiftWeekStarRankDetailListBean> weekStarRankList;

    /**
     * The constructor only sets up state. Every network response, receiver and listener is created
     * here bound to this instance, while the view fields stay null. Flags that are not assigned
     * keep Java's defaults: false, 0 or null.
     */
    public BaseLiveRoomFragment() {
        new ArrayList<>();
        isFinishing = false;
        isReleased = false;
        isFirstEnter = true;
        isAudienceListShown = false;
        isHeartEnabled = false;
        hideViewsInLandscape = new ArrayList<>();
        hideViewsOnInput = new ArrayList<>();
        hideViewsOnClear = new ArrayList<>();
        isClearMode = false;
        isPlayback = false;
        // The handler receives only a weak reference to the fragment, so messages still queued on
        // it do not keep the fragment reachable through that reference.
        mHandler = new LiveHandler(new WeakReference<>(this));
        isLoading = false;
        pageIndex = 0;
        giftRankingList = new ArrayList<>();
        // Ranking pages are counted from 1, while pageIndex below starts at 0. Keep the two bases
        // apart when computing offsets.
        rankingType = 2;
        rankingPage = 1;
        month = 0;
        isRankingLoading = false;
        maxCommentLength = 140;
        configIndex = 0;
        configNumListAlt = new ArrayList<>();
        giftMallFragment = null;
        giftMallFragmentAlt = null;
        isGiftMallShown = false;
        isGiftMallLoading = false;
        lastGiftTime = 0L;
        isPkStarted = false;
        isPkEnded = false;
        position = -1;
        rankingFooterView = null;
        rankingPullDownListener = new PullDownRefreshListener(this);
        isShowInit = true;
        isHostInfoShown = false;
        isHostInfoExpanded = false;
        new Handler();
        // The comment colour is read once, at construction, into a final field. A setting changed
        // later does not reach this fragment instance.
        commentColor = SettingManager.getInstance().getLiveCommentColor();
        isInputShowing = false;
        isDanmuOn = false;
        isEmotionShowing = false;
        isKeyboardEnabled = true;
        isOpenFireShow = true;
        liveRoomInfo = new LiveRoomInfo();
        audienceModel = new LiveRoomAudienceModel();
        activityInfo = new LiveActivityInfo();
        treasureBoxInfo = new LiveActivityInfo();
        newTreasureBoxInfo = new LiveActivityInfo();
        audienceList = new ArrayList<>();
        roomInfoResponse = new RoomInfoResponse(this);
        audienceResponse = new AudienceResponse(this);
        enterRoomResponse = new EnterRoomResponse(this);
        relationResponse = new RelationResponse(this);
        hostInfoResponse = new HostInfoResponse(this);
        activityResponse = new ActivityResponse(this);
        giftStarReceiver = new GiftStarReceiver(this);
        newTaskReceiver = new NewTaskReceiver(this);
        flashChatStopReceiver = new FlashChatStopReceiver(this);
        isStopWhenPhone = false;
        telephonyWorkListener = new TelephonyWorkListener(this);
        phoneReceiver = new PhoneReceiver();
        // The room resumes after a phone call unless this is turned off.
        resumeAfterCall = true;
        networkReceiver = new NetworkReceiver(this);
        // The network is taken to be available until something reports otherwise.
        isNetworkAvailable = true;
        isRoomUserAdded = false;
        addRoomUserResponse = new AddRoomUserCallback(this);
        addReplayRoomUserResponse = new AddReplayRoomUserCallback(this);
        // Both animations scale only horizontally, with Y fixed at 1. Pivot type 1 is relative to
        // the view itself, so 0.5 collapses or grows the view around its own centre. The first
        // shrinks from full width to nothing, and the second grows back.
        shrinkAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        expandAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        followResponse = new FollowResponse(this);
        relationCallback = new RelationCallback(this);
        handler = new UiHandler(this);
        // The fragment starts out counted as visible to the user.
        isVisibleToUser = true;
        isExiting = false;
        lastLikeTime = 0L;
        commentTextWatcher = new CommentTextWatcher(this);
        likeData = new LikeDataImpl();
        likeCount = 0;
        isLiked = false;
        // Likes may be sent from the start, and the like count starts at zero.
        canSendLike = true;
        isConnecting = false;
        inputLocation = new int[2];
        // 7 dp is converted to pixels once, when the fragment is built, using the density in
        // effect at that moment.
        giftOffset = Methods.dpToPx(7);
        giftRankingReceiver = new GiftRankingReceiver(this);
        pkReceiver = new PkReceiver(this);
        isPkReceiverRegistered = false;
        connectionReceiver = new ConnectionReceiver(this);
        pkShowDuration = 16000;
        pkResultDuration = 5000;
        refreshInterval = 60000;
        retryInterval = 10000;
        giftLocation = new int[2];
        // The zero-length array serves only as a monitor object. Because the field is final, every
        // block that synchronises on it shares the same monitor.
        lock = new byte[0];
        avatarClickListener = new AvatarClickListener(this);
        weekStarRankList = new ArrayList<>();
    }

    /**
     * Methods.onInputShown is called only on the change from hidden to shown, so calling this
     * again while the input is already up does not repeat it.
     */
    final void showInputLayout() {
        if (!isInputShowing) {
            Methods.onInputShown();
        }
        isInputShowing = true;
        // Showing the keyboard input always clears the emotion flag, so the two are never both
        // marked as showing after this method.
        isEmotionShowing = false;
        // The state passed on here is always true, because it was set two lines above.
        updateInputState(isInputShowing);
    }

    // Inflates the emotion panel on first use and binds it to the comment input
    private void initEmotionComponent() {
        // overlayLayout is also the "already inflated" marker. A ViewStub can be inflated only
        // once, so without this guard a second call would fail instead of reusing the panel.
        if (overlayLayout == null) {
            // mView must already hold the inflated fragment layout here. activity and
            // commentEditText must also be set before this runs, because the emotion component and
            // the emotion service are bound to them.
            overlayLayout = (RelativeLayout) ((ViewStub) mView.findViewById(2131297816)).inflate();
            emotionComponent = new EmotionComponent(activity, commentEditText, false);
            emotionComponent.init(mView);
            emotionComponent.setShowGif(false);
            emotionComponent.hideBottomBar();
            // This is a static call on EmotionComponent, so it changes the setting for every
            // instance in the process, not just this room's panel.
            EmotionComponent.setShowBigEmotion(false);
            emotionComponent.addEmotionType(new EmotionComponent.EmotionType("nearestEmtion", true));
            new EmotionService(activity).bindEditText(commentEditText);
            // The grid adapter is attached after the extra emotion type has been added.
            emotionComponent.getEmotionGridView().setAdapter(emotionComponent.getEmotionAdapter());
        }
    }

    private void scheduleLayoutRefresh() {
        // Every call posts its own runnable after 200 ms on mHandler. Repeated calls within that
        // window are not merged, so the refresh runs once per call.
        mHandler.postDelayed(new LayoutRefreshRunnable(this), 200L);
    }

    // Logs how long the user stayed in the room
    final void logWatchDuration() {
        // The duration is whole seconds, truncated by integer division. For example, 95 400 ms of
        // watching logs as 95. This relies on watchStartTime having been set when watching began;
        // the field has no initial value in the constructor, so it starts at 0. isLogin is written
        // as 1 or 0 rather than true or false.
        String extraInfo = "{duration:" + (System.currentTimeMillis() - watchStartTime) / 1000L + ",liveRoomId:" + liveRoomInfo.id + ",isLogin:"
                + (SettingManager.getInstance().isLogin() ? 1 : 0) + "}";
        OpLogItem$Builder builder;
        String logTarget;
        // Both branches use the same key and action. Only the target differs, "Ab" for playback
        // and "Aa" for a live room, so the two cases can be told apart in the log.
        if (isPlayback) {
            builder = OpLog.forKey("Bu").action("Da");
            logTarget = "Ab";
        } else {
            builder = OpLog.forKey("Bu").action("Da");
            logTarget = "Aa";
        }
        builder.target(logTarget).extra(extraInfo).commit();
    }
}
