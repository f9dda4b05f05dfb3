/*
 * Open-button handler that picks one of three paths from the login state. Logged in without a
 * bound phone shows the bind-phone dialog, and logged in with a bound phone opens a titled web
 * page. Logged out dismisses and starts the phone login flow.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class OpenRedPacketDialog$2 implements View.OnClickListener {
    private OpenRedPacketDialog parentDialog;

    OpenRedPacketDialog$2(OpenRedPacketDialog openRedPacketDialog) {
        this.parentDialog = openRedPacketDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (SettingManager.getInstance().isLoggedIn()) {
            if (!SettingManager.getInstance().isPhoneBound()) {
                // The dialog's context must be an Activity, or this cast throws; the dialog stays
                // open on this path.
                Activity activity = (Activity) this.parentDialog.mContext;
                BindPhoneUtils.showBindPhoneDialog(activity);
                return;
            }
            BaseWebViewFragment.openTitled(RenrenApplication.getContext(), null, "http://events.example/common/newjoin/newJoinHome", true);
            return;
        }
        this.parentDialog.dismiss();
        // Carries the host activity's showDesktopAfterLogin extra into the login flow, defaulting
        // to true when it is absent.
        boolean booleanExtra = ((Activity) this.parentDialog.mContext).getIntent().getBooleanExtra("showDesktopAfterLogin", true);
        Context context = this.parentDialog.mContext;
        InputPhoneFragmentLogB.startShowingDesktop(context, 1, 1, Boolean.valueOf(booleanExtra));
    }
}
