/*
 * Shows a comment bar as a dialog at the bottom of the screen for sending comments in a live room.
 * newInstance packs the room and player ids into the arguments, and onCreate reads them back along
 * with the host activity. onCreateDialog builds the bar, wires the send and color buttons and
 * focuses the input. Sending checks the text, echoes it locally through LiveCommentManager, posts
 * it with ServiceProvider.addComment and reports the reply on the UI thread. A mute reply calls
 * disableInput, and focusInputAndShowKeyboard reads the ranking it sets when this fragment builds
 * its dialog again.
 */
package com.meltavex.mini.android.live.switchOrientation;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.LiveVipSetCommentColor;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class CommentFragment extends DialogFragment {
	private static final String TAG = CommentFragment.class.getSimpleName();
	public LiveVideoActivity liveActivity;
	/** The viewer's model in the room; the room sets it. A non-zero ranking means muted. */
	public LiveRoomAudienceModel audienceModel = new LiveRoomAudienceModel();
	EditText inputEditText;
	private LinearLayout inputContainer;
	private ImageView colorButton;
	private TextView sendView;
	private LiveVipSetCommentColor colorPopup;
	long roomId;
	long playerId;
	private FrameLayout decorView;
	private SlipButton slipButton;
	private Dialog dialog;

	/**
	 * The ids go into the argument Bundle rather than fields, so they survive the fragment being
	 * recreated; onCreate copies them into roomId and playerId.
	 */
	public static CommentFragment newInstance(long roomId, long playerId) {
		CommentFragment fragment = new CommentFragment();
		Bundle args = new Bundle();
		args.putLong("roomId", roomId);
		args.putLong("playerId", playerId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Hides the fragment without removing it, through the host activity's support fragment
	 * manager. It needs liveActivity, which onCreate sets, and it returns true in every case.
	 */
	public final boolean hideFragment() {
		liveActivity.getSupportFragmentManager().beginTransaction().hide(this)
				.commit();
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if another activity hosts this fragment. liveActivity
		// is later the dialog's context and the thread used for every view change.
		liveActivity = (LiveVideoActivity) getActivity();
		Bundle args = getArguments();
		// Without arguments, for example when the fragment is built with new instead of
		// newInstance, both ids stay 0 and are sent as 0.
		if (args != null) {
			roomId = args.getLong("roomId");
			playerId = args.getLong("playerId");
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Runs after onCreate, so liveActivity is already set here.
		dialog = new Dialog(liveActivity, R.style.BottomDialog);
		dialog.setContentView(R.layout.comment_bar);
		colorButton = (ImageView) dialog.findViewById(R.id.livevideo_comment_color);
		inputEditText = (EditText) dialog.findViewById(R.id.input_edit_text);
		sendView = (TextView) dialog.findViewById(R.id.tv_send);
		inputContainer = (LinearLayout) dialog.findViewById(R.id.input_container);
		dialog.findViewById(R.id.slip_button);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		// Together with bottom gravity this stretches the bar across the full width of the screen.
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		// The decor view is kept as the container that the color popup is shown in.
		decorView = (FrameLayout) window.getDecorView();
		bindClickListeners();
		// This must come after the views are looked up, and it also applies the mute state before
		// the dialog is returned.
		focusInputAndShowKeyboard();
		return dialog;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void bindClickListeners() {
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toast tells the user that the comment color can only be changed in portrait.
				Methods.showToast("请在竖屏状态下更改评论颜色", true);
			}
		});

		sendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendComment();
			}
		});
	}

	/**
	 * The field is cleared before any check. Empty or blank text leaves the field empty. Text that
	 * is too long is put back so the user can edit it. Only valid text is echoed and sent.
	 */
	private void sendComment() {
		String commentString = inputEditText.getText().toString();
		inputEditText.setText("");
		// For empty or whitespace-only text, the toast says the comment cannot be empty, and no
		// request is made.
		if ((TextUtils.isEmpty(commentString) || Methods.isBlankText(commentString))) {
			Toast.makeText(liveActivity, "评论不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if (commentString != null) {
				// The limit counts PublisherEditText's effective length, not String.length. For
				// example, a comment whose effective length is 141 shows the limit tip, restores
				// the text and returns without sending.
				if (PublisherEditText.countEffectiveLength(commentString) > 140) {
					Methods.showToast(liveActivity.getResources()
							.getString(R.string.publisher_exceeds_limit_tip), false);
					inputEditText.setText(commentString);
					return;
				}
			}

			// The local echo is added before the server answers, so it appears even if the request
			// later fails.
			if (LiveCommentManager.getInstance() != null) {
				LiveCommentManager.getInstance().addSelfComment(commentString);
			}
			// The request carries the player id, the room id, the fixed value 39, the text and 0L,
			// plus a params object with the source field.
			ServiceProvider.addComment(playerId, roomId, 39, commentString, 0L, new INetResponse() {
				public final void onResponse(INetRequest request, JsonValue response) {
					// The reply is handled on the UI thread because the handling shows toasts and
					// may change the input field.
					liveActivity.runOnUiThread(new Runnable() {
						public void run() {
							// A null reply, or one that is not a JSON object, is dropped with no
							// message.
							if (response != null && response instanceof JsonObject) {
								JsonObject responseObject = (JsonObject) response;
								if (LiveMethods.noError(request,
										responseObject, true)) {
									int result = (int) responseObject
											.getNum("result");
									// A result of 1 shows the failure toast; any other result,
									// including a missing one read as 0, shows the success toast.
									if (result == 1) {
										Methods.showToast(RenrenApplication
												.getContext().getResources()
												.getString(R.string.live_send_comment_failed), false);
									} else {
										Methods.showToast(RenrenApplication
												.getContext().getResources()
												.getString(R.string.publish_success), false);
									}
								} else if (responseObject.containsKey("error_code")
										&& (responseObject.getNum("error_code") == 10)
										&& responseObject
										.getString("error_msg")
										.contains("禁言")) {
									// Only error code 10 whose message contains 禁言 (muted) reaches
									// here; it disables the input for this and later dialogs.
									disableInput();
								}
							}
						}
					});
				}
			}, createCommentParams(), false, true);
		}
	}

	/**
	 * Uses the application context for the input method service and does nothing if that context
	 * is null.
	 */
	private void showKeyboard(View view) {
		if (RenrenApplication.getContext() == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) RenrenApplication
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	private void focusInputAndShowKeyboard() {
		showKeyboard(inputEditText);
		inputEditText.setFocusable(true);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.requestFocus();
		// A nonzero ranking (muted) disables the input right after focus is requested.
		final int roomStatus = audienceModel.ranking;
		if (roomStatus != 0) {
			disableInput();
		}
	}

	/**
	 * Sets ranking to 1 (muted) so later dialogs open disabled. The view changes go through
	 * runOnUiThread, so callers on any thread reach the views on the UI thread.
	 */
	final void disableInput() {
		audienceModel.ranking = 1;
		liveActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				inputEditText.setHint(R.string.live_send_comment_forbidden_words);
				inputEditText.setCursorVisible(false);
				Methods.hideKeyboard(inputEditText);
				// Turning off focus stops the user from tapping back into the field, and
				// clearFocus drops the focus requested when the dialog opened.
				inputEditText.setFocusableInTouchMode(false);
				inputEditText.setFocusable(false);
				inputEditText.clearFocus();
			}
		});
	}

	/**
	 * Builds a new object on each call, holding only the source tag sent with the comment.
	 */
	private static JsonObject createCommentParams() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.put("source", "comment-live");
		return jsonObject;
	}

	/**
	 * Toggles the color popup. The first call creates it and shows it; later calls show it if
	 * hidden or remove it if showing. It is placed in decorView next to inputContainer and given
	 * audienceModel.
	 */
	private void showColorPicker() {
		if (colorPopup == null) {
			colorPopup = new LiveVipSetCommentColor();
			colorPopup.showInContainer(decorView, inputContainer, audienceModel);
		} else {
			if (!colorPopup.isShowing()) {
				colorPopup.showInContainer(decorView, inputContainer, audienceModel);
			} else {
				colorPopup.removeFromContainer();
			}
		}
	}

	/**
	 * Same checks and request as sendComment, but the text comes in as an argument and the field
	 * is not cleared first; on over-length input the text is written into the field.
	 */
	private void sendCommentText(String commentString) {
		if ((TextUtils.isEmpty(commentString) || Methods.isBlankText(commentString))) {
			Toast.makeText(liveActivity, "评论不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if (commentString != null) {
				if (PublisherEditText.countEffectiveLength(commentString) > 140) {
					Methods.showToast(liveActivity.getResources()
							.getString(R.string.publisher_exceeds_limit_tip), false);
					inputEditText.setText(commentString);
					return;
				}
			}

			if (LiveCommentManager.getInstance() != null) {
				LiveCommentManager.getInstance().addSelfComment(commentString);
			}
			ServiceProvider.addComment(playerId, roomId, 39, commentString, 0L, new INetResponse() {
				public final void onResponse(INetRequest request, JsonValue response) {
					liveActivity.runOnUiThread(new Runnable() {
						public void run() {
							if (response != null && response instanceof JsonObject) {
								JsonObject responseObject = (JsonObject) response;
								if (LiveMethods.noError(request,
										responseObject, true)) {
									int result = (int) responseObject
											.getNum("result");
									if (result == 1) {
										Methods.showToast(RenrenApplication
												.getContext().getResources()
												.getString(R.string.live_send_comment_failed), false);
									} else {
										Methods.showToast(RenrenApplication
												.getContext().getResources()
												.getString(R.string.publish_success), false);
									}
								} else if (responseObject.containsKey("error_code")
										&& (responseObject.getNum("error_code") == 10)
										&& responseObject
										.getString("error_msg")
										.contains("禁言")) {
									disableInput();
								}
							}
						}
					});
				}
			}, createCommentParams(), false, true);
		}
	}
}
