/*
 * A red packet dialog with a close button and an open button. onCreate inflates the layout and
 * attaches OpenRedPacketDialog$1 to close and OpenRedPacketDialog$2 to open. The open handler
 * reads mContext, which must be an Activity. openRedPacket and initView repeat the same branching
 * and wiring.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class OpenRedPacketDialog extends Dialog {
    /**
     * Package-private so OpenRedPacketDialog$2 can reach the host activity.
     */
    Context mContext;
    private ImageView closeButton;
    private ImageView openButton;

    public OpenRedPacketDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    /**
     * Makes the same three-way choice as the open button. It shows the bind-phone prompt when
     * logged in without a phone and the web page when logged in with one. Otherwise it dismisses
     * and starts login with the showDesktopAfterLogin extra, default true.
     */
    private void openRedPacket() {
        if (SettingManager.getInstance().isLoggedIn()) {
            if (!SettingManager.getInstance().isPhoneBound()) {
                Activity activity = (Activity) this.mContext;
                BindPhoneUtils.showBindPhoneDialog(activity);
                return;
            }
            BaseWebViewFragment.openTitled(RenrenApplication.getContext(), null, "http://events.example/common/newjoin/newJoinHome", true);
            return;
        }
        dismiss();
        boolean booleanExtra = ((Activity) this.mContext).getIntent().getBooleanExtra("showDesktopAfterLogin", true);
        Context context = this.mContext;
        InputPhoneFragmentLogB.startShowingDesktop(context, 1, 1, Boolean.valueOf(booleanExtra));
    }

    /**
     * Needs the content view set first, because findViewById returns null before setContentView
     * and the listener calls would then throw.
     */
    private void initView() {
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.openButton = (ImageView) findViewById(R.id.open);
        this.closeButton.setOnClickListener(new OpenRedPacketDialog$1(this));
        this.openButton.setOnClickListener(new OpenRedPacketDialog$2(this));
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_red_packet);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.openButton = (ImageView) findViewById(R.id.open);
        this.closeButton.setOnClickListener(new OpenRedPacketDialog$1(this));
        this.openButton.setOnClickListener(new OpenRedPacketDialog$2(this));
    }
}
