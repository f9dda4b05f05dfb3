/*
 * Runs a live quiz room screen that plays the room's stream, shows and sends comments, and shows
 * questions and answer tallies. launch packs the room id, anchor id, cover image and question
 * count as extras. onCreate reads them, joins the room, builds the views, comment manager and
 * listeners, and then requests the room. liveRoomResponse stores the play URL and hands it to the
 * player, with pendingFlag and onPrepared covering a reply that arrives before the player is
 * ready. A heartbeat posts room state to LiveHandler, which closes the room or refreshes comments,
 * while broadcast receivers registered between onStart and onStop feed questions and tallies into
 * the shared question field.
 */
package com.meltavex.mini.android.livetv;

import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout$TouchEventHandleListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.AnimationUtil;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.service.RoomUserService$AddRoomUserResponse;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.switchOrientation.OnSoftInputWithDifferListener;
import com.meltavex.mini.android.live.trailer.utils.KSYTrailerTVPlayer;
import com.meltavex.mini.android.live.trailer.utils.TrailerPlayerCallback;
import com.meltavex.mini.android.live.trailer.utils.TrailerTVPlayer;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.view.TouchEventHandleFrameLayout;
import com.meltavex.mini.android.live.visitor.LiveVisitorManager;
import com.meltavex.mini.android.livetv.DialogManager.TVLiveOverDialog$TVLiveOverResponse;
import com.meltavex.mini.android.livetv.DialogManager.TVDialogHelper;
import com.meltavex.mini.android.livetv.comment.QuestionLiveRoomLiveHeart;
import com.meltavex.mini.android.livetv.comment.QuestionLiveRoomState;
import com.meltavex.mini.android.livetv.question.AnswerAnim;
import com.meltavex.mini.android.livetv.question.AnswerShareDialog;
import com.meltavex.mini.android.livetv.question.LiveAnswerResultLayout;
import com.meltavex.mini.android.livetv.question.QuestionButtonType;
import com.meltavex.mini.android.livetv.question.QuestionUtils;
import com.meltavex.mini.android.livetv.question.QuestionUtils$OnAnswerSelectedCallBack;
import com.meltavex.mini.android.livetv.question.QuestionUtils$OnDismissCallBack;
import com.meltavex.mini.android.livetv.question.QuestionWinnerPopupWindow;
import com.meltavex.mini.android.livetv.question.QuestionWinnerPopupWindow$EventCallBack;
import com.meltavex.mini.android.livetv.question.dataManager.QuestionDataManager;
import com.meltavex.mini.android.livetv.question.model.AnswerData;
import com.meltavex.mini.android.livetv.question.model.QuestionDiePopUpWindow;
import com.meltavex.mini.android.livetv.question.model.QuestionDiePopUpWindow$EventCallBack;
import com.meltavex.mini.android.livetv.question.model.QuestionModel;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is its own click listener for the buttons and the input field, the layout-change
 * listener on touchLayout, and the answer-selected and dismiss callback for QuestionUtils.
 */
public class TVLiveActivity extends BaseActivity implements View.OnClickListener,
		View.OnLayoutChangeListener, QuestionUtils$OnAnswerSelectedCallBack, QuestionUtils$OnDismissCallBack{

	private static int STATE_ONE = 1;
	private static int STATE_TWO = 2;

	private static String TAG = TVLiveActivity.class.getSimpleName();
	public static boolean isInRoom;
	/** Set when the web pages shown beside the live TV must reload; BaseWebViewFragment reloads on resume and clears it. */
	public static boolean needReloadWebView;
	/**
	 * Created in initViews as a KSYTrailerTVPlayer drawing on surfaceView; onDestroy stops and
	 * releases it.
	 */
	TrailerTVPlayer trailerPlayer;
	private RelativeLayout contentLayout;
	private SelectorImageView closeButton;
	SelectorImageView inputButton;
	private SelectorImageView shareButton;
	public LiveAnswerResultLayout answerResultLayout;
	public EditText commentInput;
	AnswerAnim answerAnim;
	SelectorTextView bindPhoneButton;
	LiveCommentManager commentManager;
	private FrameLayout answerFrame;
	QuestionWinnerPopupWindow winnerPopup;
	QuestionDiePopUpWindow diePopup;
	TouchEventHandleFrameLayout touchLayout;
	public LinearLayout commentContainer;
	/**
	 * Taken from the room's "speedHigh" field in liveRoomResponse; it is null until that reply
	 * arrives.
	 */
	public String playUrl;
	/**
	 * Set by onRoomClosed; nothing in this class sets it back to false.
	 */
	public boolean roomClosing = false;
	private ImageView closeQuestionButton;
	private LiveRoomAudienceModel audienceModel = new LiveRoomAudienceModel();


	TVDialogHelper dialogHelper;
	long roomId;
	private Context mContext;
	private int userId;
	private String coverImage;
	public LinearLayout answerPanel;
	public LiveVisitorManager visitorManager;
	private OnInputLayoutChangeListener inputLayoutListener;
	/**
	 * Exposed as a public field; this class itself only shuts it down, from onDestroy through
	 * shutdownPool.
	 */
	public ExecutorService pool = Executors.newFixedThreadPool(4);
	int totalQuestions;
	/**
	 * True while the comment keyboard mode is on. activateInput sets it, and hideInput and
	 * resetInputState clear it. Swipes and taps check it first, so the first gesture while typing
	 * only leaves input mode.
	 */
	public boolean inputActive = false;
	int maxCommentLength = 140;
	/**
	 * Views hidden while typing; initViews adds only contentLayout.
	 */
	private List<View> toggleViews = new ArrayList<>();
	private List<View> slideViews = new ArrayList<>();
	/**
	 * The list handed to AnimationUtil on swipes. initViews replaces it with a copy of slideViews
	 * holding commentContainer, shareButton and inputButton, in that order.
	 */
	private List<View> slideViewsSnapshot = new ArrayList<>();
	private ListView commentListView;
	/**
	 * Starts true and flips only when a swipe actually changes state, so a second swipe in the
	 * same direction does nothing.
	 */
	public boolean panelVisible = true;
	private int pendingValue;
	private long pendingTime;
	private boolean heartShouldResume = false;
	/**
	 * Negative top margin applied to the question view while the keyboard is up, scaled to the
	 * screen from a base of -215 by Methods.scaleByScreen.
	 */
	private int topMargin = Methods.scaleByScreen(-215);
	private FrameLayout.LayoutParams questionLayoutParams;
	/**
	 * The answer index chosen by the user, -1 when none; onAnswerSelected sets it and onDismiss
	 * resets it after the answer-time view.
	 */
	long selectedAnswer = -1L;
	/**
	 * When false, back leaves at once; when true, handleBack asks through the leave dialog first.
	 */
	boolean confirmExit = false;
	/**
	 * True between the player's onPrepared and onStopped callbacks; refreshPlayUrl pushes a new
	 * URL only while it is set.
	 */
	public boolean playerStarted = false;
	/**
	 * Raised when a room reply has supplied playUrl. onPrepared then pushes the URL and clears the
	 * flag, which covers a reply that lands before the player is ready.
	 */
	boolean pendingFlag = false;
	private View questionView;
	private ImageView sendButton;
	TextView inputHint;
	private ImageView backgroundImage;
	private SurfaceView surfaceView;
	private QuestionLiveRoomLiveHeart liveHeart;

	/**
	 * Leaves input mode and hides the keyboard. Unlike resetInputState, it leaves focus, the
	 * answer panel and the comment position alone.
	 */
	public final void hideInput() {
		this.inputActive = false;
		Methods.hideKeyboard(this.commentInput);
		setToggleViewsVisible(inputActive);
	}

	/**
	 * 输入状态时隐藏这些控件，否则显示
	 */
	public final void setToggleViewsVisible(boolean visible) {
		// Inverted mapping: true (typing) hides the views with INVISIBLE, which keeps their layout
		// space, and false shows them.
		int i = visible ? View.INVISIBLE : View.VISIBLE;
		for (View v : this.toggleViews) {
			v.setVisibility(i);
		}
	}

	/**
	 * A layout change larger than a third of the portrait screen height counts as the keyboard
	 * opening or closing in onLayoutChange; on a 1920-pixel-tall screen the threshold is 640.
	 */
	private int keyHeight = Variables.screenHeightForPortrait / 3;
	QuestionUtils questionUtils;

	/**
	 * Full exit from input mode, used when the keyboard closes by itself and when tallies arrive.
	 * It swaps the send button back to share, drops focus so a touch cannot reopen the keyboard,
	 * and puts the comment box back 55 dp above the bottom.
	 */
	public final void resetInputState() {
		this.inputActive = false;
		this.setShareVisible(false);
		// 隐藏答案区域
		answerPanel.setVisibility(View.INVISIBLE);
		// 禁止键盘的输入
		commentInput.setFocusableInTouchMode(false);
		commentInput.setFocusable(false);
		commentInput.clearFocus();
		commentContainer.setVisibility(View.VISIBLE);
		setCommentPosition(0, 0, 0, Methods.dpToPx(55));
		inputButton.setVisibility(View.VISIBLE);
		// The bind-phone button comes back only if the swipe panel is shown, so a panel hidden by
		// a swipe stays hidden.
		if (this.panelVisible) {
			bindPhoneButton.setVisibility(View.VISIBLE);
		}
		setToggleViewsVisible(inputActive);
	}

	/**
	 * Reached from the heartbeat (room state 3) and from the room reply (an error or the stop
	 * flag). It stops polling first so that no more state messages arrive, then shows the over
	 * dialog; closing the dialog leaves the room and finishes.
	 */
	public final void onRoomClosed() {
		this.roomClosing = true;
		if (liveHeart != null) {
			liveHeart.stop();
		}
		dialogHelper.showOverDialog(this, coverImage, false, new TVLiveOverDialog$TVLiveOverResponse() {
			@Override
			public void close() {
				leaveRoom();
				finish();
			}
		});

	}

	public final void refreshPlayUrl() {
		// Before the player is prepared the URL is not pushed here; onPrepared applies it later
		// through pendingFlag.
		if (playerStarted) {
			trailerPlayer.updatePlayUrl(this.playUrl);
		}
	}
	
	public final void hideBackground() {
		if (backgroundImage != null) {
			backgroundImage.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Horizontal swipe from touchLayout. While typing, a swipe only exits input mode. Otherwise
	 * true slides the panel out if it is shown, false slides it back in if it is hidden, and every
	 * other combination is ignored.
	 */
	public final void onSwipe(boolean direction) {

		if (inputActive) {
			hideInput();
			// hideInput leaves the field focusable, so focus is also dropped here and a later tap
			// on the field cannot bring the keyboard back.
			commentInput.setFocusableInTouchMode(false);
			commentInput.setFocusable(false);
			commentInput.clearFocus();
			return;
		}

		if (direction && this.panelVisible) {

			AnimationUtil.slideOutVisibleViews(slideViewsSnapshot);

			this.panelVisible = false;
			setCommentVisible(panelVisible);

		} else if (!direction && !this.panelVisible) {

			AnimationUtil.slideInHiddenViews(slideViewsSnapshot);

			this.panelVisible = true;
			setCommentVisible(panelVisible);

		}
	}

	/**
	 * Same panel toggle as onSwipe, without the input-mode check.
	 */
	private void togglePanel(boolean direction) {
		if (direction && this.panelVisible) {
			AnimationUtil.slideOutVisibleViews(slideViewsSnapshot);
			this.panelVisible = false;
			setCommentVisible(panelVisible);
		} else if (!direction && !this.panelVisible) {
			AnimationUtil.slideInHiddenViews(slideViewsSnapshot);
			this.panelVisible = true;
			setCommentVisible(panelVisible);
		}
	}

	/**
	 * 切换底部按钮和评论框的显示状态
	 */
	private void setCommentVisible(boolean visible) {
		if (visible) {
			inputButton.setVisibility(View.VISIBLE);
			commentContainer.setVisibility(View.VISIBLE);
			// bindPhoneButton and shareButton are null-checked; inputButton and commentContainer
			// must already be set by initViews.
			if (bindPhoneButton != null) {
				bindPhoneButton.setVisibility(View.VISIBLE);
			}
			if (shareButton != null) {
				shareButton.setVisibility(View.VISIBLE);
			}
		} else {
			inputButton.setVisibility(View.INVISIBLE);
			commentContainer.setVisibility(View.INVISIBLE);
			if (bindPhoneButton != null) {
				bindPhoneButton.setVisibility(View.INVISIBLE);
			}
			if (shareButton != null) {
				shareButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Removes Variables.user_id from the room on the server; deleteRoomUserResponse does nothing
	 * with the reply.
	 */
	public final void leaveRoom() {
		RoomUserService.deleteRoomUser(Variables.user_id, roomId, 0, false, deleteRoomUserResponse);
	}

	/**
	 * Same join call that onCreate makes directly after reading the extras.
	 */
	private void enterRoom(long viewerId, long roomId) {
		RoomUserService.addRoomUser(viewerId, roomId, 0, "", false, addRoomUserResponse);
	}

	/**
	 * Makes the field focusable again, since resetInputState and onSwipe turn that off. The
	 * keyboard call is made only when input mode was off, so pressing twice does not toggle it a
	 * second time.
	 */
	private void activateInput() {
		// 允许键盘的输入
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		if (!this.inputActive) {
			Methods.toggleSoftKeyboardSecondary();
		}
		this.inputActive = true;
		setToggleViewsVisible(this.inputActive);
	}
	
	/**
	 * Extra keys written by launch and read by onCreate and readIntentExtras; a key renamed on one
	 * side only makes that value read as 0 or null.
	 */
	private static String KEY_ROOM_ID = "value_room_id";
	private static String KEY_USER_ID = "value_user_id";
	private static String KEY_COVER_IMAGE = "value_cover_image";
	private static String KEY_QUESTION_COUNT="value_question_count";


	/**
	 * Must run after initViews and after inputLayoutListener is created, because it dereferences
	 * the player, buttons, comment list and that listener.
	 */
	private void bindListeners() {
		trailerPlayer.setCallback(new TrailerPlayerCallback() {

			@Override
			public void onSelectPlayUrl(String url) {
			}
			
			@Override
			public void onPreparing() {

			}

			@Override
			public void onPrepared() {
				playerStarted = true;
				// The room reply came first, so its URL is applied now and the flag is cleared so
				// it is not applied twice.
				if (pendingFlag) {
					trailerPlayer.updatePlayUrl(playUrl);
					pendingFlag = false;
				}

			}

			@Override
			public void onStopped() {
				playerStarted = false;
			}

			@Override
			public void onError(int error) {
			}

			@Override
			public void onStartReplay() {
			}

			@Override
			public void onBufferUpdate(int percent) {
			}
		});
		inputButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		inputHint.setOnClickListener(this);
		// Tapping a comment row closes the keyboard.
		commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hideInput();
			}
		});
		inputLayoutListener.addListener(new OnSoftInputWithDifferListener() {

			@Override
			public void onDecorResizedOnHide() {
			}

			@Override
			public void onLandscapeEntered() {
			}

			@Override
			public void onPortraitEntered() {
			}

			@Override
			public void onSoftInputShown() {
			}

			@Override
			public void onSoftInputHidden() {
				// The keyboard closed by itself: leave the input mode as well
				if (inputActive) {
					resetInputState();
				}
			}

			@Override
			public void onSoftInputHeightChanged(int softHeight) {
				// Keeps the comment box above the keyboard
				setCommentPosition(0, 0, 0, softHeight);
			}
		});
	}

	/**
	 * 设置评论框的底部边距，并在300毫秒后重新显示
	 */
	private void setCommentPosition(int layoutWidth, int layoutHeight,
			int layoutMargin, int commentBottomDimen) {
		// 隐藏评论框
		commentContainer.setVisibility(View.GONE);

		// 将评论框对齐父容器底部
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentContainer
				.getLayoutParams();
		// Anchors the box to the parent bottom so the margin is its distance from the bottom edge,
		// for example 55 dp when idle or the keyboard height reported by the input listener.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.setMargins(0, 0, 0, commentBottomDimen);
		commentContainer.setLayoutParams(layoutParams);

		// 更新评论框的内容
		commentContainer.requestLayout();
		commentContainer.invalidate();
		// Shows the box again 300 ms after the relayout; every call posts its own runnable, and
		// each one makes the box visible.
		commentContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				commentContainer.setVisibility(View.VISIBLE);
			}
		}, 300);
	}

	/**
	 * With confirmExit false it exits at once: visitorManager returns to the desktop, the user
	 * leaves the room and the activity finishes. Otherwise the leave dialog gets two listeners;
	 * the first does nothing and the second runs the same exit.
	 */
	private void handleBack() {
		if (!this.confirmExit) {
			this.visitorManager.returnToDesktop();
			leaveRoom();
			finish();
			return;
		}
		this.dialogHelper.showLeaveDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				visitorManager.returnToDesktop();
				leaveRoom();
				finish();
			}
		}, true);
	}
	
	private void sendCommentAction() {
		sendComment();
	}

	/**
	 * 激活直播界面输入模式，唤起键盘
	 */
	private void activateInputMode() {
		if (!this.inputActive) {
			Methods.toggleSoftKeyboardSecondary();
		}
		this.inputActive = true;
		setToggleViewsVisible(this.inputActive);
	}

	/**
	 * Builds a new heartbeat bound to mHandler for this room; heartShouldResume lets onResume
	 * restart it after onPause stops it.
	 */
	private void startLiveHeart() {
		this.liveHeart = new QuestionLiveRoomLiveHeart(this.mHandler, this);
		this.liveHeart.setRoomId(this.roomId);
		this.liveHeart.start();
		this.heartShouldResume = true;
	}
	
	/**
	 * 启动直播界面
	 * 
	 * @param context
	 *            上级activity
	 * @param roomId
	 *            房间ID
	 * @param userId
	 *            主播ID
	 * @param coverImage
	 *            主播图像url
	 * @param numQuestions
	 *            问题总数
	 */
	public static void launch(Context context, long roomId, int userId,
			String coverImage, int numQuestions) {
		// numQuestions becomes totalQuestions, which QuestionUtils receives when each question is
		// shown.
		Bundle args = new Bundle();
		args.putLong(KEY_ROOM_ID, roomId);
		args.putInt(KEY_USER_ID, userId);
		args.putString(KEY_COVER_IMAGE, coverImage);
		args.putInt(KEY_QUESTION_COUNT, numQuestions);

		Intent intent = new Intent(context,
				TVLiveActivity.class);
		intent.putExtras(args);
		context.startActivity(intent);
	}

	/**
	 * Extra parameters sent with each posted comment, tagging it with the source comment-live.
	 */
	private static JsonObject createCommentParams() {
		JsonObject params = new JsonObject();
		params.put("source", "comment-live");
		return params;
	}

	/**
	 * Must run after initViews, since it uses sendButton, bindPhoneButton and commentInput.
	 */
	private void bindInputListeners() {
		sendButton.setOnClickListener(this);
		bindPhoneButton.setOnClickListener(this);
		commentInput.setOnClickListener(this);
		commentInput.addTextChangedListener(this.commentWatcher);
		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The handler returns true for every editor action, so the IME gets no default
				// handling; only the SEND action posts a comment.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					sendCommentAction();
				}
				return true;
			}
		});
	}
	/**
	 * Clears the field before checking. Blank text is discarded with a toast, and over-length text
	 * is put back so it can be edited. Valid text is first shown locally through addSelfComment
	 * and then posted. When commentManager is null, the field is cleared and nothing is sent.
	 */
	final void sendComment() {
		// 获取输入值
		String comment = commentInput.getText().toString();
		commentInput.setText("");

		// 输入内容为空
		if (TextUtils.isEmpty(comment) || Methods.isBlankText(comment)) {
			Toast.makeText(this, getResources().getString(2131756223),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 发送评论
		if (commentManager != null) {

			// Length is measured by PublisherEditText.countEffectiveLength rather than
			// String.length, against a limit of 140.
			if (comment != null
					&& PublisherEditText.countEffectiveLength(comment) > 140) {
				Methods.showToast(getResources().getString(2131756314), false);
				commentInput.setText(comment);
				return;
			}

			commentManager.addSelfComment(comment);
			postComment(comment);
		}
	}

	/**
	 * Same checks and sending as sendComment for text passed in; the field is written only in the
	 * over-length case.
	 */
	private void sendCommentText(String comment) {
		if (TextUtils.isEmpty(comment) || Methods.isBlankText(comment)) {
			Toast.makeText(this, getResources().getString(2131756223),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (commentManager != null) {
			if (comment != null
					&& PublisherEditText.countEffectiveLength(comment) > 140) {
				Methods.showToast(getResources().getString(2131756314), false);
				commentInput.setText(comment);
				return;
			}
			commentManager.addSelfComment(comment);
			postComment(comment);
		}
	}

	/**
	 * Posts with the anchor id and room id; the reply is not used, so the local copy added by
	 * addSelfComment stays either way.
	 */
	private void postComment(String comment) {
		ServiceProvider.addComment(userId, roomId, 39, comment, 0L,
				new INetResponse() {
					@Override
					public void response(INetRequest request, JsonValue response) {
					}
				}, createCommentParams(), false, false);
	}

	/**
	 * Must follow initViews because it hands commentContainer to the manager. The audience model
	 * is the one requestAudienceInfo filled with the viewer and anchor ids.
	 */
	private void initCommentManager() {
		commentManager = new LiveCommentManager(this.commentContainer, this,
				1);
		commentManager.initCommentHelper(false, roomId, userId);
		commentManager.commentHelper.createResponseWrapper();
		commentManager.setAudienceModel(this.audienceModel);
	}

	/**
	 * Sets the model's viewer and anchor ids right away, before the request goes out; the reply
	 * handler leaves the model as it is.
	 */
	private INetRequest requestAudienceInfo(final LiveRoomAudienceModel model, boolean refresh) {
		model.userId = Variables.user_id;
		model.anchorId = userId;
		return ServiceProvider.getUserInfo(model.userId, model.anchorId, -396361726L,
				new INetResponse() {
					@Override
					public void response(INetRequest request, JsonValue response) {
					}
				}, false, 1, null, true);
	}

	private void shutdownPool() {
		// shutdownNow interrupts running tasks and drops queued ones; the isShutdown check makes a
		// second call a no-op.
		if ((this.pool != null) && (!this.pool.isShutdown())) {
			this.pool.shutdownNow();
			return;
		}
	}

	private void loadQuestionData() {
		QuestionDataManager questionDataManger = QuestionDataManager.getInstance();
		// Takes the question QuestionDataManager already holds, so answerReceiver, which needs a
		// current question, can work before any question broadcast arrives.
		this.question = questionDataManger.getCurrentQuestion();
		QuestionDataManager questionDataManager = QuestionDataManager.getInstance();
		this.selectedAnswer = questionDataManager.getCurrentRoomId();
	}

	private void fetchLiveRoom() {
		// The reply goes to liveRoomResponse, which sets playUrl or closes the room.
		ServiceProvider.getLiveRoom(this.roomId, this.liveRoomResponse, false);
	}

	private void bindTouchListener() {
		// A tap anywhere on touchLayout leaves input mode; horizontal swipes go to onSwipe.
		touchLayout.setTouchEventHandleListener(new TouchEventHandleFrameLayout$TouchEventHandleListener() {

			@Override
			public void onHorizontalSwipe(boolean right) {
				onSwipe(right);
			}

			@Override
			public void onTap(MotionEvent event) {
				if (inputActive) {
					hideInput();
				}
			}

			@Override
			public void onTouchDown() {
			}
		});
	}

	/**
	 * Dismisses a winner popup that is still showing, anchors a new one at the top centre of
	 * touchLayout, and has the application handler dismiss it and clear the field after 5000 ms.
	 */
	private void showWinnerPopup(String winnerInfo) {
		if (winnerPopup != null && winnerPopup.isShowing()) {
			winnerPopup.dismiss();
		}
		winnerPopup = null;
		winnerPopup = new QuestionWinnerPopupWindow(TVLiveActivity.this, new QuestionWinnerPopupWindow$EventCallBack() {

			@Override
			public void onDismissed() {
				// Called after the popup has closed; it is not dismissed again here
			}
		});
		winnerPopup.showWinner(winnerInfo, roomId);
		winnerPopup.showAtLocation(touchLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (winnerPopup != null) {
					winnerPopup.dismiss();
				}
				winnerPopup = null;
			}
		}, 5000);
	}

	/**
	 * Same replace, show and 5000 ms dismiss cycle as showWinnerPopup, without winner text.
	 */
	private void showDiePopup() {
		if (diePopup != null && diePopup.isShowing()) {
			diePopup.dismiss();
		}
		diePopup = null;
		diePopup = new QuestionDiePopUpWindow(TVLiveActivity.this, new QuestionDiePopUpWindow$EventCallBack() {

			@Override
			public void onDismissed() {
				// Called after the popup has closed; it is not dismissed again here
			}
		});
		diePopup.showAtLocation(touchLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (diePopup != null) {
					diePopup.dismiss();
				}
				diePopup = null;
			}
		}, 5000);
	}

	@Override
	public void onClick(View view) {
		// Dispatches on view id: live_input goes to handleBack, and live_input_hint and unlisted
		// ids such as the input field do nothing.
		switch (view.getId()) {
		case R.id.close_question_button:
			hideInput();
			closeQuestionButton.setVisibility(View.GONE);
			return;
		case R.id.live_input:
			handleBack();
			return;
		case R.id.live_share:
			new AnswerShareDialog(this, 1).show();
			return;
		case R.id.comment_sendmsg_button:
			sendComment();
			return;
		case R.id.live_input_hint:
			break;
		case R.id.live_bind_phone:
			// 未绑定手机号时先提示绑定
			if (!SettingManager.getInstance().hasBoundPhone()) {
				BindPhoneUtils.showBindPhoneDialog(this);
			}
			activateInput();
			break;
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 关闭息屏
		// Android requires window features to be requested before setContentView adds content, so
		// this must stay above it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				this.roomId = bundle.getLong(KEY_ROOM_ID);
				this.userId = bundle.getInt(KEY_USER_ID);
				this.coverImage = bundle.getString(KEY_COVER_IMAGE);
				this.totalQuestions = bundle.getInt(KEY_QUESTION_COUNT);
				// Joins the room as soon as the ids are read. Without extras no join happens, and
				// roomId and userId stay 0.
				RoomUserService.addRoomUser(Variables.user_id, roomId, 0, "",
						false, addRoomUserResponse);
			}
		}
		// Created before bindListeners, which registers the soft-input listener on it.
		this.inputLayoutListener = new OnInputLayoutChangeListener(this
				.getWindow().getDecorView());

		// 访客
		this.visitorManager = new LiveVisitorManager(this);
		dialogHelper = new TVDialogHelper();
		// 页面逻辑
		setContentView(R.layout.activity_live_question);

		// 获取直播间主播信息
		this.requestAudienceInfo(this.audienceModel, false);

		// 获取界面组件并设置属性
		this.initViews();

		// 初始化评论模块，设置主播信息
		initCommentManager();

		// 绑定界面元素的监听事件
		this.bindListeners();
		this.bindInputListeners();

		// 获取直播间信息
		this.fetchLiveRoom();

		// Done last, so the stored question is in place before onStart registers the broadcast
		// receivers.
		loadQuestionData();
		Methods.writeQuestionLog("新的一轮题目开始");
	}

	/**
	 * Releases the pool, heartbeat, comment manager, question view, receivers and player. The
	 * receivers are normally already unregistered by onStop, which leaves receiversRegistered
	 * false, so they are skipped here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 停止和释放进程池
		shutdownPool();
		if (liveHeart != null) {
			liveHeart.stop();
			liveHeart = null;
		}
		if (commentManager != null) {
			commentManager.releaseResources();
			commentManager = null;
		}
		// 取消答案对话框
		if (questionUtils != null) {
			questionUtils.dismiss();
		}
		this.question = null;
		// 移除广播
		if (this.questionReceiver != null && this.receiversRegistered) {
			unregisterReceiver(this.questionReceiver);
			this.questionReceiver = null;
		}
		if (this.answerReceiver != null && this.receiversRegistered) {
			unregisterReceiver(this.answerReceiver);
			this.answerReceiver = null;
		}

		// 停止播放器并释放资源
		if (trailerPlayer != null) {
			trailerPlayer.stop();
			trailerPlayer.release();
		}
		if (questionUtils != null) {
			questionUtils.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs handleBack, and the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * true lifts the question view by topMargin and shows its close button, and false restores
	 * both; nothing changes while the question view is GONE.
	 */
	private void adjustQuestionMargin(boolean direction) {
		// 当题目背景消失时--直接返回
		if (questionView.getVisibility() == View.GONE) {
			return;
		}

		if (direction) {
			closeQuestionButton.setVisibility(View.VISIBLE);
			questionLayoutParams.setMargins(0, topMargin, 0, 0);
		} else {
			questionLayoutParams.setMargins(0, 0, 0, 0);
			closeQuestionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs each time the question view closes. selectedAnswer is cleared only after the
	 * answer-time view, so a choice made during the answering view lasts until results are shown.
	 */
	@Override
	public final void onDismiss(final QuestionButtonType buttonType) {
		// 重置题目浮窗的边距
		questionLayoutParams.setMargins(0, 0, 0, 0);
		// 不管什么时候关闭都要重置这个按钮为不可见
		closeQuestionButton.setVisibility(View.GONE);
		if (buttonType == QuestionButtonType.ANSWER_TIME) {
			selectedAnswer = -1;
		}

	}


	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Compares touchLayout's old and new bottom and skips zero values from the first layout.
		// With keyHeight 640, a bottom moving from 1920 to 1100 is a drop of 820, so the question
		// view moves up; a rise of more than 640 moves it back.
		if ((oldBottom != 0) && (bottom != 0) && (oldBottom - bottom > keyHeight)) {
			adjustQuestionMargin(true);
		} else if ((oldBottom != 0) && (bottom != 0)
				&& (bottom - oldBottom > keyHeight)) {
			adjustQuestionMargin(false);
		}
	}
	
	/**
	 * Loads a blurred thumbnail of the cover image into the background view.
	 */
	private void loadBlurBackground(String imageUrl) {
		BlurUtil blurUtil = new BlurUtil(this);
		blurUtil.loadThumbnailBlur(imageUrl, backgroundImage);
	}

	/**
	 * 直播界面初始化界面控件
	 */
	private void initViews() {

		// 初始化播放器
		surfaceView = (SurfaceView) this.findViewById(R.id.live_surface_view);
		// Everything later in onCreate depends on the fields set here; the player is built first,
		// on the surface view from the layout.
		trailerPlayer = new KSYTrailerTVPlayer(this, surfaceView);

		// 初始化升降键盘触发控件
		touchLayout = (TouchEventHandleFrameLayout) findViewById(R.id.touch_layout);
		touchLayout.addOnLayoutChangeListener(this);

		// 评论框模块
		inputHint = (TextView) findViewById(R.id.live_input_hint);
		commentContainer = (LinearLayout) findViewById(R.id.comment_states_container);
		commentListView = (ListView) findViewById(R.id.live_comment_list_view);

		// 答案显示模块
		answerResultLayout = (LiveAnswerResultLayout) findViewById(R.id.answer_layout);
		answerResultLayout.setVisibility(View.GONE);
		answerFrame = (FrameLayout) findViewById(R.id.answer_frame);
		answerFrame.setVisibility(View.GONE);

		// 关闭按钮和布局容器
		contentLayout = (RelativeLayout) findViewById(R.id.content);

		// 其他按钮
		bindPhoneButton = (SelectorTextView) findViewById(R.id.live_bind_phone);

		// 查询绑定手机状态
		if (SettingManager.getInstance().isBindPhoneRequired()) {
			// The bind button state is synced only when binding is required.
			BindPhoneUtils.syncBindButton(bindPhoneButton);
		}
		sendButton = (ImageView) findViewById(R.id.comment_sendmsg_button);
		inputButton = (SelectorImageView) findViewById(R.id.live_input);
		shareButton = (SelectorImageView) findViewById(R.id.live_share);
		commentInput = (EditText) findViewById(R.id.live_comment_text);
		answerPanel = (LinearLayout) findViewById(R.id.live_panel);

		// 设置评论框位置
		setCommentPosition(0, 0, 0, Methods.dpToPx(55));

		// 添加隐藏或显示的组件
		this.toggleViews.add(contentLayout);

		// 添加要滑动显示的组件
		this.slideViews.add(commentContainer);
		this.slideViews.add(shareButton);
		this.slideViews.add(inputButton);

		// 创建组件集合备份，进行滑动显示隐藏
		this.slideViewsSnapshot = new ArrayList<>(slideViews);

		// Starts polling room state into mHandler as soon as the views exist; heartShouldResume
		// lets onResume restart it.
		liveHeart = new QuestionLiveRoomLiveHeart(mHandler, TVLiveActivity.this);

		liveHeart.setRoomId(roomId);
		liveHeart.start();

		heartShouldResume = true;

		bindTouchListener();
		closeQuestionButton = (ImageView) findViewById(R.id.close_question_button);

		closeQuestionButton.setOnClickListener(this);
		questionView = findViewById(R.id.question_framelayout);
		questionUtils = new QuestionUtils(this, this, totalQuestions, questionView);
		// Kept so adjustQuestionMargin and onDismiss can change the question view's margins in
		// place.
		questionLayoutParams = (FrameLayout.LayoutParams) questionView.getLayoutParams();
		backgroundImage = (ImageView)this.findViewById(R.id.live_background_image);
		loadBlurBackground(coverImage);
	}

	@Override
	protected void onPause() {
		// Stops polling in the background; onResume restarts it only when heartShouldResume is
		// set.
		super.onPause();

		if (liveHeart != null) {
			liveHeart.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (liveHeart != null && heartShouldResume) {
			liveHeart.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// 注册广播
		IntentFilter answerFilter = new IntentFilter(ANSWER_RECEIVER_ACTION);
		Methods.registerAppReceiver(this, answerReceiver, answerFilter);

		IntentFilter questionFilter = new IntentFilter(QUESTION_RECEIVER_ACTION);
		Methods.registerAppReceiver(this, questionReceiver, questionFilter);
		receiversRegistered = true;

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (receiversRegistered) {
			unregisterReceiver(answerReceiver);
			unregisterReceiver(questionReceiver);
			receiversRegistered = false;
		}
	}

	/**
	 * Broadcast actions and extra keys; senders must use the same strings for these receivers to
	 * match.
	 */
	private static String QUESTION_RECEIVER_ACTION = "com.meltavex.android.mobile.question_receiver";
	private static String ANSWER_RECEIVER_ACTION = "com.meltavex.android.mobile.answer_receiver";
	private static String QUESTION_DATA_EXTRA = "com.meltavex.android.mobile.question_get_data_string";
	private static String ANSWER_DATA_EXTRA = "com.meltavex.android.mobile.answer_get_data_string";
	private static String RESULT_TYPE_EXTRA = "com.meltavex.android.mobile.result_type";
	/**
	 * The current question: set by loadQuestionData and questionReceiver, updated in place by
	 * applyAnswerData and onAnswerSelected, and cleared in onDestroy.
	 */
	QuestionModel question;
	private boolean receiversRegistered = false;

	/**
	 * Ignores broadcasts without extras or whose question has no answers; otherwise it stores the
	 * question and shows the answering view.
	 */
	private BroadcastReceiver questionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			if (b == null) {
				return;
			}
			QuestionModel q = (QuestionModel) b.getSerializable(QUESTION_DATA_EXTRA);
			if (q == null || q.answers == null) {
				return;
			}
			question = q;
			updateQuestionButton(QuestionButtonType.ANSWERING, true);
		}
	};
	/**
	 * Needs extras, tallies and a current question to write into. It leaves input mode first, then
	 * applies the tallies and shows the answer-time view.
	 */
	private BroadcastReceiver answerReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			if (b == null) {
				return;
			}
			AnswerData answerData = (AnswerData) b.getSerializable(ANSWER_DATA_EXTRA);
			if (answerData == null || question == null) {
				return;
			}

			resetInputState();
			applyAnswerData(answerData);
			updateQuestionButton(QuestionButtonType.ANSWER_TIME, false);
		}

	};

	/**
	 * 把答案统计写入当前题目，三项都小于100时按100倍换算进度
	 * 
	 * @param answerData
	 *            答案实体
	 */
	private void applyAnswerData(AnswerData answerData) {
		// Reads indexes 0 to 2 of both lists without size checks, so each must hold at least three
		// entries.
		question.answers.get(0).votes = answerData.selectedIndexes.get(0)
				.intValue();
		question.answers.get(1).votes = answerData.selectedIndexes.get(1)
				.intValue();
		question.answers.get(2).votes = answerData.selectedIndexes.get(2)
				.intValue();
		// If any count reaches 100, the counts are used as progress unchanged; otherwise each is
		// multiplied by 100. Counts 3, 5, 2 give 300, 500, 200, summing to 1000, while 150, 40, 10
		// stay as they are and sum to 200.
		if (answerData.selectedIndexes.get(0).intValue() >= 100
				|| answerData.selectedIndexes.get(1).intValue() >= 100
				|| answerData.selectedIndexes.get(2).intValue() >= 100) {
			question.answers.get(0).mProgress = answerData.selectedIndexes
					.get(0).intValue();
			question.answers.get(1).mProgress = answerData.selectedIndexes
					.get(1).intValue();
			question.answers.get(2).mProgress = answerData.selectedIndexes
					.get(2).intValue();
			int answerVotes = question.answers.get(0).mProgress
					+ question.answers.get(1).mProgress
					+ question.answers.get(2).mProgress;
			// The progress total is stored in timeLeft.
			question.timeLeft = answerVotes;
		} else {
			question.answers.get(0).mProgress = answerData.selectedIndexes
					.get(0).intValue() * 100;
			question.answers.get(1).mProgress = answerData.selectedIndexes
					.get(1).intValue() * 100;
			question.answers.get(2).mProgress = answerData.selectedIndexes
					.get(2).intValue() * 100;
			int answerVotes = question.answers.get(0).mProgress
					+ question.answers.get(1).mProgress
					+ question.answers.get(2).mProgress;
			question.timeLeft = answerVotes;
		}
		QuestionDataManager questionDataManager = QuestionDataManager.getInstance();
		// The option matching answerData.text is highlighted; a negative or out-of-range index
		// highlights none.
		int winnerCustomNumber = questionDataManager.indexOfOption(answerData.text);
		if (winnerCustomNumber >= 0 && winnerCustomNumber < question.answers.size()) {
			question.answers.get(winnerCustomNumber).highlighted = true;
		}
	}

	/**
	 * 显示题目浮窗
	 */
	private void updateQuestionButton(QuestionButtonType type, boolean b) {
		questionUtils.showQuestion(question, totalQuestions, b, type);
		// The answer callback is set again on each show.
		questionUtils.setOnAnswerSelectedCallBack(this);
		questionUtils.showView();
	}

	/**
	 * 点击答案回调
	 */
	@Override
	public final void onAnswerSelected(int which) {

		new StringBuilder("click answer===").append(which);
		// which must be a valid index into question.answers, and question must be set. The choice
		// is marked, submitted with the question's optionIndex and saved as the last answer in
		// settings.
		question.answers.get(which).chosen = true;
		this.selectedAnswer = which;
		QuestionDataManager.getInstance().submitAnswer(roomId, which,
				question.optionIndex);

		// 记录玩家上一次选择的答案
		SettingManager.getInstance().setLastAnswer(this.selectedAnswer);
	}


	private void readIntentExtras() {
		Intent intent = getIntent(); // 恢复Intent
		if (intent == null) {
			return; // 无Intent
		}
		{
			Bundle bundle = intent.getExtras(); // 恢复Bundle
			if (bundle == null) {
				return; // 无Bundle
			}
			// 读字段数据
			roomId = bundle.getLong(KEY_ROOM_ID);
			userId = bundle.getInt(KEY_USER_ID);
			coverImage = bundle.getString(KEY_COVER_IMAGE);
			totalQuestions = bundle.getInt(KEY_QUESTION_COUNT);

			// Reads the same extras as onCreate and joins the room with them.
			RoomUserService.addRoomUser(Variables.user_id, roomId, 0, "",
					false, addRoomUserResponse);
		}
	}

	/**
	 * 为输入框数据变化添加监听事件
	 */
	private TextWatcher commentWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Non-empty text swaps in the send button, and clearing the field brings share back.
			if (TextUtils.isEmpty(s.toString())) {
				setShareVisible(false);
			} else {
				setShareVisible(true);
			}
		}
	};

	/**
	 * 设置输入栏右侧按钮状态-切换发送和分享按钮
	 */
	final void setShareVisible(boolean visible) {
		// The two buttons are exclusive: true shows send and removes share with GONE, and false
		// does the reverse.
		sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		shareButton.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	/**
	 * 直播消息机制 查询和答题模块
	 */
	private Handler mHandler = new LiveHandler(new WeakReference<TVLiveActivity>(this));

	/**
	 * Static, holding the activity through a weak reference, so a queued message does not keep a
	 * destroyed activity alive; a message that arrives after the activity is collected is dropped.
	 */
	static class LiveHandler extends Handler {

		private WeakReference<TVLiveActivity> activityRef;

		LiveHandler(WeakReference<TVLiveActivity> activityRef) {
			this.activityRef = activityRef;
		}

		/** The room's state that its heartbeat (QuestionLiveRoomLiveHeart) posts on each poll. */
		@Override
		public void handleMessage(Message msg) {
			TVLiveActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// msg.obj must be a QuestionLiveRoomState, or the cast fails.
			QuestionLiveRoomState state = (QuestionLiveRoomState) msg.obj;
			// Room state 3: the live has ended.
			if (state.roomState == 3) {
				activity.onRoomClosed();
				return;
			}
			// needsRefresh 1 reloads comments; it is skipped once onDestroy has cleared
			// commentManager.
			if (state.needsRefresh == 1 && activity.commentManager != null) {
				activity.commentManager.refreshComments();
			}
		}
	}

	/**
	 * 直播间信息返回进行逻辑处理
	 */
	private INetResponse liveRoomResponse = new INetResponse() {

		@Override
		public void response(INetRequest iNetRequest, JsonValue response) {
			// Non-object replies are ignored. An errorCode key or a true stop flag closes the
			// room, and a missing room object leaves everything as it is. playUrl is set before
			// the stop check; then pendingFlag is raised and refreshPlayUrl applies the URL if the
			// player is already prepared.
			if (response instanceof JsonObject) {
				JsonObject object = (JsonObject) response;
				if (object.containsKey("errorCode")) {
					onRoomClosed();
					return;
				}
				JsonObject room = object.getJsonObject("room");
				if (room == null) {
					return;
				}
				TVLiveActivity.this.playUrl = room.getString("speedHigh");
				if (room.getBool("stop")) {
					onRoomClosed();
					return;
				}
				TVLiveActivity.this.pendingFlag = true;
				TVLiveActivity.this.refreshPlayUrl();
			}
		}
	};

	/**
	 * 进入房间
	 */
	private RoomUserService$AddRoomUserResponse addRoomUserResponse = new RoomUserService$AddRoomUserResponse() {
		// None of the join callbacks change the screen; the join result is not used.
		@Override
		public void onFailure(String str) {
		}

		@Override
		public void onError() {
		}

		@Override
		public void onSuccess(JsonObject jsonObject) {
		}

		@Override
		public void onRoomUserAddSkipped() {
		}

	};
	
	/**
	 * 離開房間
	 */
	private INetResponse deleteRoomUserResponse = new INetResponse() {

		// The leave reply is not used.
		@Override
		public void response(INetRequest request, JsonValue response) {
		}
	};


}
