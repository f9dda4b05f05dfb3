/*
 * Binds secret-image chat rows and drives their view-once lifecycle. bindContent wires the shared
 * popup views from SecretPopView and styles the bubble. It then calls bindMessageView and posts a
 * database reload that rebinds the row unless it is already destroyed or captured. For received
 * images, bindMessageView picks a display from the read state in data3 and the URL in data1,
 * starts fetching as needed, and installs the long-press and touch listeners. loadImage and its
 * download callback track progress in imageState. Opening ends in openSecretImage, which consults
 * screenshot detection and persists the destroyed state through database events.
 */
package com.meltavex.mini.android.chat.utils;
import com.meltavex.mini.android.img.ImageLoader$HttpImageRequest;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class ChatItemFacade_SecretImage extends ChatItemFacade {
	/**
	 * One listener instance serves every row this facade binds; it reads popupWindow at touch
	 * time.
	 */
	private View.OnTouchListener touchListener = new ChatItemFacade_SecretImage$8(this);

	private static final String TAG = "SecretImage";

	/**
	 * Download states kept in imageState. Idle is the starting value, loadImage sets loading, and
	 * the download callback or a memory-cache hit sets loaded or failed.
	 */
	private static final int STATE_LOADING = -101;

	private static final int STATE_FAILED = -102;

	private static final int STATE_LOADED = -103;

	private static final int STATE_IDLE = -104;

	/**
	 * A single field on the facade, so it reflects the latest loadImage call on this facade,
	 * whichever row that call served.
	 */
	int imageState = STATE_IDLE;

	private ImageLoader imageLoader;

	/**
	 * Static localId of the message whose image is in the popup. Countdown ticks compare against
	 * it before writing the popup countdown.
	 */
	public static String currentSecretKey;

	/**
	 * Play time in seconds, restored from data2 and used to seed the countdown; it is 0 until a
	 * value is parsed.
	 */
	int time;

	ChatListAdapter chatAdapter;

	/**
	 * secretImageView, popupWindow and countdownText come from the SecretPopView singleton in
	 * bindContent, so every secret row shares one popup.
	 */
	ImageView secretImageView;

	PopupWindow popupWindow;

	TextView countdownText;

	private void markReadAndDestroy(final ChatMessageModel model) {
		// Chosen when no screenshot was recorded, or the record is false.
		DBEvent.post(new ChatItemFacade_SecretImage$9(this, model));
	}

	private void markDestroyed(final ChatMessageModel model) {
		// Chosen when the screenshot record for the key is true.
		DBEvent.post(new ChatItemFacade_SecretImage$10(this, model));
	}

	void openSecretImage(final ChatListAdapter adapter,
			final ChatMessageModel model, final TextView statusText,
			final View actionView, final String key) {
		adapter.notifyDataSetInvalidated();
		// data3 becomes "read" and is saved first. The database jobs posted below later overwrite
		// it with "destory".
		model.getMessageHistory().data3 = "read";
		model.getMessageHistory().save();
		// A final screenshot check runs before the record for this key is read.
		ScreenshotDetector.getInstance().checkScreenshot();
		new StringBuilder("key ").append(key);
		// Example: a true record leads to the capture notice, while a false or missing record
		// leads to the read notice. All three paths show the destroyed label.
		if (ScreenshotDetector.getInstance().detectedRecords
				.containsKey(key)) {
			boolean inScreenShot = ScreenshotDetector.getInstance().detectedRecords
					.get(key);
			new StringBuilder("contains key inScreenShot ").append(inScreenShot);
			if (inScreenShot) {
				adapter.activity.runOnUiThread(new ChatItemFacade_SecretImage$4(
						this, statusText, actionView));
				markDestroyed(model);
			} else {
				adapter.activity.runOnUiThread(new ChatItemFacade_SecretImage$5(
						this, statusText, actionView));
				markReadAndDestroy(model);
			}
		} else {
			adapter.activity.runOnUiThread(new ChatItemFacade_SecretImage$6(
					this, statusText, actionView));
			markReadAndDestroy(model);
		}
		adapter.notifyDataSetChanged();
	}

	void openOrDismissPopup(final ChatListAdapter adapter,
			final ChatMessageModel model, final TextView statusText,
			final View actionView, final String key, final View view) {
		// Called when the countdown reaches zero. With the popup open it animates closed, and the
		// animation listener opens the image because view is null; otherwise it opens right away.
		if (popupWindow != null && popupWindow.isShowing()) {
			dismissPopupWithAnimation(adapter, model, statusText, actionView,
					key, view);
		} else {
			openSecretImage(adapter, model, statusText, actionView, key);
		}
	}

	/**
	 * 请求图片链接
	 * 
	 * @param imageId
	 *            我们是拿图片id去服务器请求大URL的
	 */
	void requestImageData(String imageId, final ChatMessageModel model,
			final TextView statusText, final View actionView,
			final View contentView) {
		// Callers pass the message's localId as the id. The response fills data1 and data2 and may
		// start the download.
		ServiceProvider.getSecretStatus(new ChatItemFacade_SecretImage$11(this,
				model, statusText, contentView, actionView), imageId);
	}

	final void dismissPopupWithAnimation(final ChatListAdapter adapter,
			final ChatMessageModel model, final TextView statusText,
			final View actionView, final String key, final View view) {
		// A 400 ms shrink that holds its last frame; the listener then dismisses the popup and,
		// for a timer-driven close, opens the image.
		Animation anim = AnimationUtils.loadAnimation(RenrenApplication
				.getContext(), R.anim.scale_small);
		anim.setDuration(400);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ChatItemFacade_SecretImage$7(this, view,
				adapter, model, statusText, actionView, key));
		secretImageView.startAnimation(anim);
	}

	final void bindMessageView(View view, final ChatMessageModel model,
			final ChatListAdapter adapter) {
		MessageDirection mDirection = model.getMessageHistory().direction;

		// Received messages are reset to an unread look first, because list rows are reused and
		// may still show a previous message's state.
		if (mDirection == MessageDirection.RECV_FROM_SERVER) {
			String imageURL = null;
			final String readState = model.getMessageHistory().data3;
			String imageKey = null;
			imageURL = model.getMessageHistory().data1;
			imageKey = model.getMessageHistory().localId;
			final View contentView = view
					.findViewById(R.id.iv_chat_message_contentview);
			final TextView statusText = (TextView) view
					.findViewById(R.id.tv_chat_stats_msg_secret);
			final TextView timerText = (TextView) view
					.findViewById(R.id.tv_chat_timer_secret);
			final View actionView = view
					.findViewById(R.id.tv_chat_action_secret);
			final View timerView = view
					.findViewById(R.id.chat_time_wrapper);
			contentView.setVisibility(View.VISIBLE);
			// Listeners are removed up front, so the early returns for destroyed or read rows
			// leave no long-press or touch handling behind.
			contentView.setOnLongClickListener(null);
			contentView.setOnTouchListener(null);
			final ImageView coverImage = (ImageView) view
					.findViewById(R.id.iv_chat_stats_msg_secret_image);
			// Clears the shared popup image so a previous message's picture is not shown.
			secretImageView.setImageBitmap(null);
			statusText
					.setText(RenrenApplication
							.getContext()
							.getResources()
							.getString(
									com.meltavex.mini.android.R.string.chat_message_secret_status_unread));
			coverImage.setVisibility(View.VISIBLE);
			timerView.setVisibility(View.GONE);
			actionView.setVisibility(View.VISIBLE);
			imageLoader = ImageLoaderManager.get(3, adapter.activity);
			final Handler handler = new Handler();

			// A new listener is made per bind. Handing it to the timer lets ticks update the views
			// captured by this bind.
			final SecretMessageTimer$TimeUpdateListener timeListener = new ChatItemFacade_SecretImage$2(
					this, handler, timerText, adapter, model, statusText,
					actionView, coverImage, timerView);
			// <case 0>
			if (!TextUtils.isEmpty(readState)
					&& readState.equals("destory")) {
				// Case 0: a destroyed message only shows the destroyed label and gets no
				// listeners.
				statusText.setVisibility(View.VISIBLE);
				statusText
						.setText(RenrenApplication
								.getContext()
								.getResources()
								.getString(
										com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed));
				actionView.setVisibility(View.GONE);
				return;
			}

			// </case 0>
			boolean handled = false;

			// A countdown already running for this key gets the new listener and shows its
			// remaining seconds instead of the cover. It also sets handled, which keeps case 2
			// from reloading the image.
			if (SecretMessageTimer.getInstance().contains(imageKey)) {
				statusText
						.setText(RenrenApplication
								.getContext()
								.getResources()
								.getString(
										com.meltavex.mini.android.R.string.chat_message_secret_status_unread));
				timerView.setVisibility(View.VISIBLE);
				coverImage.setVisibility(View.GONE);
				SecretMessageTimer.getInstance().add(imageKey, time,
						timeListener);

				int timeNow = SecretMessageTimer.getInstance().getTime(imageKey);
				new StringBuilder("NOW ").append(timeNow);
				timerText.setText("" + timeNow);
				handled = true;
			}
			// <case 1>
			new StringBuilder("Message ").append(model.getMessageHistory().data1)
					.append("  ").append(model.getMessageHistory().localId)
					.append("   ").append(model.getMessageHistory().data4)
					.append("   ").append(model.getMessageHistory().data3)
					.append("  ").append(model.getMessageHistory().data2);

			// Case 1: while no URL is stored, every bind sends the status request until the server
			// reply puts one in data1.
			if (TextUtils.isEmpty(imageURL)) {
				new StringBuilder("in 1 ").append(imageURL);
				requestImageData(imageKey, model, statusText, actionView,
						coverImage);
				statusText
						.setText(RenrenApplication
								.getContext()
								.getResources()
								.getString(
										com.meltavex.mini.android.R.string.chat_message_secret_status_unread));
				coverImage
						.setImageResource(R.drawable.chat_secret_image_placeholder);
				statusText.setVisibility(View.VISIBLE);
				coverImage.setVisibility(View.VISIBLE);
				// <case 2>
			} else if (!handled && !TextUtils.isEmpty(imageURL)
					&& (readState == null || readState.equals("unread"))) {
				// Case 2: an unread image with a URL restores the play time from data2 and
				// downloads into the shared popup view now, so a later long press can find it
				// loaded.
				if (!TextUtils.isEmpty(model.getMessageHistory().data2)
						&& TextUtils.isDigitsOnly(model.getMessageHistory().data2)) {
					this.time = Integer.valueOf(model.getMessageHistory().data2);
					new StringBuilder("in 2 time ").append(this.time);
				}
				new StringBuilder("in 2 time after").append(this.time);
				statusText
						.setText(RenrenApplication
								.getContext()
								.getResources()
								.getString(
										com.meltavex.mini.android.R.string.chat_message_secret_status_unread));
				coverImage
						.setImageResource(R.drawable.chat_secret_image_placeholder);
				statusText.setVisibility(View.VISIBLE);
				coverImage.setVisibility(View.VISIBLE);

				loadImage(secretImageView, imageURL);

				// <case 3>
			} else if (!TextUtils.isEmpty(imageURL) && !TextUtils.isEmpty(readState)
					&& (readState.equals("read")
							|| readState.equals("destory") || readState
								.equals("capture"))) {
				// Case 3: read, destroyed or captured messages show the destroyed label and return
				// before listeners are installed.
				new StringBuilder("in 3 ").append(imageURL).append(" ").append(readState);
				statusText.setVisibility(View.VISIBLE);

				statusText
						.setText(RenrenApplication
								.getContext()
								.getResources()
								.getString(
										com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed));

				actionView.setVisibility(View.GONE);

				// A message left at "read" with no running countdown gets the read notice and
				// destroyed state posted now.
				if (readState.equals("read")
						&& !SecretMessageTimer.getInstance().contains(imageKey)) {
					markReadAndDestroy(model);
				}
				return;

			} else if (TextUtils.isEmpty(readState)) {
				new StringBuilder("  log here ++++++++++++++++++++>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ").append(readState);
			}
			// </case 3>
			contentView.setOnLongClickListener(new ChatItemFacade_SecretImage$3(
					this, model, imageKey, view, timeListener, timerView,
					coverImage, statusText, actionView));

			contentView.setOnTouchListener(touchListener);
		} else if (mDirection == MessageDirection.SEND_TO_SERVER) {
			// Sent messages show only a text status. It defaults to send failure and becomes
			// success when the status is SEND_SUCCESS. A data3 of "destory" or "capture" overrides
			// either.
			View statusLayout = view
					.findViewById(R.id.rl_chat_stats_msg_secret);
			statusLayout.setVisibility(View.VISIBLE);
			ImageView sendingView = (ImageView) view
					.findViewById(R.id.iv_chat_msg_sending_secret);
			TextView statusText = (TextView) view
					.findViewById(R.id.tv_chat_send_status_secret);
			String status = RenrenApplication
					.getContext()
					.getResources()
					.getString(
							com.meltavex.mini.android.R.string.chat_message_status_send_fail);
			// The retry icon is set on every bind; the visibility changes below decide whether it
			// appears.
			sendingView.setBackgroundResource(R.drawable.chat_status_retry);

			if (model.getMessageHistory().status == MessageStatus.SEND_SUCCESS) {

				status = RenrenApplication
						.getContext()
						.getResources()
						.getString(
								com.meltavex.mini.android.R.string.chat_message_secret_status_send_success);
				sendingView.setVisibility(View.GONE);
			} else {
				sendingView.setVisibility(View.VISIBLE);
			}
			if (TextUtils.equals("destory", model.getMessageHistory().data3)) {
				status = RenrenApplication
						.getContext()
						.getResources()
						.getString(
								com.meltavex.mini.android.R.string.chat_message_secret_status_destoryed);
				sendingView.setVisibility(View.GONE);
			}
			if (TextUtils.equals("capture", model.getMessageHistory().data3)) {
				status = RenrenApplication
						.getContext()
						.getResources()
						.getString(
								com.meltavex.mini.android.R.string.chat_message_secret_status_captured);
				sendingView.setVisibility(View.GONE);
			}
			int textColorId = model.isOutgoing() ? R.color.text_media_self
					: R.color.text_media_peer;
			statusText.setTextColor(ThemeManager.getInstance().getResources()
					.getColor(textColorId));
			statusText.setText(status);
		}
	}

	public final void loadImage(final ImageView imageView, final String imageURL) {
		String url = imageURL;
		new StringBuilder("setImage ").append(url);
		// Loading is set before the URL check. With an empty URL no request is made, and
		// imageState stays at loading.
		imageState = STATE_LOADING;
		if (!TextUtils.isEmpty(url)) {

			// The download callback compares this tag to drop results for a URL the view no longer
			// shows.
			imageView.setTag(url);

			final ImageLoader$HttpImageRequest req = new ImageLoader$HttpImageRequest(url, true);
			ImageLoader$TagResponse response = new ChatItemFacade_SecretImage$12(
					this, url, url, imageView);

			// A memory-cache hit sets the bitmap synchronously and marks the image loaded;
			// otherwise the callback reports later.
			Bitmap bitmap = imageLoader.getMemoryCache(req);
			if (bitmap != null) {
				imageState = STATE_LOADED;
				imageView.setImageBitmap(bitmap);
			} else {
				imageLoader.get(req, response);
			}

		}

	}

	@Override
	protected final void bindContent(View view, ChatMessageModel model,
			ChatListAdapter adapter) {

		// These shared views must be set before bindMessageView, which clears secretImageView and
		// is used by every listener.
		this.chatAdapter = adapter;
		this.secretImageView = SecretPopView.getInstance().getImageView();
		this.countdownText = SecretPopView.getInstance().getTextView();
		this.popupWindow = SecretPopView.getInstance().getPopupWindow();

		View contentView = view
				.findViewById(R.id.iv_chat_message_contentview);
		if (model.isOutgoing()) {
			ThemeManager.getInstance().applyNode(
					contentView,
					"setBackgroundDrawable",
					R.drawable.matt_chat_bubble_bg_sel_secret,
					Drawable.class);
		} else {
			ThemeManager.getInstance().applyNode(
					contentView,
					"setBackgroundDrawable",
					R.drawable.chat_bubble_bg_sel_secret,
					Drawable.class);
		}
		contentView.setVisibility(View.VISIBLE);

		bindMessageView(view, model, adapter);

		final String status = model.getMessageHistory().data3;

		// Destroyed or captured rows are final, so no reload is posted; other rows reload from the
		// database and are rebound with whatever changed.
		if (!TextUtils.isEmpty(status)
				&& (status.equals("destory") || status.equals("capture"))) {
			return;
		}
		DBEvent.post(new ChatItemFacade_SecretImage$1(this, model, view, adapter));
	}

}
