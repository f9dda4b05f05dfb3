/*
 * Receiver that shows a non-cancelable dialog with the theme_changing_dialog layout when
 * theme_changing_dlg_flag is true. Otherwise it dismisses that dialog if it is showing, and a
 * missing flag counts as false.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeSelectionFragment$2 extends BroadcastReceiver {
    private ThemeSelectionFragment fragment;

    ThemeSelectionFragment$2(ThemeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("theme_changing_dlg_flag", false)) {
            fragment.themeChangingDialog = new AlertDialog.Builder(fragment.getHostActivity()).create();
            fragment.themeChangingDialog.setCancelable(false);
            fragment.themeChangingDialog.setCanceledOnTouchOutside(false);
            fragment.themeChangingDialog.show();
            // The layout is set after show(), because an AlertDialog installs its own content when
            // first shown and would replace any earlier content.
            fragment.themeChangingDialog.getWindow().setContentView(R.layout.theme_changing_dialog);
        } else if (fragment.themeChangingDialog != null && fragment.themeChangingDialog.isShowing()) {
            fragment.themeChangingDialog.dismiss();
        }
    }
}
