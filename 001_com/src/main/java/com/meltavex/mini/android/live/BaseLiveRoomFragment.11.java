package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.chat.LiveChatDialog;
import com.meltavex.mini.android.chat.LiveChatSessionDialog;
import com.meltavex.mini.android.discover.DiscoverGiftStarDetailFragment;
import com.meltavex.mini.android.discover.DiscoverRankFragment;
import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.guardknight.BuyGuardWebViewFragment;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.service.NetWorkService;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.HtmlUtil;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,
        LiveVideoShortVideoRecorderManager.OnContractListener {

	// 弹窗管理Helper
	LiveRoomDialogHelper dialogHelper;
	private String model;

	RelativeLayout overlayLayout;
	// room元数据
	public LiveRoomInfo roomInfo;
	public LiveRoomAudienceModel audienceModel;
	//直播活动
	public LiveActivityInfo activityInfo;
	// 宝箱活动
	public LiveActivityInfo treasureBoxInfo;
    //新宝箱活动
    public LiveActivityInfo newTreasureBoxInfo;

	LiveGiftShowData pendingGiftData;
	GiftAnimItem pendingGiftAnim;

	private boolean guideShown;

	public LinearLayout giftRankingLayout;
    public LinearLayout inputBar;
    public EditText commentInput;
    public ImageView cornerImage;
	private ImageView backgroundBlurImage;
	private LiveVipSetCommentColor commentColorDialog;// 信息颜色选择dialog
	VisitorUnLoginPW visitorLoginPopup;
	protected LiveVisitorManager visitorManager;
	boolean visitorLoginRequested;

	public boolean commentReady;
	public boolean clickHandled;

	private LiveChatDialog chatDialog;

	StarDustUtils starDustUtils;
	String giftStarName;
	long giftStarId;
	RenrenConceptDialog conceptDialog;

	public CommunicationInterface communicationCallback;

	public boolean isMenuOpen;
	private OnInputLayoutChangeListener inputLayoutListener;

	// 在线直播连线
	LiveConnectItem connectItem;
	LiveConnectionHelperForViewer connectionHelper;

	GuardianListUtil guardianListUtil;
	FrameLayout auxFrame;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorder;// 小视频管理类

	String guardData;
	private SendGiftToUserModel sendGiftModel;

	// gift ranking list state
	boolean rankingRefresh;
	int rankingPage;
	int rankingType;
	boolean rankingLoaded;

    PopupWindow popupWindow;

	//猜猜游戏
	public LiveGuessGameViewHelperForViewer guessGameHelper;

	public LiveVideoActivity liveActivity;

	private long createTime;
	protected boolean isForRegDemo;
	private FullScreenGuideView guideView;
	public View mView;
	public ExecutorService pool;

	private PhoneReceiver.DoTelePhonyWorkListener phoneWorkListener;
	private PhoneReceiver phoneReceiver;
	private BroadcastReceiver liveEventReceiver;
	private BroadcastReceiver liveStateReceiver;
	private BroadcastReceiver liveMessageReceiver;
	private BroadcastReceiver liveActionReceiver;

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of -1 is Activity.RESULT_OK. The user is re-read from the arguments only
		// when the guard purchase page reports success; a cancelled purchase leaves the current
		// state as is.
		if ((requestCode == BuyGuardWebViewFragment.REQUEST_CODE) && (resultCode == -1)) {
			initUserFromArgs();
		}
	}

    public final void showGuideView(int cornerNextTo) {
		guideShown = false;
		if (Variables.skipGuideViews) {
            return;
        }
        if (!guideShown) {
            return;
        }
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
                        shortVideoRecorder.startRecording();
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
                    refreshLiveState();
                    return;
                case 2131297198:
                    // region 在线直播连线
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (!LiveVideoUtils.supportsLiveConnection()) {
                        Methods.showToast("该机型暂不支持连线功能", false);
                        return;
                    }
                    if (connectionHelper != null) {
                        connectionHelper.startConnection();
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
                        DiscoverGiftStarDetailFragment.start(liveActivity, giftStarId, giftStarName, 1);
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
                            if (rankingType == 3 && guardianListUtil != null) {
                                guardianListUtil.showGuardianList(true);
                            } else {
                                requestLiveRoomInfo(false);
                            }
                            LiveRoomGiftRankingHelper.showRankingView(giftRankingLayout, true);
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
                        item.name = roomInfo.playerName;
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
                    if (treasureBoxInfo != null && !TextUtils.isEmpty(treasureBoxInfo.activityUrl)) {
                        new LiveRoomTreasureBoxDialog(liveActivity, appendRoomId(treasureBoxInfo.activityUrl), roomInfo.id, roomInfo.playerId).show();
                        return;
                    }
                    if (activityInfo != null && !TextUtils.isEmpty(activityInfo.activityUrl)) {
                        BaseWebViewFragment.openTitled(liveActivity, "直播活动", appendRoomId(activityInfo.activityUrl), true);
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
                        communicationCallback.jumpToRoom(connectItem.roomId, connectItem.anchorId);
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
                    } else if (commentColorDialog.isShowing) {
                        commentColorDialog.dismiss();
                        return;
                    }
                    // mView is cast to FrameLayout, so the fragment's root view must be one.
                    commentColorDialog.show((FrameLayout) mView, inputBar, audienceModel);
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
                            .setNegativeButton(liveActivity.getString(2131755602), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton(liveActivity.getString(2131755615), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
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
                        final WeekStarPopWindow window = new WeekStarPopWindow(getActivity(), roomInfo.playerName);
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
        if (!SettingManager.getInstance().isLogin() && LoginUtils.getLoginType() == 2) {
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
        visitorManager.showLoginPopup();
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
			roomInfo.playerName = args.getString("playerName");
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
			pendingGiftData.giftPicUrl = sendGiftModel.giftPicUrl;
			pendingGiftData.giftCount = sendGiftModel.giftCount;
			pendingGiftData.giftId = sendGiftModel.giftId;
			pendingGiftData.giftPrice = sendGiftModel.priceInCents / 100.0F;
		}
		titleBarEnabled = false;
		NetWorkService.init();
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

}
