/*
 * Turns connection broadcasts into a state code and passes that code to a listener. onReceive maps
 * each action to 1, 2, 3 or 0. FlipperHeadModeStrategy separately renders a state code on a header
 * TextView and a loading indicator. applyConnectionState records the last state it applied in a
 * static field that all instances share.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class SendChatStatusReceiver extends BroadcastReceiver {
	// 设置FlipperHead的显示方式的监听器
	public interface SetFlipperHeadModeListener {
		public void onConnectionSuccess();

		public void onConnectionStateChanged(int state);
	}

	public static class FlipperHeadModeStrategy {
		/**
		 * Static, so it holds whichever state any strategy applied last.
		 */
		public static int connectionState = 0;

		private TextView headText;
		private View loadingView;

		public FlipperHeadModeStrategy(TextView headText, View loadingView) {
			this.headText = headText;
			this.loadingView = loadingView;
		}

		/**
		 * @param state
		 *                连接状态
		 */
		public final void applyConnectionState(final Activity activity,
				int state,String author, Handler successHandler) {
			connectionState = state;
							new StringBuilder("").append("mConnectionState=")
							.append(connectionState);
			Resources res = activity.getResources();
			// Every state except 3 clears the click listener, so a reconnect handler left from an
			// earlier failure does not stay on the header. State 2 posts a message with what=1 to
			// successHandler one second later. State 4 and any other code show author with the
			// spinner hidden.
			switch (state) {
			case 1:
				headText.setText(res.getString(R.string.connecting));
				headText.setOnClickListener(null);
				loadingView.setVisibility(View.VISIBLE);
				break;
			case 2:
				headText.setText(res.getString(R.string.connected));
				headText.setOnClickListener(null);
				loadingView.setVisibility(View.GONE);
				if (successHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					// 1秒后通知 successHandler
					successHandler.sendMessageDelayed(msg, 1000);
				}
				break;
			case 3:
				headText.setText(res.getString(R.string.click_to_reconnect));
				loadingView.setVisibility(View.GONE);
				headText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reconnection is requested by broadcasting manual_reconnect_server only
						// when ChatUtil reports a network; otherwise a toast is shown instead.
						if (ChatUtil.isNetworkAvailable(activity)) {
							activity.sendBroadcast(new Intent(
									"manual_reconnect_server"));
						} else {
							Methods.showToast(
									R.string.flipper_head_text_network_unavailable,
									false);
						}
					}
				});
				break;
			case 4:
				headText.setText(author);
				loadingView.setVisibility(View.GONE);
				headText.setOnClickListener(null);
				break;
			default:
				headText.setText(author);
				loadingView.setVisibility(View.GONE);
				headText.setOnClickListener(null);
				break;
			}
		}
	}

	private SetFlipperHeadModeListener listener;

	public SendChatStatusReceiver() {
	}

	public SendChatStatusReceiver(SetFlipperHeadModeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int consState = 1;
		String action = intent.getAction();
		new StringBuilder("").append("intent.getAction()=").append(action);
		SetFlipperHeadModeListener listener = this.listener;
		// An instance built with the no-argument constructor has no listener and ignores every
		// broadcast.
		if (listener == null) {
			return;
		}
		// 连接中为1，成功为2，失败为3，其他为0
		if (!"connection_in_progress".equals(action)) {
			if ("connection_success".equals(action)) {
				Message msg = new Message();
				msg.what = 1;
				// onConnectionSuccess runs before onConnectionStateChanged(2).
				listener.onConnectionSuccess();
				consState = 2;
			} else {
				// A null action also ends up as 0, because equals on a literal returns false for
				// null.
				consState = "connection_failure".equals(action) ? 3 : 0;
			}
		}
		listener.onConnectionStateChanged(consState);
	}
}
