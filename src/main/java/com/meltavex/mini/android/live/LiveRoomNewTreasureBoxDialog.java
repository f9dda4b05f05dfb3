/*
 * Bottom-anchored dialog that shows a treasure-box web page for a room. onCreate sizes the window,
 * inflates the layout, and hands the WebView, progress bar and a Handler to
 * WebViewParamSettedUtil. The URL it passes carries roomId, the playerId when one is given, and
 * the user type. show runs on the UI thread and applies the size again. dismiss tears down the web
 * helper and drops the view references before closing.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.WebViewParamSettedUtil;
import android.view.Gravity;

public class LiveRoomNewTreasureBoxDialog extends Dialog {
    private Activity mActivity;
    private FrameLayout mContainer;
    private Handler mHandler;
    private String mPageUrl;
    private long mPlayerId;
    private ProgressBar mProgressBar;
    private long roomId;
    private WebViewParamSettedUtil mSetWebUtil;
    private WebView webView;
    private int userType = 0;

    /**
     * Only this constructor sets mActivity, which show and dismiss call isFinishing on.
     */
    public LiveRoomNewTreasureBoxDialog(Activity activity, String pageUrl, long roomId, long playerId, int userType) {
        super(activity, R.style.GiftPanelDialog);
        this.mActivity = activity;
        this.mPageUrl = pageUrl;
        this.roomId = roomId;
        this.mPlayerId = playerId;
        this.userType = userType;
    }

    private LiveRoomNewTreasureBoxDialog(Context context) {
        super(context);
    }

    /**
     * Repeats the view and web setup that onCreate performs, but without sizing the window first.
     */
    private void initView() {
        setContentView(R.layout.live_room_dialog_treasure_box_layout);
        this.mContainer = (FrameLayout) findViewById(R.id.webcontainer);
        this.webView = (WebView) findViewById(R.id.webview);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.mHandler = new Handler() {
            public void handleMessage(Message message) {
            }
        };
        if (!(this.mActivity == null || TextUtils.isEmpty(this.mPageUrl))) {
            if (this.mPlayerId > 0) {
                this.mSetWebUtil = new WebViewParamSettedUtil(this.mActivity, this.webView, this.mProgressBar, this.mHandler, this.mPageUrl + "?roomId=" + this.roomId + "&playerId=" + this.mPlayerId + "&user=" + this.userType);
            } else {
                this.mSetWebUtil = new WebViewParamSettedUtil(this.mActivity, this.webView, this.mProgressBar, this.mHandler, this.mPageUrl + "?roomId=" + this.roomId + "&user=" + this.userType);
            }
        }
    }

    /**
     * Sets the width to the full portrait screen width and the height in a 750:780 proportion. A
     * 1080 px width gives 1080*780/750 = 1123 px, since integer division drops the .2.
     */
    public final void layout() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = Variables.screenWidthForPortrait;
        attributes.height = (Variables.screenWidthForPortrait * 780) / 750;
        window.setAttributes(attributes);
    }

    public void dismiss() {
        if (this.mSetWebUtil != null) {
            this.mSetWebUtil.onDestroy();
            this.mSetWebUtil = null;
        }
        if (this.mContainer != null) {
            this.mContainer = null;
        }
        if (this.webView != null) {
            this.webView = null;
        }
        if (this.mProgressBar != null) {
            this.mProgressBar = null;
        }
        if (this.mHandler != null) {
            this.mHandler = null;
        }
        // The web helper is destroyed and the references are cleared even when the Activity is
        // finishing and the window is not dismissed.
        if (!this.mActivity.isFinishing()) {
            super.dismiss();
        }
    }

    protected void onCreate(Bundle bundle) {
        // The window size is set before the content view is created.
        layout();
        super.onCreate(bundle);
        setContentView(R.layout.live_room_dialog_treasure_box_layout);
        this.mContainer = (FrameLayout) findViewById(R.id.webcontainer);
        this.webView = (WebView) findViewById(R.id.webview);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Messages sent to this Handler are dropped, because handleMessage does nothing.
        this.mHandler = new Handler() {
            public void handleMessage(Message message) {
            }
        };
        // No web helper is created when the Activity is null or the page URL is empty, so no page
        // is loaded.
        if (!(this.mActivity == null || TextUtils.isEmpty(this.mPageUrl))) {
            // Appends the query starting with '?'. For example, pageUrl P, roomId 5, playerId 7
            // and userType 1 give P?roomId=5&playerId=7&user=1. A playerId of 0 or less leaves the
            // playerId pair out.
            if (this.mPlayerId > 0) {
                this.mSetWebUtil = new WebViewParamSettedUtil(this.mActivity, this.webView, this.mProgressBar, this.mHandler, this.mPageUrl + "?roomId=" + this.roomId + "&playerId=" + this.mPlayerId + "&user=" + this.userType);
            } else {
                this.mSetWebUtil = new WebViewParamSettedUtil(this.mActivity, this.webView, this.mProgressBar, this.mHandler, this.mPageUrl + "?roomId=" + this.roomId + "&user=" + this.userType);
            }
        }
    }

    public void show() {
        if (!this.mActivity.isFinishing()) {
            // Showing is posted to the UI thread, so it may happen after show returns. layout runs
            // after super.show to apply the size again once the window is shown.
            this.mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    LiveRoomNewTreasureBoxDialog.super.show();
                    LiveRoomNewTreasureBoxDialog.this.layout();
                }
            });
        }
    }
}
