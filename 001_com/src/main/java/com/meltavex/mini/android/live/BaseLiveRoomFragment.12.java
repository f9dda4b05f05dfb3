package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.activity.BrickActivityManager;
import com.meltavex.mini.android.live.activity.ChristmasActivityManager;
import com.meltavex.mini.android.live.activity.LiveRoomActivityManager;
import com.meltavex.mini.android.live.blackActivity.BlackActivityManager;
import com.meltavex.mini.android.live.comment.Danmu.DanmuManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftAnimView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.landscape.ContentUI;
import com.meltavex.mini.android.live.landscape.FootUI;
import com.meltavex.mini.android.live.landscape.HeadUI;
import com.meltavex.mini.android.live.landscape.LiveVideoUIManager;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForPK;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.pkgame.LivePkHelper;
import com.meltavex.mini.android.live.pkgame.LivePkHelperI;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间Fragment的逻辑基类。
 */
public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
        LiveVideoShortVideoRecorderManager.OnContractListener {
    public View placeholderView;
    PopupWindow popupWindow;
    ScrollOverListView commentList;
    private ListViewScrollListener giftRankingScrollListener;
    public LiveVideoActivity liveActivity;
    protected boolean dataLoaded;
    LinearLayout headerContainer;
    TextView headerTitleText;
    RelativeLayout contentLayout;
    LinearLayout chatPanelLayout;
    private LinearLayout sendGiftLayout;
    private LinearLayout rechargeLayout;
    TextView sendGiftText;
    TextView sendGiftUnitText;
    TextView sendGiftCountText;
    TextView rechargeCountText;
    public LinearLayout bottomPanel2;
    private LinearLayout actionBarContainer;
    TextView monthRankTab;
    TextView knightRankTab;
    TextView dailyRankTab;
    TextView rankTitleText;
    TextView rankHintText;
    TextView rankUnitText;
    ScrollOverListView giftListView1;
    private LiveRoomGiftRankingAdapter.OnHeaderClickListener giftHeaderClickListener;
    private INetResponse roomStateResponse;
    INetResponse batchCountResponse;
    INetResponse listResponse;
    private RelativeLayout giftHeaderLayout;
    public ImageView cornerImage;
    private Drawable animDrawable;
    public FrameLayout videoFrame;
    RelativeLayout barrageLayoutLeft;
    private HorizontalScrollView giftBarrageScroll1;
    GiftBarrageView barrageViewLeft;
    RelativeLayout barrageLayoutRight;
    private HorizontalScrollView bottomGiftScroll;
    GiftBarrageView barrageViewBottom;
    AutoAttachRecyclingImageView headerAvatarImage;
    RelativeLayout bottomRightLayout;
    FansGroupManager fansGroupManager;
    VisitorUnLoginPW visitorLoginPopup;
    FrameLayout overlayFrame;
    ImageView overlayImage;
    ImageView overlaySecondImage;
    FrameLayout pkContainer;
    TextView pkText;
    ScreenCapUtil screenCapUtil;
    FrameLayout thanksFrame;
    TextView giftCountText;
    ImageView emptyImage;
    View touchOverlay;
    DanmuManager danmuManager;
    private RelativeLayout headLayout;
    RelativeLayout bottomBarLayout;
    AutoAttachRecyclingImageView bottomBarImage;
    FrameLayout cameraContainer;
    TextView followText;
    RelativeLayout clickableLayout;
    CommonHeadImageView anchorHeadImage;
    ImageView hostBadgeImage;
    public Chronometer liveTimer;
    AutoAttachRecyclingImageView coverImage;
    AutoAttachRecyclingImageView guestAvatarImage2;
    AutoAttachRecyclingImageView guestAvatarImage3;
    TextView descriptionView;
    TextView followButton;
    TextView hostNameText;
    public EditText commentInput;
    ImageView emojiButton;
    public LinearLayout inputBar;
    AutoAttachRecyclingImageView coverImage1;
    AutoAttachRecyclingImageView coverImage2;
    View closeButton;
    TextView onlineCountText;
    public HListView giftListView;
    public ImageView likeButton;
    ListView rankListView;
    private FrameLayout chatFrame;
    private LinearLayout bottomLinearLayout;
    FrameLayout bottomFrameContainer;
    RelativeLayout audienceLayout;
    private ImageView replayIcon;
    ImageView muteImage;
    ImageView moreMenuActionImage;
    private ImageView secondaryIcon;
    SelectorImageView actionSelector;
    TextView roomTitleText;
    private ImageView beautyImage;
    private FrameLayout controlContainer;
    public FrameLayout bottomFrame;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageView;
    TextView giftCountText2;
    ApngSurfaceView apngViewA;
    ApngSurfaceView apngViewB;
    LivePkHelperI pkHelper;
    TextView liveTipText;
    public LinearLayout commentContainer;
    private LinearLayout bottomInfoLayout;
    ImageView liveIcon;
    SelectorTextView selectorText;
    public RelativeLayout extraLayout;
    private FrameLayout giftEntryContainer;
    TextView bottomLeftButton;
    TextView bottomMiddleButton;
    LiveVideoUIManager uiManager;
    private ImageView playerButton;
    ImageView helpIcon;
    private LinearLayout moreMenuLayout;
    private View moreMenuItem1;
    View moreMenuItem2;
    private View moreMenuItem3;
    RelativeLayout guessGameLayout;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    private LiveGuessGameViewHelperForViewer.GameViewHelperListener guessGameListener;
    LiveConnectionHelperForViewer connectionHelper;
    public View statusView;
    private ImageView backgroundBlurImage;
    private OnInputLayoutChangeListener inputLayoutListener;
    BlackActivityManager blackActivityManager;
    ChristmasActivityManager christmasActivityManager;
    LiveRoomActivityManager roomActivityManager;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorder;
    private SlipLogicForLiveVideo slipLogic;
    private LiveConnectionHelperForViewer.VideoViewOperatedListener connectionListener;
    FrameLayout auxFrame;
    private TextView auxText;
    LiveConnectionHelperForPK pkConnectionHelper;
    LiveRoomGiftRankingAdapter giftRankingAdapter;
    public View mView;
    public List<View> visibleViews;
    public List<View> filteredViews;
    private List<View> hideableViews;
    public boolean isVodMode;
    boolean hasStarted;
    private ScrollOverListView$OnPullDownListener pullDownListener;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;
    private INetResponse userInfoResponse;
    private INetResponse playerStateResponse;
    ScaleAnimation comingAnimation;
    ScaleAnimation collapseAnimation;
    boolean isMenuItemShown;
    private View.OnClickListener clickListener;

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
            if (roomInfo.rankValue != 1) {
                shortVideoRecorder = new LiveVideoShortVideoRecorderManager(mView, roomInfo.id, roomInfo.playerId);
                shortVideoRecorder.setContractListener(this);
            }
            onRoomReady();
            // The guess-game helper and its listener are created once and reused when the view is
            // built again.
            if (guessGameHelper == null) {
                if (guessGameListener == null) {
                    guessGameListener = new LiveGuessGameViewHelperForViewer.GameViewHelperListener() {

                        @Override
                        public void hideGuessGameView(boolean isLand) {
                        }

                        @Override
                        public void onCharge() {
                        }

                        @Override
                        public void setActionBarVisible(boolean visible) {
                            // actionBarContainer is assigned further down in this method, so this
                            // callback must not fire before that lookup.
                            actionBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void hideOrShowClicked(final boolean isShow) {
                            // This callback reads popupWindow and helpIcon, which are assigned
                            // further down in this method. It must not fire before the popup is
                            // built.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                showTipAboveView(helpIcon);
                            }
                        }

                        @Override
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
                    connectionListener = new LiveConnectionHelperForViewer.VideoViewOperatedListener() {
                        @Override
                        public void onDisconnected() {
                        }

                        @Override
                        public void onConnected() {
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
        onlineCountText = (TextView) mView.findViewById(2131302635);
        giftListView = (HListView) mView.findViewById(2131302657);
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
        barrageViewLeft.setNoticeClickListener(new GiftBarrageView.BarrageNoticeClickListener() {
            @Override
            public void animEndListener(Message msg, int giftType) {
            }
        });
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
        barrageViewBottom.setNoticeClickListener(new GiftBarrageView.BarrageNoticeClickListener() {
            @Override
            public void animEndListener(Message msg, int giftType) {
            }
        });
        visibleViews.add(barrageViewBottom);
        visibleViews.add(bottomGiftScroll);
        visibleViews.add(barrageLayoutRight);

        barrageView = (GiftBarrageView) mView.findViewById(2131297233);
        barrageView.setLiveYinheClickListener(new GiftBarrageView.LiveYinheClickListener() {

            @Override
            public void onClicked() {
            }
        });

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
        commentInput = (EditText) mView.findViewById(2131297101);
        inputBar = (LinearLayout) mView.findViewById(2131297103);
        emojiButton = (ImageView) mView.findViewById(2131299601);
        mView.findViewById(2131297366);
        mView.findViewById(2131297880);
        bottomLeftButton = (TextView) mView.findViewById(2131297881);
        bottomMiddleButton = (TextView) mView.findViewById(2131297882);
        liveTipText = (TextView) mView.findViewById(2131301600);
        bottomInfoLayout = (LinearLayout) mView.findViewById(2131302658);
        liveIcon = (ImageView) mView.findViewById(2131297805);
        // The click handler is whatever clickListener holds at this moment. Assigning the field
        // later does not change what the view calls.
        liveIcon.setOnClickListener(clickListener);
        mView.findViewById(2131299592);
        commentContainer = (LinearLayout) mView.findViewById(2131299573);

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
        guestAvatarImage3 = (AutoAttachRecyclingImageView) mView.findViewById(2131299364);
        guestAvatarImage2.setOnClickListener(this);
        guestAvatarImage3.setOnClickListener(this);

        descriptionView = (TextView) mView.findViewById(2131302400);
        followButton = (TextView) mView.findViewById(2131299588);
        hostNameText = (TextView) mView.findViewById(2131302773);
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
            giftListView.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.INVISIBLE);
            commentInput.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            giftListView.setVisibility(View.INVISIBLE);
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
                if (guessGameHelper != null && guessGameHelper.guessToggle != null) {
                    guessGameHelper.guessToggle.setVisibility(View.INVISIBLE);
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

        giftHeaderClickListener = new LiveRoomGiftRankingAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(long userId) {
            }

            @Override
            public void onFollowStateChange(boolean follow, long userId) {
            }
        };
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(liveActivity, "key_gift_ranking_in_live_room", giftHeaderClickListener);
        commentList.setAdapter(giftRankingAdapter);
        giftRankingScrollListener = new ListViewScrollListener(giftRankingAdapter);
        commentList.setOnScrollListener(giftRankingScrollListener);
        // Like clickListener, pullDownListener is read once here. A later assignment to the field
        // does not reach the list.
        commentList.setOnPullDownListener(pullDownListener);
        commentList.setFooterState(true, 1);

        bottomPanel2 = (LinearLayout) mView.findViewById(2131299353);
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
            visibleViews.add(connectionHelper.initViews(mView));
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
        uiManager.setFootClickListener(new FootUI.BottomViewClickListener() {
            @Override
            public void onChatClicked() {
            }

            @Override
            public void onLikeClicked() {
            }

            @Override
            public void onGiftClicked() {
            }
        });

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
            }
        });
        // rankValue 1 is the same condition that skipped the recorder above.
        if (roomInfo.rankValue == 1) {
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

        inputLayoutListener.addListener(new OnInputLayoutChangeListener() {

            @Override
            public void onInputLayoutChanged(boolean canShowTips) {
            }
        });

        batchCountResponse = new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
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
            requests[5] = ServiceProvider.getPlayerState(playerStateResponse, true, roomInfo.playerId);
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
            initUserFromArgs();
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

}
