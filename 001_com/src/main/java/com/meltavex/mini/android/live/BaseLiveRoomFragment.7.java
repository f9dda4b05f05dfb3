package com.meltavex.mini.android.live;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.meltavex.mini.android.live.comment.Danmu.DanmuManager;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.HtmlUtil;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;

public class BaseLiveRoomFragment extends BaseFragment implements
		View.OnClickListener,
		LiveVideoShortVideoRecorderManager.OnContractListener {

	String text;

	public LiveVideoActivity liveActivity;

	public View mView;

	public EditText commentInput;

	public View bottomBarView2;

	protected LiveGiftMallFragment giftMallFragment;

	public LiveGiftMallFragment giftMallFragment2;

	public LiveRoomAudienceModel audienceModel;

	public LiveRoomInfo roomInfo;

	ImageView giftButton;

	RelativeLayout audienceLayout;

	TextView liveTipText;

	ImageView liveIcon;

	TextView giftCountText2;

	LiveRoomDialogHelper dialogHelper;

	public boolean isVodMode;

	DanmuManager danmuManager;

	public LiveCommentManager commentManager;

	public LiveGuessGameViewHelperForViewer guessGameHelper;

	ArrayList<ConfigNumDataInfo> configNumList;

	INetResponse userListResponse;

	/** Whether the gift mall fragment has to be created anew. */
	private boolean giftMallNeedsRebuild;

	private INetResponse firstResponse;

	private INetResponse roomInfoResponse;

	private FrameLayout controlContainer;

	private INetResponse giftListResponse;

	private ImageView beautyImage;

	private ImageView backgroundBlurImage;

	boolean commentPending;

	boolean isRequesting;

	int connectState;

	int panelState;

	/**
	 * Shows the gift mall as a bottom dialog. An existing fragment is reused unless
	 * giftMallNeedsRebuild is set; reuse only updates dialogType, so room data and configNumList
	 * from the first build stay until a rebuild is requested.
	 */
	final void showGiftMallDialog(boolean z) {
		beautyImage.setVisibility(View.GONE);
		SettingManager.getInstance().setShowGiftTip(false);
	try {
		if (giftMallFragment != null
				&& giftMallNeedsRebuild == false) {
			giftMallFragment.dialogType = z;
		} else {
			// The flag is cleared before building, so one rebuild request produces exactly one new
			// fragment.
			giftMallNeedsRebuild = false;
			// The third argument is 1 in VOD mode and 2 otherwise; everything else passed is the
			// same.
			if (isVodMode) {
				giftMallFragment = LiveGiftMallFragment.newInstance(
						roomInfo.id, roomInfo.playerId,
						1, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			} else {
				giftMallFragment = LiveGiftMallFragment.newInstance(
						roomInfo.id, roomInfo.playerId,
						2, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			}
			giftMallFragment.setResultCallback(new GiftMallResultCallback() {
				@Override
				public void onFinish(Bundle bundle) {
					JsonObject mSelfLiveRoomInfo = (JsonObject) bundle
							.getSerializable("mSelfLiveRoomInfo");
					// The first label is shown only when room info is present and divide_rown_id
					// is -1; missing room info falls through to the second label.
					giftCountText2.setText((mSelfLiveRoomInfo != null && mSelfLiveRoomInfo
							.getNum("divide_rown_id") == -1) ? "我的礼品"
							: "转扭蛋");

					// The coin balance is taken from every result, even when no gift record is
					// added below.
					audienceModel.myMeCoin = bundle
							.getInt("myMeCoin");
					ActiveRecord m = (ActiveRecord) bundle
							.getSerializable("activeRecord");
					View countView = (View) bundle
							.getSerializable("countView");
					// A gift record needs both the record and the room info; if either is null,
					// only the label and balance change.
					if (m != null && mSelfLiveRoomInfo != null) {
						commentManager
								.addGiftRecord(
										mSelfLiveRoomInfo
												.getNum("activityid"),
										mSelfLiveRoomInfo
												.getNum("divide_rown_id"),
										m, false, countView);
					}
				}
			});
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
			giftMallFragment.dialogType = z;
		} else {
			giftMallNeedsRebuild = false;
			if (isVodMode) {
				giftMallFragment = LiveGiftMallFragment.newInstance(
						roomInfo.id, roomInfo.playerId,
						1, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			} else {
				giftMallFragment = LiveGiftMallFragment.newInstance(
						roomInfo.id, roomInfo.playerId,
						2, configNumList, z,
						roomInfo.pageIndex,
						roomInfo.roomCover, roomInfo.roomDesc);
			}
			giftMallFragment.setResultCallback(new GiftMallResultCallback() {
				@Override
				public void onFinish(Bundle bundle) {
					JsonObject mSelfLiveRoomInfo = (JsonObject) bundle
							.getSerializable("mSelfLiveRoomInfo");
					giftCountText2.setText((mSelfLiveRoomInfo != null && mSelfLiveRoomInfo
							.getNum("divide_rown_id") == -1) ? "我的礼品"
							: "转扭蛋");

					audienceModel.myMeCoin = bundle
							.getInt("myMeCoin");
					ActiveRecord m = (ActiveRecord) bundle
							.getSerializable("activeRecord");
					View countView = (View) bundle
							.getSerializable("countView");
					if (m != null && mSelfLiveRoomInfo != null) {
						commentManager
								.addGiftRecord(
										mSelfLiveRoomInfo
												.getNum("activityid"),
										mSelfLiveRoomInfo
												.getNum("divide_rown_id"),
										m, false, countView);
					}
				}
			});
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
			giftMallFragment2.dialogType = z;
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
			giftMallFragment2.setResultCallback(new GiftMallResultCallback() {
				@Override
				public void onFinish(Bundle data) {
					JsonObject mSelfLiveRoomInfo = (JsonObject) data
							.getSerializable("mSelfLiveRoomInfo");
					giftCountText2
							.setText((mSelfLiveRoomInfo != null && mSelfLiveRoomInfo
									.getNum("divide_rown_id") == -1) ? "我的礼品"
									: "转扭蛋");
					audienceModel.myMeCoin = data
							.getInt("myMeCoin");
					ActiveRecord m = (ActiveRecord) data
							.getSerializable("activeRecord");
					View countView = (View) data
							.getSerializable("countView");
					if (m != null && mSelfLiveRoomInfo != null) {
						commentManager
								.addGiftRecord(
										mSelfLiveRoomInfo
												.getNum("activityid"),
										mSelfLiveRoomInfo
												.getNum("divide_rown_id"),
										m, false, countView);
					}
				}
			});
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
				.getLiveRoomInfo((int) roomInfo.playerId, panelState,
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
					public void onResponse(INetRequest iNetRequest, JsonObject jsonObject)
					{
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
								commentManager
										.addSelfPKEndHint(
												BaseLiveRoomFragment.this.roomInfo.hostName,
												JsonKey.getEndReason(status,
														result));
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

	private INetRequest buildRoomRequest(boolean z) {
		return LiveRoomService
				.getRoomInfo(
						roomInfo.id,
						0, 1,
						z,
						roomInfoResponse);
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
		int screenWidth = Variables.screenWidth;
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
					false, new ServiceProvider.DanmuPostListener() {
						@Override
						public void onResult(int result) {
							// A result of -1 opens the recharge dialog; all other results are
							// ignored.
							if (result == -1) {
								danmuManager.postShowRechargeDialog();
							}
						}

						@Override
						public void completed(String s) {
							// Only server messages that start with this prefix are shown to the
							// user.
							if ((!TextUtils.isEmpty(s))
									&& (s.startsWith("(篇幅有限，已"))) {
								Methods.showToast(s,
										false);
							}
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
			public void onResponse(INetRequest iNetRequest, JsonObject jsonObject)
			{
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
}
