/*
 * Builds the content view for a prompt that offers to enter a shared live room, and wires its
 * handlers. The constructor inflates the layout and shows the share title in corner brackets. It
 * attaches DismissOnTouchListener to the root, DismissOnClickListener to the close button and
 * EnterClickListener to the enter button. Those handlers read the package-private dialog,
 * mActivity, liveId, playerId and sharedUserId fields. The Dialog that shows rootView is supplied
 * afterwards through setDialog; until then the handlers only send the dismissal broadcast.
 */
package com.meltavex.mini.android.desktop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

public class LiveToGetShareCodeView {
    /**
     * The action broadcast with share_code_dialog_show false whenever the prompt is closed or
     * entered; it is public and not final.
     */
    public static String dismissAction = "com.meltavex.mini.android.desktop.dimiss.share.code.dialog";
    Dialog dialog;
    Activity mActivity;
    private String shareTitle;
    /**
     * When liveId is null, the enter button behaves like the close button.
     */
    String liveId = null;
    String playerId = null;
    String sharedUserId = null;
    public View rootView = null;
    private TextView closeButton = null;
    private TextView enterButton = null;
    private TextView titleView = null;

    public LiveToGetShareCodeView(Activity activity, String str, String str2, String str3, String str4) {
        this.mActivity = activity;
        this.shareTitle = str;
        this.liveId = str2;
        this.playerId = str3;
        this.sharedUserId = str4;
        initView();
    }

    private void bindListeners() {
        this.rootView.setOnTouchListener(new DismissOnTouchListener(this));
        this.closeButton.setOnClickListener(new DismissOnClickListener(this));
        this.enterButton.setOnClickListener(new EnterClickListener(this));
    }

    private void dismissShareCodeDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Intent intent = new Intent(dismissAction);
        intent.putExtra("share_code_dialog_show", false);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private void initView() {
        this.rootView = ((LayoutInflater) this.mActivity.getSystemService("layout_inflater")).inflate(2131427865, null);
        this.closeButton = (TextView) this.rootView.findViewById(2131301673);
        this.enterButton = (TextView) this.rootView.findViewById(2131301675);
        this.titleView = (TextView) this.rootView.findViewById(2131301674);
        // A title of Music is shown as 【Music】; a null title becomes 【null】 through string
        // concatenation.
        this.titleView.setText("【" + this.shareTitle + "】");
        this.rootView.setOnTouchListener(new DismissOnTouchListener(this));
        this.closeButton.setOnClickListener(new DismissOnClickListener(this));
        this.enterButton.setOnClickListener(new EnterClickListener(this));
    }

    /**
     * Call this after creating the Dialog that hosts rootView, so the handlers can dismiss it.
     */
    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
