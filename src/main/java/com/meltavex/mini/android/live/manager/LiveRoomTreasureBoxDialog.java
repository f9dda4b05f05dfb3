/*
 * Shows a live-room web page inside a dialog, in either a compact 300x394dp frame or a taller
 * 300x430dp one with a transparent WebView. The constructor registers a receiver on the activity,
 * so that any broadcast with the close action dismisses the dialog. onCreate sizes the window and
 * views, then hands the WebView to a WebViewParamSettedUtil that loads the URL with roomId and,
 * when positive, playerId appended as query parameters. show defers to the UI thread. dismiss
 * notifies the gift mall, destroys the web helper, drops view references and unregisters the
 * receiver.
 */
package com.meltavex.mini.android.live.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.WebViewParamSettedUtil;
import android.view.Gravity;
import android.graphics.Color;

public class LiveRoomTreasureBoxDialog extends Dialog {
	/**
	 * A broadcast with this action sent from anywhere in the app dismisses a showing dialog; a
	 * dialog that is not showing ignores it.
	 */
	private static String closeReceiverAction = "close_h5_dialog_receiver";
	private Activity mActivity;
	private FrameLayout container;
	private ProgressBar progressBar;
	private boolean compact;
	private ImageView closeButton;
	private WebView webView;
	private WebViewParamSettedUtil webHelper;
	private String url;
	private long roomId;
	private long playerId;
	private Handler handler;
	private BroadcastReceiver receiver;

	/**
	 * Keeps playerId and uses the compact frame. The close receiver is registered at construction,
	 * so dismiss has to run to unregister it even if the dialog is never shown.
	 */
	public LiveRoomTreasureBoxDialog(Activity context, String url, long roomid,
			long playerid) {
		super(context, 2131820744);
		this.receiver = new BroadcastReceiver() {
			private LiveRoomTreasureBoxDialog dialog = LiveRoomTreasureBoxDialog.this;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
				}
			}
		};
		this.mActivity = context;
		this.url = url;
		this.roomId = roomid;
		this.playerId = playerid;
		this.compact = true;
		context.registerReceiver(this.receiver, new IntentFilter(
				closeReceiverAction));
	}

	/**
	 * Uses the tall frame and sets playerId to 0, so the loaded URL carries only roomId.
	 */
	public LiveRoomTreasureBoxDialog(Activity context, String url, long roomid,
			long playerid, boolean compact) {
		super(context, 2131820744);
		this.receiver = new BroadcastReceiver() {
			private LiveRoomTreasureBoxDialog dialog = LiveRoomTreasureBoxDialog.this;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (this.dialog.isShowing()) {
					this.dialog.dismiss();
				}
			}
		};
		this.mActivity = context;
		this.url = url;
		this.roomId = roomid;
		this.playerId = 0;
		this.compact = false;
		context.registerReceiver(this.receiver, new IntentFilter(
				closeReceiverAction));
	}

	private void initView() {
		setContentView(2131427867);
		this.container = (FrameLayout) findViewById(R.id.container);
		this.webView = (WebView) findViewById(2131302366);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.container
				.getLayoutParams();
		FrameLayout.LayoutParams wvlp = (FrameLayout.LayoutParams) this.webView
				.getLayoutParams();
		if (this.compact) {
			lp.width = DisplayUtil.dipToPx(300.0f);
			lp.height = DisplayUtil.dipToPx(394.0f);
			wvlp.width = DisplayUtil.dipToPx(292.0f);
			wvlp.height = DisplayUtil.dipToPx(386.0f);
		} else {
			lp.width = DisplayUtil.dipToPx(300.0f);
			lp.height = DisplayUtil.dipToPx(430.0f);
			wvlp.width = DisplayUtil.dipToPx(300.0f);
			wvlp.height = DisplayUtil.dipToPx(430.0f);
			this.webView.setBackgroundColor(Color.TRANSPARENT);
		}
		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		this.closeButton = (ImageView) findViewById(2131297062);
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			private LiveRoomTreasureBoxDialog dialog = LiveRoomTreasureBoxDialog.this;

			@Override
			public void onClick(View v) {
				this.dialog.dismiss();
			}
		});
		this.handler = new Handler() {
			private LiveRoomTreasureBoxDialog dialog;

			@Override
			public void handleMessage(Message msg) {
			}
		};
		if (this.mActivity != null && !TextUtils.isEmpty(this.url)) {
			if (this.playerId > 0) {
				this.webHelper = new WebViewParamSettedUtil(this.mActivity,
						this.webView, this.progressBar, this.handler,
						this.url + "?roomId=" + this.roomId + "&playerId="
								+ this.playerId);
			} else {
				this.webHelper = new WebViewParamSettedUtil(this.mActivity,
						this.webView, this.progressBar, this.handler, this.url
								+ "?roomId=" + this.roomId);
			}
		}
	}

	@Override
	protected void onStop() {
	}

	@Override
	public void dismiss() {
		// The cast requires the hosting activity to be a BaseActivity. The token-refresh broadcast
		// is sent only while a live-room fragment is current.
		if (((BaseActivity) this.mActivity).getCurrentFragment() instanceof BaseLiveRoomFragment) {
			Intent intent = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
			intent.putExtra("type", 1);
			intent.putExtra("isUpdateTokensAccount", true);
			this.mActivity.sendBroadcast(intent);
		}
		if (this.webHelper != null) {
			this.webHelper.onDestroy();
			this.webHelper = null;
		}
		if (this.container != null) {
			this.container = null;
		}
		if (this.webView != null) {
			this.webView = null;
		}
		if (this.progressBar != null) {
			this.progressBar = null;
		}
		if (this.closeButton != null) {
			this.closeButton = null;
		}
		if (this.handler != null) {
			this.handler = null;
		}
		// super.dismiss is skipped while the activity is finishing, but the cleanup above and the
		// unregistering below still run.
		if (!this.mActivity.isFinishing()) {
			super.dismiss();
		}
		this.compact = true;
		// Clearing the field after unregistering means a second dismiss does not unregister again,
		// which Context.unregisterReceiver would reject with IllegalArgumentException.
		if (this.receiver != null) {
			this.mActivity.unregisterReceiver(this.receiver);
			this.receiver = null;
		}
	}

	public final void layout() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = Variables.screenWidthForPortrait;
		wl.height = Variables.screenHeightForPortrait;
		window.setAttributes(wl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window attributes are set before super.onCreate, filling the portrait screen size so the
		// frame is centered by gravity.
		layout();
		super.onCreate(savedInstanceState);
		setContentView(2131427867);
		this.container = (FrameLayout) findViewById(R.id.container);
		this.webView = (WebView) findViewById(2131302366);
		// The casts assume the container sits in a LinearLayout and the WebView in a FrameLayout
		// within this layout resource; any other parent throws ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.container
				.getLayoutParams();
		FrameLayout.LayoutParams wvlp = (FrameLayout.LayoutParams) this.webView
				.getLayoutParams();
		// In compact mode the WebView is 8dp smaller than its container in each dimension, e.g.
		// 292x386dp inside 300x394dp.
		if (this.compact) {
			lp.width = DisplayUtil.dipToPx(300.0f);
			lp.height = DisplayUtil.dipToPx(394.0f);
			wvlp.width = DisplayUtil.dipToPx(292.0f);
			wvlp.height = DisplayUtil.dipToPx(386.0f);
		} else {
			lp.width = DisplayUtil.dipToPx(300.0f);
			lp.height = DisplayUtil.dipToPx(430.0f);
			wvlp.width = DisplayUtil.dipToPx(300.0f);
			wvlp.height = DisplayUtil.dipToPx(430.0f);
			this.webView.setBackgroundColor(Color.TRANSPARENT);
		}
		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		this.closeButton = (ImageView) findViewById(2131297062);
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			private LiveRoomTreasureBoxDialog dialog = LiveRoomTreasureBoxDialog.this;

			@Override
			public void onClick(View v) {
				this.dialog.dismiss();
			}
		});
		// Messages the web helper sends to this handler are received and ignored.
		this.handler = new Handler() {
			private LiveRoomTreasureBoxDialog dialog;

			@Override
			public void handleMessage(Message msg) {
			}
		};
		// Without an activity or with an empty URL, no web helper is created and nothing loads;
		// dismiss tolerates the null helper. For example, url "box" with roomId 42 and playerId 7
		// gives box?roomId=42&playerId=7, while playerId 0 gives box?roomId=42.
		if (this.mActivity != null && !TextUtils.isEmpty(this.url)) {
			if (this.playerId > 0) {
				this.webHelper = new WebViewParamSettedUtil(this.mActivity,
						this.webView, this.progressBar, this.handler,
						this.url + "?roomId=" + this.roomId + "&playerId="
								+ this.playerId);
			} else {
				this.webHelper = new WebViewParamSettedUtil(this.mActivity,
						this.webView, this.progressBar, this.handler, this.url
								+ "?roomId=" + this.roomId);
			}
		}
	}

	@Override
	public void show() {
		// Nothing is shown once the activity is finishing; otherwise showing runs on the UI
		// thread, so show may be called from any thread.
		if (!this.mActivity.isFinishing()) {
			this.mActivity.runOnUiThread(new Runnable() {
				private LiveRoomTreasureBoxDialog dialog = LiveRoomTreasureBoxDialog.this;

				@Override
				public void run() {
					// Calling Dialog.show through super avoids re-entering this override, and
					// layout is applied again once the window is showing.
					LiveRoomTreasureBoxDialog.super.show();
					this.dialog.layout();
				}
			});
		}
	}
}
