package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.service.RoomUserService$AddRoomUserResponse;
import com.meltavex.mini.android.live.service.RoomUserService$AddReplayRoomUserResponse;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$OnHeaderClickListener;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView$NoticeClickListener;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView$LiveYinheClickListener;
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
import com.meltavex.mini.android.service.PhoneReceiver;
import android.os.Looper;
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
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import com.meltavex.mini.android.discover.DiscoverGiftStarDetailFragment;
import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.live.landscape.ContentUI;
import com.meltavex.mini.android.live.landscape.FootUI;
import com.meltavex.mini.android.live.landscape.HeadUI;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.live.dialog.LiveRoomMountListDialog;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager$OnContractListener;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.utils.json.JsonObject;
import android.net.ConnectivityManager;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer$GameViewHelperListener;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer$VideoViewOperatedListener;
import android.os.Build;
import android.view.ViewGroup;
import com.meltavex.mini.android.base.RenrenApplication;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.utils.HtmlUtil;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftAnimView;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import com.meltavex.mini.android.live.pkgame.LivePkHelper;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils.GAMESTATE;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerForKS;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.widget.ViewFlipper;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout;
import com.meltavex.mini.android.loginB.LoginUtils;
import java.util.Iterator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import com.meltavex.mini.android.chat.LiveChatSessionDialog;
import com.meltavex.mini.android.discover.DiscoverRankFragment;
import com.meltavex.mini.android.live.guardknight.BuyGuardWebViewFragment;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.service.NetWorkService;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.utils.json.JsonValue;
import de.greenrobot.event.EventBus;
import android.os.Message;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.live.util.LiveMethods;
import android.view.KeyEvent;
import com.meltavex.mini.android.event.EventCenter;
import com.meltavex.mini.android.live.comment.LiveComingAnim;
import com.meltavex.mini.android.live.guardknight.GuardInfoHelper;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.profile.LiveFloatingScreen;
import com.meltavex.mini.android.relation.RelationSynchManager;
/**
 * This is the shared fragment for a live video room. It handles clicks on its own views and
 * receives contract events from the short video recorder. It keeps the room's views, its play
 * state and the callbacks for network replies and broadcasts.
 */

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener, LiveVideoShortVideoRecorderManager$OnContractListener {
    private static String TAG = "BaseLiveRoomFragment";
    private static String regDemoArgKey = "arg_is_for_reg_demo";
    private static String giftBatchCountListKey = "gift_batch_count_list";
    public static String clickNewTaskWatchAction = "com.meltavex.android.live.click_new_task_watch";
    public static String getStarOnGiftFragmentAction = "com.meltavex.android.live.get_star_on_gift_fragment";
    public static String STOP_FROM_FLASHCHAT = "com.meltavex.android.live.video.stop.from.flashchat";
    /** The actions LiveVideoActivity registers the room's first three receivers for. */
    public static String FIRST_RECEIVER_ACTION = clickNewTaskWatchAction;
    public static String SECOND_RECEIVER_ACTION = getStarOnGiftFragmentAction;
    public static String THIRD_RECEIVER_ACTION = STOP_FROM_FLASHCHAT;
    /** Sent when the floating live window opens or closes over the app. */
    public static String ACTION_LIVE_FLOAT_WINDOW = "com.meltavex.android.live.float_window";
    /** Asks the room to refresh its gift and account state. */
    public static String refreshAction = "com.meltavex.android.live.refresh_room_gift";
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
    boolean isLiveEnded;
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
    private LiveRoomGiftRankingAdapter$OnHeaderClickListener headerClickListener;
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
    boolean isFollowing;
    /** Passed with a room report; no tag is set by default. */
    String reportRequestTag;
    TextView followText;
    TextView followButton;
    public HListView audienceHListView;
    public ImageView audienceMoreButton;
    ListView commentListView;
    public LinearLayout commentContainer;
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
    public LiveRoomAudienceListAdapter audienceListAdapter;
    public FrameLayout giftShowLayout;
    public LiveGiftShowManager giftShowManager;
    LiveGiftShowViewHolder giftShowHolderTop;
    LiveGiftShowViewHolder giftShowHolderMiddle;
    LiveGiftShowViewHolder giftShowHolderBottom;
    GiftBarrageView bigGiftBarrageView;
    TextView giftComboText;
    ApngSurfaceView giftApngView;
    ApngSurfaceView specialApngView;
    RedEnvelopeShowAnimUtils redEnvelopeAnim;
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
    private FullScreenGuideView guideView;
    private Set<String> shownGuideIds;
    private String roomTag;
    public WishListManager wishListManager;
    private Runnable hideRunnable;
    PopupWindow tipPopupWindow;
    LiveRoomDialog managerDialog;
    public int keyboardHeight;
    public CommentFragment commentFragment;
    boolean isCommentFragmentShown;
    RenrenConceptDialog exitDialog;
    private int screenHeight;
    RelativeLayout guessGameLayout;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    private int guessGameState;
    private LiveGuessGameViewHelperForViewer$GameViewHelperListener guessGameListener;
    LiveConnectionHelperForViewer connectionHelper;
    private LiveShareTools shareTools;
    public View inputTouchView;
    private LiveVideoActivity$InputOnTouchListener inputOnTouchListener;
    private ImageView inputCloseButton;
    private OnInputLayoutChangeListener inputLayoutChangeListener;
    private FullScreenGuideView fullScreenGuideView;
    BlackActivityManager blackActivityManager;
    ChristmasActivityManager christmasActivityManager;
    LiveRoomActivityManager roomActivityManager;
    private BrickActivityManager brickActivityManager;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorderManager;
    private SlipLogicForLiveVideo slipLogic;
    private LiveConnectionHelperForViewer$VideoViewOperatedListener videoViewOperatedListener;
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
    private RoomUserService$AddRoomUserResponse addRoomUserResponse;
    private RoomUserService$AddReplayRoomUserResponse addReplayRoomUserResponse;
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
        giftRankList = new ArrayList<>();
        // Ranking pages are counted from 1, while pageIndex below starts at 0. Keep the two bases
        // apart when computing offsets.
        rankingType = 2;
        rankingPage = 1;
        month = 0;
        isRankingLoading = false;
        maxCommentLength = 140;
        configIndex = 0;
        configNumList = new ArrayList<>();
        giftMallFragment = null;
        giftMallFragment2 = null;
        isGiftMallShown = false;
        isGiftMallLoading = false;
        lastGiftTime = 0L;
        isPkStarted = false;
        isPkEnded = false;
        position = -1;
        rankingFooterView = null;
        rankingPullDownListener = new ScrollOverListView$OnPullDownListener() {
            @Override
            public void onRefresh() {
                // panelState is the ranking page: a refresh starts again from the first one.
                panelState = 0;
                requestLiveRoomInfo(false);
            }

            @Override
            public void onMore() {
                panelState++;
                requestLiveRoomInfo(false);
            }
        };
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
        roomInfo = new LiveRoomInfo();
        audienceModel = new LiveRoomAudienceModel();
        activityInfo = new LiveActivityInfo();
        treasureBoxInfo = new LiveActivityInfo();
        newTreasureBoxInfo = new LiveActivityInfo();
        audienceList = new ArrayList<>();
        roomInfoResponse = new RoomInfoResponse(liveHeart);
        audienceResponse = new BaseLiveRoomFragment$3(this);
        enterRoomResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject && LiveMethods.noError(request, (JsonObject) response, false)) {
                    isRoomUserAdded = true;
                }
            }
        };
        relationResponse = new BaseLiveRoomFragment$9(this);
        hostInfoResponse = new BaseLiveRoomFragment$8(this);
        activityResponse = new BaseLiveRoomFragment$13(this);
        giftStarReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                openGiftStarDetail();
            }
        };
        newTaskReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showGiftMall(false);
            }
        };
        flashChatStopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A flash chat takes over the screen: the room is left.
                exitRoom();
            }
        };
        isStopWhenPhone = false;
        phoneWorkListener = new BaseLiveRoomFragment$17(this);
        phoneReceiver = new PhoneReceiver();
        // The room resumes after a phone call unless this is turned off.
        resumeAfterCall = true;
        connectivityReceiver = new BaseLiveRoomFragment$16(this);
        liveStateReceiver = new BaseLiveRoomFragment$14(this);
        loginSuccessReceiver = new BaseLiveRoomFragment$15(this);
        // The network is taken to be available until something reports otherwise.
        isNetworkAvailable = true;
        isRoomUserAdded = false;
        addRoomUserResponse = new BaseLiveRoomFragment$25(this);
        addReplayRoomUserResponse = new BaseLiveRoomFragment$26(this);
        // Both animations scale only horizontally, with Y fixed at 1. Pivot type 1 is relative to
        // the view itself, so 0.5 collapses or grows the view around its own centre. The first
        // shrinks from full width to nothing, and the second grows back.
        shrinkAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        expandAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        // The two halves of a flip: comingAnimation folds the shown view away, collapseAnimation
        // unfolds the one shown in its place.
        comingAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        collapseAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        followResponse = new BaseLiveRoomFragment$49(this);
        relationCallback = new BaseLiveRoomFragment$51(this);
        handler = new BaseLiveRoomFragment$52(this);
        // The fragment starts out counted as visible to the user.
        isVisibleToUser = true;
        isExiting = false;
        lastLikeTime = 0L;
        commentTextWatcher = new BaseLiveRoomFragment$77(this);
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
        giftRankingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                requestLiveRoomInfo(false);
            }
        };
        pkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updatePkState();
            }
        };
        isPkReceiverRegistered = false;
        // The room opens in portrait (commentReady is the portrait flag toggleOrientation flips).
        commentReady = true;
        connectionReceiver = new BaseLiveRoomFragment$16(this);
        pkShowDuration = 16000;
        pkResultDuration = 5000;
        refreshInterval = 60000;
        retryInterval = 10000;
        giftLocation = new int[2];
        // The zero-length array serves only as a monitor object. Because the field is final, every
        // block that synchronises on it shares the same monitor.
        lock = new byte[0];
        avatarClickListener = new BaseLiveRoomFragment$82(this);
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
        setOverlayHidden(isInputShowing);
    }

    // Inflates the emotion panel on first use and binds it to the comment input
    private void initEmotionComponent() {
        // emotionLayout is also the "already inflated" marker. A ViewStub can be inflated only
        // once, so without this guard a second call would fail instead of reusing the panel.
        if (emotionLayout == null) {
            // mView must already hold the inflated fragment layout here. activity and
            // commentInput must also be set before this runs, because the emotion component and
            // the emotion service are bound to them.
            emotionLayout = (RelativeLayout) ((ViewStub) mView.findViewById(2131297816)).inflate();
            emotionComponent = new EmotionComponent(liveActivity, commentInput, false);
            emotionComponent.init(mView);
            emotionComponent.setShowGif(false);
            emotionComponent.hideBottomBar();
            // This is a static call on EmotionComponent, so it changes the setting for every
            // instance in the process, not just this room's panel.
            EmotionComponent.setShowBigEmotion(false);
            emotionComponent.addEmotionType(new EmotionComponent.EmotionType("nearestEmtion", true));
            new EmotionService(liveActivity).bindEditText(commentInput);
            // The grid adapter is attached after the extra emotion type has been added.
            emotionComponent.getEmotionGridView().setAdapter(emotionComponent.getEmotionAdapter());
        }
    }

    static void ensureOverlayLayout(BaseLiveRoomFragment fragment) {
        fragment.initEmotionComponent();
    }

    private void scheduleLayoutRefresh() {
        // Every call posts its own runnable after 200 ms on mHandler. Repeated calls within that
        // window are not merged, so the refresh runs once per call.
        mHandler.postDelayed(new BaseLiveRoomFragment$122(this), 200L);
    }

    // Logs how long the user stayed in the room
    final void logWatchDuration() {
        // The duration is whole seconds, truncated by integer division. For example, 95 400 ms of
        // watching logs as 95. This relies on watchStartTime having been set when watching began;
        // the field has no initial value in the constructor, so it starts at 0. isLogin is written
        // as 1 or 0 rather than true or false.
        String extraInfo = "{duration:" + (System.currentTimeMillis() - watchStartTime) / 1000L + ",liveRoomId:" + roomInfo.id + ",isLogin:"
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
	public View bottomBarView;
	public LiveVideoActivity liveActivity;
	protected boolean dataLoaded;
	INetResponse batchCountResponse;
	INetResponse listResponse;
	private Drawable animDrawable;
	RelativeLayout barrageLayoutLeft;
	boolean hostVip;
	FrameLayout bottomPanel3;
	ImageView expandArrow;
	ImageView collapseArrow;
	private RelativeLayout headLayout;
	String giftStarName;
	long giftStarId;
	int dialogType;
	int roomCode;
	CommonHeadImageView anchorHeadImage;
	TextView guestNameThree;
	Animation followAnimation;
	int pageState;
	public EditText commentInput;
	public LinearLayout inputBar;
	AutoAttachRecyclingImageView coverImage1;
	AutoAttachRecyclingImageView coverImage2;
	View coverEntryView;
	ImageView likeAnimView;
	private LiveVipSetCommentColor commentColorDialog;
	public FrameLayout bottomFrame;
	GiftBarrageView barrageView;
	ApngSurfaceView apngViewA;
	ApngSurfaceView apngViewB;
	GiftAnimItem pendingGiftAnim;
	LiveGiftShowData pendingGiftData;
	String guardData;
	LiveVideoUIManager uiManager;
	ImageView helpIcon;
	private LinearLayout moreMenuLayout;
	PopupWindow followTipPopup;
	boolean followPromptShown;
	private OnInputLayoutChangeListener inputLayoutListener;
	protected LiveVideoShortVideoRecorderManager shortVideoRecorder;
	RenrenConceptDialog connectDialog;
	public CommunicationInterface communicationCallback;
	public boolean isReplay;
	public boolean isVodMode;
	boolean refreshing;
	boolean exitingRoom;
	int audienceLevel;
	public LiveRoomInfo roomInfo;
	private INetResponse fansResponse;
	private INetResponse getWalletResponse3;
	boolean hasInitialized;
	ScaleAnimation comingAnimation;
	ScaleAnimation collapseAnimation;
	public boolean commentReady;

	/**
	 * Leaves the room unless a guess game or an active connection blocks it. In that case a
	 * confirm dialog is shown and the activity stays open.
	 */
	final void exitRoom() {
		boolean split = false;

		// Runs on every call for live rooms, before the blocking checks. A back press that only
		// opens a dialog still sends one statistics report. roomInfo must be non-null here.
		if (isReplay == false && isVodMode == false) {
			long currentTime = CaculateTimeUtil.getEndTime();
			DataInfoForDataStatistics dataInfoForDataStatistics = new DataInfoForDataStatistics();
			dataInfoForDataStatistics.type = 0;
			dataInfoForDataStatistics.roomId = roomInfo.id;
			dataInfoForDataStatistics.beginTime = CaculateTimeUtil.beginTime;
			dataInfoForDataStatistics.duration = currentTime;
			dataInfoForDataStatistics.action = 1;
			if (playerManager != null) {
				dataInfoForDataStatistics.videoUrl = playerManager.getPlayUrl();
			}
			dataInfoForDataStatistics.extraInfo = "起播未完成，用户离开";
			dataInfoForDataStatistics.reportStatistics();
		}
		// The guess-game check takes precedence. Because of the else-if, at most one blocking
		// dialog is shown per call.
		if (guessGameHelper != null && guessGameHelper.isJoiner
				&& guessGameHelper.stateChanged) {

			// 如果弹窗为null，则创建一个新的
			if (guessGameHelper.rulesDialog == null) {

				// Built only once and kept on the helper, so later exit attempts show the same
				// dialog instance.
				guessGameHelper.rulesDialog = new RenrenConceptDialog$Builder(
						getLiveActivity())
						.setMessage("\u731c\u8bcd\u6e38\u620f\u8fdb\u884c\u4e2d\uff0c\u8bf7\u4e0d\u8981\u9000\u51fa\u76f4\u64ad\u3002")
						.setMessageGravity(Gravity.CENTER_HORIZONTAL)
						.setNegativeButton("关闭直播", new BaseLiveRoomFragment$58(this))
						.setPositiveButton("继续游戏", new BaseLiveRoomFragment$57(this)).create();
			}
			// 显示弹窗
			guessGameHelper.rulesDialog.show();
			split = true;
		}
		else if (connectionHelper != null && connectionHelper.connecting) {
			if (connectDialog == null) {
				connectDialog = new RenrenConceptDialog$Builder(getLiveActivity())
				.setMessage("\u8fde\u7ebf\u76f4\u64ad\u8fdb\u884c\u4e2d\uff0c\u8bf7\u4e0d\u8981\u9000\u51fa\u76f4\u64ad\u3002")
				.setMessageGravity(Gravity.CENTER_HORIZONTAL)
				.setNegativeButton("关闭直播", new BaseLiveRoomFragment$60(this))
				.setPositiveButton("继续连线", new BaseLiveRoomFragment$59(this)).create();
			}
			connectDialog.show();
			split = true;
		}
		if (!split) {
			exitingRoom = true;
			Variables.lastRequestTime = 0;
			logWatchDuration();

			releasePlayer();

			// visitorManager is used without a null check, so it must be set before any exit that
			// is not blocked.
			visitorManager.returnToDesktop();
			requestEnterRoom();
			if (dataLoaded) {
				OpLog.forKey("Bl").withAction("Cb").send();
			}

			resetInputState();
			if (connectionHelper != null) {
				connectionHelper.resetConnection(true);
			}

			if (communicationCallback != null) {
				communicationCallback.onDestroyRequested();
			}

			// finish() comes last, so every teardown step above runs while the activity is still
			// open.
			liveActivity.finish();
		}
	}

	private void showShareDialog() {

		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		// The tools object and its receiver are created only once. Later calls just show the
		// existing instance.
		if (shareTools == null) {
			shareTools = new BaseLiveRoomFragment$61(this, this, roomInfo, view);
			shareTools.registerShareReceiver();
		}

		shareTools.show();
	}

	/**
	 * Unlike showShareDialog, this does not register the share receiver. A later showShareDialog
	 * reuses this instance without registering it.
	 */
	private void createShareTools() {
		shareTools = new BaseLiveRoomFragment$61(this, this, roomInfo, view);
	}

	/**
	 * Does nothing unless ranking is 0. A guess-game joiner submits the answer once liveOverFlag
	 * is set, and sends a normal comment before that.
	 */
	private void onSendGiftClicked() {
		if (audienceModel.ranking == 0) {
			if (guessGameHelper != null && guessGameHelper.isJoiner) {
				if (guessGameHelper.liveOverFlag) {
					guessGameHelper.submitInputAnswer();
				} else {
					sendComment();
				}
				return;
			}

			sendComment();
		}
	}

	/**
	 * Toggles the colour panel: the first call creates and shows it; later calls show it if hidden
	 * and remove it if showing. mView must be a FrameLayout or the cast throws.
	 */
	private void showCommentColorPanel() {

		if (commentColorDialog == null) {
			commentColorDialog = new LiveVipSetCommentColor();
			commentColorDialog.showInContainer((FrameLayout) mView, inputBar, audienceModel);
		} else {
			if (!commentColorDialog.showing) {
				commentColorDialog.showInContainer((FrameLayout) mView, inputBar, audienceModel);
			} else {
				commentColorDialog.removeFromContainer();
			}
		}
	}

	private void showWeekStarWindow() {

		final WeekStarPopWindow weekStarPopWindow = new WeekStarPopWindow(
				getLiveActivity(), roomInfo.roomDesc);

		if (roomInfo.sourceState == 1) {
			getLiveActivity().getWindowManager().getDefaultDisplay().getWidth();
		}

		weekStarPopWindow.showAtBottom(mView);

		BaseLiveRoomFragment$62 getWallet = new BaseLiveRoomFragment$62(this, weekStarPopWindow);
		ServiceProvider.getWeekStarInfo(roomInfo.playerId, false, getWallet);
	}

	private void showCommentFragment() {
		if (commentFragment == null) {
			commentFragment = CommentFragment.newInstance(
					audienceModel.liveRoomId, audienceModel.playerId);
			commentFragment.audienceModel = audienceModel;
		}

		FragmentManager manager = liveActivity
				.getSupportFragmentManager();
		commentFragment.show(manager, "comment");
	}

	/**
	 * Drops any pending hide task, then runs the same steps as startHintAnim and
	 * checkAndRequestStatus. Both apply only to audience levels 1 through 7.
	 */
	private void refreshEntryState() {
		cancelPendingTask();

		if (pageState == 1 && audienceLevel <= 7 && audienceLevel > 0
				&& followButton != null && followButton.isEnabled()) {
			if (followAnimation == null) {
				followAnimation = AnimationUtils.loadAnimation(liveActivity,
						R.anim.scale_small /* 2130771985 */);
			}
			// The animation is loaded once and is not restarted while it is running.
			if (followAnimation.hasStarted() == false) {
				followButton.startAnimation(followAnimation);
			}
		}
		if (followPromptShown == false && pageState != 1 && audienceLevel <= 7) {
			// The animation step above has already run, so this return only skips the follow-tip
			// request.
			if (audienceLevel <= 0) {
				return;
			}
			ServiceProvider.getFollowTipState(false, roomInfo.playerId, roomInfo.id,
					new BaseLiveRoomFragment$65(this));
		}
	}

	private void checkAndRequestStatus() {
		if (followPromptShown == false && pageState != 1 && audienceLevel <= 7) {
			if (audienceLevel <= 0) {
				return;
			}
			ServiceProvider.getFollowTipState(false, roomInfo.playerId, roomInfo.id,
					new BaseLiveRoomFragment$65(this));
		}
	}

	private void startHintAnim() {

		if (pageState == 1 && audienceLevel <= 7 && audienceLevel > 0
				&& followButton != null) {
			if (followButton.isEnabled() == false) {
				return;
			}
			if (followAnimation == null) {
				followAnimation = AnimationUtils.loadAnimation(liveActivity,
						R.anim.scale_small /* 2130771985 */);
			}
			if (followAnimation.hasStarted() == false) {
				followButton.startAnimation(followAnimation);
			}
		}
	}

	/**
	 * The field is cleared after removal, so a second call does nothing. Both the handler and the
	 * runnable must be present.
	 */
	final void cancelPendingTask() {
		if (hideRunnable != null && mHandler != null) {
			mHandler.removeCallbacks(hideRunnable);
			hideRunnable = null;
		}
	}

	/**
	 * When commentReady is set, the work is posted to the UI thread and the comment fragment is
	 * not shown.
	 */
	final void onCommentClicked() {
		if (commentReady) {
			runOnUiThread(new BaseLiveRoomFragment$66(this));
			return;
		}
		if (commentFragment == null) {
			commentFragment = CommentFragment.newInstance(
					audienceModel.liveRoomId, audienceModel.playerId);
			commentFragment.audienceModel = audienceModel;
		}
		FragmentManager manager = liveActivity
				.getSupportFragmentManager();
		commentFragment.show(manager, "comment");
	}

	private void requestPageConfig() {
		ServiceProvider.getConfigByTypes("1,4", false, new BaseLiveRoomFragment$4(this));
	}

	/**
	 * roomInfo and audienceModel must be non-null. When args is null, their fields keep their
	 * earlier values.
	 */
	private void readArguments() {
		if (args != null) {
			roomInfo.extraInfo = args.getString("activityId");
			roomInfo.signKey = args.getString("VODuu");
			roomInfo.signSecret = args.getString("VODvu");
			roomInfo.playUrl = args.getString("url");
			// getLong and getInt return 0 when a key is absent, so a missing room id leaves id at
			// 0.
			roomInfo.id = args.getLong("liveRoomId");
			roomInfo.sourceState = args.getInt("sourceState", 0);
			// Must follow the assignment of roomInfo.id so both models carry the same room id.
			audienceModel.liveRoomId = roomInfo.id;
			roomInfo.playerId = args.getLong("playerId");
			roomInfo.roomDesc = args.getString("playerName");

			args.getString("model", "");
			String fromCache = args.getString("fromCache");

			pendingGiftAnim = (GiftAnimItem) args.getSerializable("giftAnimItem");
			sendGiftModel = (SendGiftToUserModel) args
					.getSerializable("sendGiftToUserModel");
			guardData = args.getString("guardData");
			"yes".equals(fromCache);
		}

		// Gift data is prepared only when a send-gift model came in the arguments. Otherwise
		// pendingGiftData is left as it was.
		if (sendGiftModel != null) {
			pendingGiftData = new LiveGiftShowData();
			pendingGiftData.playerId = roomInfo.playerId;
			pendingGiftData.toUserName = sendGiftModel.toUserName;
			pendingGiftData.user_name = sendGiftModel.fromUserName;
			pendingGiftData.toUserHead = sendGiftModel.giftImgUrl;

			pendingGiftData.playUrl = sendGiftModel.giftName;

			pendingGiftData.toUserId = sendGiftModel.giftId;

			pendingGiftData.align = sendGiftModel.giftCount;
			// Dividing by 100f keeps the fraction: giftType 250 gives 2.5, where integer division
			// would give 2.
			pendingGiftData.alignRatio = sendGiftModel.giftType / 100f;
		}
	}

	private void initRecorder() {
		shortVideoRecorder = new LiveVideoShortVideoRecorderManager(mView, roomInfo.id,
				roomInfo.playerId);
		shortVideoRecorder.setContractListener(this);
	}

	/**
	 * The handler runs when this thread's message queue next goes idle. The call must be made on a
	 * thread that has a Looper.
	 */
	final void scheduleIdleInit() {
		Looper.myQueue().addIdleHandler(new BaseLiveRoomFragment$22(this));
	}

	private void showGuidePopup() {
		// The flag is stored before the popup is shown, so the guide appears at most once even if
		// showing fails.
		if (SettingManager.getInstance().shouldShowFollowGuide()) {
			SettingManager.getInstance().setFollowGuideShown();
			// 先将布局文件转化为View类型对象
			View popView = LayoutInflater.from(liveActivity).inflate(2131427829, null);
			popView.setFocusable(true);
			popView.setFocusableInTouchMode(true);
			// -2 is WRAP_CONTENT for both sizes. The true argument makes the popup focusable.
			followTipPopup = new PopupWindow(popView, -2, -2, true);
			followTipPopup.setFocusable(true);
			// Offsets are 62 dp left and 5 dp down; at density 2 this is 124 px and 10 px.
			int xOff = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 62, getResources()
							.getDisplayMetrics());
			int yOff = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
							.getDisplayMetrics());
			followTipPopup.setTouchInterceptor(new BaseLiveRoomFragment$23(this));
			// A background is set so the popup receives outside touches and key events on older
			// platform versions. Colour 0 keeps it transparent.
			followTipPopup.setBackgroundDrawable(new PaintDrawable(0));
			followTipPopup.showAsDropDown(followButton, -xOff, yOff);
		}
	}

	private void initHeart() {
		if (liveHeart == null) {

			liveHeart = new LiveHeart(mHandler, liveActivity);
		}
		if (guessGameHelper != null) {
			liveHeart.initState(roomInfo.id, (int) Variables.user_id,
					guessGameHelper.gameId, (int) roomInfo.playerId);
		} else {
			liveHeart.initState(roomInfo.id, (int) Variables.user_id, 0L,
					(int) roomInfo.playerId);
		}
		// The heart starts, and the receiver is registered, only when state is 3. hasInitialized
		// is set in either case.
		if (state == 3) {
			liveHeart.start();
		}
		hasInitialized = true;
		if (3 == state) {
			registerRoomInfoReceiver();
		}
	}

	/**
	 * 注册直播间属性变化的广播接收器
	 */
	final void registerRoomInfoReceiver() {
		// Skipped for VOD and for logged-out users. Each other call creates and registers a new
		// receiver.
		if (isVodMode || !SettingManager.getInstance().isLogin()) {
			return;
		}
		roomInfoReceiver = new LiveRoomInfoReceiver(
				new BaseLiveRoomFragment$24(this));
		liveActivity.registerReceiver(roomInfoReceiver, new IntentFilter(
				"com.meltavex.mini.android.live_room_info_changed"));
	}

	private void stopDrawableAnim() {
		// instanceof is false for null, so a missing drawable or a non-animated one is ignored.
		if (animDrawable instanceof AnimationDrawable) {
			((AnimationDrawable) animDrawable).stop();
		}
	}

	private void showLoadingThenRun() {

		guestNameThree.setVisibility(View.VISIBLE);

		new Thread(new BaseLiveRoomFragment$53(this)).start();
	}

	/**
	 * Durations and listeners are set again on every call, replacing the previous listeners.
	 */
	private void expandPanel() {
		followButton.setVisibility(View.INVISIBLE);
		bottomPanel3.setVisibility(View.VISIBLE);
		expandArrow.setVisibility(View.VISIBLE);
		collapseArrow.setVisibility(View.GONE);
		comingAnimation.setDuration(300);
		collapseAnimation.setDuration(300);
		comingAnimation
				.setAnimationListener(new BaseLiveRoomFragment$54(this));
		collapseAnimation
				.setAnimationListener(new BaseLiveRoomFragment$55(this));
		expandArrow.startAnimation(comingAnimation);
	}

	private void showExpandIcon() {
		expandArrow.setVisibility(View.VISIBLE);
		collapseArrow.setVisibility(View.GONE);
	}

	void showCollapseIcon() {
		expandArrow.setVisibility(View.GONE);
		collapseArrow.setVisibility(View.VISIBLE);
	}

	private void bindClickListeners() {
		anchorHeadImage.setOnClickListener(this);
		likeAnimView.setOnClickListener(this);

		// The recorder listens only if initRecorder ran first. inputLayoutListener must be
		// non-null.
		if (shortVideoRecorder != null) {
			inputLayoutListener.addListener(shortVideoRecorder);
		}
		inputLayoutListener.addListener(new BaseLiveRoomFragment$56(this));
	}

	private void openGiftStarDetail() {
		// An id of 0 or less means no gift star: nothing is logged and no page opens.
		if (giftStarId > 0) {
			OpLog.forKey("Bl").withAction("Cd").send();
			DiscoverGiftStarDetailFragment.launch(liveActivity,
					giftStarId, giftStarName, 1);
		}
	}

	/**
	 * Places the more-menu popup above the parent view. Nothing is shown when helpIcon is null,
	 * and popupWindow must already exist. measure(0, 0) measures with no size limit, so the height
	 * is the menu's natural height.
	 */
	final void showTipAboveView(View parent) {
		if (helpIcon != null) {
			int[] locations = new int[2];
			parent.getLocationOnScreen(locations);
			int parentOriginX = locations[0];
			int parentOriginY = locations[1];
			helpIcon.setSelected(true);
			moreMenuLayout.measure(0, 0);
			int viewMeasuredHeight = moreMenuLayout.getMeasuredHeight();
			ImageView arrow = (ImageView) moreMenuLayout.findViewById(2131300534);
			arrow.measure(0, 0);

			// 箭头对准点击的控件中间
			int imageWidth = arrow.getMeasuredWidth();
			LinearLayout.LayoutParams dd = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Centres the arrow under the parent. For example, a parent at x = 300 with width 100
			// and an arrow 20 wide gives 300 + 50 - 10 = 340.
			dd.leftMargin = parentOriginX + parent.getWidth() / 2 - imageWidth
					/ 2;
			arrow.setLayoutParams(dd);

			LinearLayout menuLayout = (LinearLayout) moreMenuLayout
					.findViewById(2131299855);
			int childN = menuLayout.getChildCount();
			int childNumberDelta = 0;
			for (int index = 0; index < childN; index++) {
				if (menuLayout.getChildAt(index).getVisibility() == View.VISIBLE) {
					childNumberDelta++;
				}
			}
			// 菜单按可见项的个数靠右排列
			LinearLayout.LayoutParams dd2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The menu is right-aligned by counting only visible items. On a 1080 px screen at
			// density 3 with 3 visible items, this gives 1080 - 3*216 - 165 = 267.
			dd2.leftMargin = Variables.screenWidthForPortrait - childNumberDelta
					* DisplayUtil.dipToPx(72.0F) - DisplayUtil.dipToPx(55.0F);
			menuLayout.setLayoutParams(dd2);

			// Gravity 0 with x = 0 places the popup at the screen's left edge. Its top is the
			// parent's top minus the menu height minus 10 dp, so it sits just above the parent.
			popupWindow.showAtLocation(parent, 0, 0,
					parentOriginY - viewMeasuredHeight - Methods.dpToPx(10));
		}
	}

	private void initUiManager() {
		HeadUI headUI = new HeadUI((FrameLayout) mView, bottomBarView,
				headLayout, barrageLayoutLeft);
		ContentUI contentUI = new ContentUI(bottomFrame, barrageView,
				apngViewA, apngViewB);
		FootUI footUI = new FootUI((FrameLayout) mView);
		uiManager = new LiveVideoUIManager(headUI, contentUI, footUI);
		uiManager.setFootClickListener(new BaseLiveRoomFragment$45(this));
	}

	/**
	 * Logged-in users send all room requests as one batch. Logged-out users build only the room
	 * request.
	 */
	private void loadRoomData() {
		refreshing = true;
		// userId is filled in before audienceModel is handed to the gag and audience requests
		// below.
		audienceModel.userId = Variables.user_id;
		if (SettingManager.getInstance().isLogin()) {
			ServiceProvider
					.batchRun(new INetRequest[] {
							sendGagRequest(audienceModel, true),
							buildRoomRequest(true),
							buildGiftListRequest(true),
							sendAudienceRequest(audienceModel, true),
							ServiceProvider.getServerConfig(true,
									"gift_batch_count_list", null,
									batchCountResponse),
							ServiceProvider.getWalletInfo(getWalletResponse3, true,
									roomInfo.playerId),
							danmuManager.requestTicketCount(true),
							danmuManager.requestTokensAccount(true),
							ServiceProvider.getPlayerProfile(true, null,
									roomInfo.playerId),
							fansGroupManager.requestFansGroupInfo(true),
							ServiceProvider.getUserInfo(roomInfo.playerId,
									549755813888L, fansResponse,
									true, 1),
							ServiceProvider.getRankList(true, listResponse,
									roomInfo.playerId) });
		} else {
			buildRoomRequest(false);
		}
	}

	private void showRetryDialog() {
		// VOD room fragments get 12/617 and all others get 11/607. Both values are set before the
		// dialog is shown.
		if (BaseLiveRoomFragment.this instanceof VODRoomFragment) {
			dialogType = 12;
			roomCode = 617;
		} else {
			dialogType = 11;
			roomCode = 607;

		}
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
				liveActivity);
		builder.setMessage(2131756272).setNegativeButton(2131755474, null);
		builder.setPositiveButton(2131755572, new BaseLiveRoomFragment$47(this));
		exitDialog = builder.create();

		exitDialog.show();
	}

	/**
	 * Builds a minimal audience entry for the anchor from roomInfo, using the name read from the
	 * "playerName" argument.
	 */
	private void showAudienceFromInfo() {
		LiveRoomAudienceModel audienceModel2 = new LiveRoomAudienceModel();
		audienceModel2.mainUrl = roomInfo.playUrl;
		audienceModel2.userId = roomInfo.playerId;
		audienceModel2.name = roomInfo.roomDesc;
		handleAudienceClick(audienceModel2);
	}

	final void onFansGroupClicked() {
		// Users who do not follow, or whose host is not VIP, get a follow request and no panel.
		if (relationStatus == RelationStatus.NO_WATCH || hostVip == false) {
			ServiceProvider.addWatch(roomInfo.playerId, roomInfo.id, 1,
					new BaseLiveRoomFragment$49(this), false,
					new String[] { "3G_ANDROID_VISITORPAGE" });
			return;
		}
		if (commentReady) {
			OpLog.forKey("Hc").withAction("Aa").send();
			if (commentInput != null) {
				Methods.hideKeyboard(commentInput);
			}

			// The manager is created once, but its listener is reset on every open.
			if (fansGroupManager == null) {
				fansGroupManager = new FansGroupManager(getLiveActivity(), mView,
						roomInfo.playerId);
			}
			fansGroupManager.setListener(new BaseLiveRoomFragment$67(this));
			fansGroupManager.show();
		}
	}

	private void showHintOnUi() {
		// Runs only for levels 1 through 7, and only if neither hint has been shown before. The
		// view work is posted to the UI thread.
		if (audienceLevel <= 7 && audienceLevel > 0) {
			if (SettingManager.getInstance().isLevelHintShown()) {
				return;
			}
			if (SettingManager.getInstance().isConnectHintShown()) {
				return;
			}
			runOnUiThread(new BaseLiveRoomFragment$50(this));
		}
	}

	private void addRoomUserFromArgs() {
		if (args != null) {
			// Missing keys read as 0.
			requestAddRoomUser(args.getLong("userId"), args.getLong("liveRoomId"));
		}
	}

	private void initCoverViews() {
		coverImage1 = (AutoAttachRecyclingImageView) mView.findViewById(2131299513);
		coverImage2 = (AutoAttachRecyclingImageView) mView.findViewById(2131299514);
		// comingAnimation and collapseAnimation must already exist before this runs.
		comingAnimation.setDuration(300);
		collapseAnimation.setDuration(300);
		comingAnimation.setAnimationListener(new BaseLiveRoomFragment$41(this));
		coverEntryView = mView.findViewById(2131299506);
		coverEntryView.setOnClickListener(new BaseLiveRoomFragment$42(this));
	}

	private void showLoginDialog() {
		// A new dialog is created on each call, replacing the field's earlier reference.
		loginDialog = new LoginDialog(getLiveActivity(), 2131820763, 0, null,
				new BaseLiveRoomFragment$44(this), 1);
		loginDialog.show();
	}

    String tagName;

    private long likeTotalCount;

    /**
     * 月榜
     */
    TextView monthRankTab;

    /**
     * 周榜
     */
    TextView knightRankTab;

    /**
     * 日榜
     */
    TextView dailyRankTab;

    TextView dayRankIndicator;
    TextView knightRankIndicator;
    TextView contributionRankIndicator;

    public ImageView cornerImage;
    LikeOnTouchListener bottomTouchListener;
    GiftBarrageView barrageViewBottom;
    FrameLayout giftShowContainer;
    TextView onlineCountText;
    View touchOverlay;
    /**
     * 欢迎语的广播
     */
    BroadcastReceiver welcomeReceiver;
    int tagId;
    RelativeLayout clickableLayout;
    public Chronometer liveTimer;
    AutoAttachRecyclingImageView coverImage;
    TextView descriptionView;//评论输入框
    ImageView emojiButton;
    TextView renqiCount;
    public HListView giftListView2;
    public ImageView likeButton;
    ListView rankListView;
    private LinearLayout bottomLinearLayout;
    FrameLayout bottomFrameContainer;
    ImageView likeView;
    SelectorImageView actionSelector;
    private ImageView beautyImage;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageViewLeft;
    String pendingComment;
    TextView bottomLeftButton;
    SelectorTextView selectorText;
    private FrameLayout giftEntryContainer;
    TextView actionTextOne;
    TextView actionTextTwo;
    View guessGameView;
    public View bottomBarView2;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    ArrayList<ConfigNumDataInfo> configNumList;
    public boolean needShowGiftOnce;
    BroadcastReceiver mallGiftReceiver;
    BroadcastReceiver loginSuccessReceiver;
    BroadcastReceiver connectivityReceiver;
    boolean guessGameShown;

    /**
     * This hides the room's overlay controls. Every view here ends INVISIBLE, except
     * bottomBarView2, which ends GONE.
     */
    private void hideLiveViews(){
        renqiCount.setVisibility(View.INVISIBLE);
        giftListView2.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.INVISIBLE);
        commentInput.setVisibility(View.INVISIBLE);
        emojiButton.setVisibility(View.INVISIBLE);
        giftListView2.setVisibility(View.INVISIBLE);
        renqiCount.setVisibility(View.INVISIBLE);
        bottomLinearLayout.setVisibility(View.INVISIBLE);
        commentContainer.setVisibility(View.INVISIBLE);
        bottomBarView.setVisibility(View.INVISIBLE);
        bottomFrameContainer.setVisibility(View.INVISIBLE);
        giftButton.setVisibility(View.INVISIBLE);
        anchorHeadImage.setVisibility(View.INVISIBLE);
        liveTimer.setVisibility(View.INVISIBLE);
        coverImage.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        followButton.setVisibility(View.INVISIBLE);
        cornerImage.setVisibility(View.INVISIBLE);
        // This one uses GONE, so it releases its layout space; the other views stay INVISIBLE and
        // keep theirs.
        bottomBarView2.setVisibility(View.GONE);

        // Live (non-VOD) rooms also hide their extra controls.
        if(!isVodMode){
            selectorText.setVisibility(View.INVISIBLE);
            giftEntryContainer.setVisibility(View.INVISIBLE);
            actionSelector.setVisibility(View.INVISIBLE);
            beautyImage.setVisibility(View.INVISIBLE);
            giftButton.setVisibility(View.INVISIBLE);
            if(guessGameHelper!=null&&guessGameHelper.toggleButton!=null){
                guessGameHelper.toggleButton.setVisibility(View.INVISIBLE);
            }
           // The guess game panel is hidden only if it has been shown and is currently visible.
           // popupWindow must already be set, since it is used without a null check.
           if(guessGameView!=null&&guessGameShown){
               if(guessGameView.getVisibility()==View.VISIBLE){
                   guessGameView.setVisibility(View.INVISIBLE);
                   if (popupWindow.isShowing()) {
                       popupWindow.dismiss();
                       showTipAboveView(helpIcon);
                   }
               }
           }
        }
    }

    private void findPlaceholderView() {
        mView.findViewById(R.id.live_video_placeholder_v);
    }

    private void refreshLiveData(){
        DataService.syncLikeCount(liveActivity,BaseLiveRoomFragment.this,roomInfo,
                likeData,null,likeButton);
    }

    /**
     * This returns utils unchanged; fragment is not read.
     */
    static CommonGrabGiftUtils passGrabGiftUtils(BaseLiveRoomFragment fragment, CommonGrabGiftUtils utils) {
        return utils;
    }

    /**
     * The response handler receives the model. roomInfo must be non-null, and the request is
     * returned to the caller.
     */
    private INetRequest sendGagRequest(final LiveRoomAudienceModel model,final boolean gag){
        BaseLiveRoomFragment$5 iNetResponse=new BaseLiveRoomFragment$5(this, model);
        return GagService.isGaged(model.userId, roomInfo.id,true,iNetResponse);
    }

    /**
     * 切换榜单标签，mode 为选中的榜单，month 为 0 时不显示月份
     */
    static void updateRankTabs(BaseLiveRoomFragment fragment, int mode, int month) {
        // The month prefixes the title when non-zero; for example, 5 gives "5月贡献榜", and 0 gives
        // "月贡献榜".
        String monthTitle;
        if (month != 0) {
            monthTitle = month + "月贡献榜";
        } else {
            monthTitle = "月贡献榜";
        }
        fragment.monthRankTab.setText(monthTitle);
        // Modes 0 and 1 both show the contribution indicator. Mode 0 also renames the daily tab to
        // "总贡献榜".
        if (mode == 0) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("总贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.knightRankTab.setText(fragment.getResources().getString(2131755885));
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.VISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.VISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else if (mode == 2) {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dayRankIndicator.setVisibility(View.VISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.INVISIBLE);
            fragment.knightRankIndicator.setVisibility(View.INVISIBLE);
        } else {
            fragment.monthRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.dailyRankTab.setText("日贡献榜");
            fragment.dailyRankTab.setTextColor(fragment.getResources().getColor(2131100392));
            fragment.knightRankTab.setText("骑士周榜");
            fragment.knightRankTab.setTextColor(fragment.getResources().getColor(2131099914));
            fragment.dayRankIndicator.setVisibility(View.INVISIBLE);
            fragment.contributionRankIndicator.setVisibility(View.INVISIBLE);
            fragment.knightRankIndicator.setVisibility(View.VISIBLE);
        }
        // All three tabs are made visible whatever the mode.
        fragment.monthRankTab.setVisibility(View.VISIBLE);
        fragment.dailyRankTab.setVisibility(View.VISIBLE);
        fragment.knightRankTab.setVisibility(View.VISIBLE);
    }

    /**
     * The UI update is posted to the UI thread. The login flag and the pending group invite are
     * handled on the calling thread.
     */
    static void onLoginSuccess(BaseLiveRoomFragment fragment, Intent intent) {
        Methods.logInfo("BaseLiveRoomFragment", ">>onLoginSuccess()");
        fragment.runOnUiThread(new BaseLiveRoomFragment$15$1(new BaseLiveRoomFragment$15(fragment)));
        SettingManager.getInstance().setLoginState(true);
        Methods.refreshLoginState(fragment.liveActivity);
        SharedPreferences sharedPreferences = fragment.liveActivity.getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("uri")) {
            Uri uri = Uri.parse(sharedPreferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // 邀请入群的链接
                if ("appinvited".equals(scheme) && "joingroup".equals(host)) {
                    // A missing or non-numeric query parameter makes parseLong or parseInt throw
                    // NumberFormatException. Such a link is skipped, and the clear below still
                    // removes it.
                    try {
                        long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                        long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                        long operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                        int type = Integer.parseInt(uri.getQueryParameter("type"));
                        String phone = uri.getQueryParameter("phone");
                        ServiceProvider.joinGroupByInvite(new INetResponse() {
                            @Override
                            public void onResponse(INetRequest request, JsonValue response) {
                                Methods.noError(request, (JsonObject) response);
                            }
                        }, groupId, operatorId, type,
                                linkId, phone);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This wipes every key in the "group_invite" file, whether or not the link matched, so a
        // stored invite is handled at most once. commit() writes synchronously.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * The mount is set for Variables.user_id. The response handler gets the chosen bean and the
     * dialog.
     */
    static void selectMount(BaseLiveRoomFragment fragment, LiveRoomMountBean bean, LiveRoomMountListDialog dialog) {
        ServiceProvider.setCurrentMount(Variables.user_id, bean.mountId, new BaseLiveRoomFragment$43(fragment, bean, dialog), false);
    }

    ScrollOverListView commentList;
    TextView actionTextThree;
    FrameLayout followAnimLayout;
    ImageView followAnimImage;
    ImageView followedImage;
    TextView giftCountText;
    ImageView emptyImage;
    TextView liveTipText;
    TextView bottomRightButton;
    List<GiftRankingPersonInfo> giftRankList;
    int rankTabIndex;
    BroadcastReceiver liveStateReceiver;
    ScaleAnimation followStartAnimation;
    ScaleAnimation followEndAnimation;

    // Shows the empty image of the ranking list, or a footer tip when the list has entries.
    static void updateRankEmptyView(BaseLiveRoomFragment fragment, boolean loaded, boolean checkNetwork) {
        if (fragment.giftRankList.size() == 0) {
            if (loaded) {
                if (fragment.rankTabIndex != 3) {
                    fragment.emptyImage.setImageResource(2131231242);
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                }
                fragment.commentList.setHideFooter();
                if (checkNetwork && !Methods.isNetworkAvailable()) {
                    return;
                }
            } else if (fragment.rankTabIndex != 3) {
                fragment.emptyImage.setImageResource(2131231742);
                fragment.emptyImage.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            fragment.emptyImage.setVisibility(View.GONE);
            // A non-empty list keeps its rows, and when the network is down a footer tip is shown
            // instead of the empty image.
            if (checkNetwork && !Methods.isNetworkAvailable()) {
                fragment.commentList.setFooterText(fragment.getHostActivity().getResources().getString(2131756355));
            }
        }
    }

    /**
     * The mount is set with its expireTime. The result is handled by MountResponse, which also
     * receives the dialog.
     */
    private void sendMount(final LiveRoomMountBean liveRoomMountBean, final LiveRoomMountListDialog
            liveRoomMountListDialog) {
        ServiceProvider.setMount(Variables.user_id, liveRoomMountBean.expireTime,
                new BaseLiveRoomFragment$43(this, liveRoomMountBean, liveRoomMountListDialog), false);
    }

    /**
     * All requests are built first and then sent as one batch. An admin viewer also gets the gag
     * request.
     */
    private void loadAudienceData(final LiveRoomAudienceModel liveRoomAudienceModel) {
        final INetRequest targetRequest = this.sendAudienceRequest(liveRoomAudienceModel, true);
        final INetRequest selfRequest = this.sendAudienceRequest(this.audienceModel, true);
        INetRequest guardRequest = LiveVideoUtils.requestGuardList(liveRoomAudienceModel);
        INetResponse infoResponse = new BaseLiveRoomFragment$7(this, liveRoomAudienceModel);

        INetRequest infoRequest = ServiceProvider.requestAudienceInfo(true,
                liveRoomAudienceModel.userId, infoResponse);
        // The shield state is written into ranking before the batch runs: 2 for a shielded user,
        // otherwise 0.
        if (liveRoomAudienceModel != null && this.commentManager != null) {
            liveRoomAudienceModel.ranking = this.commentManager.isShieldedUser(
                    liveRoomAudienceModel.userId) ? 2 : 0;
        }

        if (!this.audienceModel.isAdmin) {
            ServiceProvider.runBatch(targetRequest, selfRequest, guardRequest, infoRequest);
        } else {
            INetRequest gagRequest = this.sendGagRequest(liveRoomAudienceModel, true);
            ServiceProvider.runBatch(targetRequest, selfRequest, guardRequest, infoRequest, gagRequest);
        }

    }

    // Hides the follow text and plays the scale animation on the follow image.
    static void startFollowAnimation(BaseLiveRoomFragment fragment) {
        fragment.followButton.setVisibility(View.INVISIBLE);
        fragment.followAnimLayout.setVisibility(View.VISIBLE);
        fragment.followAnimImage.setVisibility(View.VISIBLE);
        fragment.followedImage.setVisibility(View.GONE);
        // Both halves run for 300 ms each.
        fragment.followStartAnimation.setDuration(300L);
        fragment.followEndAnimation.setDuration(300L);
        fragment.followStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first half ends on the followed image, which then plays the second half.
                fragment.followAnimImage.setAnimation(null);
                showFollowedImage(fragment);
                fragment.followedImage.startAnimation(fragment.followEndAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fragment.followEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fragment.followAnimLayout.setVisibility(View.GONE);
                fragment.followButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fragment.followAnimImage.startAnimation(fragment.followStartAnimation);
    }

    static void showFollowedImage(BaseLiveRoomFragment fragment) {
        fragment.followAnimImage.setVisibility(View.GONE);
        fragment.followedImage.setVisibility(View.VISIBLE);
    }

    /**
     * tabType 0, 1 and 2 select the first three layouts, and any other value selects the knight
     * tab. A month of 0 leaves out the number prefix.
     */
    private void updateRankTabs(int tabType, int month) {
        if (tabType == 0) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            // In each branch exactly one tab gets color 2131099914 and the others get 2131100392.
            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            // Only tabType 0 gives the daily tab this text and takes the knight tab text from a
            // string resource.
            this.dailyRankTab.setText("\u603b\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.knightRankTab.setText(this.getResources().getString(2131755885));
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(View.INVISIBLE);
            this.actionTextThree.setVisibility(View.VISIBLE);
        } else if (tabType == 1) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(View.INVISIBLE);
            this.actionTextThree.setVisibility(View.VISIBLE);
        } else if (tabType == 2) {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.actionTextOne.setVisibility(View.VISIBLE);
            this.actionTextThree.setVisibility(View.INVISIBLE);
        } else {
            if (month != 0) {
                this.monthRankTab.setText(month + "\u6708\u8d21\u732e\u699c");
            } else {
                this.monthRankTab.setText("\u6708\u8d21\u732e\u699c");
            }

            this.monthRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.dailyRankTab.setText("\u65e5\u8d21\u732e\u699c");
            this.dailyRankTab.setTextColor(this.getResources().getColor(2131100392));
            this.knightRankTab.setText("\u9a91\u58eb\u5468\u699c");
            this.knightRankTab.setTextColor(this.getResources().getColor(2131099914));
            this.actionTextOne.setVisibility(View.INVISIBLE);
            this.actionTextThree.setVisibility(View.INVISIBLE);
            this.actionTextTwo.setVisibility(View.VISIBLE);
            this.monthRankTab.setVisibility(View.VISIBLE);
            this.dailyRankTab.setVisibility(View.VISIBLE);
            this.knightRankTab.setVisibility(View.VISIBLE);
            return;
        }

        // For tabType 0 to 2, actionTextTwo is always hidden.
        this.actionTextTwo.setVisibility(View.INVISIBLE);
        this.monthRankTab.setVisibility(View.VISIBLE);
        this.dailyRankTab.setVisibility(View.VISIBLE);
        this.knightRankTab.setVisibility(View.VISIBLE);
    }

    void bindRoomInfo(JsonObject jsonObject) {
        // The room id and the state fields are read as long and narrowed to int.
        this.roomInfo.id = (int) jsonObject.getLong("live_room_id");
        this.roomInfo.activityId = jsonObject.getString("activity_id");
        this.roomInfo.playerId = jsonObject.getLong("player_id");
        this.roomInfo.hostName = jsonObject.getString("name");
        this.roomInfo.title = jsonObject.getString("title");
        this.roomInfo.coverImgUrl = jsonObject.getString("cover_img_url");
        jsonObject.getLong("gag_state");
        this.roomInfo.faceUrl = jsonObject.getString("head_url");
        this.roomInfo.likeTotalCount = jsonObject.getLong("like_total_count");
        this.roomInfo.sourceState = (int) jsonObject.getLong("sourceState");
        this.roomInfo.liveState = (int) jsonObject.getLong("live_state");
        jsonObject.getLong("pgcTagId");
        jsonObject.getString("pgcTagTitle");
        this.roomInfo.pgcTagUrl = jsonObject.getString("pgcTagUrl");
        // A missing clientType falls back to 0.
        this.roomInfo.clientType = (int) jsonObject.getLong("clientType", 0L);
        // Without headFrameUrl the previous badgeUrl is kept.
        if (jsonObject.containsKey("headFrameUrl")) {
            this.roomInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        }

        JsonObject userUrls = jsonObject.getJsonObject("userUrls");
        // userUrls is optional, so roomCover keeps its previous value when it is absent.
        if (userUrls != null) {
            this.roomInfo.mainUrl = userUrls.getString("main_url");
        }
        //标签id和名称
        tagId = (int) jsonObject.getLong("tagId");
        tagName = jsonObject.getString("tagName");
        String url = "";
        // With no args the URL stays empty, and playUrl is not overwritten below.
        if (this.args != null) {
            url = this.args.getString("url");
        }
        boolean isLiveRoom = this instanceof LiveRoomFragment;
        if (isLiveRoom) {
            // When the viewer is the room's own player, OwnRoomRunnable is posted to the UI thread
            // and the rest of the setup is skipped, so no listeners, receivers, like data or
            // heartbeat are set up for that room.
            if (roomInfo.playerId == Variables.user_id) {
                if (liveActivity instanceof LiveVideoActivity) {
                    LiveVideoActivity activity = this.liveActivity;
                    activity.showOwnRoomDialog();
                }
                return;
            }

            // 直播播放地址
            if (!TextUtils.isEmpty(url)) {
                this.roomInfo.playUrl = url;
            }
        } else if (this instanceof VODRoomFragment) {
            this.roomInfo.startTime = jsonObject.getLong("start_time");
            jsonObject.getLong("end_time");
            this.roomInfo.fansCount = jsonObject.getLong("duration");
            this.roomInfo.signKey = jsonObject.getString("user_unique_id");
            this.roomInfo.signSecret = jsonObject.getString("video_unique_id");
            if (!TextUtils.isEmpty(url)) {
                this.roomInfo.playUrl = url;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("live_room_info_key", this.roomInfo);
        // roomInfo is passed back through a Bundle under "live_room_info_key" so the restore path
        // reads the freshly bound values.
        this.onRestoreInstanceState2(bundle);
        // The room data is loaded and the like objects are built only on the first bind;
        // dataLoaded gates both blocks.
        if (!this.dataLoaded) {
            DataService.syncLikeCount(this.liveActivity, this, this.roomInfo, this.likeData, null,
                    this.likeButton);
        }

        if (!this.dataLoaded) {
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }

            // An author id of 0 is taken as unset; only then are the display count (from
            // createTime, which holds like_total_count) and the author seeded.
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) this.roomInfo.likeTotalCount);
                this.likeData.setAuthorId(this.roomInfo.playerId);
            }

            if (this.likeData.getTargetId() == null) {
                // For example, room id 1024 gives the target id "livevideo_1024".
                this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
            }

            // The wrapper is built only after the author, count and target are seeded, and the
            // wrapper, not the inner object, is what gets registered and handed to the touch
            // listener.
            this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
            LikeManager.getInstance().register(this.likeData);
            this.likeTouchListener = new LikeOnTouchListener(this.likeData);
            this.likeTouchListener.setSource("live_video");
            if (this.likeContainer != null) {
                this.likeTouchListener.setAnimationContainer(this.likeContainer);
                this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
            }

            // The touch listener is attached only when the live feature setting is on, but the
            // click listener below is always attached.
            if (SettingManager.getInstance().isLiveFeatureEnabled()) {
                this.likeButton.setOnTouchListener(this.likeTouchListener);
            }

            this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
        }

        this.giftListView2.setOnItemClickListener(new BaseLiveRoomFragment$80(this));
        this.rankListView.setOnItemClickListener(new BaseLiveRoomFragment$81(this));
        this.clickableLayout.setOnClickListener(new BaseLiveRoomFragment$82(this));
        this.followButton.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        this.liveTipText.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.actionSelector.setOnClickListener(this);
        this.selectorText.setOnClickListener(this);
        this.commentInput.setOnClickListener(this);
        this.commentInput.addTextChangedListener(this.commentTextWatcher);
        this.bottomLeftButton.setOnClickListener(new BaseLiveRoomFragment$70(this));
        this.bottomRightButton.setOnClickListener(new BaseLiveRoomFragment$71(this));
        this.commentInput.setOnEditorActionListener(new BaseLiveRoomFragment$72(this));
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.liveActivity.registerReceiver(connectivityReceiver, connectivityFilter);
        IntentFilter loginFilter = new IntentFilter("action_visit_login_success");
        loginFilter.addAction("planB_login_success_open_detail");
        Methods.registerAppReceiver(this.liveActivity, loginSuccessReceiver, loginFilter);
        this.liveActivity.registerReceiver(liveStateReceiver,
                new IntentFilter(LiveMallGiftAdapter.freeGiftCountAction));
        this.touchOverlay.setOnTouchListener(new BaseLiveRoomFragment$73(this));
        this.registerShareLoginReceivers();
        this.welcomeReceiver = new BaseLiveRoomFragment$101(this);
        IntentFilter cancelWelcomeThirdReceiverAction = new IntentFilter();
        cancelWelcomeThirdReceiverAction.addAction(WelcomeActivity
                .cancelWelcomeThirdReceiverAction);
        this.getHostActivity().registerReceiver(welcomeReceiver, cancelWelcomeThirdReceiverAction);
        this.giftPackReceiver = new BaseLiveRoomFragment$102(this);
        IntentFilter openGiftRoomAction = new IntentFilter();
        openGiftRoomAction.addAction(GiftPackManager.openMallAction);
        this.getHostActivity().registerReceiver(giftPackReceiver, openGiftRoomAction);
        this.treasureBoxReceiver = new BaseLiveRoomFragment$111(this);
        IntentFilter hideTipViewAction = new IntentFilter();
        hideTipViewAction.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        this.getHostActivity().registerReceiver(treasureBoxReceiver, hideTipViewAction);
        // An existing comment manager is reused and only its helper is re-initialised.
        if (this.commentManager == null) {
            this.commentManager = new LiveCommentManager(this.commentContainer, this, roomInfo
                    .pageIndex);
        }

        // initCommentHelper must run before the instanceof check below, since that check reads the
        // helper it creates.
        this.commentManager.initCommentHelper(this.isVodMode, this.roomInfo.id, this.roomInfo
                .playerId);
        LiveCommentManager manager = this.commentManager;
        long startTime = this.roomInfo.startTime;
        long duration = this.roomInfo.fansCount;
        // Only a VOD helper receives the start time and the length. The length is read from
        // fansCount, which holds "duration" for VOD rooms.
        if (manager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) manager.commentHelper).startTime = startTime;
            ((VODCommentHelper) manager.commentHelper).duration = duration;
        }
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this
                .giftHolderSecond, this.giftHolderThird, this.getHostActivity(), this.roomInfo, this
                .barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this
                .apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        // This relies on a VOD fragment always getting a VODCommentHelper; the cast throws
        // otherwise.
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this
                    .giftShowManager);
        }

        // Gift records are loaded only for live rooms when main access is allowed.
        // needShowGiftOnce is cleared afterwards so the flag applies to one load only.
        if (Variables.isMainAccessAllowed() && isLiveRoom) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }

        // The config request runs asynchronously through ConfigNumResponse. The next line hands
        // over whatever list this fragment holds at this point.
        ServiceProvider.getLiveConfig("1,4", false, new BaseLiveRoomFragment$4(this));
        this.giftShowManager.configNumList = this.configNumList;
        // An animation or finished gift that arrived before the show manager existed is replayed
        // here.
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playGiftAnimItem(this.pendingGiftAnim);
        }

        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }

        this.commentManager.setGiftShowManager(this.giftShowManager);
        this.commentManager.commentHelper.onRoomEnter();
        this.commentManager.setAudienceModel(this.audienceModel);
        this.commentManager.refreshLive();
        // Guard data is applied one second later through the handler, after the comment manager
        // has been refreshed.
        if (!TextUtils.isEmpty(this.guardData) && this.commentManager != null) {
            this.mHandler.postDelayed(new BaseLiveRoomFragment$74(this), 1000L);
        }

        // The notice manager and the treasure box helper are created once and reused on later
        // binds.
        if (this.noticeShowManager == null) {
            this.noticeShowManager = new LiveNoticeShowManager(this.getHostActivity(), this.roomInfo, this
                    .barrageViewLeft, this.barrageViewBottom, false);
        }

        if (SettingManager.getInstance().isLiveFeatureEnabled()) {
            if (this.treasureBoxHelper == null) {
                this.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(this.liveActivity,
                        new BaseLiveRoomFragment$109(this));
            }

            this.treasureBoxHelper.requestVipState();
        }

        this.onRoomCreated();
        // An existing heartbeat is reused and only re-initialised with this room's ids.
        if (this.liveHeart == null) {
            this.liveHeart = new LiveHeart(this.mHandler, this.liveActivity);
        }

        // Without a guess game, 0 is passed as the game id. The user and player ids are narrowed
        // to int here.
        if (this.guessGameHelper != null) {
            this.liveHeart.initState(this.roomInfo.id, (int) Variables.user_id, this
                    .guessGameHelper.gameId, (int) this.roomInfo.playerId);
        } else {
            this.liveHeart.initState(this.roomInfo.id, (int) Variables.user_id, 0L, (int) this
                    .roomInfo.playerId);
        }

        // The heartbeat starts only when the fragment state is 3. The same state gates the
        // room-info receiver below.
        if (this.state == 3) {
            this.liveHeart.start();
        }

        // hasInitialized is set before the room-info receiver is registered.
        this.hasInitialized = true;
        if (3 == this.state) {
            this.registerRoomInfoReceiver();
        }

        if (this.starDustUtils == null) {
            this.starDustUtils = new StarDustUtils(this.liveActivity);
        }

        this.starDustUtils.setTimeDownListener(new BaseLiveRoomFragment$106(this));
        // checkDailyReset runs after the time-down listener is set, so its callbacks reach this
        // fragment.
        this.starDustUtils.checkDailyReset(false);

    }
    public LinearLayout bottomPanel2;
    private INetResponse firstResponse;
    private BroadcastReceiver eventReceiverOne;
    private BroadcastReceiver eventReceiverTwo;
    TextView topicTextView;
    ImageView hostBadgeImage;
    public int durationSeconds;
    private LiveConnectionHelperForViewer$VideoViewOperatedListener connectionListener;
    boolean hasStarted;
    int panelState;
    int connectState;
    /** The connect state before the last change, and the room's view count from the audience reply. */
    int previousConnectState;
    long viewCount;
    boolean hasCommentLoaded;
    private int resumeCount;
    public boolean inputFocused;
    public boolean interactive;

    void updateRoomInfo(JsonObject jsonObject) {
        if (this.coverImage != null) {
            // The cover is shown only while a stream key is present. Visibility 8 is GONE and 0 is
            // VISIBLE, so the cover hides again if a later update has no key.
            if (!TextUtils.isEmpty(this.roomInfo.pgcTagUrl)) {
                this.coverImage.loadImage(this.roomInfo.pgcTagUrl, new LoadOptions(), null);
                if (this.coverImage.getVisibility() == View.GONE) {
                    this.coverImage.setVisibility(View.VISIBLE);
                }
            } else if (this.coverImage.getVisibility() == View.VISIBLE) {
                this.coverImage.setVisibility(View.GONE);
            }
        }
        // The tag is wrapped in hashes, e.g. "music" is shown as "#music#".
        if (!TextUtils.isEmpty(this.tagName)) {
            this.topicTextView = (TextView) this.mView.findViewById(R.id.live_room_tag_text);
            this.topicTextView.setText("#" + this.tagName + "#");
            this.topicTextView.setVisibility(View.VISIBLE);
            this.topicTextView.setOnClickListener(new BaseLiveRoomFragment$2(this));
        }
        // Both flags default to 0 when missing. hostVip is true only for a red host flag of
        // exactly 6, and it chooses the followed-button background below.
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            int starIconFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag", 0L);
            int redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag", 0L);
            StarUtil.applyStatusIcon(this.hostBadgeImage, redHostFlag, starIconFlag);
            this.hostVip = redHostFlag == 6;
        }
        // If the key is absent, pageState keeps the value from the previous update.
        if (jsonObject.containsKey("user_relation")) {
            this.pageState = (int) jsonObject.getNum("user_relation");
        }
        // A relation of 1 shows the follow button. Any other value, including 0 when no relation
        // was ever received, is drawn as already followed.
        if (this.pageState == 1) {
            // A pending request of 1 shows the request label and disables the button, so it can't
            // be tapped again.
            if (jsonObject.getNum("has_request") == 1) {
                this.followButton.setText("申请中.");
                this.followButton.setEnabled(false);
                this.relationStatus = RelationStatus.APPLY_WATCH;
            } else {
                this.followButton.setText("关注");
                this.relationStatus = RelationStatus.NO_WATCH;
            }
            this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_bg);
        } else {
            if (this.hostVip) {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_zhuang_bg);
            } else {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_finish_bg);
            }
            this.relationStatus = RelationStatus.SINGLE_WATCH;
            // The follow tip is shown only once
            if (SettingManager.getInstance().shouldShowFollowTip()) {
                // The tip is marked as shown before it is built, so it won't appear again even if
                // showing it here fails.
                SettingManager.getInstance().markFollowTipShown();
                View inflate = LayoutInflater.from(this.liveActivity).inflate(R.layout.live_room_follow_tips, null);
                inflate.setFocusable(true);
                inflate.setFocusableInTouchMode(true);
                // The -2 values are WRAP_CONTENT. The popup is focusable so it takes touches while
                // open.
                this.followTipPopup = new PopupWindow(inflate, -2, -2, true);
                this.followTipPopup.setFocusable(true);
                // Unit 1 is dip, so the offsets scale with screen density: at density 3.0, 62dp
                // becomes 186px and 5dp becomes 15px. The negative x moves the tip left of the
                // follow button.
                int offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62.0f, getResources().getDisplayMetrics());
                int offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics());
                this.followTipPopup.setTouchInterceptor(new BaseLiveRoomFragment$23(this));
                // A background drawable lets the popup react to touches outside it. Color 0 keeps
                // that background transparent.
                this.followTipPopup.setBackgroundDrawable(new PaintDrawable(0));
                this.followTipPopup.showAsDropDown(this.followButton, -offsetX, offsetY);
            }
        }
        // The duration arrives in milliseconds and integer division drops the remainder, e.g.
        // 125400 becomes 125 seconds. Only LiveRoomFragment keeps it; every other subclass gets 0.
        if (jsonObject.containsKey("duration")) {
            if (this instanceof LiveRoomFragment) {
                this.durationSeconds = ((int) jsonObject.getNum("duration")) / 1000;
            } else {
                this.durationSeconds = 0;
            }
        }
        // The round time is applied only when the guess-game helper already exists. Otherwise the
        // value is dropped.
        if (jsonObject.containsKey("gameTime") && this.guessGameHelper != null) {
            this.guessGameHelper.questionTimeSeconds = (int) jsonObject.getNum("gameTime");
            new StringBuilder("gameEachRoundTime:").append(this.guessGameHelper.questionTimeSeconds);
        }
        if (jsonObject.containsKey("start_time")) {
            this.mStartTime = LiveVideoUtils.formatMonthDay(jsonObject.getNum("start_time"));
        }
        // An empty description leaves the previous text in place. An empty face URL below also
        // keeps the current head image.
        if (!TextUtils.isEmpty(this.roomInfo.roomDesc)) {
            this.descriptionView.setText(this.roomInfo.roomDesc);
        }
        if (!TextUtils.isEmpty(this.roomInfo.faceUrl)) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_header;
            loadOptions.stubImage = R.drawable.common_default_header;
            loadOptions.setSize(100, 100);
            this.anchorHeadImage.setEdgeWidth(0);
            // The default header is set first so it shows until the 100x100 load finishes or
            // fails.
            this.anchorHeadImage.setImageResource(R.drawable.common_default_header);
            this.anchorHeadImage.loadHeadImage(this.roomInfo.faceUrl, this.roomInfo.headFrameUrl, loadOptions, null);
        }
        // In the viewer's own room the follow button is disabled and made INVISIBLE (4), not GONE,
        // so it keeps its space in the header layout.
        if (this.roomInfo.playerId == Variables.user_id) {
            if (this.hostVip) {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_zhuang_bg);
            } else {
                this.followButton.setText("");
                this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_finish_bg);
            }
            this.followButton.setEnabled(false);
            this.followButton.setVisibility(View.INVISIBLE);
        }
        // Runs after the relation and own-room blocks, so a logged-out viewer always ends with the
        // follow label, the follow background and NO_WATCH, whatever the server sent.
        if (!SettingManager.getInstance().isLogin()) {
            this.followButton.setText("关注");
            this.followButton.setBackgroundResource(R.drawable.live_room_host_info_follow_bg);
            this.relationStatus = RelationStatus.NO_WATCH;
        }
        if (jsonObject.containsKey("like")) {
            JsonObject likeObject = jsonObject.getJsonObject("like");
            String string = likeObject.getString("gid");
            int hostLikeCount = (int) likeObject.getNum("host_like_count");
            int hostLikeType = (int) likeObject.getNum("host_like_type");
            int isLike = (int) likeObject.getNum("is_like");
            int likeCount = (int) likeObject.getNum("like_count");
            int totalCount = (int) likeObject.getNum("total_count");
            // A total of 0 or less keeps the display count already held.
            if (totalCount > 0) {
                this.likeData.setDisplayCount(totalCount);
            }
            this.likeData.setLikeCount(likeCount);
            // A null gid keeps the previous target id.
            if (string != null) {
                this.likeData.setTargetId(string);
            }
            this.likeData.setLiked2(isLike == 1);
            // The host like count and host like type are stored in the reply and share count slots
            // of LikeData.
            this.likeData.setReplyCount(hostLikeCount);
            this.likeData.setShareCount(hostLikeType);
        }
        // The author id is set on every update, even when no like block was sent.
        this.likeData.setAuthorId(this.roomInfo.playerId);
    }

    /**
     * ranking is set before posting the UI task so that refreshLiveStatus, which returns while
     * ranking is 0, starts passing from this point.
     */
    final void onLiveStarted() {
        this.audienceModel.ranking = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The input hint follows audienceModel.ranking.
                updateInputHint();
            }
        });
    }

    /**
     * Does nothing until the live has started, meaning ranking is non-zero. Use
     * refreshLiveStatusNow to skip that check.
     */
    final void refreshLiveStatus() {
        if (this.audienceModel.ranking == 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The input hint follows audienceModel.ranking.
                updateInputHint();
            }
        });
    }

    void refreshLiveStatusNow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The input hint follows audienceModel.ranking.
                updateInputHint();
            }
        });
    }

    /**
     * Tags a request as coming from live comments.
     */
    private static JsonObject buildCommentSourceJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("source", "comment-live");
        return jsonObject;
    }

    /**
     * If args are missing, dataLoaded keeps its current value. A missing flag reads as false.
     */
    private void readRegDemoArgument() {
        if (this.args != null) {
            this.dataLoaded = this.args.getBoolean("arg_is_for_reg_demo", false);
        }
    }

    private void initFirstResponse() {
        this.firstResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (!(response instanceof JsonObject)) {
                    return;
                }
                final JsonObject jsonObject = (JsonObject) response;
                if (jsonObject.containsKey("month")) {
                    month = (int) jsonObject.getNum("month");
                }
                // A refreshed tab replaces the list, later pages are appended.
                final boolean ok = LiveMethods.noError(request, jsonObject, false);
                if (ok) {
                    LiveRoomGiftRankingHelper.parseRankingList(jsonObject.getJsonArray("recordList"), giftRankList, refreshing);
                    refreshing = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isRankingLoading = false;
                        if (giftRankingAdapter != null) {
                            giftRankingAdapter.setData(giftRankList);
                            giftRankingAdapter.notifyDataSetChanged();
                        }
                        updateRankEmptyView(BaseLiveRoomFragment.this, ok, true);
                    }
                });
            }
        };
    }

    private void initNetResponses() {
        // The batch count list and the anchor's gift list are read where the batch is sent.
        this.batchCountResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
            }
        };
        this.listResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
            }
        };
    }

    /**
     * The welcome, gift-pack and treasure-box receivers go on the base activity, and the
     * share-login receivers go on liveActivity.
     */
    private void registerLiveReceivers() {
        registerShareLoginReceivers();
        this.welcomeReceiver = new BaseLiveRoomFragment$101(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter);
        this.giftPackReceiver = new BaseLiveRoomFragment$102(this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter2);
        this.treasureBoxReceiver = new BaseLiveRoomFragment$111(this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter3);
    }

    /**
     * resumeCount works as a one-shot guard: the first call registers both share-login receivers
     * and sets it to 1, and later calls return at once. Only unregisterShareLoginReceiver sets it
     * back to 0, which allows a new registration.
     */
    final void registerShareLoginReceivers() {
        if (this.resumeCount != 0) {
            return;
        }
        this.resumeCount++;
        this.eventReceiverOne = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A login made from the share screen counts as a login in the room.
                onLoginSuccess(BaseLiveRoomFragment.this, intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        this.liveActivity.registerReceiver(this.eventReceiverOne, intentFilter);
        this.eventReceiverTwo = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A login made from the share screen counts as a login in the room.
                onLoginSuccess(BaseLiveRoomFragment.this, intent);
            }
        };
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(getResources().getString(R.string.wxapi_share_ugc_login_success_action));
        this.liveActivity.registerReceiver(this.eventReceiverTwo, intentFilter2);
    }

    /**
     * Applies the logged-in state and then handles any group invite link saved before login.
     */
    private void handleLoginSuccess() {
        Methods.logInfo("BaseLiveRoomFragment", ">>onLoginSuccess()");
        runOnUiThread(new BaseLiveRoomFragment$15$1(new BaseLiveRoomFragment$15(this)));
        SettingManager.getInstance().setLogin(true);
        Methods.restoreShortVideoCache(this.liveActivity);
        // A pending group invite link saved before login is handled now
        SharedPreferences sharedPreferences = this.liveActivity.getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("uri")) {
            Uri uri = Uri.parse(sharedPreferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // Only links with both this scheme and this host send the join request. All other
                // stored links are discarded by the clear below.
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                    long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                    long operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                    int type = Integer.parseInt(uri.getQueryParameter("type"));
                    String queryParameter = uri.getQueryParameter("phone");
                    ServiceProvider.sendGroupMessageByShortLink(new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request, JsonValue response) {
                            Methods.noError(request, (JsonObject) response);
                        }
                    }, groupId, operatorId, type, linkId, queryParameter);
                }
            }
        }
        // The stored invite preferences are cleared whether or not the link matched, so a saved
        // link is acted on at most once.
        sharedPreferences.edit().clear().commit();
    }

    private void registerWelcomeReceiver() {
        this.welcomeReceiver = new BaseLiveRoomFragment$101(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter);
    }

    private void registerGiftPackReceiver() {
        this.giftPackReceiver = new BaseLiveRoomFragment$102(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter);
    }

    /**
     * Resets the guard so registerShareLoginReceivers will register again on its next call.
     */
    private void unregisterShareLoginReceiver() {
        this.resumeCount = 0;
        if (this.eventReceiverOne != null) {
            getBaseActivity().unregisterReceiver(this.eventReceiverOne);
        }
    }

    private StarDustUtils.TimeDownListener createTimeDownListener() {
        return new BaseLiveRoomFragment$106(this);
    }

    /**
     * Created lazily and only once per fragment.
     */
    private void initTreasureBoxHelper() {
        if (this.treasureBoxHelper == null) {
            this.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(this.liveActivity, new BaseLiveRoomFragment$109(this));
        }
    }

    /**
     * Returns false when the treasure box helper has not been created yet.
     */
    final boolean hasFreeTreasureBox() {
        return this.treasureBoxHelper != null && this.treasureBoxHelper.freeTreasureReceived;
    }

    private void registerTreasureBoxReceiver() {
        this.treasureBoxReceiver = new BaseLiveRoomFragment$111(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter);
    }

    private void refreshCommentPanel() {
        refreshLiveStatus();
    }

    /**
     * Sends the preset button's label, trimmed, as a chat message and then resets the input.
     */
    private void sendPresetCommentOne() {
        sendChatMessage(this.bottomLeftButton.getText().toString().trim());
        resetInputState();
    }

    private void sendPresetCommentTwo() {
        sendChatMessage(this.bottomRightButton.getText().toString().trim());
        resetInputState();
    }

    /**
     * The keyboard is hidden first in every case. If bottomPanel2 is already VISIBLE (0), nothing
     * else changes.
     */
    private void resetInputState2() {
        if (this.commentInput != null) {
            Methods.hideKeyboard(this.commentInput);
        }
        if (this.bottomPanel2.getVisibility() == View.VISIBLE) {
            return;
        }
        this.hasCommentLoaded = false;
        this.hasStarted = true;
        this.panelState = 0;
        // In connect state 3 with a guardian list present, only the guardian list is refreshed.
        // Otherwise the room info is requested again.
        if (this.connectState == 3 && this.guardianListUtil != null) {
            this.guardianListUtil.refreshIfNeeded(true);
        } else {
            requestLiveRoomInfo(false);
        }
        LiveRoomGiftRankingHelper.startScaleAnimation(this.bottomPanel2, true);
    }

    /**
     * The fans group manager is created once per fragment, but its listener is replaced each time
     * the group is shown.
     */
    private void showFansGroup() {
        OpLog.forKey("Hc").setAction("Aa").submit();
        if (this.commentInput != null) {
            Methods.hideKeyboard(this.commentInput);
        }
        if (this.fansGroupManager == null) {
            this.fansGroupManager = new FansGroupManager(getBaseActivity(), this.mView, this.roomInfo.playerId);
        }
        this.fansGroupManager.setListener(new BaseLiveRoomFragment$67(this));
        this.fansGroupManager.show();
    }

    /**
     * Connects all the controls to this fragment and registers the connectivity, login-success,
     * free-gift-count, share-login, welcome, gift-pack and treasure-box receivers.
     */
    private void bindViewListeners() {
        this.followButton.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        this.liveTipText.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.actionSelector.setOnClickListener(this);
        this.selectorText.setOnClickListener(this);
        this.commentInput.setOnClickListener(this);
        this.commentInput.addTextChangedListener(this.commentTextWatcher);
        this.bottomLeftButton.setOnClickListener(new BaseLiveRoomFragment$70(this));
        this.bottomRightButton.setOnClickListener(new BaseLiveRoomFragment$71(this));
        this.commentInput.setOnEditorActionListener(new BaseLiveRoomFragment$72(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.liveActivity.registerReceiver(this.connectivityReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("action_visit_login_success");
        intentFilter2.addAction("planB_login_success_open_detail");
        Methods.registerAppReceiver(this.liveActivity, this.loginSuccessReceiver, intentFilter2);
        this.liveActivity.registerReceiver(this.liveStateReceiver, new IntentFilter(LiveMallGiftAdapter.freeGiftCountAction));
        this.touchOverlay.setOnTouchListener(new BaseLiveRoomFragment$73(this));
        // Registration happens only if the share-login guard is still 0.
        registerShareLoginReceivers();
        this.welcomeReceiver = new BaseLiveRoomFragment$101(this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        getBaseActivity().registerReceiver(this.welcomeReceiver, intentFilter3);
        this.giftPackReceiver = new BaseLiveRoomFragment$102(this);
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction(GiftPackManager.openMallAction);
        getBaseActivity().registerReceiver(this.giftPackReceiver, intentFilter4);
        this.treasureBoxReceiver = new BaseLiveRoomFragment$111(this);
        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        getBaseActivity().registerReceiver(this.treasureBoxReceiver, intentFilter5);
    }

    /**
     * Created once. Later calls keep the first manager even if the room info changes.
     */
    private void initNoticeManager() {
        if (this.noticeShowManager == null) {
            this.noticeShowManager = new LiveNoticeShowManager(getBaseActivity(), this.roomInfo, this.barrageViewLeft, this.barrageViewBottom, false);
        }
    }

    /**
     * Each call builds a new gift show manager. All three holders' animation views are pointed at
     * it, so they always report to the current instance.
     */
    private void initGiftShowManager() {
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this.giftHolderSecond, this.giftHolderThird, getBaseActivity(), this.roomInfo, this.barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this.apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this.giftShowManager);
        }
        // Gift records load only for a logged-in viewer in LiveRoomFragment. needShowGiftOnce is
        // consumed here, so later calls pass false.
        if (Variables.isLoggedIn() && (this instanceof LiveRoomFragment)) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }
        ServiceProvider.requestGiftList("1,4", false, new BaseLiveRoomFragment$4(this));
        this.giftShowManager.configNumList = this.configNumList;
        // A gift animation or gift result that arrived before the manager existed is replayed on
        // the new manager.
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playGiftAnimItem(this.pendingGiftAnim);
        }
        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }
    }

    /**
     * The comment manager is created once and reused, but its helper is set up again on every call
     * for the current live or VOD mode and room.
     */
    private void initCommentManager() {
        if (this.commentManager == null) {
            this.commentManager = new LiveCommentManager(this.commentContainer, this, this.roomInfo.pageIndex);
        }
        this.commentManager.initCommentHelper(this.isVodMode, this.roomInfo.id, this.roomInfo.playerId);
        LiveCommentManager liveCommentManager = this.commentManager;
        long startTime = this.roomInfo.startTime;
        long fansCount = this.roomInfo.fansCount;
        if (liveCommentManager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) liveCommentManager.commentHelper).startTime = startTime;
            ((VODCommentHelper) liveCommentManager.commentHelper).duration = fansCount;
        }
        // The gift show manager is built only after the comment manager exists, because it is
        // handed that manager right away.
        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this.giftHolderSecond, this.giftHolderThird, getBaseActivity(), this.roomInfo, this.barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this.apngViewB);
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this.giftShowManager);
        }
        if (Variables.isLoggedIn() && (this instanceof LiveRoomFragment)) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }
        ServiceProvider.requestGiftList("1,4", false, new BaseLiveRoomFragment$4(this));
        this.giftShowManager.configNumList = this.configNumList;
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playGiftAnimItem(this.pendingGiftAnim);
        }
        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }
        // The comment helper's room-enter step runs only after the gift manager and audience model
        // are attached.
        this.commentManager.setGiftShowManager(this.giftShowManager);
        this.commentManager.commentHelper.onRoomEnter();
        this.commentManager.setAudienceModel(this.audienceModel);
        this.commentManager.refreshLive();
        // The guard entrance is posted one second later and only when guard data is non-empty.
        if (!TextUtils.isEmpty(this.guardData) && this.commentManager != null) {
            this.mHandler.postDelayed(new BaseLiveRoomFragment$74(this), 1000L);
        }
    }

    /**
     * While the input has focus the UI visibility is left alone. Otherwise an interactive room
     * makes the UI visible again.
     */
    final void updatePkState() {
        if (this.inputFocused) {
            boolean interactive = this.interactive;
        } else if (this.interactive) {
            setUiVisible(this.interactive);
        }
        // The PK user info is hidden while the comment input has focus.
        if (this.pkUserInfoManager != null) {
            this.pkUserInfoManager.setHidden(this.inputFocused);
        }
    }
    RelativeLayout emotionLayout;
    String topicName;
    RelativeLayout followTipLayout;
    /** The follow layout's window position, read once (x 0: not read yet), and how long the follow tip stays. */
    int[] followButtonLocation = new int[2];
    View followLayout;
    long lastTimeMillis = 3000L;
    /** The live tip and the view it is placed over. */
    RelativeLayout tipLayout;
    View tipAnchorView;
    AutoAttachRecyclingImageView treasureBoxIcon;
    TextView infoText;
    TextView anchorNameText;
    TextView hintText;
    int userRelation;
    private LinearLayout bottomInfoLayout;
    TextView quickCommentOne;
    TextView quickCommentTwo;
    boolean followHintRequested;
    boolean hasFetchedInfo;
    private boolean panelToggled;
    int hintDelay;
    int animDelay;
    private int controlDelay;

    /**
     * Each call flips panelToggled, so calls alternate between hiding and showing the comment UI.
     * Hiding a focused input also resets its state so the keyboard side does not stay active over
     * hidden views.
     */
    private void toggleChatPanel() {
        if (!this.panelToggled) {
            this.panelToggled = true;
            if (this.commentManager != null) {
                this.commentManager.hideView();
            }
            this.commentInput.setVisibility(View.INVISIBLE);
            this.inputBar.setVisibility(View.INVISIBLE);
            this.bottomInfoLayout.setVisibility(View.INVISIBLE);
            this.commentContainer.setVisibility(View.INVISIBLE);
            if (this.inputFocused) {
                resetInputState();
                return;
            }
        } else {
            this.panelToggled = false;
            if (this.commentManager != null) {
                this.commentManager.showView();
            }
            // The hint is refreshed before the input becomes visible again, so it never shows
            // stale text.
            updateInputHint();
            this.commentInput.setVisibility(View.VISIBLE);
            this.inputBar.setVisibility(View.VISIBLE);
            this.bottomInfoLayout.setVisibility(View.VISIBLE);
            this.commentContainer.setVisibility(View.VISIBLE);
        }
    }

    private static void noop() {
    }

    final void sendComment() {
        // The text is read before the field is cleared; reversing these two lines would send an
        // empty message.
        String commentText = this.commentInput.getText().toString();
        this.commentInput.setText("");
        sendChatMessage(commentText);
    }

    private void setupLikeButton() {
        if (this.likeData == null) {
            this.likeData = new LikeDataImpl();
        }
        // Defaults are filled only on a fresh object: an author id of 0 marks it unset. The
        // display count is seeded from the int-cast createTime.
        if (this.likeData.getAuthorId() == 0L) {
            this.likeData.setDisplayCount((int) this.roomInfo.likeTotalCount);
            this.likeData.setAuthorId(this.roomInfo.playerId);
        }
        if (this.likeData.getTargetId() == null) {
            this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
        }
        // From here likeData holds the wrapper, not the inner object, and that wrapper is what
        // LikeManager registers. Calling this twice wraps the wrapper again and registers a second
        // instance.
        this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
        LikeManager.getInstance().register(this.likeData);
        this.likeTouchListener = new LikeOnTouchListener(this.likeData);
        this.likeTouchListener.setSource("live_video");
        if (this.likeContainer != null) {
            this.likeTouchListener.setAnimationContainer(this.likeContainer);
            this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
        }
        // The touch listener that drives the like animation is attached only when logged in. The
        // click listener below is attached either way.
        if (SettingManager.getInstance().isLoggedIn()) {
            this.likeButton.setOnTouchListener(this.likeTouchListener);
        }
        this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
    }

    private void bindClickListeners2() {
        // Like setup is skipped once dataLoaded is true, so it is not wrapped and registered
        // twice. The list and layout listeners are rebound on every call.
        if (!this.dataLoaded) {
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) this.roomInfo.likeTotalCount);
                this.likeData.setAuthorId(this.roomInfo.playerId);
            }
            if (this.likeData.getTargetId() == null) {
                this.likeData.setTargetId("livevideo_" + this.roomInfo.id);
            }
            this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
            LikeManager.getInstance().register(this.likeData);
            this.likeTouchListener = new LikeOnTouchListener(this.likeData);
            this.likeTouchListener.setSource("live_video");
            if (this.likeContainer != null) {
                this.likeTouchListener.setAnimationContainer(this.likeContainer);
                this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
            }
            if (SettingManager.getInstance().isLoggedIn()) {
                this.likeButton.setOnTouchListener(this.likeTouchListener);
            }
            this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
        }
        this.giftListView2.setOnItemClickListener(new BaseLiveRoomFragment$80(this));
        this.rankListView.setOnItemClickListener(new BaseLiveRoomFragment$81(this));
        this.clickableLayout.setOnClickListener(new BaseLiveRoomFragment$82(this));
    }

    private void requestHostInfo() {
        // Only a guard; hasFetchedInfo is not set here, so repeated calls keep requesting until
        // something else sets it.
        if (this.hasFetchedInfo) {
            return;
        }
        ServiceProvider.getLiveRoomHostInfo(new BaseLiveRoomFragment$83(this), this.roomInfo.playerId, this.roomInfo.id, false);
    }

    private void sendExitStatistics() {
        long endTime = CaculateTimeUtil.getEndTime();
        DataInfoForDataStatistics dataInfoForDataStatistics = new DataInfoForDataStatistics();
        dataInfoForDataStatistics.type = 0;
        dataInfoForDataStatistics.roomId = this.roomInfo.id;
        dataInfoForDataStatistics.beginTime = CaculateTimeUtil.beginTime;
        dataInfoForDataStatistics.duration = endTime;
        dataInfoForDataStatistics.action = 1;
        if (this.playerManager != null) {
            // videoUrl stays unset when no player manager exists.
            dataInfoForDataStatistics.videoUrl = this.playerManager.getPlayUrl();
        }
        dataInfoForDataStatistics.extraInfo = "\u8d77\u64ad\u672a\u5b8c\u6210\uff0c\u7528\u6237\u79bb\u5f00";
        dataInfoForDataStatistics.reportStatistics();
    }

    final void runOnMainHandler() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                // The unread count badge: hidden at zero, capped at "99+".
                if (newMessageCount == null) {
                    return;
                }
                int count = com.meltavex.mobile.android.network.talk.db.module.Session.sUnReadNotificationTotalCount;
                if (count > 0) {
                    newMessageCount.setVisibility(View.VISIBLE);
                    newMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
                } else {
                    newMessageCount.setVisibility(View.GONE);
                }
            }
        });
    }

    private void requestScreenCapture() {
        // The share popup is dismissed first, even on platforms where capture is then skipped.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // MediaProjection screen capture needs API 21, so older platforms return here without
        // capturing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // An existing projection is reused directly. Otherwise permission is requested and the
        // capture is left to the activity-result listener.
        if (this.screenCapUtil.hasMediaProjection()) {
            startScreenCapture();
            return;
        }
        this.screenCapUtil.requestCapturePermission(this.liveActivity, 3423);
        this.liveActivity.setActivityResultCallBack(new BaseLiveRoomFragment$115(this));
    }

    final void startScreenCapture() {
        // Does nothing without a capture helper, so no callback is registered.
        if (this.screenCapUtil == null) {
            return;
        }
        this.screenCapUtil.setCallback(new BaseLiveRoomFragment$116(this));
        this.screenCapUtil.captureScreen(LiveVideoUtils.createLivePicturePath());
    }

    private void loadRelationStatus() {
        ServiceProvider.getRelationStatus((int) Variables.user_id, this.roomInfo.playerId, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (!(response instanceof JsonObject)) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) response;
                boolean ok = LiveMethods.noError(request, jsonObject);
                // The first flag set to 1 decides the relation, as for an audience card.
                RelationStatus status = RelationStatus.NO_WATCH;
                if (jsonObject.getNum("isFriend") == 1) {
                    status = RelationStatus.DOUBLE_WATCH;
                } else if (jsonObject.getNum("bhasRequestA") == 1) {
                    status = RelationStatus.APPLY_WATCHED;
                } else if (jsonObject.getNum("ahasFollowedB") == 1) {
                    status = RelationStatus.SINGLE_WATCH;
                } else if (jsonObject.getNum("bhasFollowedA") == 1) {
                    status = RelationStatus.SINGLE_WATCHED;
                } else if (jsonObject.getNum("ahasRequestB") == 1) {
                    status = RelationStatus.APPLY_WATCH;
                }
                relationCallback.onRelationResult(ok, status, jsonObject);
            }
        }, false);
    }

    private void startFadeAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.liveActivity, R.anim.alpha_in /* 2130772017 */);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.liveActivity, R.anim.alpha_out /* 2130772016 */);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. animDelay is in milliseconds.
        new Handler().postDelayed(new BaseLiveRoomFragment$118(this), this.animDelay);
    }

    private void scheduleHint() {
        new Handler().postDelayed(new BaseLiveRoomFragment$119(this), this.hintDelay);
    }

    private void loadInfoText() {
        this.infoText.setText("");
        ServiceProvider.getLiveRoomInfoText((int) this.roomInfo.playerId, this.roomInfo.id, new BaseLiveRoomFragment$120(this), false);
    }

    private void scheduleFollowTip() {
        // The host never sees the follow tip for their own room
        if (this.roomInfo.playerId == Variables.user_id) {
            // For the host with no tip layout inflated, nothing happens and no delayed tip is
            // posted.
            if (this.followTipLayout != null) {
                this.followTipLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            this.followButton.postDelayed(new BaseLiveRoomFragment$121(this), this.controlDelay);
        }
    }

    static void showLoginDialog(BaseLiveRoomFragment fragment) {
        // A new dialog replaces any earlier one on each call.
        fragment.loginDialog = new LoginDialog(fragment.getBaseActivity(), 2131820763, 0, null, new BaseLiveRoomFragment$44(fragment), 1);
        fragment.loginDialog.show();
    }

    static void showFollowGuide(BaseLiveRoomFragment fragment) {
        // The guide is limited to audience levels 1 through 7, at most once, and never when
        // disabled in settings.
        if (fragment.audienceLevel <= 7 && fragment.audienceLevel > 0 && !SettingManager.getInstance().hasShownFollowGuide()) {
            if (SettingManager.getInstance().isFollowGuideDisabled()) {
                return;
            }
            fragment.runOnUiThread(new BaseLiveRoomFragment$50(fragment));
        }
    }

    static void startHintCountdown(BaseLiveRoomFragment fragment) {
        fragment.hintText.setVisibility(View.VISIBLE);
        // The countdown runs on a plain thread after the hint is made visible on the calling
        // thread.
        new Thread(new BaseLiveRoomFragment$53(fragment)).start();
    }

    static void onQuickCommentCheck(BaseLiveRoomFragment fragment, int index) {
        // Quick comments are offered only in state 0 and only while the input is empty, so typed
        // text suppresses them.
        if (fragment.audienceModel.state == 0) {
            fragment.text = fragment.commentInput.getText().toString();
            if (TextUtils.isEmpty(fragment.text)) {
                fragment.onLiveStarted();
                fragment.runOnUiThread(new BaseLiveRoomFragment$89(fragment, index));
            }
        }
    }

    static void bindRoomInfo(BaseLiveRoomFragment fragment, JsonObject object) {
        if (fragment.coverImage != null) {
            // Visibility is changed only when it differs, with the cover shown exactly when a URL
            // exists.
            if (!TextUtils.isEmpty(fragment.roomInfo.coverUrl)) {
                fragment.coverImage.loadImage(fragment.roomInfo.coverUrl, new LoadOptions(), null);
                if (fragment.coverImage.getVisibility() == View.GONE) {
                    fragment.coverImage.setVisibility(View.VISIBLE);
                }
            } else if (fragment.coverImage.getVisibility() == View.VISIBLE) {
                fragment.coverImage.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(fragment.topicName)) {
            fragment.topicTextView = (TextView) fragment.mView.findViewById(2131299562);
            fragment.topicTextView.setText("#" + fragment.topicName + "#");
            fragment.topicTextView.setVisibility(View.VISIBLE);
            fragment.topicTextView.setOnClickListener(new BaseLiveRoomFragment$2(fragment));
        }
        if (object.containsKey("userRedAndVipInfoResponse")) {
            // Missing flags default to 0. hostVip is true only for a red_host_flag of exactly 6.
            int starIconFlag = (int) object.getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("star_icon_flag", 0L);
            int redHostFlag = (int) object.getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("red_host_flag", 0L);
            StarUtil.applyStatusIcon(fragment.hostBadgeImage, redHostFlag, starIconFlag);
            fragment.hostVip = redHostFlag == 6;
        }
        if (object.containsKey("user_relation")) {
            // Without user_relation in the response, the previous value is kept.
            fragment.userRelation = (int) object.getNum("user_relation");
        }
        // A relation of 1 means the viewer can still follow. A pending request (has_request 1)
        // disables the button.
        if (fragment.userRelation == 1) {
            RelationStatus status;
            if (object.getNum("has_request") == 1L) {
                fragment.followButton.setText("\u7533\u8bf7\u4e2d.");
                fragment.followButton.setEnabled(false);
                status = RelationStatus.APPLY_WATCH;
            } else {
                fragment.followButton.setText("\u5173\u6ce8");
                status = RelationStatus.NO_WATCH;
            }
            fragment.relationStatus = status;
            fragment.followButton.setBackgroundResource(2131232251);
        } else {
            if (fragment.hostVip) {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232228);
            } else {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232353);
            }
            fragment.relationStatus = RelationStatus.SINGLE_WATCH;
            // The tip is marked shown before it appears, so it is offered only once, even if
            // showing fails.
            if (SettingManager.getInstance().shouldShowFollowTip()) {
                SettingManager.getInstance().markFollowTipShown();
                View view = LayoutInflater.from(fragment.liveActivity).inflate(2131427829, null);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                fragment.followTipPopup = new PopupWindow(view, -2, -2, true);
                fragment.followTipPopup.setFocusable(true);
                // Unit 1 is dips. At density 2.0, offsetX is 124 px and offsetY is 10 px, placing
                // the popup 124 px left of and 10 px below the button.
                int offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62.0F, fragment.getResources().getDisplayMetrics());
                int offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, fragment.getResources().getDisplayMetrics());
                fragment.followTipPopup.setTouchInterceptor(new BaseLiveRoomFragment$23(fragment));
                // A non-null background drawable lets the focusable popup receive outside touches.
                fragment.followTipPopup.setBackgroundDrawable(new PaintDrawable(0));
                fragment.followTipPopup.showAsDropDown(fragment.followButton, -offsetX, offsetY);
            }
        }
        if (object.containsKey("duration")) {
            if (fragment instanceof LiveRoomFragment) {
                // Converts milliseconds to seconds, for example 125000 to 125. The int cast is
                // applied before the division. Other subclasses always get 0.
                fragment.durationSeconds = (int) object.getNum("duration") / 1000;
            } else {
                fragment.durationSeconds = 0;
            }
        }
        if (object.containsKey("gameTime") && fragment.guessGameHelper != null) {
            fragment.guessGameHelper.questionTimeSeconds = (int) object.getNum("gameTime");
            new StringBuilder("gameEachRoundTime:").append(fragment.guessGameHelper.questionTimeSeconds);
        }
        if (object.containsKey("start_time")) {
            fragment.mStartTime = LiveVideoUtils.formatMonthDay(object.getNum("start_time"));
        }
        if (!TextUtils.isEmpty(fragment.roomInfo.hostName)) {
            fragment.anchorNameText.setText(fragment.roomInfo.hostName);
        }
        if (!TextUtils.isEmpty(fragment.roomInfo.title)) {
            fragment.roomTitleText.setText(fragment.roomInfo.title);
        }
        if (!TextUtils.isEmpty(fragment.roomInfo.faceUrl)) {
            LoadOptions options = new LoadOptions();
            options.imageOnFail = 2131231207;
            options.stubImage = 2131231207;
            options.setSize(100, 100);
            fragment.anchorHeadImage.setEdgeWidth(0);
            fragment.anchorHeadImage.setImageResource(2131231207);
            fragment.anchorHeadImage.setHeadImage(fragment.roomInfo.faceUrl, fragment.roomInfo.headFrameUrl, options, null);
        }
        // Runs after the relation branch so that, in the host's own room, the button always ends
        // up disabled and invisible.
        if (fragment.roomInfo.playerId == Variables.user_id) {
            if (fragment.hostVip) {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232228);
            } else {
                fragment.followButton.setText("");
                fragment.followButton.setBackgroundResource(2131232353);
            }
            fragment.followButton.setEnabled(false);
            fragment.followButton.setVisibility(View.INVISIBLE);
        }
        // Placed near the end so a logged-out viewer always sees the plain follow state, whatever
        // the response said.
        if (!SettingManager.getInstance().isLoggedIn()) {
            fragment.followButton.setText("\u5173\u6ce8");
            fragment.followButton.setBackgroundResource(2131232251);
            fragment.relationStatus = RelationStatus.NO_WATCH;
        }
        if (object.containsKey("like")) {
            JsonObject likeObject = object.getJsonObject("like");
            String gid = likeObject.getString("gid");
            int hostLikeCount = (int) likeObject.getNum("host_like_count");
            int hostLikeType = (int) likeObject.getNum("host_like_type");
            int isLike = (int) likeObject.getNum("is_like");
            int likeCount = (int) likeObject.getNum("like_count");
            int totalCount = (int) likeObject.getNum("total_count");
            // A zero or negative total keeps the count seeded earlier, not blanking it.
            if (totalCount > 0) {
                fragment.likeData.setDisplayCount(totalCount);
            }
            fragment.likeData.setLikeCount(likeCount);
            // A missing gid keeps the target id built from the room id.
            if (gid != null) {
                fragment.likeData.setTargetId(gid);
            }
            fragment.likeData.setLiked(isLike == 1);
            fragment.likeData.setHostLikeCount(hostLikeCount);
            fragment.likeData.setHostLikeType(hostLikeType);
        }
        // The author id is always reset to the room's player, whether or not the response had like
        // data.
        fragment.likeData.setAuthorId(fragment.roomInfo.playerId);
    }

    // Parses entries of the form "num:duration" separated by commas
    static void parseConfigNums(BaseLiveRoomFragment fragment, String config) {
        // For example, "10:3,20:5" appends two entries. An entry without a colon or with
        // non-numeric parts throws and is skipped, and empty entries from ",," are ignored. The
        // list is appended to, never cleared, so repeated calls accumulate entries.
        if (!TextUtils.isEmpty(config)) {
            for (String entry : config.split(",")) {
                if (!TextUtils.isEmpty(entry)) {
                    ConfigNumDataInfo info = new ConfigNumDataInfo();
                    String[] parts = entry.split(":");
                    try {
                        info.num = Integer.parseInt(parts[0]);
                        info.duration = Integer.parseInt(parts[1]);
                        fragment.configNumList.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static void resetRoomState(BaseLiveRoomFragment fragment, boolean flag) {
        // The relation request is no longer running.
        fragment.isFollowing = flag;
    }

    static void initEmotionPanel(BaseLiveRoomFragment fragment) {
        // A ViewStub can be inflated only once, so the null check keeps this idempotent. After
        // inflation the stub id no longer resolves.
        if (fragment.emotionLayout == null) {
            fragment.emotionLayout = (RelativeLayout) ((ViewStub) fragment.mView.findViewById(2131297816)).inflate();
            fragment.emotionComponent = new EmotionComponent(fragment.liveActivity, fragment.commentInput, false);
            fragment.emotionComponent.init(fragment.mView);
            fragment.emotionComponent.setShowSwitch(false);
            fragment.emotionComponent.initViews();
            EmotionComponent.setShowGif(false);
            fragment.emotionComponent.addEmotionType(new EmotionComponent.EmotionType("nearestEmtion", true));
            new EmotionService(fragment.liveActivity).bindEditText(fragment.commentInput);
            fragment.emotionComponent.getEmotionView().setAdapter(fragment.emotionComponent.getEmotionAdapter());
        }
    }

    static void postDelayedRefresh(BaseLiveRoomFragment fragment) {
        // The delay is 200 ms on the fragment's handler, which must already exist.
        fragment.mHandler.postDelayed(new BaseLiveRoomFragment$122(fragment), 200L);
    }

    static void checkFollowHint(BaseLiveRoomFragment fragment) {
        fragment.cancelPendingTask();
        // The pulse is limited to viewers who can still follow, at levels 1 through 7, and only
        // while the button is enabled.
        if (fragment.userRelation == 1 && fragment.audienceLevel <= 7 && fragment.audienceLevel > 0 && fragment.followButton != null
                && fragment.followButton.isEnabled()) {
            if (fragment.followAnimation == null) {
                fragment.followAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, R.anim.scale_small /* 2130771985 */);
            }
            // Avoids restarting an animation that is already running.
            if (!fragment.followAnimation.hasStarted()) {
                fragment.followButton.startAnimation(fragment.followAnimation);
            }
        }
        // The hint request depends on followHintRequested, which is not set here.
        if (!fragment.followHintRequested && fragment.userRelation != 1 && fragment.audienceLevel <= 7) {
            if (fragment.audienceLevel <= 0) {
                return;
            }
            ServiceProvider.getFollowHint(false, fragment.roomInfo.playerId, fragment.roomInfo.id, new BaseLiveRoomFragment$65(fragment));
        }
    }

    static void sendQuickCommentOne(BaseLiveRoomFragment fragment) {
        // Quick comment text is trimmed before sending, unlike typed comments.
        fragment.sendChatMessage(fragment.quickCommentOne.getText().toString().trim());
        fragment.resetInputState();
    }

    static void sendQuickCommentTwo(BaseLiveRoomFragment fragment) {
        fragment.sendChatMessage(fragment.quickCommentTwo.getText().toString().trim());
        fragment.resetInputState();
    }

    static void startFadeAnimationsOf(BaseLiveRoomFragment fragment) {
        fragment.fadeInAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, R.anim.alpha_in /* 2130772017 */);
        fragment.fadeOutAnimation = AnimationUtils.loadAnimation(fragment.liveActivity, R.anim.alpha_out /* 2130772016 */);
        new Handler().postDelayed(new BaseLiveRoomFragment$118(fragment), fragment.animDelay);
    }

    static void scheduleHintOf(BaseLiveRoomFragment fragment) {
        new Handler().postDelayed(new BaseLiveRoomFragment$119(fragment), fragment.hintDelay);
    }

    final void setFullscreenLayout(boolean isFullscreen) {
        if (this.playerManager == null) {
            return;
        }
        View surfaceView = this.playerManager.getSurfaceView();
        if (surfaceView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams surfaceParams = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) this.headLayout.getLayoutParams();
        if (isFullscreen) {
            // -1 is MATCH_PARENT, so in fullscreen the video fills the container.
            surfaceParams.width = -1;
            surfaceParams.height = -1;
            surfaceParams.setMargins(0, 0, 0, 0);
            headParams.setMargins(0, Methods.dpToPx(58), 0, 0);
        } else {
            surfaceParams.width = Variables.screenWidthForPortrait;
            // 16:9 from the portrait width, rounded up; for example, 1080 px gives 607.5, which
            // becomes 608.
            surfaceParams.height = (int) Math.ceil((surfaceParams.width * 9.0f) / 16.0f);
            surfaceParams.setMargins(0, Methods.dpToPx(140), 0, 0);
            headParams.setMargins(0, Methods.dpToPx(155), 0, 0);
            // In portrait the head margins are applied explicitly here.
            this.headLayout.setLayoutParams(headParams);
            RelativeLayout.LayoutParams clockParams = (RelativeLayout.LayoutParams) this.liveTimer.getLayoutParams();
            clockParams.setMargins(0, 0, 0, 0);
            this.liveTimer.setLayoutParams(clockParams);
            this.mView.setBackgroundColor(-14869209);
        }
        // Setting the params again is what makes the new size and margins take effect.
        surfaceView.setLayoutParams(surfaceParams);
    }

	public LiveGiftMallFragment giftMallFragment2;

	RelativeLayout audienceLayout;

	ImageView liveIcon;

	TextView giftCountText2;

	INetResponse userListResponse;

	/** Whether the gift mall fragment has to be created anew. */
	private boolean giftMallNeedsRebuild;

	private FrameLayout controlContainer;

	private INetResponse giftListResponse;

	private ImageView backgroundBlurImage;

	boolean commentPending;

	boolean isRequesting;

	/**
	 * Shows the gift mall as a bottom dialog. An existing fragment is reused unless
	 * giftMallNeedsRebuild is set; reuse only updates dialogType, so room data and configNumList
	 * from the first build stay until a rebuild is requested.
	 */
	/**
	 * Once a gift has been sent from the mall, the gift tip over the gift button is not shown
	 * again.
	 */
	final void disableGiftMallStickyView() {
		if (beautyImage != null) {
			beautyImage.setVisibility(View.GONE);
		}
		SettingManager.getInstance().setShowGiftTip(false);
	}

	final void showGiftMallDialog(boolean z) {
		beautyImage.setVisibility(View.GONE);
		SettingManager.getInstance().setShowGiftTip(false);
	try {
		if (giftMallFragment != null
				&& giftMallNeedsRebuild == false) {
			giftMallFragment.willShowNewTaskDialog = z;
		} else {
			// The flag is cleared before building, so one rebuild request produces exactly one new
			// fragment.
			giftMallNeedsRebuild = false;
			// The third argument is 1 in VOD mode and 2 otherwise; everything else passed is the
			// same.
			if (isVodMode) {
				giftMallFragment = LiveGiftMallFragment.newInstanceWithUser(
						roomInfo.id, roomInfo.playerId,
						1, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			} else {
				giftMallFragment = LiveGiftMallFragment.newInstanceWithUser(
						roomInfo.id, roomInfo.playerId,
						2, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			}
			// A gift sent from the mall is shown in the room at once.
			giftMallFragment.setLiveGiftListener(new BaseLiveRoomFragment$63(this));
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftCountText2
				.getLayoutParams();
		// Height is 20sp for VOD rooms, and for live rooms while the guess game panel is visible;
		// otherwise 60sp. Other subclasses keep the current height.
		if (this instanceof VODRoomFragment) {
			layoutParams.height = Methods.spToPx(20);
		} else if (this instanceof LiveRoomFragment) {
			if (this.guessGameHelper != null
					&& this.guessGameHelper.panelVisible) {
				layoutParams.height = Methods.spToPx(20);
			} else {
				layoutParams.height = Methods.spToPx(60);
			}
		}
		giftCountText2.setLayoutParams(layoutParams);
		// The fragment is not attached through a fragment manager. Its lifecycle is driven by hand
		// in order: activity, onCreateView, onViewCreated, then onResume once the dialog is
		// showing.
		giftMallFragment.setActivity(liveActivity);
		ViewGroup viewGroup = (ViewGroup) mView
				.findViewById(2131299421);
		View createView = giftMallFragment.onCreateView(
				liveActivity.getLayoutInflater(), viewGroup, null);
		giftMallFragment.onViewCreated(createView, null);
		// Measuring with UNSPECIFIED lets the view compute its natural size before it goes into a
		// WRAP_CONTENT window.
		createView.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		final Dialog dialog = new Dialog(liveActivity);
		dialog.setContentView(createView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window
				.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Width and height changes only take effect once the attributes are written back.
		window.setAttributes(attributes);
		window.setGravity(Gravity.BOTTOM);
		// Zero decor padding, a transparent background and no dim make the content span the full
		// width with the room still visible behind it.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setDimAmount(0.0f);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		giftMallFragment.onResume();

	} catch (OutOfMemoryError e) {
		// On OutOfMemoryError the fragment is dropped, so the next call builds a new one; no
		// dialog is shown for this call.
		giftMallFragment = null;
		e.printStackTrace();
	}
	}

	/**
	 * Same flow as showGiftMallDialog, but without the OutOfMemoryError catch.
	 */
	private void showGiftMallPanel(boolean z) {
		if (giftMallFragment != null && giftMallNeedsRebuild == false) {
			giftMallFragment.willShowNewTaskDialog = z;
		} else {
			giftMallNeedsRebuild = false;
			if (isVodMode) {
				giftMallFragment = LiveGiftMallFragment.newInstanceWithUser(
						roomInfo.id, roomInfo.playerId,
						1, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			} else {
				giftMallFragment = LiveGiftMallFragment.newInstanceWithUser(
						roomInfo.id, roomInfo.playerId,
						2, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			}
			// A gift sent from the mall is shown in the room at once.
			giftMallFragment.setLiveGiftListener(new BaseLiveRoomFragment$63(this));
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftCountText2
				.getLayoutParams();
		if (this instanceof VODRoomFragment) {
			layoutParams.height = Methods.spToPx(20);
		} else if (this instanceof LiveRoomFragment) {
			if ((this.guessGameHelper != null)
					&& (this.guessGameHelper.panelVisible)) {
				layoutParams.height = Methods.spToPx(20);
			} else {
				layoutParams.height = Methods.spToPx(60);
			}
		}
		giftCountText2.setLayoutParams(layoutParams);
		giftMallFragment.setActivity(liveActivity);
		ViewGroup bottomLayout = (ViewGroup) mView
				.findViewById(2131299421);
		View view = giftMallFragment.onCreateView(
				liveActivity.getLayoutInflater(), bottomLayout, null);
		giftMallFragment.onViewCreated(view, null);
		view.measure(
				View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Dialog dialog = new Dialog(liveActivity);
		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParam = window.getAttributes();
		layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParam);
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setDimAmount(0.0f);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		giftMallFragment.onResume();
	}

	/**
	 * VIP variant on giftMallFragment2, with a trailing 3 in place of cover and description. It
	 * shares giftMallNeedsRebuild with the other fragment, so whichever is built first consumes
	 * the rebuild request.
	 */
	private void showVipGiftMallDialog(boolean z) {
		if (giftMallFragment2 != null && giftMallNeedsRebuild == false) {
			giftMallFragment2.willShowNewTaskDialog = z;
		} else {
			giftMallNeedsRebuild = false;
			if (isVodMode) {
				giftMallFragment2 = LiveGiftMallFragment
						.newInstance(roomInfo.id,
								roomInfo.playerId, 1,
								configNumList, z,
								roomInfo.pageIndex, 3);
			} else {
				giftMallFragment2 = LiveGiftMallFragment
						.newInstance(roomInfo.id,
								roomInfo.playerId, 2,
								configNumList, z,
								roomInfo.pageIndex, 3);
			}
			// A gift sent from the mall is shown in the room at once.
			giftMallFragment2.setLiveGiftListener(new BaseLiveRoomFragment$64(this));
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftCountText2
				.getLayoutParams();
		if (this instanceof VODRoomFragment) {
			layoutParams.height = Methods.spToPx(20);
		} else if (this instanceof LiveRoomFragment) {
			if (this.guessGameHelper != null
					&& this.guessGameHelper.panelVisible) {
				layoutParams.height = Methods.spToPx(20);
			} else {
				layoutParams.height = Methods.spToPx(60);
			}
		}
		giftCountText2.setLayoutParams(layoutParams);
		giftMallFragment2.setActivity(liveActivity);
		ViewGroup bottomLayout = (ViewGroup) mView
				.findViewById(2131299421);
		View view = giftMallFragment2.onCreateView(
				liveActivity.getLayoutInflater(), bottomLayout, null);
		giftMallFragment2.onViewCreated(view, null);
		view.measure(
				View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec
						.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Dialog dialog = new Dialog(liveActivity);
		dialog.setContentView(view);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParam = window.getAttributes();
		layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParam);
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setDimAmount(0.0f);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * true shows the live tip and icon and hides the gift button, controls and bottom bar; false
	 * does the reverse. Only VOD rooms touch the audience layout, and INVISIBLE keeps its space in
	 * the layout.
	 */
	final void applyPlayerMode(boolean z) {
		liveTipText.setVisibility(z ? View.VISIBLE : View.GONE);
		liveIcon.setVisibility(z ? View.VISIBLE : View.GONE);
		giftButton.setVisibility(z ? View.GONE : View.VISIBLE);
		controlContainer.setVisibility(z ? View.GONE : View.VISIBLE);
		bottomBarView2.setVisibility(z ? View.GONE : View.VISIBLE);
		if (this instanceof VODRoomFragment) {
			audienceLayout.setVisibility(z ? View.INVISIBLE : View.VISIBLE);
		}
	}

	final void requestLiveRoomInfo(boolean z) {
		LiveRoomService
				.getGiftSendUidRank((int) roomInfo.playerId, panelState,
						10, connectState, firstResponse, z);
	}

	/**
	 * With z true, only a PK end hint is posted, and only when status is 2, result is non-zero and
	 * a comment manager exists. With z false, status 0 shows the end toast and any other status
	 * reloads room info.
	 */
	private void requestRoomStatus(boolean z) {
		ServiceProvider.getRoomStatus(roomInfo.playerId,
				false, new INetResponse() {
					@Override
					public void onResponse(INetRequest iNetRequest, JsonValue jsonValue)
					{
						JsonObject jsonObject = (JsonObject) jsonValue;
						int status = (int) jsonObject.getNum("pkstatus");
						int result = (int) jsonObject.getNum("pkresult");
						new StringBuilder(
								"status ===")
								.append(status)
								.append(", result =")
								.append(result);
						if (z) {
							if ((status == 2)
									&& (result != 0)
									&& (commentManager != null)) {
								// The hint names the anchor whose PK has ended.
								commentManager
										.addSelfNotice(BaseLiveRoomFragment.this.roomInfo.hostName + " 的PK已结束");
							}
						} else if (status != 0) {
							requestLiveRoomInfo(false);
						} else {
							Methods
									.showToast("直播结束了，改日再来看吧~", false);
						}
					}
				});
	}

	INetRequest buildRoomRequest(boolean z) {
		return LiveRoomService
				.getLiveRoom(
						roomInfo.id,
						0, 1,
						z,
						hostInfoResponse);
	}

	final INetRequest buildGiftListRequest(boolean z) {
		return ServiceProvider
				.getGiftList(z, giftListResponse,
						(int) roomInfo.playerId,
						0, 10);
	}

	private INetRequest buildUserListRequest(boolean z) {
		return ServiceProvider
				.getUserList(z,
						roomInfo.playerId, userListResponse);
	}

	/**
	 * onEmptyCommentInput 空评论输入框
	 */
	private void onEmptyCommentInput(int liveState) {
		// Acts only when ranking is 0 and the comment input is empty.
		if (audienceModel.ranking == 0) {
			text = commentInput.getText().toString();
			if (TextUtils.isEmpty(text)) {
				onLiveStarted();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resetVariables(liveState);
					}
				});
			}
		}
	}

	private void dismissAndPost(int liveState) {
		onLiveStarted();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resetVariables(liveState);
			}
		});
	}

	private static void resetVariables(int variables) {
		int screenWidth = Variables.screenWidthForPortrait;
	}

	/**
	 * showBlurredCover 预览模糊的封面
	 */
	private void showBlurredCover(String url) {
		new StringBuilder().append(url);
		new BlurUtil(liveActivity).loadBlurredImage(url, backgroundBlurImage);
	}

	/**
	 * 补充URL的参数
	 */
	private String appendRoomId(String origin) {
		// Null or blank input is returned unchanged. For room id 42, "a?b=1" becomes
		// "a?b=1&roomId=42" and "a" becomes "a?roomId=42". An existing roomId parameter is not
		// checked, so a second one is appended.
		if (origin == null || origin.trim().length() == 0) {
			return origin;
		}
		if (origin.contains("?")) {
			origin += "&roomId=";
		} else {
			origin += "?roomId=";
		}
		return origin + roomInfo.id;
	}

	/**
	 * sendChatMessage 发送聊天消息
	 *
	 */
	final void sendChatMessage(String text) {
		// Empty or blank text only shows a toast; nothing is sent and the input is left as it is.
		if (TextUtils.isEmpty(text) || Methods.isBlankText(text)) {
			Toast.makeText(liveActivity,
					liveActivity.getResources().getString(2131756223),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Without a comment manager the message is dropped silently.
		if (commentManager == null) {
			return;
		}
		// The effective length limit is 50 for danmu and 140 for plain comments.
		if (danmuManager != null && danmuManager.isSwitchOpen()) {
			if (text != null
					&& PublisherEditText
							.countEffectiveLength(text) > 50) {
				Methods.showToast(liveActivity.getResources().getString(
						2131756314), false);
				// Over-long text is put back into the input so it can be shortened.
				commentInput.setText(text);
				return;
			}
			// Sending danmu needs at least one of these: guard honor, a positive ticket count, or
			// a score of 18 or more. Otherwise the recharge dialog opens.
			if (!audienceModel.hasGuardHonor()
					&& danmuManager.getTicketCount() <= 0
					&& audienceModel.score < 18.0d) {
				danmuManager.postShowRechargeDialog();
				return;
			}
			// The local notice is skipped only when viewing one's own room in VOD mode.
			if (!isVodMode || roomInfo.playerId != Variables.user_id) {
				commentManager.addSelfNotice(text);
			}

			danmuManager.sendDanmu(text,
					false, new Runnable() {
						@Override
						public void run() {
							// The manager answers the send itself; the hint shows the tickets left.
							updateInputHint();
						}
					});
		} else {
			if (text != null
					&& PublisherEditText
							.countEffectiveLength(text) > 140) {
				Methods.showToast(liveActivity.getResources().getString(
						2131756314), false);
				commentInput.setText(text);
				return;
			}
			// The comment is echoed locally before the request, so it appears whatever the server
			// answers.
			commentManager.addSelfComment(text);
			sendCommentToServer(text);
		}
	}

	private void sendCommentToServer(String text) {
		new StringBuilder("send comment====").append(text);
		INetResponse commentResponse = new INetResponse() {
			@Override
			public void onResponse(INetRequest iNetRequest, JsonValue jsonValue)
			{
				JsonObject jsonObject = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
				// When errorCode is 1, a non-empty hintMsg replaces the text in the comment input.
				if ((jsonObject != null) && (jsonObject.containsKey("errorCode"))
						&& (jsonObject.getNum("errorCode") == 1)) {
					String str = jsonObject
							.getString("hintMsg");
					if (!TextUtils.isEmpty(str)) {
						commentInput.setText(str);
					}
				}
			}
		};
		long aiid = roomInfo.playerId;
		long activeId = roomInfo.id;
		JsonObject json = new JsonObject();
		json.put("source", "comment-live");
		ServiceProvider.sendComment(aiid,
				activeId, 39, text, 0L,
				commentResponse, json, false,
				false);
	}

	final void showHintToast(String text) {
		// The toast appears only if the share dialog was showing; otherwise the text is dropped.
		if (dialogHelper.isShareDialogShowing()) {
			dialogHelper.dismissShareDialog();
			Methods.showToast(text, false);
		}
	}

	/**
	 * Parses comma-separated "num:duration" pairs into the config list.
	 */
	private void parseGiftConfig(String gifts) {
		// "1:3,10:5" adds two entries, (1,3) and (10,5). Empty items are skipped. An item without
		// a colon, or with a non-number, throws inside the try and is skipped alone. New entries
		// are appended without clearing, so repeated calls accumulate duplicates.
		if (!TextUtils.isEmpty(gifts)) {
			for (String str : gifts.split(",")) {
				if (!TextUtils.isEmpty(str)) {
					ConfigNumDataInfo m = new ConfigNumDataInfo();
					String[] data = str.split(":");
					try {
						m.num = Integer.parseInt(data[0]);
						m.duration = Integer.parseInt(data[1]);
						configNumList.add(m);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * 给文字修改颜色和大小
	 */
	private static String formatHighlightText(String str) {
		// The text is wrapped in yellow, enlarged bold markup without escaping, so any markup
		// inside str is interpreted too.
		return HtmlUtil
				.toPlainText("<font color='#ffd600'><big><strong>"
						+ str + "</strong></big></font>");
	}

    LinearLayout headerContainer;

    TextView headerTitleText;
    RelativeLayout bottomPanel;
    LinearLayout chatPanelLayout;
    private LinearLayout sendGiftLayout;
    private LinearLayout rechargeLayout;
    TextView sendGiftText;
    TextView rechargeText;
    TextView sendGiftCountText;
    TextView rechargeCountText;
    private LinearLayout actionBarContainer;
    ScrollOverListView giftListView;
    private LiveRoomGiftRankingAdapter$OnHeaderClickListener giftHeaderClickListener;
    private ListViewScrollListener giftRankingScrollListener;
    private HorizontalScrollView giftBarrageScroll1;
    RelativeLayout barrageLayoutRight;
    private HorizontalScrollView bottomGiftScroll;

    AutoAttachRecyclingImageView headerAvatarImage;
    RelativeLayout bottomRightLayout;
    FrameLayout pkContainer;
    RelativeLayout bottomBarLayout;
    AutoAttachRecyclingImageView giftEntryImage;
    FrameLayout cameraContainer;
    AutoAttachRecyclingImageView guestAvatarImage2;
    AutoAttachRecyclingImageView guestAvatarImage3;
    TextView pkText;
    private View moreMenuItem3;
    TextView likeText;
    public RelativeLayout extraLayout;
    private RelativeLayout giftHeaderLayout;
    ImageView muteImage;
    private ImageView replayIconOne;
    private ImageView replayIconTwo;
    private FrameLayout chatFrame;
    private FrameLayout contentFrame;
    /**
     * These are views that show and hide together with the room's controls. The list is filled
     * only by initViews.
     */
    public List<View> visibleViews = new ArrayList<View>();
    /**
     * This is a copy of visibleViews taken at the end of initViews, minus the mute image, gift
     * anim layouts and guess game layout.
     */
    public List<View> filteredViews;
    /**
     * These views are hidden as one group, separate from visibleViews.
     */
    private List<View> hideableViews = new ArrayList<View>();

    private View.OnClickListener clickListener;
    private ImageView playerButton;
    private View coverHolder;
    FrameLayout auxFrame;
    private TextView auxText;
    private ScrollOverListView$OnPullDownListener pullDownListener;

    /**
     * Binds all views from mView and wires their listeners. mView, liveActivity, args, roomInfo,
     * comingAnimation and collapseAnimation must already be set, because they are dereferenced
     * without a null check. The lists visibleViews and hideableViews are only appended to, so a
     * second call adds duplicate entries.
     */
    private void initViews() {
        selectorText = (SelectorTextView) mView.findViewById(R.id.selector_text);
        // The bind phone state is synced onto the selector only when the setting requires it.
        if (SettingManager.getInstance().needBindPhone()) {
            BindPhoneUtils.syncBindButton(selectorText);
        }
        chatFrame = (FrameLayout) mView.findViewById(R.id.chat_frame);
        muteImage = (SelectorImageView) mView.findViewById(R.id.mute_image);
        actionSelector = (SelectorImageView) mView.findViewById(R.id.action_selector);
        roomTitleText = (TextView) mView.findViewById(R.id.live_room_title);
        runOnMainHandler();
        giftEntryContainer=(FrameLayout)mView.findViewById(R.id.btn_gift_entry_container);
        giftEntryContainer.setOnClickListener(this);

        helpIcon = (ImageView) mView.findViewById(R.id.live_help_icon);
        helpIcon.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) liveActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //popup
        moreMenuLayout = (LinearLayout) inflater
                .inflate(R.layout.module_live_room_more_menu, null);
        coverHolder = moreMenuLayout.findViewById( R.id.module_live_room_menu_item1);
        guessGameView = moreMenuLayout.findViewById( R.id.module_live_room_menu_item2);
        giftButton = (SelectorImageView) moreMenuLayout.findViewById( R.id.gift_icon);
        moreMenuItem3 = moreMenuLayout.findViewById( R.id.module_live_room_menu_item3);

        popupWindow = new PopupWindow(moreMenuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes focus, so the back key and outside touches go to it and dismiss it
        // instead of reaching the room behind.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After the menu closes, the tip above the help icon is shown again, but only
                // while the guess game entry is both enabled and visible.
                if(guessGameShown&&guessGameView!=null&&guessGameView.getVisibility()==View.VISIBLE){
                    showTipAboveView(helpIcon);
                }
            }
        });
        // A background drawable is set so that outside touches and the back key dismiss the popup
        // on older platform versions, which ignore those without a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // In live mode the player button, header avatar, guess game entry and optional cover entry
        // are bound. In VOD mode playerButton and headerAvatarImage stay unassigned, and both menu
        // entries are hidden.
        if(!isVodMode){
            playerButton = (ImageView) mView.findViewById(R.id.module_live_more_info);
            headerAvatarImage=(AutoAttachRecyclingImageView)mView.findViewById(R.id.header_avatar);
            // The cover entry is only shown when a short video recorder exists. Otherwise it keeps
            // its layout visibility.
            if(shortVideoRecorder!=null){
                coverHolder.setVisibility(View.VISIBLE);
                coverHolder.setOnClickListener(this);
            }
            // screenCapUtil is only created on Lollipop and later. On older versions it stays
            // null, so users of it must check for null.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                screenCapUtil=new ScreenCapUtil(liveActivity);
            }
            guessGameView.setOnClickListener(this);
            playerButton.setOnClickListener(this);
        }else{
            coverHolder.setVisibility(View.GONE);
            guessGameView.setVisibility(View.GONE);
        }
        moreMenuItem3.setOnClickListener(this);

        this.visibleViews.add(helpIcon);

        final ApngSurfaceView rideAnimationBackground = (ApngSurfaceView) mView.findViewById(R.id.live_ride_stage_animation);
        this.apngViewA = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_a);
        this.apngViewB = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_b);
        // The ride stage view is handed to apngViewB as its background.
        apngViewB.setRideBg(rideAnimationBackground);

        backgroundBlurImage = (ImageView) mView.findViewById(R.id.live_background_blur_image);
        backgroundBlurImage.setVisibility(View.VISIBLE);
        // 设置背景磨砂效果
        String url = args.getString("headUrl", "");
        new StringBuilder().append(url);
        new BlurUtil(liveActivity).loadBlurredImage(url,backgroundBlurImage);

        likeContainer = (FrameLayout) mView.findViewById(R.id.like_corner_animation_container);

        bottomBarView2=mView.findViewById( R.id.liveroombottom_bar_new);
        onlineCountText = (TextView) mView.findViewById(R.id.live_room_tool_bar_people_count);
        this.giftListView2 = (HListView) mView.findViewById(R.id.gift_list);
        rankListView = (ListView) mView.findViewById(R.id.ranking_list);

        this.bottomFrame = (FrameLayout) mView.findViewById(R.id.live_bottom_frame);
        this.giftShowContainer = (FrameLayout) mView
                .findViewById(R.id.live_gift_show_container);
        this.giftCountText = (TextView) mView
                .findViewById(R.id.gift_count);

        // There are three gift display slots, each filled field by field below. Their anim layouts
        // join visibleViews but are later excluded from filteredViews.
        this.giftHolderFirst = new LiveGiftShowViewHolder();
        this.giftHolderSecond = new LiveGiftShowViewHolder();
        this.giftHolderThird = new LiveGiftShowViewHolder();

        this.barrageLayoutLeft = (RelativeLayout) mView.findViewById(R.id.barrage_layout_left);
        this.giftBarrageScroll1 = (HorizontalScrollView) mView.findViewById(R.id.gift_barrage_scroll1);

        // Every event is consumed by returning true, so the scroll view's own onTouchEvent never
        // runs and it only moves through smoothScrollTo. ACTION_MOVE stops parents from
        // intercepting the gesture, and UP or CANCEL snaps the strip back to its start.
        this.giftBarrageScroll1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                HorizontalScrollView scrollView = ((HorizontalScrollView) view);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    break;
                }
                return true;
            }
        });
        this.barrageViewLeft = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view_left);
        // Clicks on notices in both the left and bottom barrages go to the same foot handler with
        // the user id.
        this.barrageViewLeft.setNoticeClickListener(new BaseLiveRoomFragment$29(this));
        this.visibleViews.add(this.barrageViewLeft);
        this.visibleViews.add(this.giftBarrageScroll1);
        this.visibleViews.add(this.barrageLayoutLeft);
        this.barrageLayoutRight = (RelativeLayout) mView.findViewById(R.id.barrage_layout_right);
        this.bottomGiftScroll = (HorizontalScrollView) mView.findViewById(R.id.bottom_gift_scroll);

        // Same touch handling as giftBarrageScroll1: every event is consumed, parents may not
        // intercept a move, and release or cancel scrolls back to (0, 0).
        this.bottomGiftScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                HorizontalScrollView scrollView = ((HorizontalScrollView) view);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    break;
                }
                return true;
            }
        });
        this.barrageViewBottom = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view_bottom);
        this.barrageViewBottom.setNoticeClickListener(new BaseLiveRoomFragment$31(this));
        this.visibleViews.add(this.barrageViewBottom);
        this.visibleViews.add(this.bottomGiftScroll);
        this.visibleViews.add(this.barrageLayoutRight);

        this.barrageView = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view);
        // A click on a head barrage entry passes the consuming user first and the sending user
        // second.
        this.barrageView.setLiveYinheClickListener(new BaseLiveRoomFragment$32(this));

        this.giftHolderFirst.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_1);
        this.giftHolderFirst.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_1);
        this.giftHolderFirst.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_1);
        this.giftHolderFirst.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_1);
        this.giftHolderFirst.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_1);
        this.giftHolderFirst.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_1);
        this.giftHolderFirst.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_1);
        this.giftHolderFirst.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_1);
        this.giftHolderFirst.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_c);

        this.giftHolderSecond.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_2);
        this.giftHolderSecond.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_2);
        this.giftHolderSecond.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_2);
        this.giftHolderSecond.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_2);
        this.giftHolderSecond.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_2);
        this.giftHolderSecond.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_2);
        this.giftHolderSecond.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_2);
        this.giftHolderSecond.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_2);
        this.giftHolderSecond.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_d);

        this.giftHolderThird.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_3);
        this.giftHolderThird.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_3);
        this.giftHolderThird.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_3);
        this.giftHolderThird.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_3);
        this.giftHolderThird.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_3);
        this.giftHolderThird.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_3);
        this.giftHolderThird.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_3);
        this.giftHolderThird.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_3);
        this.giftHolderThird.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_e);

        this.visibleViews.add(this.giftHolderFirst.animLayout);
        this.visibleViews.add(this.giftHolderSecond.animLayout);
        this.visibleViews.add(this.giftHolderThird.animLayout);

        this.giftHolderFirst.animLayout.setOnClickListener(new BaseLiveRoomFragment$33(this));

        this.giftHolderSecond.animLayout.setOnClickListener(new BaseLiveRoomFragment$34(this));

        this.giftHolderThird.animLayout.setOnClickListener(new BaseLiveRoomFragment$35(this));

        this.likeText = (TextView) mView.findViewById(R.id.live_room_tool_bar_like_text);
        this.likeButton = (ImageView) mView.findViewById(R.id.live_room_tool_bar_like_icon);

        this.commentInput = (EditText) mView.findViewById(R.id.live_room_tool_bar_comment_input);
        this.inputBar = (LinearLayout) mView.findViewById(R.id.live_room_input_bar);
        this.emojiButton = (ImageView) mView.findViewById(R.id.emoji_compose);
        mView.findViewById( R.id.liveroombottom_bar_gift_button);
        mView.findViewById( R.id.liveroombottom_bar_chat_text);

        bottomLeftButton=(TextView)mView.findViewById( R.id.bottom_langscape_or_portrait);
        bottomRightButton=(TextView)mView.findViewById( R.id.bottom_vod_shoucang);

        this.liveTipText = (TextView) mView.findViewById(R.id.live_tip_text);

        this.bottomInfoLayout=(LinearLayout) mView.findViewById( R.id.bottom_info_layout);

        liveIcon=(ImageView) mView.findViewById( R.id.live_status_icon);
        liveIcon.setOnClickListener(clickListener);
        mView.findViewById( R.id.bottom_button_layout);
        this.commentContainer=(LinearLayout)mView.findViewById(R.id.live_room_comment_container);

        // This applies only to LiveRoomFragment subclasses that are not VODRoomFragment. The
        // comment area is given 65 dp when there is no running guess game, meaning no helper,
        // gameId 0 or GAME_OVER. It is given 178 dp while a game is in progress.
        if (!(this instanceof VODRoomFragment)
                && this instanceof LiveRoomFragment) {
            int gameHeight = 0;
            if(guessGameHelper == null || guessGameHelper.gameId == 0 || guessGameHelper.gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                gameHeight = 65;
            } else {
                gameHeight = 178;
            }
            // gameHeight is in dp and is converted to pixels before use.
            adjustCommentLayout(0, 0, 0, Methods.dpToPx(gameHeight));
        }
        this.contentFrame = (FrameLayout) mView.findViewById( R.id.content_frame);
        this.bottomBarView=mView.findViewById( R.id.liveroombottom_bar);
        this.bottomLinearLayout = (LinearLayout) mView.findViewById(R.id.bottom_layout);
        this.bottomFrameContainer = (FrameLayout) mView.findViewById( R.id.bottom_panel);
        this.audienceLayout = (RelativeLayout) mView.findViewById( R.id.live_audience_layout);
        this.giftHeaderLayout = (RelativeLayout) mView.findViewById( R.id.gift_header_layout);
        this.replayIconOne=(ImageView) mView.findViewById(R.id.replay_icon_one);
        this.replayIconTwo=(ImageView) mView.findViewById(R.id.replay_icon_two);
        this.anchorHeadImage = (CommonHeadImageView) mView.findViewById(R.id.anchor_head_image);
        this.anchorHeadImage.setOnClickListener(this);
        this.hostBadgeImage = (ImageView) mView.findViewById(R.id.host_badge_img);
        this.beautyImage = (ImageView) mView.findViewById(R.id.beauty_image);
        this.cameraContainer = (FrameLayout) mView.findViewById(R.id.camera_container);
        this.followText = (TextView) mView.findViewById(R.id.followText);
        this.followText.setOnClickListener(this);
        this.auxFrame = (FrameLayout) mView.findViewById(R.id.auxiliary_face_text_container);
        this.auxText=(TextView)mView.findViewById(R.id.auxiliary_face_text);
        auxText.setOnClickListener(this);
        if(SettingManager.getInstance().isBeautyEnabled()){
            beautyImage.setVisibility(View.VISIBLE);
        }

        this.liveTimer = (Chronometer) mView.findViewById(R.id.live_room_tool_bar_time);
        this.headLayout = (RelativeLayout) mView.findViewById(R.id.liveroom_head_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.headLayout.getLayoutParams();
        // Places the head layout 15% down the area below the status bar, plus 10 dp. For example,
        // with a 1920 px screen, a 60 px status bar and dpToPx(10) giving 30, the margin is 1860 *
        // 0.15 + 30 = 309 px.
        layoutParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F + Methods.dpToPx(10));
        this.headLayout.setLayoutParams(layoutParams);
        this.coverImage = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image);
        this.guestAvatarImage2 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.guest_2);
        this.guestAvatarImage3 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.guest_3);

        this.guestAvatarImage2.setOnClickListener(this);
        this.guestAvatarImage3.setOnClickListener(this);

        this.descriptionView = (TextView) mView.findViewById(R.id.live_room_tool_bar_summary);
        this.followButton = (TextView) mView.findViewById(R.id.follow_button);
        // The follow animation over the follow button: the follow art shrinks away, then the
        // followed art grows in (startFollowAnimation sets their durations and listeners).
        this.followAnimLayout = (FrameLayout) mView.findViewById(R.id.live_room_follow_anim_layout);
        this.followAnimImage = (ImageView) mView.findViewById(R.id.live_room_follow_anim_image);
        this.followedImage = (ImageView) mView.findViewById(R.id.live_room_followed_image);
        this.followStartAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.followEndAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.guestNameThree = (TextView) mView.findViewById(R.id.guest_name_3);
        
        mView.findViewById(R.id.live_end_share);

        this.bottomPanel3 = (FrameLayout) mView.findViewById( R.id.bottom_panel_3);
        this.expandArrow = (ImageView) mView.findViewById( R.id.expand_arrow);
        this.collapseArrow = (ImageView) mView.findViewById( R.id.collapse_arrow);
        this.cornerImage = (ImageView) mView.findViewById(R.id.live_full_screen_view_light_animation);
        this.animDrawable = this.cornerImage.getDrawable();

        // Starting is deferred by 100 ms because an AnimationDrawable started before its view is
        // attached to a window may not animate. Drawables that are not AnimationDrawable are left
        // alone.
        this.cornerImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(animDrawable!=null) {
                    if (animDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) animDrawable).start();
                    }
                }
            }
        },100L);

        clickableLayout=(RelativeLayout)mView.findViewById(R.id.clickable_layout);
        this.mView.findViewById(R.id.video_container_cover);

        // Subclass setup runs at this point. Fields assigned above are ready, but headerContainer,
        // commentList, the rank tabs, guessGameLayout, uiManager, pkHelper, closeButton and the
        // rest below are not yet assigned.
        onViewReady(mView);

        // the current user is the player of this room
        if(args != null && args.getLong("playerId") == Variables.user_id) {
            this.replayIconOne.setVisibility(View.GONE);
            this.replayIconTwo.setVisibility(View.GONE);
            this.followButton.setVisibility(View.INVISIBLE);
        }

        // Once data has loaded, the room's controls are hidden. giftListView2 ends INVISIBLE
        // because of the later call. In live mode the guess game toggle and its menu entry are
        // hidden as well.
        if(dataLoaded){
            this.onlineCountText.setVisibility(View.INVISIBLE);
            this.giftListView2.setVisibility(View.VISIBLE);

            this.likeButton.setVisibility(View.INVISIBLE);
            this.commentInput.setVisibility(View.INVISIBLE);
            this.emojiButton.setVisibility(View.INVISIBLE);
            this.giftListView2.setVisibility(View.INVISIBLE);
            this.onlineCountText.setVisibility(View.INVISIBLE);

            this.bottomLinearLayout.setVisibility(View.INVISIBLE);
            this.commentContainer.setVisibility(View.INVISIBLE);
            this.bottomBarView.setVisibility(View.INVISIBLE);
            this.bottomFrameContainer.setVisibility(View.INVISIBLE);
            this.giftButton.setVisibility(View.INVISIBLE);
            this.anchorHeadImage.setVisibility(View.INVISIBLE);
            this.liveTimer.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.INVISIBLE);
            this.descriptionView.setVisibility(View.INVISIBLE);
            this.followButton.setVisibility(View.INVISIBLE);
            this.cornerImage.setVisibility(View.INVISIBLE);

            this.bottomBarView2.setVisibility( View.GONE);
            if(!isVodMode) {
                this.selectorText.setVisibility(View.INVISIBLE );
                this.giftEntryContainer.setVisibility(View.INVISIBLE );
                this.actionSelector.setVisibility(View.INVISIBLE);

                this.beautyImage.setVisibility( View.INVISIBLE);
                this.giftButton.setVisibility(View.INVISIBLE );
                if(guessGameHelper!=null&&guessGameHelper.toggleButton!=null) {
                    guessGameHelper.toggleButton.setVisibility(View.INVISIBLE );
                }
                if(guessGameView!=null&&guessGameShown&&guessGameView.getVisibility()==View.VISIBLE){
                    guessGameView.setVisibility(View.INVISIBLE);
                    // The dismiss listener checks that guessGameView is VISIBLE, and it was just
                    // set INVISIBLE, so the listener will not show the tip. The tip is therefore
                    // shown here explicitly after dismissing.
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        showTipAboveView(helpIcon);
                    }
                }
            }
        }

        this.headerContainer=(LinearLayout)mView.findViewById( R.id.header_comment_layout);
        headerTitleText=(TextView)mView.findViewById( R.id.header_tv_title);
        this.bottomPanel=(RelativeLayout)mView.findViewById( R.id.live_bottom_panel);
        this.chatPanelLayout=(LinearLayout)mView.findViewById( R.id.live_chat_panel_layout);

        this.sendGiftLayout=(LinearLayout)mView.findViewById( R.id.top_rank_layout);
        sendGiftText=(TextView)mView.findViewById( R.id.top_rank_text);
        sendGiftCountText =(TextView)mView.findViewById( R.id.top_rank_count_text);
        rechargeText=(TextView)mView.findViewById( R.id.top_rank_month_text);
        sendGiftLayout.setOnClickListener(this);

        this.rechargeLayout=(LinearLayout)mView.findViewById( R.id.top_rank_layout_m);
        rechargeCountText=(TextView)mView.findViewById( R.id.top_rank_month_count_text);
        rechargeLayout.setOnClickListener(this);

        giftListView=(ScrollOverListView)mView.findViewById( R.id.live_room_gift_rank_list);
        commentList=(ScrollOverListView)mView.findViewById( R.id.live_room_gift_ranking_list);
        // The ranking list does not pull to refresh.
        commentList.setRefreshable(false);

        // 在这里设置礼物排行榜中的点击监听
        giftHeaderClickListener = new BaseLiveRoomFragment$37(this);

        // The ranking adapter is shared by the list and by the scroll listener created from it.
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(liveActivity, "key_gift_ranking_in_live_room", giftHeaderClickListener) ;
        commentList.setAdapter(giftRankingAdapter);

        giftRankingScrollListener = new ListViewScrollListener(giftRankingAdapter);
        commentList.setOnScrollListener(giftRankingScrollListener);
        
        commentList.setOnPullDownListener(pullDownListener);
        // The footer state is set once here, when the list is built.
        commentList.setFooterState(true, 1);
        this.bottomPanel2=(LinearLayout)mView.findViewById( R.id.live_rank_bottom_panel);
        emptyImage=(ImageView)mView.findViewById( R.id.live_rank_empty_image);
        emptyImage.setVisibility(View.GONE);

        touchOverlay=mView.findViewById( R.id.live_content_overlay);
        actionBarContainer=(LinearLayout)mView.findViewById( R.id.live_room_action_bar);
        monthRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab1);
        knightRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab2);
        dailyRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab3);
        actionTextOne=(TextView)actionBarContainer.findViewById(R.id.action_bar_text1);
        actionTextThree=(TextView)actionBarContainer.findViewById(R.id.action_bar_text3);
        actionTextTwo=(TextView)actionBarContainer.findViewById(R.id.action_bar_text2);

        // The three rank tabs act as a single choice. Each click selects its own tab and clears
        // the other two.
        monthRankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(true);
                knightRankTab.setSelected(false);
                dailyRankTab.setSelected(false);
            }
        });

        knightRankTab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(false);
                knightRankTab.setSelected(true);
                dailyRankTab.setSelected(false);
            }
        });

        dailyRankTab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(false);
                knightRankTab.setSelected(false);
                dailyRankTab.setSelected(true);
            }
        });

        // guessGameLayout is only looked up in live mode. In VOD mode it stays unassigned, and
        // only bindViews by an existing helper attaches the game UI.
        if(!isVodMode) {
            this.guessGameLayout = (RelativeLayout) mView.findViewById(R.id.live_guess_game_layout);
            this.visibleViews.add(guessGameLayout);
            if(guessGameHelper!=null) {
            	guessGameHelper.bindViews(guessGameLayout);
            }
        }

        // The connection view is returned by the helper and is only tracked in live mode when a
        // helper exists.
        if(!isVodMode) {
            if(connectionHelper != null) {
                this.visibleViews.add(connectionHelper.initConnectView(mView));
            }
        }

        bottomBarLayout=(RelativeLayout)mView.findViewById(R.id.bottom_bar_layout);
        giftEntryImage=(AutoAttachRecyclingImageView)mView.findViewById( R.id.gift_entry_image);
        bottomBarLayout.setOnClickListener(this);

        bottomRightLayout=(RelativeLayout)mView.findViewById( R.id.live_room_tool_bar_more_btn_layout);
        bottomRightLayout.setOnClickListener(this);

        this.visibleViews.add( this.bottomInfoLayout);
        this.visibleViews.add(this.commentContainer);
        // extraLayout is optional and is only tracked when it has been assigned before this point.
        if(this.extraLayout!=null) {
            visibleViews.add(this.extraLayout);
        }

        this.visibleViews.add(this.likeButton);
        this.visibleViews.add( this.bottomLinearLayout);
        this.visibleViews.add(this.chatPanelLayout);
        this.visibleViews.add( this.bottomBarView);
        this.visibleViews.add(bottomBarLayout);
        this.visibleViews.add(bottomRightLayout);

        this.visibleViews.add(this.barrageView);
        this.visibleViews.add(this.muteImage);
        this.visibleViews.add(this.guestAvatarImage2);
        this.visibleViews.add(this.guestAvatarImage3);
        // The audience layout is only part of the visible set in VOD mode.
        if(isVodMode) {
            this.visibleViews.add(this.audienceLayout);
        }

        // This snapshot must be taken after the last visibleViews.add. It is visibleViews without
        // the mute image, the three gift animation layouts and the guess game layout. Views added
        // to visibleViews later do not appear here.
        this.filteredViews = new ArrayList<View>(this.visibleViews);
        this.filteredViews.remove(this.muteImage);
        this.filteredViews.remove(this.giftHolderFirst.animLayout);
        this.filteredViews.remove(this.giftHolderSecond.animLayout);
        this.filteredViews.remove(this.giftHolderThird.animLayout);
        this.filteredViews.remove(this.guessGameLayout);
        // hideableViews is a separate set from visibleViews. The two separators exist only in live
        // mode.
        this.hideableViews.add(this.giftHeaderLayout);
        this.hideableViews.add(this.bottomBarView);
        this.hideableViews.add(this.bottomInfoLayout);
        this.hideableViews.add(this.chatPanelLayout);
        this.hideableViews.add(this.guestAvatarImage2);
        this.hideableViews.add(this.guestAvatarImage3);
        if(!isVodMode) {
            View separatorViewOne = this.mView.findViewById(R.id.separator_one);
            View separatorViewTwo = this.mView.findViewById(R.id.separator_two);

            hideableViews.add(separatorViewOne);
            hideableViews.add(separatorViewTwo);
        }

        // The head, content and foot parts wrap views bound above. mView must be a FrameLayout, or
        // the cast fails.
        HeadUI headUI = new HeadUI((FrameLayout) this.mView, this.bottomBarView, this.headLayout, this.barrageLayoutLeft);
        ContentUI contentUI = new ContentUI(this.bottomFrame, this.barrageView, this.apngViewA, this.apngViewB);
        FootUI footUI = new FootUI((FrameLayout) this.mView);

        this.uiManager = new LiveVideoUIManager(headUI, contentUI, footUI);
        // A gift effect click in the foot UI goes to the same handler used by the barrage notices.
        uiManager.setFootClickListener(new BaseLiveRoomFragment$45(this));

        // pkHelper is created only if it was not assigned earlier, so a value set before initViews
        // is kept. The PK button is wired only in live mode.
        if(!this.isVodMode) {
            if(this.pkHelper==null) {
                this.pkHelper = new LivePkHelper(getBaseActivity(), mView, null, false);
            }
            this.pkContainer = (FrameLayout) mView.findViewById(R.id.pkButtonFrame);
            this.pkText = (TextView) mView.findViewById(R.id.pkText);
            this.pkContainer.setOnClickListener(this);
        }

        this.coverImage1 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image_1);
        this.coverImage2 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image_2);

        // Both ranking panel animations run for 300 ms. The comment list becomes visible only when
        // the coming animation ends.
        this.comingAnimation.setDuration(300L);
        this.collapseAnimation.setDuration(300L);
        this.comingAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commentList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.closeButton = mView.findViewById( R.id.close_button);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveActivity.finish();
            }
        });

        // roomInfo must be non-null here.
        if(this.roomInfo.sourceState == 1) {
            setFullscreenLayout(false);
        }
    }
    boolean overlaysHidden;
    boolean roomStarted;
    public boolean pendingGiftMall;
    boolean commentFaded;
    boolean isCameraEnabled;
    public boolean isMenuOpen;

    boolean flagTreasure;

    final byte[] waitLock = new byte[0];

    /**
     * When the rank list is empty, an empty image is shown unless connectState is 3, and a
     * finished list also hides the footer. When the list has entries, the image is hidden, and if
     * checkNetwork is set while offline, the footer shows a message instead.
     */
    private void updateEmptyState(boolean hasEnded, boolean checkNetwork) {
        if (this.giftRankList.size() == 0) {
            if (hasEnded) {
                if (this.connectState != 3) {
                    this.emptyImage.setImageResource(2131231242);
                    this.emptyImage.setVisibility(View.VISIBLE);
                }
                this.commentList.setHideFooter();
                if (checkNetwork && !Methods.isNetworkAvailable()) {
                    return;
                }
            } else if (this.connectState != 3) {
                this.emptyImage.setImageResource(2131231742);
                this.emptyImage.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            this.emptyImage.setVisibility(View.GONE);

            if (checkNetwork && !Methods.isNetworkAvailable()) {
                this.commentList.showFooterMessage(this.getHostActivity().getResources().getString(2131756355));
            }
        }
    }

    /**
     * The order matters. Saved state is restored first, so that dataLoaded, likeData and roomInfo
     * hold their restored values before the checks below read them.
     */
    private void initRoom(Bundle savedInstanceState) {
        // 做数据传递
        onRestoreInstanceState2(savedInstanceState);

        // 1 加载数据源
        if (!this.dataLoaded) {
            DataService.syncLikeCount(this.liveActivity, this, this.roomInfo, this.likeData, null, this.likeButton);
        }

        // 2 初始化赞数据
        if (!this.dataLoaded) {
            // Defaults are filled only where nothing was restored. For example, roomInfo.id 123
            // gives the target id "livevideo_123".
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) roomInfo.likeTotalCount);
                this.likeData.setAuthorId(roomInfo.playerId);
            }
            if (this.likeData.getTargetId() == null) {
                this.likeData.setTargetId("livevideo_" + roomInfo.id);
            }
            // The wrapper is made before register and before the touch listener is built, so both
            // hold the wrapped object rather than the inner one.
            this.likeData = new BaseLiveRoomFragment$LikeCountUpdater(this, this.likeData, this.liveActivity);
            LikeManager.getInstance().register(this.likeData);
            this.likeTouchListener = new LikeOnTouchListener(this.likeData);
            this.likeTouchListener.setSource("live_video");
            if (this.likeContainer != null) {
                this.likeTouchListener.setAnimationContainer(this.likeContainer);
                this.likeAnimView.post(new BaseLiveRoomFragment$78(this));
            }
            // The touch listener is attached only for a logged-in user, but the click listener is
            // always set.
            if (SettingManager.getInstance().isUserLoggedIn()) {
                this.likeButton.setOnTouchListener(this.likeTouchListener);
            }
            this.likeButton.setOnClickListener(new BaseLiveRoomFragment$79(this));
        }

        // 3 设置监听器
        this.giftListView2.setOnItemClickListener(new BaseLiveRoomFragment$80(this));

        this.rankListView.setOnItemClickListener(new BaseLiveRoomFragment$81(this));

        this.clickableLayout.setOnClickListener(new BaseLiveRoomFragment$82(this));

        this.followButton.setOnClickListener(this);

        this.giftButton.setOnClickListener(this);

        this.liveTipText.setOnClickListener(this);

        this.emojiButton.setOnClickListener(this);

        this.actionSelector.setOnClickListener(this);

        this.selectorText.setOnClickListener(this);

        this.commentInput.setOnClickListener(this);

        this.commentInput.addTextChangedListener(this.commentTextWatcher);

        this.bottomLeftButton.setOnClickListener(new BaseLiveRoomFragment$70(this));

        this.bottomRightButton.setOnClickListener(new BaseLiveRoomFragment$71(this));

        this.commentInput.setOnEditorActionListener(new BaseLiveRoomFragment$72(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.liveActivity.registerReceiver(this.connectivityReceiver, intentFilter);

        IntentFilter loginFilter = new IntentFilter("action_visit_login_success");
        loginFilter.addAction("planB_login_success_open_detail");
        Methods.registerAppReceiver(this.liveActivity, this.loginSuccessReceiver, loginFilter);

        this.liveActivity.registerReceiver(this.liveStateReceiver, new IntentFilter(
                LiveMallGiftAdapter.freeGiftCountAction));

        this.touchOverlay.setOnTouchListener(new BaseLiveRoomFragment$73(this));
        this.registerShareLoginReceivers();

        this.welcomeReceiver = new BaseLiveRoomFragment$101(this);

        final IntentFilter welcomeFilter = new IntentFilter();
        welcomeFilter.addAction(WelcomeActivity.cancelWelcomeThirdReceiverAction);
        this.getHostActivity().registerReceiver(this.welcomeReceiver, welcomeFilter);

        this.giftPackReceiver = new BaseLiveRoomFragment$102(this);

        final IntentFilter packFilter = new IntentFilter();
        packFilter.addAction(GiftPackManager.openMallAction);
        this.getHostActivity().registerReceiver(this.giftPackReceiver, packFilter);

        // 百宝箱
        this.treasureBoxReceiver = new BaseLiveRoomFragment$111(this);

        final IntentFilter treasureBoxFilter = new IntentFilter();
        treasureBoxFilter.addAction(LiveRoomGetFreeTreasureBoxHelp.actionHideTipView);
        this.getHostActivity().registerReceiver(this.treasureBoxReceiver, treasureBoxFilter);

        // 4 评论
        if (this.commentManager == null) {
            // The comment manager is created once, but the helper is re-initialised on every call,
            // so a VOD helper always gets the current startTime and fansCount.
            this.commentManager = new LiveCommentManager(this.commentContainer, this,
                    this.roomInfo.pageIndex);
        }
        this.commentManager.initCommentHelper(this.isVodMode, this.roomInfo.id,
                this.roomInfo.playerId);
        if (this.commentManager.commentHelper instanceof VODCommentHelper) {
            ((VODCommentHelper) this.commentManager.commentHelper).startTime = this.roomInfo.startTime;
            ((VODCommentHelper) this.commentManager.commentHelper).duration = this.roomInfo.fansCount;
        }

        // 5 gift Manager 

        this.giftShowManager = new LiveGiftShowManager(this.giftHolderFirst, this.giftHolderSecond, this.giftHolderThird, this.getHostActivity(), this.roomInfo, this.barrageView, this.giftCountText, this.giftShowContainer, this.apngViewA, this.apngViewB);
        // All three holders and the comment manager must share this one instance. A new
        // LiveGiftShowManager is built on every call.
        this.giftShowManager.setCommentManager(this.commentManager);
        this.giftHolderFirst.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderSecond.animView.setmLiveGiftShowManager(this.giftShowManager);
        this.giftHolderThird.animView.setmLiveGiftShowManager(this.giftShowManager);
        // This cast throws ClassCastException unless a VODRoomFragment's comment helper is a
        // VODCommentHelper.
        if (this instanceof VODRoomFragment) {
            ((VODCommentHelper) this.commentManager.commentHelper).setGiftShowManager(this.giftShowManager);
        }

        // needShowGiftOnce is cleared right after use, so only the first load in a
        // LiveRoomFragment can show gifts once.
        if (Variables.isMainAccessAllowed() && this instanceof LiveRoomFragment) {
            this.giftShowManager.loadGiftRecords(0, this.needShowGiftOnce);
            this.needShowGiftOnce = false;
        }
        ServiceProvider.getConfigNumData("1,4", false, new BaseLiveRoomFragment$4(this));
        // This hands over whatever configNumList holds at this point.
        this.giftShowManager.configNumList = this.configNumList;
        // A gift animation or finish that arrived before the manager existed is replayed here.
        if (this.pendingGiftAnim != null && this.giftShowManager != null) {
            this.giftShowManager.playGiftAnimItem(this.pendingGiftAnim);
        }
        if (this.pendingGiftData != null && this.giftShowManager != null) {
            this.giftShowManager.finishGift(this.pendingGiftData);
        }

        this.commentManager.setGiftShowManager(this.giftShowManager);
        this.commentManager.commentHelper.onRoomEnter();
        this.commentManager.setAudienceModel(this.audienceModel);
        this.commentManager.refreshLive();

        if (!TextUtils.isEmpty(this.guardData) && this.commentManager != null) {
            // Guard data is processed 1000 ms after entry rather than immediately.
            this.mHandler.postDelayed(new BaseLiveRoomFragment$74(this), 1000L);
        }

        if (this.noticeShowManager == null) {
            this.noticeShowManager = new LiveNoticeShowManager(this.getHostActivity(),
                    this.roomInfo, this.barrageViewLeft, this.barrageViewBottom, false);
        }

        if (SettingManager.getInstance().isUserLoggedIn()) {
            if (this.treasureBoxHelper == null) {
                this.treasureBoxHelper = new LiveRoomGetFreeTreasureBoxHelp(
                        this.liveActivity, new BaseLiveRoomFragment$109(this));
            }
            this.treasureBoxHelper.requestVipState();
        }

        // The subclass hook runs after the comment, gift and notice managers exist, but before the
        // heart is built and started.
        this.onRoomCreated();
        if (this.liveHeart == null) {
            this.liveHeart = new LiveHeart(this.mHandler, this.liveActivity);
        }
        if (this.guessGameHelper != null) {
            // Ids are cast to int, so values above Integer.MAX_VALUE wrap. The game id is 0 when
            // there is no guess-game helper.
            this.liveHeart.initState(roomInfo.id, (int) Variables.user_id, this.guessGameHelper.gameId, (int) roomInfo.playerId);
        } else {
            this.liveHeart.initState(roomInfo.id, (int) Variables.user_id, 0L, (int) roomInfo.playerId);
        }
        // The heart is started, and the room info receiver registered, only when state (resumed) is
        // 3. hasInitialized is set in between.
        if (this.state == 3) {
            this.liveHeart.start();
        }
        this.hasInitialized = true;
        if (3 == this.state) {
            this.registerRoomInfoReceiver();
        }
        if (this.starDustUtils == null) {
            this.starDustUtils = new StarDustUtils(this.liveActivity);
        }
        this.starDustUtils.setTimeDownListener(new BaseLiveRoomFragment$106(this));
        this.starDustUtils.checkDailyReset(false);
    }

    private void setDataSource(String url) {
        this.playerManager.setDataSource(url);
    }

    /**
     * The comment list is hidden and pinned to the parent bottom with the given margins.
     * likeContainer is lifted 20dp less than the bottom margin, so 65dp gives 45dp in pixels,
     * which is 90 px at density 2. likeContainer must not be null here.
     */
    final void adjustCommentLayout(int left, int top, int right, int bottom) {
        if (this.commentContainer == null) {
            return;
        }
        this.commentContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.commentContainer.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(left, top, right, bottom);

        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.likeContainer.getLayoutParams();
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerParams.setMargins(0, 0, 0, bottom - Methods.dpToPx(20));
        this.commentContainer.setLayoutParams(params);
        this.commentContainer.requestLayout();
        this.commentContainer.invalidate();
        this.likeContainer.setLayoutParams(containerParams);
        this.likeContainer.requestLayout();
        this.likeContainer.invalidate();
        if (this.commentContainer == null)
            return;
        // The posted runnable runs 300 ms after the new layout is requested.
        this.commentContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown again once the new margins have been laid out.
                if (commentContainer != null) {
                    commentContainer.setVisibility(View.VISIBLE);
                }
            }
        }, 300L);
    }

    static void reloadPkInfo(BaseLiveRoomFragment fragment) {
        // The old text is cleared before the request, so stale text is not shown while it is
        // pending. playerId is cast to int.
        fragment.pkText.setText("");
        ServiceProvider.loadPkInfo((int) fragment.roomInfo.playerId, fragment.roomInfo.id, new BaseLiveRoomFragment$120(fragment), false);
    }

    public final void resetInputState() {
        this.isMenuOpen = false;
        this.inputFocused = false;
        Methods.hideKeyboard(this.commentInput);
        // inputFocused was just set to false, so the overlay is always un-hidden here.
        this.setOverlayHidden(this.inputFocused);
    }

    /**
     * notify must hold the monitor of waitLock, or it throws IllegalMonitorStateException. It
     * wakes at most one waiting thread.
     */
    public final void wakeWaiters() {
        synchronized (this.waitLock) {
            this.waitLock.notify();
        }
    }

    public final boolean isAvailable() {
        return true;
    }

    public void onViewReady(View view) {
    }

    @Override
    public final void onEnterPreRecorder() {
        // The flag is set even when slipLogic is null, but views are hidden only when it exists.
        this.overlaysHidden = true;
        if (this.slipLogic == null) {
            return;
        }
        this.slipLogic.onHorizontalSwipe(true);
        this.likeAnimView.setVisibility(View.INVISIBLE);
        this.bottomFrame.setVisibility(View.INVISIBLE);
        this.apngViewA.setVisibility(View.INVISIBLE);
        this.apngViewB.setVisibility(View.INVISIBLE);
        if (this.bottomPanel != null && this.bottomPanel.getVisibility() == View.VISIBLE) {
            this.bottomPanel.setVisibility(View.INVISIBLE);
        }
        final View viewById = this.mView.findViewById(R.id.operate_tips_layout);
        if (viewById != null)
            viewById.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onQuitRecorder() {
        // The flag is cleared even when slipLogic is null. bottomPanel is not touched on this
        // path.
        this.overlaysHidden = false;
        if (this.slipLogic == null) {
            return;
        }
        this.slipLogic.onHorizontalSwipe(false);
        this.likeAnimView.setVisibility(View.VISIBLE);
        this.bottomFrame.setVisibility(View.VISIBLE);
        this.apngViewA.setVisibility(View.VISIBLE);
        this.apngViewB.setVisibility(View.VISIBLE);
        final View viewById = this.mView.findViewById(R.id.operate_tips_layout);
        if (viewById != null)
            viewById.setVisibility(View.VISIBLE);
    }

    public final void showPlayerCover() {
        // This applies only in VIDEO_WIDE decode mode. The button is added to the lists only while
        // it is GONE, so repeated calls do not add it twice once it is visible.
        if (this.playerButton != null && this.playerManager != null && this.playerManager.getDecodeMode() == LiveVideoPlayerManagerForKS.VIDEO_WIDE) {
            if (this.playerButton.getVisibility() == View.GONE) {
                this.playerButton.setVisibility(View.VISIBLE);
                this.playerButton.setTag(LiveVideoPlayerManagerForKS.VIDEO_WIDE);
                this.hideableViews.add(this.playerButton);
                this.visibleViews.add(this.playerButton);
            }
            this.coverHolder.setVisibility(View.GONE);

        }
    }

    /**
     * inputFocused is cleared even when the menu is open, though the rest of the UI is then left
     * as it is.
     */
    public final void showRoomUi() {
        this.inputFocused = false;
        if (this.isMenuOpen)
            return;
        if (this.commentFaded) {
            this.commentContainer.setAlpha(1.0f);
            this.commentFaded = false;
        }
        // A gift mall that was requested while the UI was hidden is shown once, then the request
        // is cleared.
        if (this.pendingGiftMall) {
            if (this.giftMallFragment != null)
                this.giftMallFragment.showView();
            this.pendingGiftMall = false;
        }
        applyPlayerMode(false);
        updatePkState();

        this.bottomFrame.setVisibility(View.VISIBLE);
        this.barrageView.setVisibility(View.VISIBLE);
        // Each barrage side is shown only while its notice channel is active. Otherwise it is
        // GONE, so it takes no space.
        if (this.noticeShowManager != null && noticeShowManager.topActive) {
            this.barrageViewLeft.setVisibility(View.VISIBLE);
            this.barrageLayoutLeft.setVisibility(View.VISIBLE);
        } else {
            this.barrageViewLeft.setVisibility(View.GONE);
            this.barrageLayoutLeft.setVisibility(View.GONE);
        }

        if (this.noticeShowManager != null && noticeShowManager.bottomActive) {
            this.barrageViewBottom.setVisibility(View.VISIBLE);
            this.barrageLayoutRight.setVisibility(View.VISIBLE);
        } else {
            this.barrageViewBottom.setVisibility(View.GONE);
            this.barrageLayoutRight.setVisibility(View.GONE);
        }

        if (this.connectionHelper != null) {
            this.connectionHelper.showConnectLayout();
        }

        this.inputBar.setVisibility(View.INVISIBLE);

        // 直播状态
        if (!this.isVodMode) {
            // 隐藏输入框
            this.commentInput.setVisibility(View.INVISIBLE);
            // In a live room the input is hidden and made unfocusable. Comments sit 178dp above
            // the bottom while a guess game is running, and 65dp otherwise.
            this.commentInput.setFocusableInTouchMode(false);
            this.commentInput.setFocusable(false);
            this.commentInput.clearFocus();

            this.guessGameLayout.setVisibility(View.VISIBLE);
            int dis;
            if (this.guessGameHelper != null
                    && this.guessGameHelper.gameId != 0L
                    && this.guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                this.guessGameHelper.gamePanel.setVisibility(View.VISIBLE);
                dis = 178;
            } else {
                if (this.guessGameHelper != null) {
                    this.guessGameHelper.gamePanel.setVisibility(View.GONE);
                }
                dis = 65;
            }
            this.adjustCommentLayout(0, 0, 0, Methods.dpToPx(dis));
        } else {
            // In VOD the comment list is placed above bottom_frame with a 10dp gap instead of a
            // fixed offset.
            this.commentInput.setFocusableInTouchMode(false);
            this.commentInput.setFocusable(false);
            this.commentInput.clearFocus();
            this.audienceLayout.setVisibility(View.VISIBLE);
            this.audienceLayout.setVisibility(View.GONE);
            this.audienceLayout.setVisibility(View.VISIBLE);
            this.commentContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.commentContainer.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.bottom_frame);
            lp.bottomMargin = DisplayUtil.dipToPx(10.0F);
            this.commentContainer.setLayoutParams(lp);

        }

        // A bar that is GONE stays GONE. Only an INVISIBLE bar is shown again, and only for an
        // interactive room.
        if (this.bottomBarLayout != null && this.bottomBarLayout.getVisibility() != View.GONE) {
            if (this.interactive) {
                this.bottomBarLayout.setVisibility(View.VISIBLE);
            }
        }

        if (this.bottomRightLayout != null && this.bottomRightLayout.getVisibility() != View.GONE) {
            if (this.interactive) {
                this.bottomRightLayout.setVisibility(View.VISIBLE);
            }
        }

        this.likeAnimView.setVisibility(View.VISIBLE);

        // The camera entry needs four things: it is enabled, the room is interactive, the selector
        // is visible, and a star can be collected.
        if (this.isCameraEnabled && this.interactive && this.actionSelector.getVisibility() == View.VISIBLE && this.starDustUtils.canGetStar) {
            this.cameraContainer.setVisibility(View.VISIBLE);
        }

        if (hasFreeTreasureBox() && interactive && this.actionSelector.getVisibility() == View.VISIBLE) {
            auxFrame.setVisibility(View.VISIBLE);
        }

        if (this.interactive) {
            this.selectorText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the gift button's layout space, so neighbouring views do not shift.
            this.giftButton.setVisibility(View.INVISIBLE);
        }

        if (this.commentColorDialog != null && this.commentColorDialog.showing) {
            this.commentColorDialog.removeFromContainer();
        }
        // inputFocused is false at this point, so overlays end up visible.
        this.setOverlayHidden(this.inputFocused);
    }

    @Override
    public final void onCloseClicked() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // MediaProjection screen capture exists only from Lollipop onward, so older devices skip
        // capture but still log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.screenCapUtil.hasMediaProjection()) {
                this.startScreenCapture();
            }
            else {
                // Without a projection, permission is requested with code 3423, and the result
                // arrives through the activity callback.
                this.screenCapUtil.requestCapturePermission(this.liveActivity, 3423);
                this.liveActivity.setActivityResultCallBack(new BaseLiveRoomFragment$115(this));
            }
        }
        OpLog.forKey("BI").withType("Ce").withAction("Ba").submit();

    }

    public final void loadAudienceList() {
        BaseLiveRoomFragment$3 callBack = new BaseLiveRoomFragment$3(this);
        // This requests the first 20 audience entries of the room.
        RoomUserService.getRoomUserList(20, this.roomInfo.id, false, callBack);
    }

    public void onRoomPaused() {
    }

    public void onRoomStopped() {
    }

    public final void hideBadge() {
        if (this.backgroundBlurImage != null) {
            this.backgroundBlurImage.setVisibility(View.GONE);
        }
    }

    public final void onRoomResumed() {
        if (this.roomStarted) {
            runOnUiThread(new BaseLiveRoomFragment$20(this));
        }
        if (this.connectionHelper != null) {
            // The pending-connect flag is set on every resume, whether or not a guest is online.
            this.connectionHelper.hasPendingConnect = true;
            if (this.connectionHelper.guestOnline) {
                this.connectionHelper.showConnectInfo();
            }
        }
    }

    public final void initWishList() {
        // This is created once, and never in VOD. The button goes into both lists, the panel only
        // into visibleViews.
        if (this.wishListManager == null && !this.isVodMode) {
            this.wishListManager = new WishListManager((FrameLayout) this.mView,
                    this.roomInfo);
            this.visibleViews.add(this.wishListManager.wishPanel);
            this.visibleViews.add(this.wishListManager.wishButton);
            this.filteredViews.add(this.wishListManager.wishButton);
        }
    }

    public void onRoomCreated() {
    }

    public void onRoomReady() {
    }

    public void onRoomClosed() {
    }

    protected final void restartAnimation() {
        // Calling start on a running AnimationDrawable does nothing, so it is stopped first to
        // restart from the first frame.
        if (this.animDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) this.animDrawable).stop();
            ((AnimationDrawable) this.animDrawable).start();
        }
    }

    public void onRoomRefresh() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // This happens only when the selector is visible and the idle timer mode is 1.
        if (this.actionSelector != null && this.actionSelector.getVisibility() == View.VISIBLE && SettingManager.getInstance().getIdleTimerMode() == 1) {
            this.scheduleIdleInit();
            this.hideRunnable = new BaseLiveRoomFragment$21(this);

            // The hide runnable fires after 5 × 60 × 1000 = 300000 ms.
            this.mHandler.postDelayed(this.hideRunnable, 5 * 60 * 1000L);
        }
    }

    public final void setCommunicationInterface(CommunicationInterface communicationCallback) {
        this.communicationCallback = communicationCallback;
    }

    public final void onCommentReceived(final LiveCommentData data) {
        // Comments are ignored until commentReady is set. Only the commenter's mainUrl, userId and
        // name go into the model.
        if (!this.commentReady) {
            return;
        }
        final LiveRoomAudienceModel model = new LiveRoomAudienceModel();
        model.mainUrl = data.mainUrl;
        model.userId = data.userId;
        model.name = data.userName;
        this.handleAudienceClick(model);
    }

    public void onRoomUpdated() {
    }
    boolean isAvatarHidden;
    int maxInputLength;
    private long lastClickTime;
    private View endOverlayView;
    boolean isResumed;
    private boolean isVideoSwitched;
    private INetResponse userResponse;
    VisitorUnLoginPW visitorLoginPopup;

    /**
     * Marks the video as switched and swaps the corner image for the clickable layout. cornerImage
     * and clickableLayout must already be bound.
     */
    @Override
    public void showLoadingView() {
        isVideoSwitched = true;
        cornerImage.setVisibility(View.GONE);
        clickableLayout.setVisibility(View.VISIBLE);
    }

    public final LiveVideoPlayerManagerProxy getPlayerProxy() {
        if (playerManager != null) {
            return playerManager;
        }
        return null;
    }

    /**
     * Runs only in landscape, with the camera enabled, the menu closed, the room interactive and
     * actionSelector visible; any other state returns without change.
     */
    public final void animateCameraContainer() {
        if (isMenuOpen
                || !isCameraEnabled
                || cameraContainer == null
                || actionSelector == null
                || actionSelector.getVisibility() != View.VISIBLE
                || !interactive) {
            return;
        }
        // Captured before posting; the runnable reads the container's layout params again when it
        // runs.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraContainer
                .getLayoutParams();
        // The orientation is checked again when the runnable fires 50 ms later, so a switch back
        // to portrait in between skips the animation.
        RenrenApplication.getApplicationHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!BaseLiveRoomFragment.this.commentReady) {
                            // Re-anchors the margin from landscape to portrait height, keeping the
                            // bottom edge at the same distance from the top. Example: portrait
                            // height 1920, landscape height 1080 and old margin 100 give 1920 -
                            // (1080 - 100) = 940.
                            layoutParams.bottomMargin = Variables.screenHeightForPortrait
                                                        - (Variables.screenHeightForLandscape - ((FrameLayout.LayoutParams) cameraContainer.getLayoutParams()).bottomMargin);
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            animatorSet2.playTogether(
                                    ObjectAnimator.ofFloat(
                                            cameraContainer,
                                            "translationY",
                                            0,
                                            layoutParams.bottomMargin
                                                    - ((FrameLayout.LayoutParams) cameraContainer
                                                            .getLayoutParams()).bottomMargin),
                                    ObjectAnimator.ofFloat(actionSelector, "alpha", 0, 1));
                            // The translationY change and the selector fade from alpha 0 to 1 run
                            // together for 300 ms.
                            animatorSet2.setDuration(300).start();
                        }
                    }
                }, 50L);
    }

    /**
     * Stops the star dust counter and the treasure box countdown. Either may be absent, so both
     * are null-checked.
     */
    public final void resetHelpers() {
        if (starDustUtils != null) {
            starDustUtils.stopCounter();
        }
        if (treasureBoxHelper != null) {
            treasureBoxHelper.stopCountdown();
        }
    }

    public final boolean isRightPanelVisible() {
        return auxFrame != null
                && auxFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * A repeat tap inside the interval given to isRepeatedClickLong only shows a "too frequent"
     * toast and leaves the orientation alone.
     */
    public final void toggleOrientation() {
        if (LiveVideoUtils.isRepeatedClickLong(2.0)) {
            Methods.showToast("您操作的太频繁了，先歇一会呗~", true);
            return;
        }
        // A gift mall built for the old orientation is not reused; showGiftMall builds a new one
        // while this flag is set.
        this.giftMallNeedsRebuild = true;
        // commentReady true means the room is in portrait now. This branch goes to landscape and
        // reports 0 to the callback; the other goes to portrait and reports 1.
        if (this.commentReady) {
            liveActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            commentReady = false;
            // Set INVISIBLE rather than GONE because setUiVisible only toggles this layout while
            // it is not GONE.
            bottomRightLayout.setVisibility(View.INVISIBLE);
            if (this.communicationCallback != null) {
                this.communicationCallback.onPagingModeChanged(0);
            }
        } else {
            liveActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            commentReady = true;
            bottomRightLayout.setVisibility(View.VISIBLE);
            if (this.communicationCallback != null) {
                this.communicationCallback.onPagingModeChanged(1);
            }
        }
        // Looping is switched on after every change, in either direction.
        if (playerManager != null) {
            playerManager.setLooping(true);
        }
        if (roomActivityManager != null) {
            roomActivityManager.setActivityVisible(commentReady);
        }
        // The root view learns the orientation only when it is a TouchEventHandleFrameLayout.
        if (mView instanceof TouchEventHandleFrameLayout) {
            ((TouchEventHandleFrameLayout) this.mView)
                    .setIsPortrait(this.commentReady);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void onRoomPrepared() {
    }

    /**
     * Hint priority: the guess-game answer prompt first, then the ranked-user hint when ranking is
     * non-zero, then the danmu or plain hint. Only the last branch sets maxInputLength: 50
     * characters with the danmu switch open, 140 otherwise. The first two branches keep the
     * previous limit.
     */
    public final void updateInputHint() {
        // Nothing changes until the audience model is known; commentInput must be bound by then.
        if (audienceModel == null) {
            return;
        }
        if (guessGameHelper != null && guessGameHelper.liveOverFlag) {
            commentInput.setHint("请输入答案");
            return;
        } else if (audienceModel.ranking != 0) {
            commentInput.setHint(R.string.live_super_user_input_text_hint);
            return;
        } else {
            if (danmuManager != null) {
                danmuManager.updateHint(danmuManager
                        .isSwitchOpen());
                if (danmuManager.isSwitchOpen()) {
                    maxInputLength = 50;
                } else {
                    maxInputLength = 140;
                }
            } else {
                commentInput.setHint(R.string.live_input_text_hint);
                maxInputLength = 140;
            }
        }
    }

    /**
     * Entering is skipped for guests, when there is no room info, and while the room id is still
     * -1.
     */
    public final void requestEnterRoom() {
        if (!SettingManager.getInstance()
                .isLogin() || roomInfo == null
            || roomInfo.id == -1L) {
            return;
        }
        RoomUserService
                .deleteRoomUser(Variables.user_id, roomInfo.id,
                        0, false, userResponse);
    }

    public void onStartLive() {
    }

    public void onStopLive() {
    }

    public void onAudienceChanged() {
    }

    /**
     * Only drops this fragment's reference; no call is made on the player itself.
     */
    public void releasePlayer() {
        playerManager = null;
    }

    /**
     * Needs roomInfo, likeData and dialogHelper, and an mView that is a FrameLayout, since the
     * overlay code below casts to it.
     */
    public final void endLive() {
        // Written before the dialog is built, so the roomInfo passed to showVideoOverDialog
        // already carries the like total.
        roomInfo.likeTotalCount = likeData
                .getTotalCount();
        postToMainThread(8);
        // Set before onRoomClosed so that overrides see the live as ended.
        isLiveEnded = true;
        onRoomClosed();
        if (liveHeart != null) {
            liveHeart.stop();
        }
        // The guess-game thread and state are torn down for live rooms only; in VOD mode the
        // helper is left as it is.
        if (!this.isVodMode && guessGameHelper != null) {
            if (guessGameHelper.guessThread != null) {
                guessGameHelper.guessThread.stop();
            }
            guessGameHelper.resetGame();
        }
        if (cornerImage != null) {
            cornerImage.setVisibility(View.GONE);
        }
        showHintToast(getResources().getString(
                R.string.live_base_hint1));
        // 1 for a live room, 2 for a replay room, and 1 for any other subclass.
        int liveType = (this instanceof LiveRoomFragment) ? 1
                                                          : (this instanceof VODRoomFragment) ? 2 : 1;
        endOverlayView = dialogHelper
                .showVideoOverDialog(liveActivity,
                        roomInfo, false,
                        new BaseLiveRoomFragment$88(this), liveType);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Added at full size so it covers the whole room view.
        endOverlayView.setLayoutParams(layoutParams);
        ((FrameLayout) mView).addView(endOverlayView);
        // The play URL is cleared last, after the overlay is in place.
        if (playerManager != null) {
            playerManager.setPlayUrl(null);
        }
    }

    public final LivePkUserInfoManager getPkUserInfoManager() {
        return pkUserInfoManager;
    }

    /**
     * The caller's model is changed: its playerId is overwritten with the room's player id before
     * the request. The response handler ignores the result, and the built request is returned to
     * the caller.
     */
    public final INetRequest sendAudienceRequest(
            final LiveRoomAudienceModel audienceModel,
            boolean animate) {
        audienceModel.playerId = roomInfo.playerId;
        // The profile reply fills the counts, names and badges of the given model.
        INetResponse onGetAudienceProfile = new BaseLiveRoomFragment$6(this, audienceModel);
        return ServiceProvider.getProfileInfo(
                audienceModel.userId, audienceModel.playerId,
                -396361726L, onGetAudienceProfile,
                true, 1, null, true);
    }

    public void onRestoreInstanceState2(Bundle savedInstanceState) {
    }

    /**
     * Acts only in portrait. Logged-in users load the profile; guests get the visitor popup when
     * the setting type is 2, and the login dialog otherwise.
     */
    public final void handleAudienceClick(
            final LiveRoomAudienceModel audienceModel) {
        if (commentReady) {
            if (SettingManager.getInstance()
                    .isLogin()) {
                // repeated taps within two seconds are ignored
                if (!commentPending) {
                    // The first tap sets commentPending and the time. lastClickTime is not updated
                    // on later taps, so they load again only when more than 2000 ms have passed
                    // since that first tap.
                    commentPending = true;
                    lastClickTime = SystemClock.elapsedRealtime();
                    loadAudienceData(audienceModel);
                } else if (SystemClock.elapsedRealtime()
                           - lastClickTime > 2000L) {
                    loadAudienceData(audienceModel);
                }
            } else if (LoginUtils.getSettingType() == 2) {
                // The popup is not shown a second time while it is already up.
                if (visitorLoginPopup.isShowing()) {
                    return;
                }
                visitorLoginPopup.showAtLocation(mView,
                        Gravity.BOTTOM, 0, 0);
            } else {
                isResumed = true;
                visitorManager.showLoginDialog();
            }
        }
    }

    /**
     * Once data is loaded, only the audience list and the like animation follow the flag; before
     * that, the whole room chrome is shown or hidden. A GONE view counts as switched off: several
     * layouts are toggled between VISIBLE and INVISIBLE only while they are not GONE, so hiding
     * and showing again does not bring them back.
     */
    public final void setUiVisible(boolean show) {
        if (dataLoaded) {
            if (show) {
                if (audienceLayout != null) {
                    audienceLayout.setVisibility(View.VISIBLE);
                }
                likeAnimView.setVisibility(View.VISIBLE);
            } else {
                if (audienceLayout != null) {
                    audienceLayout.setVisibility(View.INVISIBLE);
                }
                likeAnimView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (christmasActivityManager != null) {
                christmasActivityManager.setDecorVisible(show);
            }
            if (wishListManager != null && wishListManager.wishButton != null) {
                wishListManager.wishButton.setVisibility(show ? View.VISIBLE
                                                              : View.INVISIBLE);
            }
            if (roomActivityManager != null) {
                roomActivityManager.setActivityVisible(show);
            }
            if (show) {
                likeAnimView.setVisibility(View.VISIBLE);
                if (commentManager != null) {
                    if (commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.show();
                    }
                }
                bottomInfoLayout.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
                bottomFrame.setVisibility(View.VISIBLE);
                barrageView.setVisibility(View.VISIBLE);
                // The top and bottom notice barrages come back only while the notice manager
                // reports them active; otherwise they stay GONE.
                if (noticeShowManager != null
                        && noticeShowManager.topActive) {
                    barrageViewLeft.setVisibility(View.VISIBLE);
                    barrageLayoutLeft.setVisibility(View.VISIBLE);
                } else {
                    barrageViewLeft.setVisibility(View.GONE);
                    barrageLayoutLeft.setVisibility(View.GONE);
                }
                if (noticeShowManager != null
                        && noticeShowManager.bottomActive) {
                    barrageViewBottom.setVisibility(View.VISIBLE);
                    barrageLayoutRight.setVisibility(View.VISIBLE);
                } else {
                    barrageViewBottom.setVisibility(View.GONE);
                    barrageLayoutRight.setVisibility(View.GONE);
                }
                // The gift show container is restored only while a gift pack is showing, but the
                // hide path always hides it.
                if (giftShowManager != null && giftShowManager.isGiftPackShowing()) {
                    giftShowContainer.setVisibility(View.VISIBLE);
                }
                // bottomBarView moves between VISIBLE and GONE, and each check makes that
                // direction a no-op when it is already done.
                if (bottomBarView.getVisibility() == View.GONE) {
                    bottomBarView.setVisibility(View.VISIBLE);
                }
                if (guestAvatarImage2 != null) {
                    guestAvatarImage2
                            .setVisibility(View.VISIBLE);
                }
                if (guestAvatarImage3 != null) {
                    guestAvatarImage3
                            .setVisibility(View.VISIBLE);
                }
                if (giftEntryContainer != null) {
                    giftEntryContainer.setVisibility(View.VISIBLE);
                }
                if (selectorText != null) {
                    selectorText.setVisibility(View.VISIBLE);
                }
                if (actionSelector != null) {
                    actionSelector.setVisibility(View.VISIBLE);
                }
                if (giftButton != null) {
                    giftButton.setVisibility(View.VISIBLE);
                }
                // The header avatar is never made visible here; showing only keeps it GONE while
                // isAvatarHidden is set.
                if (headerAvatarImage != null && isAvatarHidden) {
                    headerAvatarImage.setVisibility(View.GONE);
                }
                // The player button follows the chrome only in the wide video mode, tagged
                // VIDEO_WIDE.
                if (playerButton != null
                        && LiveVideoUtils.toInt(playerButton
                                .getTag()) == LiveVideoPlayerManagerForKS.VIDEO_WIDE) {
                    playerButton.setVisibility(View.VISIBLE);
                }
                if (helpIcon != null) {
                    helpIcon.setVisibility(View.VISIBLE);
                }
                if (isVodMode) {
                    if (audienceLayout != null) {
                        audienceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (beautyImage != null) {
                        // The beauty image doubles as the gift "new" tip. showGiftMall clears that
                        // setting, so the image stays GONE once the mall has been opened.
                        if (SettingManager
                                .getInstance().isShowGiftNewTip()) {
                            beautyImage
                                    .setVisibility(View.VISIBLE);
                        } else {
                            beautyImage
                                    .setVisibility(View.GONE);
                        }
                    }
                    // A game id of 0, or a game that is over, keeps the toggle hidden.
                    if (guessGameHelper != null
                            && guessGameHelper.toggleButton != null
                            && guessGameHelper.gameId != 0L
                            && guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                        guessGameHelper.toggleButton
                                .setVisibility(View.VISIBLE);
                    }
                    // Only non-joiners get the panel. The comment area's bottom padding is 178 dp
                    // with the panel open and 65 dp with it folded.
                    if (guessGameHelper != null && !guessGameHelper.isJoiner
                            && guessGameHelper.gamePanel != null
                            && guessGameHelper.gameId != 0L
                            && guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                        int bottomPadding;
                        if (guessGameHelper.panelVisible) {
                            guessGameHelper.toggleButton
                                    .setSelected(true);
                            guessGameHelper.toggleButton
                                    .setBackgroundResource(R.drawable.game_toggle_button);
                            guessGameHelper.gamePanel
                                    .setVisibility(View.VISIBLE);
                            bottomPadding = 178;
                        } else {
                            guessGameHelper.toggleButton
                                    .setSelected(false);
                            guessGameHelper.gamePanel
                                    .setVisibility(View.GONE);
                            guessGameHelper.toggleButton
                                    .setBackgroundResource(R.drawable.game_toggle_button_full);
                            bottomPadding = 65;
                        }
                        adjustCommentLayout(0, 0, 0,
                                Methods.dpToPx(bottomPadding));
                    }
                    if (guessGameView != null && guessGameShown
                            && guessGameView.getVisibility() != View.VISIBLE) {
                        guessGameView.setVisibility(View.VISIBLE);
                        // A tip that is showing is dismissed and anchored again above helpIcon.
                        // popupWindow must exist whenever guessGameView is set and guessGameShown
                        // is true.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showTipAboveView(helpIcon);
                        }
                    }
                    if (shortVideoRecorder != null
                            && coverHolder != null) {
                        coverHolder.setVisibility(View.VISIBLE);
                    }
                }
                // The chat panel is not restored while the input has focus.
                if (chatPanelLayout != null
                        && chatPanelLayout.getVisibility() != View.GONE
                        && !inputFocused) {
                    chatPanelLayout.setVisibility(View.VISIBLE);
                }
                if (bottomLinearLayout != null) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                }
                if (bottomBarLayout != null
                        && bottomBarLayout.getVisibility() != View.GONE) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                }
                if (bottomRightLayout != null
                        && bottomRightLayout.getVisibility() != View.GONE) {
                    bottomRightLayout.setVisibility(View.VISIBLE);
                }
                // actionSelector was made visible above if present. The animations still check its
                // visibility, and it must be non-null here.
                if (cameraContainer != null && isCameraEnabled) {
                    if (actionSelector.getVisibility() == View.VISIBLE) {
                        animateCameraContainer();
                    }
                }
                // The side panel animates back only when a free treasure box exists.
                if (auxFrame != null) {
                    if (hasFreeTreasureBox()) {
                        if (actionSelector.getVisibility() == View.VISIBLE) {
                            animateRightPanel(false);
                        }
                    }
                }
            } else {
                if (commentManager != null) {
                    if (commentManager.comingViewManager != null) {
                        commentManager.comingViewManager.dismiss();
                    }
                }
                bottomInfoLayout.setVisibility(View.INVISIBLE);
                commentContainer.setVisibility(View.INVISIBLE);
                if (commentManager != null
                        && commentManager.comingViewManager != null) {
                    commentManager.comingViewManager.dismiss();
                }
                bottomFrame.setVisibility(View.INVISIBLE);
                giftShowContainer.setVisibility(View.INVISIBLE);
                barrageView.setVisibility(View.GONE);
                barrageViewLeft.setVisibility(View.GONE);
                barrageLayoutLeft.setVisibility(View.GONE);
                barrageViewBottom.setVisibility(View.GONE);
                barrageLayoutRight.setVisibility(View.GONE);
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    bottomBarView.setVisibility(View.GONE);
                }
                if (helpIcon != null) {
                    helpIcon.setVisibility(View.INVISIBLE);
                }
                if (giftEntryContainer != null) {
                    giftEntryContainer.setVisibility(View.INVISIBLE);
                }
                if (selectorText != null) {
                    selectorText.setVisibility(View.INVISIBLE);
                }
                if (headerAvatarImage != null) {
                    headerAvatarImage.setVisibility(View.GONE);
                }
                if (actionSelector != null) {
                    actionSelector.setVisibility(View.INVISIBLE);
                }
                if (giftButton != null) {
                    giftButton.setVisibility(View.INVISIBLE);
                }
                if (playerButton != null
                        && LiveVideoUtils.toInt(playerButton
                                .getTag()) == LiveVideoPlayerManagerForKS.VIDEO_WIDE) {
                    playerButton.setVisibility(View.GONE);
                }
                if (isVodMode) {
                    if (audienceLayout != null) {
                        audienceLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (beautyImage != null) {
                        beautyImage.setVisibility(View.INVISIBLE);
                    }
                    if (guessGameHelper != null
                            && guessGameHelper.toggleButton != null) {
                        guessGameHelper.toggleButton
                                .setVisibility(View.GONE);
                    }
                    if (guessGameHelper != null
                            && !guessGameHelper.isJoiner
                            && guessGameHelper.gamePanel != null) {
                        guessGameHelper.gamePanel
                                .setVisibility(View.GONE);
                    }
                    if (guessGameView != null && guessGameShown
                            && guessGameView.getVisibility() == View.VISIBLE) {
                        guessGameView
                                .setVisibility(View.INVISIBLE);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            showTipAboveView(helpIcon);
                        }
                    }
                    if (shortVideoRecorder != null
                            && coverHolder != null) {
                        coverHolder.setVisibility(View.INVISIBLE);
                    }
                }
                if (chatPanelLayout != null
                        && chatPanelLayout.getVisibility() != View.GONE) {
                    chatPanelLayout.setVisibility(View.INVISIBLE);
                }
                if (bottomLinearLayout != null) {
                    bottomLinearLayout.setVisibility(View.INVISIBLE);
                }
                if (guestAvatarImage2 != null) {
                    guestAvatarImage2
                            .setVisibility(View.GONE);
                }
                if (guestAvatarImage3 != null) {
                    guestAvatarImage3
                            .setVisibility(View.GONE);
                }
                if (bottomBarLayout != null
                        && bottomBarLayout.getVisibility() != View.GONE) {
                    bottomBarLayout.setVisibility(View.INVISIBLE);
                }
                if (bottomRightLayout != null
                        && bottomRightLayout.getVisibility() != View.GONE) {
                    bottomRightLayout.setVisibility(View.INVISIBLE);
                }
                if (cameraContainer != null && isCameraEnabled) {
                    cameraContainer.setVisibility(View.GONE);
                }
                if (auxFrame != null
                        && auxFrame.getVisibility() == View.VISIBLE) {
                    auxFrame.setVisibility(View.GONE);
                }
                if (bottomPanel != null
                        && bottomPanel.getVisibility() == View.VISIBLE) {
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * In portrait, every view in hideableViews gets the same visibility. A non-interactive live
     * room returns early and leaves both those views and the PK info untouched. In landscape only
     * the PK info is updated.
     */
    public final void setOverlayHidden(boolean hidden) {
        if (commentReady) {
            if (!interactive && !isVodMode) {
                return;
            }
            int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
            Iterator<View> it = this.hideableViews.iterator();
            while (it.hasNext()) {
                it.next().setVisibility(visibility);
            }
        }
        if (pkUserInfoManager != null) {
            pkUserInfoManager.setHidden(hidden);
        }
    }

    /**
     * Clearing the new-tip setting keeps beautyImage hidden in later setUiVisible calls.
     */
    public final void showGiftMall(boolean isEmptyGift) {
        beautyImage.setVisibility(View.GONE);
        SettingManager.getInstance()
                .setShowGiftNewTip(false);
        try {
            // A new mall fragment is built on first use and after an orientation change. Otherwise
            // the existing one is reused with its pending refresh cleared.
            if (giftMallFragment2 == null
                    || giftMallNeedsRebuild) {
                giftMallNeedsRebuild = false;
                // The third argument is 1 for replay rooms and 2 for live rooms.
                if (isVodMode) {
                    giftMallFragment2 = LiveGiftMallFragment
                            .newInstance(roomInfo.id,
                                    roomInfo.playerId,
                                    1,
                                    configNumList,
                                    false,
                                    roomInfo.pageIndex,
                                    3);

                } else {
                    giftMallFragment2 = LiveGiftMallFragment
                            .newInstance(
                                    roomInfo.id,
                                    roomInfo.playerId,
                                    2,
                                    configNumList,
                                    false,
                                    roomInfo.pageIndex,
                                    3);

                }
                giftMallFragment2
                        .setLiveGiftListener(new BaseLiveRoomFragment$64(this));
            } else {
                giftMallFragment2.hasPendingRefresh = false;
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) giftCountText2
                    .getLayoutParams();
            // The count label is 20 sp high in replay rooms and in live rooms with the guess panel
            // open, and 60 sp in live rooms otherwise. Other subclasses keep the current height.
            if (this instanceof VODRoomFragment) {
                lp.height = Methods.spToPx(20);
            } else if (this instanceof LiveRoomFragment) {
                if (guessGameHelper != null
                        && guessGameHelper.panelVisible) {
                    lp.height = Methods.spToPx(20);
                } else {
                    lp.height = Methods.spToPx(60);
                }
            }
            giftCountText2.setLayoutParams(lp);
            giftMallFragment2
                    .setActivity(liveActivity);
            ViewGroup viewParent = (ViewGroup) mView
                    .findViewById(R.id.tl_gift_mall_container);
            // The fragment's view is created by calling its lifecycle methods directly rather than
            // through a fragment manager, then hosted in a Dialog. tl_gift_mall_container only
            // serves as the inflation parent.
            View giftMallFragment2LayoutView = giftMallFragment2.onCreateView(
                    liveActivity.getLayoutInflater(), viewParent,
                    null);
            giftMallFragment2.onViewCreated(giftMallFragment2LayoutView,
                    null);
            giftMallFragment2LayoutView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            // A new dialog is created on every call. It is full width and content height, pinned
            // to the bottom, transparent and undimmed, and it closes on an outside tap.
            Dialog myD = new Dialog(liveActivity);
            myD.setContentView(giftMallFragment2LayoutView);
            Window window = myD.getWindow();
            WindowManager.LayoutParams attributes = window
                    .getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView()
                    .setPadding(0, 0, 0, 0);

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.0F);
            myD.setCanceledOnTouchOutside(true);
            myD.show();

        } catch (OutOfMemoryError outOfMemoryError) {
            // On OutOfMemoryError the fragment is dropped so the next call builds a new one, and
            // nothing is shown.
            giftMallFragment2 = null;
            outOfMemoryError.printStackTrace();
        }
    }

    /**
     * Same flow as animateCameraContainer, applied to the side frame. Unless isCameraPanel is
     * true, a free treasure box is also required.
     */
    public final void animateRightPanel(boolean isCameraPanel) {
        if (!isCameraPanel && !hasFreeTreasureBox()) {
            return;
        }
        if (auxFrame == null) {
            return;
        }
        if (actionSelector == null) {
            return;
        }
        if (actionSelector.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!interactive) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) auxFrame
                .getLayoutParams();
        RenrenApplication.getApplicationHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!BaseLiveRoomFragment.this.commentReady) {
                            layoutParams.bottomMargin = Variables.screenHeightForPortrait
                                                        - (Variables.screenHeightForLandscape - ((FrameLayout.LayoutParams) auxFrame
                                                                .getLayoutParams()).bottomMargin);
                            AnimatorSet animatorSet2 = new AnimatorSet();
                            animatorSet2.playTogether(
                                    ObjectAnimator.ofFloat(
                                            auxFrame,
                                            "translationY",
                                            0,
                                            layoutParams.bottomMargin
                                                    - ((FrameLayout.LayoutParams) auxFrame
                                                            .getLayoutParams()).bottomMargin),
                                    ObjectAnimator.ofFloat(actionSelector, "alpha", 0, 1));
                            animatorSet2.setDuration(300).start();
                        }
                    }
                }, 50L);
    }

    /**
     * messages needs at least two entries. The first two fill the flipper and any others are
     * ignored. The banner is inflated without a parent and is not attached here.
     */
    public final void showIntroBanner(List<String> messages,
                                      String imageUrl) {
        View bannerView = View.inflate(getHostActivity(),
                R.layout.live_into_broadcast_layout, null);
        ViewFlipper vf = (ViewFlipper) bannerView
                .findViewById(R.id.viewflipper);
        AutoAttachRecyclingImageView liveIntoImg = (AutoAttachRecyclingImageView) bannerView
                .findViewById(R.id.live_into_img);
        TextView textView2 = createStyledLabel(messages
                .get(0));
        TextView textView3 = createStyledLabel(messages
                .get(1));
        vf.addView(textView2);
        vf.addView(textView3);
        liveIntoImg.loadImage(imageUrl);
        // Slides by 1.7 times the banner's current width over 1000 ms.
        ObjectAnimator.ofFloat(bannerView, "translationX", 0.0F, bannerView.getWidth() * 1.7F).setDuration(
                1000L)
                .start();
        // At 1 s the image is hidden and the text starts flipping. At 2 s the banner is detached,
        // if something has attached it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveIntoImg
                        .getVisibility() == View.VISIBLE) {
                    liveIntoImg.setVisibility(View.GONE);
                    vf.startFlipping();
                }
            }
        }, 1000L);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerView.getParent() instanceof
                        ViewGroup) {
                    ((ViewGroup) bannerView.getParent())
                            .removeView(bannerView);
                }
            }
        }, 2000L);
    }

    /**
     * Live rooms report through addRoomUserResponse and replay rooms through
     * addReplayRoomUserResponse; any other subclass sends nothing.
     */
    public final void requestAddRoomUser(long roomId,
                                         long relationType) {
        if ((this instanceof LiveRoomFragment)) {
            RoomUserService
                    .addRoomUser(roomId, relationType, 0,
                            "", false, addRoomUserResponse);
        } else if ((this instanceof VODRoomFragment)) {
            RoomUserService
                    .addReplayRoomUser(roomId, relationType, 0,
                            "", false, addReplayRoomUserResponse);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

	private boolean guideShown;

	public LinearLayout giftRankingLayout;
	boolean visitorLoginRequested;
	public boolean clickHandled;
	RenrenConceptDialog conceptDialog;

	// gift ranking list state
	boolean rankingRefresh;
	boolean rankingLoaded;

	private long createTime;

	private PhoneReceiver.DoTelePhonyWorkListener phoneWorkListener;
	private BroadcastReceiver liveEventReceiver;
	private BroadcastReceiver liveMessageReceiver;
	private BroadcastReceiver liveActionReceiver;

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of -1 is Activity.RESULT_OK. The room user is added again from the arguments only
		// when the guard purchase page reports success; a cancelled purchase leaves the current
		// state as is.
		if ((requestCode == BuyGuardWebViewFragment.requestCode) && (resultCode == -1)) {
			addRoomUserFromArgs();
		}
	}

    public final void showGuideView(int cornerNextTo) {
		if (Variables.skipGuideViews) {
            return;
        }
        if (guideShown) {
            return;
        }
        guideShown = true;
        // Any guide still on screen is dismissed and dropped first, so at most one full-screen
        // guide overlays the room at a time.
        if (guideView != null && guideView.isShowing()) {
            guideView.dismiss();
            guideView = null;
        }
        guideView = new FullScreenGuideView(liveActivity);
        new ImageView(liveActivity).setImageDrawable(getResources().getDrawable(2131232250));
        guideView.addGuideImage(2131232250, Gravity.BOTTOM | Gravity.LEFT, Methods.dpToPx(50), 0, 0, Methods.dpToPx(cornerNextTo), null);
        guideView.setTouchDismiss(true);
        guideView.setOnGuideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.dismiss();
            }
        });
        guideView.show();
	}

	public final void postToMainThread(final int millis) {
		// View visibility may only change on the main thread, so callers off that thread go
		// through here instead of calling showHiddenViews directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showHiddenViews(millis);
			}
		});
	}

	/**
	 * Both views are null-checked because this can run before the layout has bound them; a missing
	 * view is skipped rather than failing the whole reveal.
	 */
	public final void showHiddenViews(final int time) {
		if (backgroundBlurImage != null) {
			backgroundBlurImage.setVisibility(View.VISIBLE);
		}
		if (cornerImage != null) {
			cornerImage.setVisibility(View.VISIBLE);
		}
	}

	public final void handleText(String content) {

	}

	/**
	 * The label itself is white, 10sp and bold, but the HTML wraps the content in yellow,
	 * enlarged, bold markup. The content therefore renders yellow, and the white applies only to
	 * text outside the font tag.
	 */
	public final TextView createStyledLabel(String content) {
		TextView textViewLabel = new TextView(getActivity());
		textViewLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textViewLabel.setTextSize(10);
		textViewLabel.setTextColor(Color.parseColor("#ffffff"));
		textViewLabel.setText(
				HtmlUtil.fromHtml("<font color='#ffd600'><big><strong>" + content + "</strong></big></font>"));
		return textViewLabel;
	}

	@Override
    public void onClick(View view) {
        int id = view.getId();
        // This is reset on every click and set to true only by the coin collection case, so it
        // reflects the most recent click alone.
        clickHandled = false;
        if (SettingManager.getInstance().isLogin()) {
            // Every case ends in return or break, and a break falls through to the return below.
            // Logged-in clicks therefore never reach the visitor handling that follows the switch.
            switch (id) {
                case 2131296798:
                    // region 小视频录制
                    if (!SettingManager.getInstance().isPhoneBound()) {
                        BindPhoneUtils.showBindPhoneDialog(liveActivity);
                        return;
                    }
                    if (shortVideoRecorder != null) {
                        shortVideoRecorder.enterPreRecord();
                        popupWindow.dismiss();
                        return;
                    }
                    // endregion 小视频录制
                    break;
                case 2131297101:
                    // While the overlay is visible the click is ignored. Otherwise the menu is
                    // marked closed and the live state refreshed.
                    if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    isMenuOpen = false;
                    refreshLiveStatus();
                    return;
                case 2131297198:
                    // region 在线直播连线
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (!LiveVideoUtils.isSupportedDevice()) {
                        Methods.showToast("该机型暂不支持连线功能", false);
                        return;
                    }
                    if (connectionHelper != null) {
                        connectionHelper.confirmGrade();
                        return;
                    }
                    // endregion 在线直播连线
                    break;
                case 2131298242:
                    new LiveRoomTreasureBoxDialog(liveActivity, "http://livevip.example/chest/home", roomInfo.id, roomInfo.playerId).show();
                    // The auxiliary frame is hidden once the dialog is opened from it.
                    auxFrame.setVisibility(View.GONE);
                    return;
                case 2131298246:
                    // region 领取金币
                    if (starDustUtils != null) {
                        starDustUtils.requestReceive(1, "", StarDustUtils.TYPE_FETCH);
                    }
                    // The click counts as handled even when starDustUtils is null and no request
                    // was sent.
                    clickHandled = true;
                    // endregion 领取金币
                    return;
                case 2131298297:
                    // Only a positive star id opens the detail page. Zero or a negative id makes
                    // the click do nothing.
                    if (giftStarId > 0L) {
                        OpLog.forKey("Bl").key2("Cd").commit();
                        DiscoverGiftStarDetailFragment.launch(liveActivity, giftStarId, giftStarName, 1);
                        return;
                    }
                    return;
                case 2131298339:
                    // region 礼物排行榜
                    if (commentReady) {
                        if (commentInput != null) {
                            Methods.hideSoftInput(commentInput);
                        }
                        if (giftRankingLayout.getVisibility() != View.VISIBLE) {
                            rankingLoaded = false;
                            rankingRefresh = true;
                            rankingPage = 0;
                            refreshing = true;
                            panelState = 0;
                            if (rankingType == 3 && guardianListUtil != null) {
                                guardianListUtil.refreshIfNeeded(true);
                            } else {
                                requestLiveRoomInfo(false);
                            }
                            LiveRoomGiftRankingHelper.startScaleAnimation(giftRankingLayout, true);
                            return;
                        }
                        return;
                    }
                    // endregion 礼物排行榜
                    break;
                case 2131299047:
                    // region 退出直播间
                    exitRoom();
                    // endregion 退出直播间
                    return;
                case 2131299050:
                    {
                        // An audience item is built from the anchor's room data so that clicking
                        // the anchor reuses the normal audience click handling.
                        LiveRoomAudienceModel item = new LiveRoomAudienceModel();
                        item.mainUrl = roomInfo.playUrl;
                        item.userId = roomInfo.playerId;
                        item.name = roomInfo.hostName;
                        handleAudienceClick(item);
                        return;
                    }
                case 2131299055:
                case 2131301698:
                    // region 分享
                    showShareDialog();
                    // endregion 分享
                    return;
                case 2131299056:
                    // region 展开更多控件
                    showTipAboveView(view);
                    // endregion 展开更多控件
                    return;
                case 2131299362:
                    // region 宝箱，没有则显示直播活动
                    if (treasureBoxInfo != null && !TextUtils.isEmpty(treasureBoxInfo.linkUrl)) {
                        new LiveRoomTreasureBoxDialog(liveActivity, appendRoomId(treasureBoxInfo.linkUrl), roomInfo.id, roomInfo.playerId).show();
                        return;
                    }
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.linkUrl)) {
                        BaseWebViewFragment.openTitled(liveActivity, "直播活动", appendRoomId(activityInfo.linkUrl), true);
                        return;
                    }
                    // endregion 宝箱
                    break;
                case 2131299364:
                    // region 新宝箱
                    if (newTreasureBoxInfo != null && !TextUtils.isEmpty(newTreasureBoxInfo.activityUrl)) {
                        // Unlike the older box, this URL is passed without appendRoomId. The
                        // dialog can be dismissed by touching outside it.
                        LiveRoomNewTreasureBoxDialog dialog = new LiveRoomNewTreasureBoxDialog(liveActivity, newTreasureBoxInfo.activityUrl, roomInfo.id,
                                roomInfo.playerId, 1);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);
                        return;
                    }
                    // endregion 新宝箱
                    break;
                case 2131299401:
                    chatDialog.show();
                    return;
                case 2131299449:
                    OpLog.forKey("Bl").key2("Ra").key3("Ca").commit();
                    if (communicationCallback != null) {
                        // connectItem is dereferenced without a check, so it must be set whenever
                        // communicationCallback is non-null.
                        communicationCallback.switchToRoom(connectItem.roomId, connectItem.userId);
                        return;
                    }
                    break;
                case 2131299588:
                    onFansGroupClicked();
                    return;
                case 2131299601:
                    // region 信息颜色选择
                    if (commentColorDialog == null) {
                        commentColorDialog = new LiveVipSetCommentColor();
                    } else if (commentColorDialog.isShowing()) {
                        commentColorDialog.removeFromContainer();
                        return;
                    }
                    // mView is cast to FrameLayout, so the fragment's root view must be one.
                    commentColorDialog.showInContainer((FrameLayout) mView, inputBar, audienceModel);
                    // endregion 信息颜色选择
                    return;
                case 2131300533:
                    // region 横竖屏切换
                    if (connectionHelper.getConnectStep() != 1 && connectionHelper.getConnectStep() != 2) {
                        if (connectionHelper.getConnectStep() >= 3) {
                            Methods.showToast("连线中暂时不支持横屏", false);
                            return;
                        }
                        toggleOrientation();
                        return;
                    }
                    conceptDialog = new RenrenConceptDialog$Builder(liveActivity)
                            .setMessage(2131756184)
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setNegativeButton(liveActivity.getString(2131755602), new BaseLiveRoomFragment$69(this))
                            .setPositiveButton(liveActivity.getString(2131755615), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    conceptDialog.dismiss();
                                    toggleOrientation();
                                }
                            })
                            .create();
                    conceptDialog.show();
                    // endregion 横竖屏切换
                    return;
                case 2131301600:
                    // region 回复猜猜游戏正确答案
                    if (audienceModel.ranking == 0) {
                        if (guessGameHelper != null && guessGameHelper.isJoiner) {
                            if (guessGameHelper.liveOverFlag) {
                                guessGameHelper.submitInputAnswer();
                                return;
                            }
                            sendComment();
                            return;
                        }
                        sendComment();
                        return;
                    }
                    // endregion 回复猜猜游戏正确答案
                    return;
                case 2131301966:
                    if (commentReady) {
                        Bundle bundle = new Bundle();
                        // This index must stay the same as the one used in the visitor branch
                        // below, so both paths open the same tab.
                        bundle.putInt("currentIndex", 3);
                        TerminalIAcitvity.startFragment(getActivity(), DiscoverRankFragment.class, bundle);
                        return;
                    }
                    break;
                case 2131302659:
                    // region 弹出礼物界面
                    showGiftMallDialog(false);
                    // endregion 弹出礼物界面
                    return;
                case 2131302661:
                    if (!SettingManager.getInstance().isPhoneBound()) {
                        BindPhoneUtils.showBindPhoneDialog(liveActivity);
                        return;
                    }
                    //region 弹出回复界面
                    onCommentClicked();
                    //endregion 弹出回复界面
                    return;
                case 2131302799:
                    {
                        // region 周星信息
                        final WeekStarPopWindow window = new WeekStarPopWindow(getActivity(), roomInfo.hostName);
                        if (roomInfo.sourceState == 1) {
                            getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        }
                        // The popup is shown before the rank request returns. A response that is
                        // not a JSON object closes it, and that close goes through runOnUiThread
                        // so the window is only touched on the main thread.
                        window.showAtBottom(mView);
                        INetResponse callback = new INetResponse() {
                            @Override
                            public void response(INetRequest request, JsonValue response) {
                                if (!(response instanceof JsonObject)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            window.dismiss();
                                        }
                                    });
                                }
                            }
                        };
                        ServiceProvider.getWeekStarRankDetail(roomInfo.playerId, false, callback);
                        // endregion 周星信息
                        return;
                    }
                default:
                    return;
            }
            return;
        }
        // visitors may only leave, share or open the ranking; anything else asks them to log in
        if (!SettingManager.getInstance().isLogin() && LoginUtils.getSettingType() == 2) {
            if (id == 2131299047) {
                exitRoom();
                return;
            }
            if (id == 2131299055) {
                showShareDialog();
                return;
            }
            if (id == 2131301966) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentIndex", 3);
                TerminalIAcitvity.startFragment(getActivity(), DiscoverRankFragment.class, bundle);
                return;
            }
            // Avoids stacking a second login popup over one that is already open.
            if (visitorLoginPopup.isShowing()) {
                return;
            }
            visitorLoginPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            return;
        }
        // Logged-out users of any other login type may still exit or share. Every other click
        // records that a login was requested and shows the visitor login popup.
        if (id == 2131299047) {
            exitRoom();
            return;
        }
        if (id == 2131299055) {
            showShareDialog();
            return;
        }
        visitorLoginRequested = true;
        visitorManager.showLoginDialog();
    }

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		int orientation = configuration.orientation;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// EventBus rejects registering the same subscriber twice, so registration is guarded in
		// case onCreate runs again on this instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		createTime = System.currentTimeMillis();
		// roomInfo and audienceModel must already exist here, because the arguments are copied
		// straight into them. audienceModel.liveRoomId is assigned after roomInfo.id so both hold
		// the same room.
		if (args != null) {
			roomInfo.activityId = args.getString("activityId");
			roomInfo.vodUu = args.getString("VODuu");
			roomInfo.vodVu = args.getString("VODvu");
			roomInfo.playUrl = args.getString("url");
			roomInfo.id = args.getLong("liveRoomId");
			// A missing sourceState argument defaults to 0.
			roomInfo.sourceState = args.getInt("sourceState", 0);
			audienceModel.liveRoomId = roomInfo.id;
			roomInfo.playerId = args.getLong("playerId");
			roomInfo.hostName = args.getString("playerName");
			args.getString("model", "");
			String fromCache = args.getString("fromCache");
			pendingGiftAnim = (GiftAnimItem) args.getSerializable("giftAnimItem");
			sendGiftModel = (SendGiftToUserModel) args.getSerializable("sendGiftToUserModel");
			guardData = args.getString("guardData");
			"yes".equals(fromCache);
		}
		// gift passed in from outside is shown once the room is ready
		if (sendGiftModel != null) {
			pendingGiftData = new LiveGiftShowData();
			pendingGiftData.playerId = roomInfo.playerId;
			pendingGiftData.toUserName = sendGiftModel.toUserName;
			pendingGiftData.user_name = sendGiftModel.fromUserName;
			pendingGiftData.giftName = sendGiftModel.giftName;
			pendingGiftData.giftPicUrl = sendGiftModel.giftImgUrl;
			pendingGiftData.giftCount = sendGiftModel.giftCount;
			pendingGiftData.giftId = sendGiftModel.giftId;
			pendingGiftData.giftPrice = sendGiftModel.priceInCents / 100;
		}
		showTitleBar = false;
		NetWorkService.warnIfNotWifi();
		// The host activity must be a LiveVideoActivity, or this cast fails.
		liveActivity = (LiveVideoActivity) getActivity();
		// -3 is PixelFormat.TRANSLUCENT, which lets the window show translucent content.
		liveActivity.getWindow().setFormat(-3);
		dialogHelper = new LiveRoomDialogHelper();
		if (args != null) {
			isForRegDemo = args.getBoolean("arg_is_for_reg_demo", false);
		}
		visitorManager = new LiveVisitorManager(liveActivity);
		// The thread pool and the audience model are shared with the activity rather than owned by
		// the fragment.
		pool = liveActivity.pool;
		liveActivity.audienceModel = audienceModel;
		// The work listener is attached before the phone receiver is registered, so no broadcast
		// arrives without it.
		phoneReceiver.workListener = phoneWorkListener;
		// Receivers go in at explicit indices, giving the order event, state, action, message,
		// phone.
		List<BroadcastReceiver> list = new ArrayList<>();
		list.add(0, liveEventReceiver);
		list.add(1, liveStateReceiver);
		list.add(2, liveActionReceiver);
		list.add(3, liveMessageReceiver);
		list.add(4, phoneReceiver);
		liveActivity.registerReceivers(list);
		// The listener watches the decor view, so it is created only after the hosting activity is
		// obtained.
		inputLayoutListener = new OnInputLayoutChangeListener(liveActivity.getWindow().getDecorView());
		// The chat dialog takes roomInfo after the arguments have filled it in.
		chatDialog = new LiveChatSessionDialog(liveActivity, roomInfo);
	}
    public View placeholderView;
    RelativeLayout contentLayout;
    TextView sendGiftUnitText;
    TextView rankTitleText;
    TextView rankHintText;
    TextView rankUnitText;
    ScrollOverListView giftListView1;
    private INetResponse roomStateResponse;
    public FrameLayout videoFrame;
    FrameLayout overlayFrame;
    ImageView overlayImage;
    ImageView overlaySecondImage;
    FrameLayout thanksFrame;
    AutoAttachRecyclingImageView bottomBarImage;
    private ImageView replayIcon;
    ImageView moreMenuActionImage;
    private ImageView secondaryIcon;
    TextView bottomMiddleButton;
    private View moreMenuItem1;
    View moreMenuItem2;
    public View statusView;
    private INetResponse userInfoResponse;
    private INetResponse playerStateResponse;
    boolean isMenuItemShown;

    /**
     * Builds or reuses the room view and wires every control. Before this runs, liveActivity,
     * roomInfo, audienceModel, visibleViews, hideableViews, comingAnimation, collapseAnimation and
     * inputLayoutListener must already be set, because each is used here without a null check.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isVod = this instanceof VODRoomFragment;
        if (isVod) {
            isVodMode = true;
            liveActivity.isVodMode = true;
            // mView is reused when it already exists, so a repeated onCreateView returns the same
            // view tree instead of inflating again. It is inflated with a null parent, so the
            // root's layout params do not come from the container.
            if (mView == null) {
                mView = inflater.inflate(2131427874, null);
            }
            onRoomReady();
            OpLog.forKey("Bl").setSecondKey("Ca").setThirdKey("Ba").submit();
        } else if (this instanceof LiveRoomFragment) {
            isVodMode = false;
            liveActivity.isVodMode = false;
            if (mView == null) {
                mView = inflater.inflate(2131427873, null);
            }
            // The recorder exists only when rankValue is not 1. The same rankValue of 1 later
            // turns off the fullscreen layout. Menu item 1 and the input-layout listener depend on
            // the recorder being non-null.
            if (roomInfo.sourceState != 1) {
                shortVideoRecorder = new LiveVideoShortVideoRecorderManager(mView, roomInfo.id, roomInfo.playerId);
                shortVideoRecorder.setContractListener(this);
            }
            onRoomReady();
            // The guess-game helper and its listener are created once and reused when the view is
            // built again.
            if (guessGameHelper == null) {
                if (guessGameListener == null) {
                    guessGameListener = new LiveGuessGameViewHelperForViewer$GameViewHelperListener() {

                        @Override
                        public void onAnswerFinished() {
                            updateInputHint();
                        }

                        @Override
                        public void onGameEnded() {
                            adjustCommentLayout(0, 0, 0, 0);
                            updateInputHint();
                        }

                        @Override
                        public void onGameStateChanged() {
                            updateInputHint();
                        }

                        @Override
                        public void updateProgress(int left, int top, int right, int bottom) {
                            // The comment list moves up above the game panel.
                            adjustCommentLayout(left, top, right, bottom);
                        }

                        public void hideGuessGameView(boolean isLand) {
                        }

                        public void onCharge() {
                        }

                        public void setActionBarVisible(boolean visible) {
                            // actionBarContainer is assigned further down in this method, so this
                            // callback must not fire before that lookup.
                            actionBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }

                        public void hideOrShowClicked(final boolean isShow) {
                            // This callback reads popupWindow and helpIcon, which are assigned
                            // further down in this method. It must not fire before the popup is
                            // built.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                showTipAboveView(helpIcon);
                            }
                        }

                        public void switchToLandScape() {
                        }
                    };
                }
                if (guessGameHelper == null) {
                    guessGameHelper = new LiveGuessGameViewHelperForViewer(getBaseActivity(), this, roomInfo.id, guessGameListener);
                }
            }
            OpLog.forKey("Bl").setSecondKey("Ca").setThirdKey("Aa").submit();
            if (connectionHelper == null) {
                if (connectionListener == null) {
                    connectionListener = new LiveConnectionHelperForViewer$VideoViewOperatedListener() {
                        @Override
                        public void onConnectStarted() {
                            isConnecting = true;
                        }

                        @Override
                        public void onConnectEnded() {
                            isConnecting = false;
                        }

                        @Override
                        public void onConnectViewClicked() {
                            // A tap on the call-in view closes the comment input first.
                            if (isInputShowing) {
                                resetInputState();
                            }
                        }

                        @Override
                        public void onAudienceSelected(LiveRoomAudienceModel model) {
                            handleAudienceClick(model);
                        }
                    };
                }
                // The PK helper wraps the viewer connection helper, so both are created together
                // exactly once. A non-null connectionHelper means pkConnectionHelper was built
                // alongside it.
                connectionHelper = new LiveConnectionHelperForViewer(getBaseActivity(), this, roomInfo.playerId, roomInfo.id, Variables.user_id, connectionListener);
                pkConnectionHelper = new LiveConnectionHelperForPK(this, connectionHelper);
            }
        }

        selectorText = (SelectorTextView) mView.findViewById(2131302661);
        if (SettingManager.getInstance().isLoggedIn()) {
            BindPhoneUtils.syncBindButton(selectorText);
        }
        controlContainer = (FrameLayout) mView.findViewById(2131299427);
        muteImage = (SelectorImageView) mView.findViewById(2131299047);
        actionSelector = (SelectorImageView) mView.findViewById(2131302659);
        roomTitleText = (TextView) mView.findViewById(2131299571);
        // This call comes after the room title lookup and before the gift entry and help icon are
        // found.
        runOnMainHandler();
        giftEntryContainer = (FrameLayout) mView.findViewById(2131299401);
        giftEntryContainer.setOnClickListener(this);
        helpIcon = (ImageView) mView.findViewById(2131299056);
        helpIcon.setOnClickListener(this);

        // The menu is inflated without a parent, so its size comes from the WRAP_CONTENT values
        // given to the popup.
        final LayoutInflater layoutInflater = (LayoutInflater) liveActivity.getSystemService("layout_inflater");
        moreMenuLayout = (LinearLayout) layoutInflater.inflate(2131427876, null);
        moreMenuItem1 = moreMenuLayout.findViewById(2131296798);
        moreMenuItem2 = moreMenuLayout.findViewById(2131297198);
        moreMenuActionImage = (SelectorImageView) moreMenuLayout.findViewById(2131299055);
        giftButton = moreMenuActionImage;
        moreMenuItem3 = moreMenuLayout.findViewById(2131301698);
        popupWindow = new PopupWindow(moreMenuLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so the back key dismisses it. Outside touches
        // dismiss it together with the background drawable set below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 这个必须添加，否则点击外部PopupWindow无法自动消失。
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // In live mode, item 1 appears only when a recorder exists and item 2 always gets a
        // listener. VOD hides both; item 3 is wired in both modes.
        if (!isVodMode) {
            playerButton = (ImageView) mView.findViewById(2131300533);
            headerAvatarImage = (AutoAttachRecyclingImageView) mView.findViewById(2131301317);
            if (shortVideoRecorder != null) {
                moreMenuItem1.setVisibility(View.VISIBLE);
                moreMenuItem1.setOnClickListener(this);
            }
            // ScreenCapUtil is created only on API 21 and later and only in live mode. Elsewhere
            // screenCapUtil stays null and every user of it must check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                screenCapUtil = new ScreenCapUtil(liveActivity);
            }
            moreMenuItem2.setOnClickListener(this);
            playerButton.setOnClickListener(this);
        } else {
            moreMenuItem1.setVisibility(View.GONE);
            moreMenuItem2.setVisibility(View.GONE);
        }

        moreMenuItem3.setOnClickListener(this);
        // visibleViews and hideableViews are only appended to here and never cleared. If this
        // method runs again with the same lists, every view is added a second time.
        visibleViews.add(helpIcon);

        ApngSurfaceView rideBackground = (ApngSurfaceView) mView.findViewById(2131301400);
        apngViewA = (ApngSurfaceView) mView.findViewById(2131298263);
        apngViewB = (ApngSurfaceView) mView.findViewById(2131301399);
        // The ride background is handed to the second APNG view.
        apngViewB.setRideBg(rideBackground);

        backgroundBlurImage = (ImageView) mView.findViewById(2131298084);
        backgroundBlurImage.setVisibility(View.VISIBLE);
        // A missing headUrl falls back to an empty string rather than null before it is passed to
        // the blur loader.
        String url = args.getString("headUrl", "");

        new StringBuilder().append(url);
        new BlurUtil(liveActivity).loadBlurredImage(url, backgroundBlurImage);

        videoFrame = (FrameLayout) mView.findViewById(2131299269);
        statusView = mView.findViewById(2131299584);
        bottomBarView2 = statusView;
        onlineCountText = (TextView) mView.findViewById(2131302635);
        giftListView2 = (HListView) mView.findViewById(2131302657);
        rankListView = (ListView) mView.findViewById(2131296484);
        bottomFrame = (FrameLayout) mView.findViewById(2131299582);
        thanksFrame = (FrameLayout) mView.findViewById(2131299475);
        giftCountText = (TextView) mView.findViewById(2131299474);

        // 初始化三个holder对象。
        giftHolderFirst = new LiveGiftShowViewHolder();
        giftHolderSecond = new LiveGiftShowViewHolder();
        giftHolderThird = new LiveGiftShowViewHolder();
        // 初始化左侧弹幕相关组件
        barrageLayoutLeft = (RelativeLayout) mView.findViewById(2131300100);
        giftBarrageScroll1 = (HorizontalScrollView) mView.findViewById(2131300102);
        // Returning true consumes every touch, so the user cannot scroll this strip; it moves only
        // from code.
        giftBarrageScroll1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        barrageViewLeft = (GiftBarrageView) mView.findViewById(2131300097);
        barrageViewLeft.setNoticeClickListener(new BaseLiveRoomFragment$29(this));
        visibleViews.add(barrageViewLeft);
        visibleViews.add(giftBarrageScroll1);
        visibleViews.add(barrageLayoutLeft);

        // 初始化右侧弹幕相关组件
        barrageLayoutRight = (RelativeLayout) mView.findViewById(2131300101);
        bottomGiftScroll = (HorizontalScrollView) mView.findViewById(2131300103);
        // As with the left strip, all touches are consumed so the bottom strip cannot be scrolled
        // by hand.
        bottomGiftScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        barrageViewBottom = (GiftBarrageView) mView.findViewById(2131300098);
        barrageViewBottom.setNoticeClickListener(new BaseLiveRoomFragment$31(this));
        visibleViews.add(barrageViewBottom);
        visibleViews.add(bottomGiftScroll);
        visibleViews.add(barrageLayoutRight);

        barrageView = (GiftBarrageView) mView.findViewById(2131297233);
        barrageView.setLiveYinheClickListener(new BaseLiveRoomFragment$32(this));

        giftHolderFirst.animLayout = (LinearLayout) mView.findViewById(2131298333);
        giftHolderFirst.senderNameText = (TextView) mView.findViewById(2131302536);
        giftHolderFirst.giftNameText = (TextView) mView.findViewById(2131298273);
        giftHolderFirst.comboText = (TextView) mView.findViewById(2131298302);
        giftHolderFirst.avatarImage = (RoundedImageView) mView.findViewById(2131299042);
        giftHolderFirst.toAvatarImage = (RoundedImageView) mView.findViewById(2131301627);
        giftHolderFirst.animView = (LiveGiftAnimView) mView.findViewById(2131298260);
        giftHolderFirst.containerLayout = (LinearLayout) mView.findViewById(2131298268);
        giftHolderFirst.apngView = (ApngSurfaceView) mView.findViewById(2131298264);

        giftHolderSecond.animLayout = (LinearLayout) mView.findViewById(2131298334);
        giftHolderSecond.senderNameText = (TextView) mView.findViewById(2131302537);
        giftHolderSecond.giftNameText = (TextView) mView.findViewById(2131298274);
        giftHolderSecond.comboText = (TextView) mView.findViewById(2131298303);
        giftHolderSecond.avatarImage = (RoundedImageView) mView.findViewById(2131299043);
        giftHolderSecond.toAvatarImage = (RoundedImageView) mView.findViewById(2131301628);
        giftHolderSecond.animView = (LiveGiftAnimView) mView.findViewById(2131298261);
        giftHolderSecond.containerLayout = (LinearLayout) mView.findViewById(2131298269);
        giftHolderSecond.apngView = (ApngSurfaceView) mView.findViewById(2131298265);

        giftHolderThird.animLayout = (LinearLayout) mView.findViewById(2131298335);
        giftHolderThird.senderNameText = (TextView) mView.findViewById(2131302538);
        giftHolderThird.giftNameText = (TextView) mView.findViewById(2131298275);
        giftHolderThird.comboText = (TextView) mView.findViewById(2131298304);
        giftHolderThird.avatarImage = (RoundedImageView) mView.findViewById(2131299044);
        giftHolderThird.toAvatarImage = (RoundedImageView) mView.findViewById(2131301629);
        giftHolderThird.animView = (LiveGiftAnimView) mView.findViewById(2131298262);
        giftHolderThird.containerLayout = (LinearLayout) mView.findViewById(2131298270);
        giftHolderThird.apngView = (ApngSurfaceView) mView.findViewById(2131298266);

        visibleViews.add(giftHolderFirst.animLayout);
        visibleViews.add(giftHolderSecond.animLayout);
        visibleViews.add(giftHolderThird.animLayout);

        giftHolderFirst.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        giftHolderSecond.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        giftHolderThird.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        giftCountText2 = (TextView) mView.findViewById(2131297715);
        likeButton = (ImageView) mView.findViewById(2131302660);
        likeAnimView = likeButton;
        commentInput = (EditText) mView.findViewById(2131297101);
        inputBar = (LinearLayout) mView.findViewById(2131297103);
        emojiButton = (ImageView) mView.findViewById(2131299601);
        mView.findViewById(2131297366);
        mView.findViewById(2131297880);
        bottomLeftButton = (TextView) mView.findViewById(2131297881);
        bottomRightButton = (TextView) mView.findViewById(2131297882);
        liveTipText = (TextView) mView.findViewById(2131301600);
        bottomInfoLayout = (LinearLayout) mView.findViewById(2131302658);
        liveIcon = (ImageView) mView.findViewById(2131297805);
        // The click handler is whatever clickListener holds at this moment. Assigning the field
        // later does not change what the view calls.
        liveIcon.setOnClickListener(clickListener);
        mView.findViewById(2131299592);
        commentContainer = (LinearLayout) mView.findViewById(2131299573);
        // adjustCommentLayout below moves likeContainer as well; initViews, which also binds it,
        // is not called on this path.
        likeContainer = (FrameLayout) mView.findViewById(R.id.like_corner_animation_container);

        if (!isVod && this instanceof LiveRoomFragment) {
            // The bottom value is 178dp while a guess game exists (gameId is non-zero) and has not
            // reached GAME_OVER. Otherwise it is 65dp, including when guessGameHelper is null.
            adjustCommentLayout(0, 0, 0,
                    Methods.dpToPx(guessGameHelper != null && guessGameHelper.gameId != 0L
                            && guessGameHelper.gameState != LiveGuessGameStateUtils.GAMESTATE.GAME_OVER
                            ? 178 : 65));
        }
        chatFrame = (FrameLayout) mView.findViewById(2131297965);
        placeholderView = mView.findViewById(2131299586);
        bottomBarView = placeholderView;
        bottomLinearLayout = (LinearLayout) mView.findViewById(2131299574);
        bottomFrameContainer = (FrameLayout) mView.findViewById(2131299587);
        audienceLayout = (RelativeLayout) mView.findViewById(2131302746);
        giftHeaderLayout = (RelativeLayout) mView.findViewById(2131300144);
        replayIcon = (ImageView) mView.findViewById(2131299053);
        secondaryIcon = (ImageView) mView.findViewById(2131299054);

        anchorHeadImage = (CommonHeadImageView) mView.findViewById(2131299050);
        anchorHeadImage.setOnClickListener(this);
        hostBadgeImage = (ImageView) mView.findViewById(2131297636);

        beautyImage = (ImageView) mView.findViewById(2131299500);
        cameraContainer = (FrameLayout) mView.findViewById(2131298245);
        followText = (TextView) mView.findViewById(2131298246);
        followText.setOnClickListener(this);

        auxFrame = (FrameLayout) mView.findViewById(2131298241);
        auxText = (TextView) mView.findViewById(2131298242);
        auxText.setOnClickListener(this);

        if (SettingManager.getInstance().isExtraEntryEnabled()) {
            beautyImage.setVisibility(View.VISIBLE);
        }

        liveTimer = (Chronometer) mView.findViewById(2131299590);
        // 头部布局的上边距为屏幕可用高度的15%再加10dp。
        headLayout = (RelativeLayout) mView.findViewById(2131299609);
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) headLayout.getLayoutParams();
        // Example: a screen height of 1920px with a 60px status bar gives 1860 * 0.15 = 279. With
        // 10dp being 30px at 3x density, the margin is 309. The float result is truncated by the
        // int cast.
        layoutParam.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F + Methods.dpToPx(10));
        headLayout.setLayoutParams(layoutParam);

        coverImage = (AutoAttachRecyclingImageView) mView.findViewById(2131299752);
        guestAvatarImage2 = (AutoAttachRecyclingImageView) mView.findViewById(2131299362);
        // The rewards box: the activity's icon, else the treasure box's (the activity reply shows it).
        activityImage = guestAvatarImage2;
        guestAvatarImage3 = (AutoAttachRecyclingImageView) mView.findViewById(2131299364);
        // The new treasure box: its icon (the activity reply shows it).
        treasureBoxIcon = guestAvatarImage3;
        guestAvatarImage2.setOnClickListener(this);
        guestAvatarImage3.setOnClickListener(this);

        descriptionView = (TextView) mView.findViewById(2131302400);
        followButton = (TextView) mView.findViewById(2131299588);
        // The follow animation over the follow button: the follow art shrinks away, then the
        // followed art grows in (startFollowAnimation sets their durations and listeners).
        followAnimLayout = (FrameLayout) mView.findViewById(R.id.live_room_follow_anim_layout);
        followAnimImage = (ImageView) mView.findViewById(R.id.live_room_follow_anim_image);
        followedImage = (ImageView) mView.findViewById(R.id.live_room_followed_image);
        followStartAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        followEndAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anchorNameText = (TextView) mView.findViewById(2131302773);
        mView.findViewById(2131299071);
        overlayFrame = (FrameLayout) mView.findViewById(2131301436);
        overlayImage = (ImageView) mView.findViewById(2131301440);
        overlaySecondImage = (ImageView) mView.findViewById(2131301441);

        cornerImage = (ImageView) mView.findViewById(2131300243);
        // The corner image's drawable is captured as it stands at this point.
        animDrawable = cornerImage.getDrawable();
        cornerImage.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100L);

        clickableLayout = (RelativeLayout) mView.findViewById(2131301235);
        mView.findViewById(2131301424);

        // onViewReady runs after most lookups but before the own-room and dataLoaded hiding. The
        // views found after this point (headerContainer, sendGiftLayout, commentList,
        // actionBarContainer, the rank tabs, guessGameLayout, bottomBarLayout and others) are
        // still unassigned when it runs, unless an earlier call set them.
        onViewReady(mView);

        // 观看自己的直播间时隐藏部分控件。
        if (args != null && args.getLong("playerId") == Variables.user_id) {
            replayIcon.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
            followButton.setVisibility(View.INVISIBLE);
        }

        // Once data is loaded, nearly all controls become INVISIBLE so they keep their layout
        // space. Only statusView is removed with GONE.
        if (dataLoaded) {
            onlineCountText.setVisibility(View.INVISIBLE);
            giftListView2.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.INVISIBLE);
            commentInput.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            giftListView2.setVisibility(View.INVISIBLE);
            onlineCountText.setVisibility(View.INVISIBLE);
            bottomLinearLayout.setVisibility(View.INVISIBLE);
            commentContainer.setVisibility(View.INVISIBLE);
            placeholderView.setVisibility(View.INVISIBLE);
            bottomFrameContainer.setVisibility(View.INVISIBLE);
            moreMenuActionImage.setVisibility(View.INVISIBLE);
            anchorHeadImage.setVisibility(View.INVISIBLE);
            liveTimer.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.INVISIBLE);
            descriptionView.setVisibility(View.INVISIBLE);
            followButton.setVisibility(View.INVISIBLE);
            cornerImage.setVisibility(View.INVISIBLE);
            statusView.setVisibility(View.GONE);
            if (!isVodMode) {
                selectorText.setVisibility(View.INVISIBLE);
                giftEntryContainer.setVisibility(View.INVISIBLE);
                actionSelector.setVisibility(View.INVISIBLE);
                beautyImage.setVisibility(View.INVISIBLE);
                moreMenuActionImage.setVisibility(View.INVISIBLE);
                // guessToggle may still be null here, because bindViews on guessGameLayout runs
                // only further down.
                if (guessGameHelper != null && guessGameHelper.toggleButton != null) {
                    guessGameHelper.toggleButton.setVisibility(View.INVISIBLE);
                }
                // Item 2 is hidden only when the menu flag is set and the item is visible. An open
                // popup is closed and the tip is shown again above the help icon, matching the
                // guess-game callback.
                if (moreMenuItem2 != null && isMenuItemShown && moreMenuItem2.getVisibility() == View.VISIBLE) {
                    moreMenuItem2.setVisibility(View.INVISIBLE);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        showTipAboveView(helpIcon);
                    }
                }
            }
        }

        headerContainer = (LinearLayout) mView.findViewById(2131297381);
        headerTitleText = (TextView) mView.findViewById(2131297380);
        contentLayout = (RelativeLayout) mView.findViewById(2131298088);
        chatPanelLayout = (LinearLayout) mView.findViewById(2131298287);
        sendGiftLayout = (LinearLayout) mView.findViewById(2131298339);
        sendGiftText = (TextView) mView.findViewById(2131298337);
        sendGiftCountText = (TextView) mView.findViewById(2131298259);
        sendGiftUnitText = (TextView) mView.findViewById(2131298338);
        sendGiftLayout.setOnClickListener(this);
        rechargeLayout = (LinearLayout) mView.findViewById(2131301966);
        rechargeCountText = (TextView) mView.findViewById(2131301968);
        rechargeLayout.setOnClickListener(this);
        giftListView1 = (ScrollOverListView) mView.findViewById(2131298506);
        commentList = (ScrollOverListView) mView.findViewById(2131298329);
        // The list does not allow pull-to-refresh.
        commentList.setRefreshable(false);

        giftHeaderClickListener = new BaseLiveRoomFragment$37(this);
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(liveActivity, "key_gift_ranking_in_live_room", giftHeaderClickListener);
        commentList.setAdapter(giftRankingAdapter);
        giftRankingScrollListener = new ListViewScrollListener(giftRankingAdapter);
        commentList.setOnScrollListener(giftRankingScrollListener);
        // Like clickListener, pullDownListener is read once here. A later assignment to the field
        // does not reach the list.
        commentList.setOnPullDownListener(pullDownListener);
        commentList.setFooterState(true, 1);

        bottomPanel2 = (LinearLayout) mView.findViewById(2131299353);
        giftRankingLayout = bottomPanel2;
        emptyImage = (ImageView) mView.findViewById(2131299345);
        emptyImage.setVisibility(View.GONE);
        touchOverlay = mView.findViewById(2131299354);
        actionBarContainer = (LinearLayout) mView.findViewById(2131301138);
        monthRankTab = (TextView) actionBarContainer.findViewById(2131299853);
        knightRankTab = (TextView) actionBarContainer.findViewById(2131298507);
        dailyRankTab = (TextView) actionBarContainer.findViewById(2131302350);
        rankTitleText = (TextView) actionBarContainer.findViewById(2131299245);
        rankUnitText = (TextView) actionBarContainer.findViewById(2131301404);
        rankHintText = (TextView) actionBarContainer.findViewById(2131299803);

        monthRankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        knightRankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutInflater.getContext();
            }
        });

        dailyRankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        if (!isVodMode) {
            guessGameLayout = (RelativeLayout) mView.findViewById(2131300143);
            // guessGameLayout is tracked only in live mode, and it is bound to the helper only
            // when the helper exists.
            visibleViews.add(guessGameLayout);
            if (guessGameHelper != null) {
                guessGameHelper.bindViews(guessGameLayout);
            }
        }

        if (!isVodMode && connectionHelper != null) {
            visibleViews.add(connectionHelper.initConnectView(mView));
        }

        bottomBarLayout = (RelativeLayout) mView.findViewById(2131298297);
        bottomBarImage = (AutoAttachRecyclingImageView) mView.findViewById(2131298296);
        bottomBarLayout.setOnClickListener(this);
        bottomRightLayout = (RelativeLayout) mView.findViewById(2131302799);
        bottomRightLayout.setOnClickListener(this);

        visibleViews.add(bottomInfoLayout);
        visibleViews.add(commentContainer);
        // extraLayout is added only when something set it before this point.
        if (extraLayout != null) {
            visibleViews.add(extraLayout);
        }
        visibleViews.add(likeButton);
        visibleViews.add(bottomLinearLayout);
        visibleViews.add(chatPanelLayout);
        visibleViews.add(placeholderView);
        visibleViews.add(bottomBarLayout);
        visibleViews.add(bottomRightLayout);
        visibleViews.add(barrageView);
        visibleViews.add(muteImage);
        visibleViews.add(guestAvatarImage2);
        visibleViews.add(guestAvatarImage3);
        // The audience layout is toggled with the other controls only in VOD mode.
        if (isVodMode) {
            visibleViews.add(audienceLayout);
        }
        // filteredViews is a one-time copy of visibleViews, so views added to visibleViews later
        // do not appear in it. Each remove drops only the first matching entry.
        filteredViews = new ArrayList<>(visibleViews);
        filteredViews.remove(muteImage);
        filteredViews.remove(giftHolderFirst.animLayout);
        filteredViews.remove(giftHolderSecond.animLayout);
        filteredViews.remove(giftHolderThird.animLayout);
        // In VOD mode this method does not assign guessGameLayout. remove(null) then only drops a
        // null entry, if the list holds one.
        filteredViews.remove(guessGameLayout);
        // hideableViews always gets these six views. Live mode also adds the two containers below.
        hideableViews.add(giftHeaderLayout);
        hideableViews.add(placeholderView);
        hideableViews.add(bottomInfoLayout);
        hideableViews.add(chatPanelLayout);
        hideableViews.add(guestAvatarImage2);
        hideableViews.add(guestAvatarImage3);
        if (!isVodMode) {
            View chatContainer = mView.findViewById(2131297251);
            View actionContainer = mView.findViewById(2131297252);
            hideableViews.add(chatContainer);
            hideableViews.add(actionContainer);
        }

        // mView is cast to FrameLayout here and in the activity managers, so the inflated root
        // must be a FrameLayout or these lines throw ClassCastException.
        HeadUI headUI = new HeadUI((FrameLayout) mView, placeholderView, headLayout, barrageLayoutLeft);
        ContentUI contentUI = new ContentUI(bottomFrame, barrageView, apngViewA, apngViewB);
        FootUI footUI = new FootUI((FrameLayout) mView);
        uiManager = new LiveVideoUIManager(headUI, contentUI, footUI);
        uiManager.setFootClickListener(new BaseLiveRoomFragment$45(this));

        if (!isVodMode) {
            // The PK helper is created once in live mode and kept across later calls.
            if (pkHelper == null) {
                pkHelper = new LivePkHelper(getBaseActivity(), mView, null, false);
            }
            pkContainer = (FrameLayout) mView.findViewById(2131299449);
            pkText = (TextView) mView.findViewById(2131299341);
            pkContainer.setOnClickListener(this);
        }

        coverImage1 = (AutoAttachRecyclingImageView) mView.findViewById(2131299513);
        coverImage2 = (AutoAttachRecyclingImageView) mView.findViewById(2131299514);

        // Both scale animations run for 300 ms. They must be constructed before this method.
        comingAnimation.setDuration(300L);
        collapseAnimation.setDuration(300L);
        comingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        closeButton = mView.findViewById(2131299506);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitRoom();
            }
        });
        // rankValue 1 is the same condition that skipped the recorder above.
        if (roomInfo.sourceState == 1) {
            setFullscreenLayout(false);
        }

        if (!isVodMode) {
            // The activity overlays are attached only in live mode. The brick manager is not kept
            // in a field.
            blackActivityManager = new BlackActivityManager((FrameLayout) mView, liveActivity);
            christmasActivityManager = new ChristmasActivityManager((FrameLayout) mView);
            roomActivityManager = new LiveRoomActivityManager((FrameLayout) mView);
            new BrickActivityManager((FrameLayout) mView, liveActivity);
        }

        roomStateResponse = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
            }
        };
        anchorHeadImage.setOnClickListener(this);
        muteImage.setOnClickListener(this);

        // The recorder receives input-layout changes only when it was created above.
        if (shortVideoRecorder != null) {
            inputLayoutListener.addListener(shortVideoRecorder);
        }

        inputLayoutListener.addListener(new BaseLiveRoomFragment$56(this));

        // The room's count list (gift_batch_count_list) is parsed into configNumList, as the
        // console's LiveRecorderActivity$48 parses it into its own.
        batchCountResponse = new INetResponseWrapperForLive() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response != null && response.containsKey("content")) {
                    parseConfigNums(BaseLiveRoomFragment.this, response.getString("content"));
                }
            }
        };
        new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
            }
        };
        listResponse = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
            }
        };
        initFirstResponse();

        LiveInfoHelper.Instance.stop();

        // Existing managers are kept and given the current player and room info instead of being
        // replaced, so their state survives a rebuilt view.
        if (fansGroupManager == null) {
            fansGroupManager = new FansGroupManager(getBaseActivity(), mView, roomInfo.playerId);
        } else {
            fansGroupManager.setPlayerId(roomInfo.playerId);
        }
        if (danmuManager == null) {
            danmuManager = new DanmuManager(mView, roomInfo, audienceModel, this);
        } else {
            danmuManager.updateRoomInfo(roomInfo, audienceModel);
        }

        // hasStarted is set before any request below is sent.
        hasStarted = true;
        // The audience model must carry the current user id before sendGagRequest and
        // sendAudienceRequest read it in the batch below.
        audienceModel.userId = Variables.user_id;

        if (SettingManager.getInstance().isLoggedIn()) {
            // Every slot from 0 through 11 is filled and handed to runBatch as one batch. Adding a
            // request means growing the array, and an unfilled slot would reach runBatch as null.
            INetRequest[] requests = new INetRequest[12];
            int requestTag = Variables.requestTag;
            requests[0] = sendGagRequest(audienceModel, true);
            requests[1] = buildRoomRequest(true);
            requests[2] = buildGiftListRequest(true);
            requests[3] = sendAudienceRequest(audienceModel, true);
            requests[4] = ServiceProvider.getLiveConfig(true, "gift_batch_count_list", null, batchCountResponse);
            requests[5] = ServiceProvider.getPlayerState(activityResponse, true, roomInfo.playerId);
            // danmuManager and fansGroupManager are guaranteed non-null here only because the
            // blocks above create them. They must stay ahead of this batch.
            requests[6] = danmuManager.requestTicketCount(true);
            requests[7] = danmuManager.requestTokensAccount(true);
            requests[8] = ServiceProvider.getPlayerExtra(true, null, roomInfo.playerId);
            requests[9] = fansGroupManager.getFansGroupRequest(true);
            requests[10] = ServiceProvider.getUserInfo(roomInfo.playerId, 549755813888L, userInfoResponse, true, 1);
            requests[11] = ServiceProvider.getPlayerList(true, listResponse, roomInfo.playerId);
            ServiceProvider.runBatch(requests);
        } else {
            // A logged-out viewer gets only the room request, built with false instead of joining
            // a batch.
            buildRoomRequest(false);
        }

        if (SettingManager.getInstance().isLoggedIn()) {
            ServiceProvider.getActivityInfo(new INetResponse() {
                @Override
                public void response(INetRequest request, JsonValue jsonValue) {
                }
            }, false, 1, roomInfo.playerId);
        }

        if (SettingManager.getInstance().isLoggedIn()) {
            addRoomUserFromArgs();
        }

        // Swipe handling is attached only when the root is the touch-handling frame layout.
        if (mView instanceof TouchEventHandleFrameLayout) {
            slipLogic = new SlipLogicForLiveVideo(this);
            ((TouchEventHandleFrameLayout) mView).setTouchEventHandleListener(slipLogic);
        }

        // The visitor login popup spans the full portrait screen width.
        visitorLoginPopup = new VisitorUnLoginPW(liveActivity, Variables.screenWidthForPortrait, ViewGroup.LayoutParams.WRAP_CONTENT,
                1, 0, "other");
        // This may be the same view instance returned by an earlier call.
        return mView;
    }
    private String lastComingImageUrl;
    public boolean destroyed;
    private BroadcastReceiver screenReceiver;
    public int currentIndex;
    public boolean isDestroyed;

    @Override
    public void onDestroy() {
        // Unregistering from EventBus first stops onEventMainThread deliveries while the rest of
        // the room is torn down.
        EventBus.getDefault().unregister(this);
        this.isDestroyed = true;
        if (this.pkHelper != null) {
            this.pkHelper.showResult();
        }
        if (this.shareTools != null) {
            this.shareTools.unregisterShareReceiver();
        }
        if (this.giftShowManager != null) {
            this.giftShowManager.destroy();
            this.giftShowManager.release();
        }
        if (this.christmasActivityManager != null) {
            this.christmasActivityManager.destroy();
        }
        LogHelper.BUG10490FIX.doLast();
        if (this.noticeShowManager != null) {
            this.noticeShowManager.stop();
        }
        if (this.liveHeart != null) {
            this.liveHeart.stop();
        }
        // The same helper reset also runs in onPause and onDestroyView.
        resetHelpers();
        // Guess game cleanup applies only to live rooms, not VOD playback.
        if (!this.isVodMode) {
            if (this.guessGameHelper != null) {
                if (this.guessGameHelper.guessThread != null) {
                    this.guessGameHelper.guessThread.stop();
                }
                this.guessGameHelper.resetGame();
            }
        }
        LiveInfoHelper.Instance.resume();
        onRoomPaused();
        releasePlayer();
        if (this.blackActivityManager != null) {
            this.blackActivityManager.destroyed = true;
        }
        if (this.commentManager != null) {
            // Nulling commentManager after releasing it makes later null checks skip it.
            this.commentManager.releaseResources();
            this.commentManager = null;
        }
        this.currentIndex = 0;
        if (this.dialogHelper != null) {
            this.dialogHelper.isNetworkAvailable();
        }
        // Every unregister is guarded because unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        if (this.connectivityReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.connectivityReceiver);
        }
        if (this.loginSuccessReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.loginSuccessReceiver);
        }
        if (this.liveStateReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.liveStateReceiver);
        }
        if (this.liveActivity != null && this.screenReceiver != null) {
            this.liveActivity.unregisterReceiver(this.screenReceiver);
        }
        // These four receivers are nulled after unregistering, so a later pass through this method
        // skips them.
        if (this.liveActivity != null && this.closeReceiver != null) {
            this.liveActivity.unregisterReceiver(this.closeReceiver);
            this.closeReceiver = null;
        }
        if (this.liveActivity != null && this.giftReceiver != null) {
            this.liveActivity.unregisterReceiver(this.giftReceiver);
            this.giftReceiver = null;
        }
        if (this.liveActivity != null && this.phoneReceiver != null) {
            this.liveActivity.unregisterReceiver(this.phoneReceiver);
            this.phoneReceiver = null;
        }
        if (this.liveActivity != null && this.actionReceiver != null) {
            this.liveActivity.unregisterReceiver(this.actionReceiver);
            this.actionReceiver = null;
        }
        // roomInfoReceiver is handled only in live mode with the live service enabled; onPause
        // normally releases it before this point.
        if (!this.isVodMode) {
            if (SettingManager.getInstance().isLiveServiceEnabled()) {
                if (this.roomInfoReceiver != null) {
                    this.liveActivity.unregisterReceiver(this.roomInfoReceiver);
                    this.roomInfoReceiver = null;
                }
            }
        }
        // destroyed is the flag the delayed follow-button runnable checks. It is separate from
        // isDestroyed, which is set at the top of this method.
        this.destroyed = true;
        if (this.eventReceiverOne != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.eventReceiverOne);
        }
        if (this.eventReceiverTwo != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.eventReceiverTwo);
        }
        if (this.welcomeReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.welcomeReceiver);
        }
        if (this.giftPackReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.giftPackReceiver);
        }
        if (this.treasureBoxReceiver != null && this.liveActivity != null) {
            this.liveActivity.unregisterReceiver(this.treasureBoxReceiver);
        }
        // The listener key must match the one the gift ranking was added under, or this removal
        // does nothing.
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("key_gift_ranking_in_live_room");
        // The floating screen is hidden only in live mode, matching onResume.
        if (!this.isVodMode) {
            LiveFloatingScreen.INSTANCE.hideFloatingScreen();
        }
        System.gc();
        cancelPendingTask();
        // screenCapUtil is released after super.onDestroy, as the last step.
        super.onDestroy();
        if (this.screenCapUtil != null) {
            this.screenCapUtil.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the overlay casts mView to ViewGroup, so the root view must be a ViewGroup
        // whenever endOverlayView is set.
        if (this.endOverlayView != null) {
            ((ViewGroup) this.mView).removeView(this.endOverlayView);
            this.endOverlayView = null;
        }
        if (this.liveHeart != null) {
            this.liveHeart.stop();
            // liveHeart is nulled here, so later onPause and onResume calls skip stopping or
            // starting it.
            this.liveHeart = null;
        }
        if (this.pkHelper != null) {
            this.pkHelper.showResult();
        }
        if (this.shareTools != null) {
            this.shareTools.unregisterShareReceiver();
        }
        // Only release() runs here. destroy() on the gift show manager is left to onDestroy.
        if (this.giftShowManager != null) {
            this.giftShowManager.release();
        }
        if (this.noticeShowManager != null) {
            this.noticeShowManager.stop();
        }
        resetHelpers();
        if (!this.isVodMode) {
            if (this.guessGameHelper != null && this.guessGameHelper.guessThread != null) {
                this.guessGameHelper.guessThread.stop();
            }
        }
        LiveInfoHelper.Instance.resume();
        this.currentIndex = 0;
        cancelPendingTask();
        this.connectItem = null;
        System.gc();
    }

    /**
     * EventBus calls this on the main thread. Only code 1000 is handled, and only while the close
     * button is VISIBLE.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.code) {
            // 1000: a viewer's entrance animation
            case 1000:
                LiveComingAnim data = (LiveComingAnim) event.data;
                if (this.closeButton != null && this.closeButton.getVisibility() == View.VISIBLE) {
                    // The first entrance loads straight into coverImage1. Only the nullness of
                    // lastComingImageUrl is read here, to tell the first entrance from later ones.
                    if (this.lastComingImageUrl == null) {
                        this.coverImage1.loadImage(data.animUrl);
                    } else {
                        // Later entrances load into the other image view and play comingAnimation
                        // on the visible one, so the two views alternate.
                        if (this.coverImage1.getVisibility() == View.VISIBLE) {
                            LoadOptions loadOptions = new LoadOptions();
                            loadOptions.stubImage = 2131232770;
                            this.coverImage2.loadImage(data.animUrl, loadOptions, null);
                            this.coverImage1.startAnimation(this.comingAnimation);
                        } else {
                            LoadOptions loadOptions2 = new LoadOptions();
                            loadOptions2.stubImage = 2131232770;
                            this.coverImage1.loadImage(data.animUrl, loadOptions2, null);
                            this.coverImage2.startAnimation(this.comingAnimation);
                        }
                    }
                    this.lastComingImageUrl = data.honorTitle;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keycode 4 is KeyEvent.KEYCODE_BACK. Open overlays are closed one at a time in this
        // order, each consuming the key, and only when none is open does back reach the guess
        // game, connection or exit handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.bottomPanel2 != null && this.bottomPanel2.getVisibility() == View.VISIBLE) {
                LiveRoomGiftRankingHelper.startScaleAnimation(this.bottomPanel2, false);
                return true;
            }
            if (this.fansGroupManager != null && this.fansGroupManager.isShowing()) {
                this.fansGroupManager.dismiss();
                return true;
            }
            if (this.wishListManager != null && this.wishListManager.isWishPanelShowing()) {
                this.wishListManager.hideWishPanel();
                return true;
            }
            if (this.followTipPopup != null && this.followTipPopup.isShowing()) {
                this.followTipPopup.dismiss();
                return true;
            }
            if (this.overlayLayout != null && this.overlayLayout.getVisibility() == View.VISIBLE) {
                this.isMenuOpen = false;
                showRoomUi();
                // Closing the overlay clears isMenuOpen and restores the room UI before hiding the
                // overlay.
                this.overlayLayout.setVisibility(View.GONE);
                return true;
            }
            // While a guess game is running for a joiner, back asks before leaving. The dialog is
            // built once and reused on later presses.
            if (this.guessGameHelper != null && this.guessGameHelper.isJoiner && this.guessGameHelper.stateChanged) {
                if (this.guessGameHelper.rulesDialog == null) {
                    this.guessGameHelper.rulesDialog = new RenrenConceptDialog$Builder(getHostActivity()).setMessage("猜词游戏进行中，请不要退出直播。").setNegativeButton("关闭直播", new BaseLiveRoomFragment$58(this))
                            .setPositiveButton("继续游戏", new BaseLiveRoomFragment$57(this)).create();
                }
                this.guessGameHelper.rulesDialog.show();
            } else if (this.connectionHelper == null || !this.connectionHelper.connecting) {
                // exitingRoom must be set before finish() pauses the fragment, because onPause
                // saves the room id into Variables.lastRequestTime only when this flag is false.
                // Backing out deliberately leaves it at 0 instead.
                this.exitingRoom = true;
                Variables.lastRequestTime = 0L;
                logWatchDuration();
                releasePlayer();
                this.visitorManager.returnToDesktop();
                requestEnterRoom();
                if (this.connectionHelper != null) {
                    this.connectionHelper.resetConnection(true);
                }
                this.liveActivity.finish();
            } else {
                if (this.connectDialog == null) {
                    this.connectDialog = new RenrenConceptDialog$Builder(getHostActivity()).setMessage("连线直播进行中，请不要退出直播。").setMessageGravity(1).setNegativeButton("关闭直播", new BaseLiveRoomFragment$60(this))
                            .setPositiveButton("继续连线", new BaseLiveRoomFragment$59(this)).create();
                }
                this.connectDialog.show();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        onStopLive();
        resetHelpers();
        if (this.liveHeart != null) {
            this.liveHeart.stop();
        }
        if (!this.isVodMode) {
            if (this.guessGameHelper != null) {
                if (this.guessGameHelper.guessThread != null) {
                    this.guessGameHelper.guessThread.stop();
                }
                this.guessGameHelper.resetGame();
            }
            if (!this.exitingRoom) {
                // On a plain pause the current room id is remembered in Variables.lastRequestTime,
                // so roomInfo must be non-null here. A deliberate exit through the back key skips
                // this.
                Variables.lastRequestTime = this.roomInfo.id;
            }
        }
        // The timer is ended only when the host activity is finishing, so a pause for
        // backgrounding keeps it resumable.
        if (!(getHostActivity() == null || !getHostActivity().isFinishing() || this.resumableTimer == null)) {
            this.resumableTimer.end();
        }
        if (!this.isVodMode) {
            if (this.roomInfoReceiver != null) {
                this.liveActivity.unregisterReceiver(this.roomInfoReceiver);
                this.roomInfoReceiver = null;
            }
        }
    }

    @Override
    public final void onResume() {
        // The guardian list refresh is requested before super.onResume.
        if (this.guardianListUtil != null) {
            this.guardianListUtil.refreshIfNeeded(false);
        }
        super.onResume();
        if (this.giftShowManager != null && SettingManager.getInstance().isLiveServiceEnabled()) {
            this.giftShowManager.resetTick(false);
        }
        if (this.flagTreasure && this.playerManager != null) {
            this.playerManager.start();
        }
        // One-time setup runs only while resumeCount is 0.
        if (this.resumeCount == 0) {
            registerShareLoginReceivers();
        }
        GuardInfoHelper.loadGuardInfo(this.audienceModel, this.roomInfo);
        if (this.starDustUtils != null) {
            this.starDustUtils.reloadState();
        }
        if (this.treasureBoxHelper != null && SettingManager.getInstance().isLiveServiceEnabled()) {
            this.treasureBoxHelper.requestVipState();
        }
        this.isResumed = true;
        // Playback, the heart animation and the guess thread restart only when the video has not
        // been switched.
        if (!this.isVideoSwitched) {
            onStartLive();
            // The heart starts only after the room has initialized.
            if (this.liveHeart != null && this.hasInitialized) {
                this.liveHeart.start();
            }
            if (!this.isVodMode && this.guessGameHelper != null && this.guessGameHelper.isJoiner && this.guessGameHelper.guessThread != null) {
                this.guessGameHelper.guessThread.start();
            }
        }
        if (!this.isVodMode && this.guessGameHelper != null) {
            this.guessGameHelper.requestRoomInfo(false);
        }
        if (!this.isVodMode) {
            LiveFloatingScreen.INSTANCE.hideFloatingScreen();
            if (SettingManager.getInstance().isLiveServiceEnabled() && !this.hasFetchedInfo) {
                // The anchor's fan and friend counts are fetched only in live mode with the live
                // service enabled and hasFetchedInfo false.
                ServiceProvider.getAnchorInfo(new INetResponse() {
                    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                        JsonObject jsonObject = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
                        // The response can arrive after the view is gone, so followButton and
                        // starDustUtils are checked before use. Counts are skipped when
                        // followerStatus is 2.
                        if (jsonObject != null && jsonObject.containsKey("fansCount") && BaseLiveRoomFragment.this.followButton != null) {
                            if (BaseLiveRoomFragment.this.audienceModel == null || BaseLiveRoomFragment.this.audienceModel.followerStatus != 2) {
                                long friendsCount = jsonObject.getNum("friendsCount");
                                long fansCount = jsonObject.getNum("fansCount");
                                if (BaseLiveRoomFragment.this.starDustUtils == null) {
                                    return;
                                }
                                if (BaseLiveRoomFragment.this.audienceModel != null && 2 != BaseLiveRoomFragment.this.audienceModel.followerStatus) {
                                    // The anchor's fan count is kept with the room; it is fetched once.
                                    BaseLiveRoomFragment.this.roomInfo.fansCount = fansCount;
                                    BaseLiveRoomFragment.this.hasFetchedInfo = true;
                                }
                            }
                        }
                    }
                }, this.roomInfo.playerId, this.roomInfo.id, false);
            }
        }
        // The room info receiver is registered again on each resume once initialized. onPause
        // unregisters it in live mode.
        if (this.hasInitialized) {
            registerRoomInfoReceiver();
        }
        // The head image loads only when both faceUrl and badgeUrl are present. It is requested at
        // 100x100, and the placeholder is set first so the previous image never shows.
        if (this.roomInfo.faceUrl != null && this.roomInfo.headFrameUrl != null) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = 2131231207;
            loadOptions.stubImage = 2131231207;
            loadOptions.setSize(100, 100);
            this.anchorHeadImage.setEdgeWidth(0);
            this.anchorHeadImage.setImageResource(2131231207);
            this.anchorHeadImage.loadHeadImage(this.roomInfo.faceUrl, this.roomInfo.headFrameUrl, loadOptions, null);
        }
        if (this.pkContainer != null) {
            // The PK container is hidden on every resume.
            this.pkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (SettingManager.getInstance().isLiveServiceEnabled()) {
            // With the live service enabled, the current user and room id are reported on every
            // stop.
            requestAddRoomUser(Variables.user_id, this.roomInfo.id);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When the anchor opens their own room, the bottom panel is hidden and the follow button
        // is never scheduled.
        if (this.roomInfo.playerId == Variables.user_id) {
            if (this.bottomPanel != null) {
                this.bottomPanel.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // A viewer sees the follow button only after controlDelay milliseconds. followButton is
        // dereferenced here, so it must already exist.
        this.followButton.postDelayed(new Runnable() {
            public final void run() {
                // The runnable can fire after onDestroy, which sets destroyed, so it checks that
                // flag before touching the view.
                if (!BaseLiveRoomFragment.this.destroyed) {
                    if (BaseLiveRoomFragment.this.followButton != null) {
                        if (BaseLiveRoomFragment.this.audienceModel == null || BaseLiveRoomFragment.this.audienceModel.followerStatus != 2) {
                            BaseLiveRoomFragment.this.followButton.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // when followerStatus is 2.
                            BaseLiveRoomFragment.this.followButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }, this.controlDelay);
    }

    /**
     * The room's main-thread handler. It keeps only a weak reference to the fragment, so messages
     * still queued on it do not keep a closed room alive.
     */
    public final LiveVideoActivity getLiveActivity() {
        return liveActivity;
    }

    static class LiveHandler extends Handler {
        final WeakReference<BaseLiveRoomFragment> fragmentRef;

        LiveHandler(WeakReference<BaseLiveRoomFragment> fragmentRef) {
            super(Looper.getMainLooper());
            this.fragmentRef = fragmentRef;
        }

        /** The heartbeat's room state (LiveHeart): when viewers came or went, the room asks for its audience again, as the console does. */
        @Override
        public void handleMessage(android.os.Message msg) {
            BaseLiveRoomFragment fragment = fragmentRef.get();
            if (fragment != null && msg.obj instanceof LiveRoomState && ((LiveRoomState) msg.obj).userChanged == 1) {
                com.meltavex.mini.android.live.service.RoomUserService.getRoomUserList(20, fragment.roomInfo.id, false, fragment.audienceResponse);
            }
        }
    }

    /** Lets the room fragment act on the pager that holds it. */
    public interface CommunicationInterface {
        void onDestroyRequested();

        void switchToRoom(long roomId, long liveId);

        void onPagingModeChanged(int mode);
    }
}
