package com.meltavex.mini.android.live;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.live.giftPack.GiftPackManager;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.giftShow.LiveNoticeShowManager;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils$GAMESTATE;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.operateActivity.christmas.wishList.WishListManager;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerForKS;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager$OnContractListener;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import java.util.ArrayList;
import java.util.List;

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener, LiveVideoShortVideoRecorderManager$OnContractListener {
    PopupWindow popupWindow;
    ScrollOverListView commentList;
    public LiveVideoActivity liveActivity;
    protected boolean dataLoaded;
    RelativeLayout bottomPanel;
    private Drawable animDrawable;
    public LiveHeart liveHeart;
    public FrameLayout likeContainer;
    LikeOnTouchListener likeTouchListener;
    RelativeLayout barrageLayoutLeft;
    GiftBarrageView barrageViewLeft;
    LiveNoticeShowManager noticeShowManager;
    RelativeLayout barrageLayoutRight;
    GiftBarrageView barrageViewBottom;
    RelativeLayout bottomRightLayout;
    TextView pkText;
    ScreenCapUtil screenCapUtil;
    FrameLayout giftShowContainer;
    TextView giftCountText;
    boolean overlaysHidden;
    ImageView emptyImage;
    View touchOverlay;
    public LiveVideoPlayerManagerProxy playerManager;
    BroadcastReceiver welcomeReceiver;
    BroadcastReceiver giftPackReceiver;
    RelativeLayout bottomBarLayout;
    StarDustUtils starDustUtils;
    FrameLayout cameraContainer;
    RelativeLayout clickableLayout;
    TextView followButton;
    public EditText commentInput;
    ImageView emojiButton;
    public LinearLayout inputBar;
    public HListView giftListView2;
    public ImageView likeButton;
    ListView rankListView;
    RelativeLayout audienceLayout;
    ImageView likeAnimView;
    ImageView giftButton;
    SelectorImageView actionSelector;
    private LiveVipSetCommentColor commentColorDialog;
    public FrameLayout bottomFrame;
    public LiveGiftShowManager giftShowManager;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageView;
    ApngSurfaceView apngViewA;
    ApngSurfaceView apngViewB;
    GiftAnimItem pendingGiftAnim;
    LiveGiftShowData pendingGiftData;
    String guardData;
    TextView liveTipText;
    public LinearLayout commentContainer;
    public LiveCommentManager commentManager;
    SelectorTextView selectorText;
    TextView bottomLeftButton;
    TextView bottomRightButton;
    private ImageView playerButton;
    private View coverHolder;
    public WishListManager wishListManager;
    private Runnable hideRunnable;
    RelativeLayout guessGameLayout;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    LiveConnectionHelperForViewer connectionHelper;
    private ImageView backgroundBlurImage;
    private SlipLogicForLiveVideo slipLogic;
    FrameLayout auxFrame;
    LiveRoomGetFreeTreasureBoxHelp treasureBoxHelper;
    BroadcastReceiver treasureBoxReceiver;
    public BaseLiveRoomFragment$CommunicationInterface communicationCallback;
    public View mView;
    private String model;
    boolean roomStarted;
    public List<View> visibleViews;
    public List<View> filteredViews;
    private List<View> hideableViews;
    public boolean isVodMode;
    public Handler mHandler;
    List<GiftRankingPersonInfo> giftRankList;
    int connectState;
    boolean hasCommentLoaded;
    ArrayList<ConfigNumDataInfo> configNumList;
    protected LiveGiftMallFragment giftMallFragment;
    public boolean pendingGiftMall;
    boolean commentFaded;
    boolean hasFetchedInfo;
    boolean exitingRoom;
    public boolean needShowGiftOnce;
    boolean isCameraEnabled;
    public boolean inputFocused;
    public boolean isMenuOpen;
    public boolean interactive;
    public LiveRoomInfo roomInfo;
    public LiveRoomAudienceModel audienceModel;

    BroadcastReceiver liveStateReceiver;

    BroadcastReceiver loginSuccessReceiver;

    BroadcastReceiver connectivityReceiver;

    boolean hasInitialized;

    public boolean commentReady;

    TextWatcher commentTextWatcher;

    /**
     * 点赞逻辑
     */
    LikeData likeData;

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
     * Posting through runOnUiThread keeps the view work on the main thread whichever thread calls
     * this. Nothing is posted while status is 0.
     */
    static void checkAudienceStatus(BaseLiveRoomFragment fragment) {
        if (fragment.audienceModel.status != 0) {
            fragment.runOnUiThread(new BaseLiveRoomFragment$91(fragment));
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
            DataService.loadLiveRoomData(this.liveActivity, this, this.roomInfo, this.likeData, null, this.likeButton);
        }

        // 2 初始化赞数据
        if (!this.dataLoaded) {
            // Defaults are filled only where nothing was restored. For example, roomInfo.id 123
            // gives the target id "livevideo_123".
            if (this.likeData == null) {
                this.likeData = new LikeDataImpl();
            }
            if (this.likeData.getAuthorId() == 0L) {
                this.likeData.setDisplayCount((int) roomInfo.createTime);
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
        this.liveActivity.registerReceiver(this.loginSuccessReceiver, loginFilter);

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
            ((VODCommentHelper) this.commentManager.commentHelper).fansCount = this.roomInfo.fansCount;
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
            this.giftShowManager.playAnimItem(this.pendingGiftAnim);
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
        // The heart is started, and the room info receiver registered, only when lifecycleState is
        // 3. hasInitialized is set in between.
        if (this.lifecycleState == 3) {
            this.liveHeart.start();
        }
        this.hasInitialized = true;
        if (3 == this.lifecycleState) {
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
        this.commentContainer.postDelayed(new BaseLiveRoomFragment$104(this), 300L);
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

    @Override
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
                    && this.guessGameHelper.gameState != LiveGuessGameStateUtils$GAMESTATE.GAME_OVER) {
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
                this.liveActivity.setActivityResultCallback(new BaseLiveRoomFragment$115(this));
            }
        }
        OpLog.forKey("BI").withType("Ce").withAction("Ba").submit();

    }

    public final void loadAudienceList() {
        BaseLiveRoomFragment$3 callBack = new BaseLiveRoomFragment$3(this);
        // This requests the first 20 audience entries of the room.
        RoomUserService.loadRoomAudience(20, this.roomInfo.id, false, callBack);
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

    public final void setCommunicationInterface(BaseLiveRoomFragment$CommunicationInterface communicationCallback) {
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
}
