package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.discover.DiscoverGiftStarDetailFragment;
import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.comment.Danmu.DanmuManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.landscape.ContentUI;
import com.meltavex.mini.android.live.landscape.FootUI;
import com.meltavex.mini.android.live.landscape.HeadUI;
import com.meltavex.mini.android.live.landscape.LiveVideoUIManager;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.model.DataInfoForDataStatistics;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoPlayerManagerProxy;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver;
import com.meltavex.mini.android.live.switchOrientation.CommentFragment;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.login.LoginDialog;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

public class BaseLiveRoomFragment extends BaseFragment
		implements View.OnClickListener, LiveVideoShortVideoRecorderManager.OnContractListener {
	public View bottomBarView;
	PopupWindow popupWindow;
	RelationStatus relationStatus;
	public LiveVideoActivity liveActivity;
	protected boolean dataLoaded;
	INetResponse batchCountResponse;
	INetResponse listResponse;
	private Drawable animDrawable;
	public LiveHeart liveHeart;
	RelativeLayout barrageLayoutLeft;
	FansGroupManager fansGroupManager;
	boolean hostVip;
	FrameLayout bottomPanel3;
	ImageView expandArrow;
	ImageView collapseArrow;
	private LiveRoomInfoReceiver roomInfoReceiver;
	DanmuManager danmuManager;
	protected LiveVisitorManager visitorManager;
	public LiveVideoPlayerManagerProxy playerManager;
	private RelativeLayout headLayout;
	String giftStarName;
	long giftStarId;
	int dialogType;
	int roomCode;
	CommonHeadImageView anchorHeadImage;
	TextView followButton;
	TextView guestNameThree;
	Animation followAnimation;
	int pageState;
	public EditText commentInput;
	public LinearLayout inputBar;
	LoginDialog loginDialog;
	AutoAttachRecyclingImageView coverImage1;
	AutoAttachRecyclingImageView coverImage2;
	View coverEntryView;
	ImageView likeAnimView;
	private RenrenConceptDialog exitDialog;
	private LiveVipSetCommentColor commentColorDialog;
	public FrameLayout bottomFrame;
	GiftBarrageView barrageView;
	ApngSurfaceView apngViewA;
	ApngSurfaceView apngViewB;
	GiftAnimItem pendingGiftAnim;
	LiveGiftShowData pendingGiftData;
	private SendGiftToUserModel sendGiftModel;
	String guardData;
	LiveVideoUIManager uiManager;
	ImageView helpIcon;
	private LinearLayout moreMenuLayout;
	private Runnable hideRunnable;
	PopupWindow followTipPopup;
	public CommentFragment commentFragment;
	boolean followPromptShown;
	public LiveGuessGameViewHelperForViewer guessGameHelper;
	LiveConnectionHelperForViewer connectionHelper;
	private LiveShareTools shareTools;
	private OnInputLayoutChangeListener inputLayoutListener;
	protected LiveVideoShortVideoRecorderManager shortVideoRecorder;
	RenrenConceptDialog connectDialog;
	public CommunicationInterface communicationCallback;
	public View mView;
	public boolean isReplay;
	public boolean isVodMode;
	public Handler mHandler;
	boolean refreshing;
	boolean exitingRoom;
	final int audienceLevel;
	public LiveRoomInfo roomInfo;
	public LiveRoomAudienceModel audienceModel;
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
			sendLiveRoomStatLog();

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
				communicationCallback.onRoomExit();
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

		if (roomInfo.rankValue == 1) {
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
						2130771985);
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
						2130771985);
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
			roomInfo.rankValue = args.getInt("sourceState", 0);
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

	private void showCollapseIcon() {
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
			DiscoverGiftStarDetailFragment.start(liveActivity,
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
			LinearLayout.LayoutParams dd = new LinearLayout.LayoutParams(-2, -2);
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
			LinearLayout.LayoutParams dd2 = new LinearLayout.LayoutParams(-2, -2);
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
}
