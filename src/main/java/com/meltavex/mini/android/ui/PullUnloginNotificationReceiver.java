/*
 * Handles a tap on an unlogged news notification by opening a screen chosen from the targetId
 * extra. Link types 3, 5 and 6 open WelcomeScreen with one flag value; 5 and 6 also pass launch
 * mode 3 or 4 under action_launch_mode. Type 4 opens a web view fragment on the html5Url, and type
 * 7 opens live video with that URL. Type 0 and any other value open WelcomeScreen with a different
 * flag value. PullUnloginNewsReceiver never posts types 4 or 5.
 */
package com.meltavex.mini.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class PullUnloginNotificationReceiver extends BroadcastReceiver {
    private static String launchModeKey = "action_launch_mode";
    /**
     * Taken from RenrenApplication once, at class load. Every launch uses this context rather than
     * the one passed to onReceive.
     */
    private static final Context mContext = RenrenApplication.getContext();

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intent launchIntent;
        // A missing targetId reads as 0, which takes the else branch below.
        int intExtra = intent.getIntExtra("targetId", 0);
        String stringExtra = intent.getStringExtra("html5Url");
        if (intExtra != 0) {
            switch (intExtra) {
                case 3:
                    launchIntent = new Intent(mContext, WelcomeScreen.class);
                    launchIntent.setFlags(335577088);
                    mContext.startActivity(launchIntent);
                    return;
                case 4:
                    // The URL is passed as is, without decoding, and the fragment is told the page
                    // comes from an unlogged push.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_com_from_timescape", true);
                    bundle.putBoolean("needDecode", false);
                    bundle.putString("url", stringExtra);
                    bundle.putBoolean("is_from_unlogin_push", true);
                    TerminalIAcitvity.startFragment(mContext, BaseWebViewFragment.class, bundle);
                    return;
                case 5:
                    launchIntent = new Intent(mContext, WelcomeScreen.class);
                    launchIntent.setFlags(335577088);
                    launchIntent.putExtra(launchModeKey, 3);
                    mContext.startActivity(launchIntent);
                    return;
                case 6:
                    launchIntent = new Intent(mContext, WelcomeScreen.class);
                    launchIntent.setFlags(335577088);
                    launchIntent.putExtra(launchModeKey, 4);
                    mContext.startActivity(launchIntent);
                    return;
                case 7:
                    DesktopActivityManager.getInstance().openLiveVideo(mContext, stringExtra);
                    return;
                default:
                    launchIntent = new Intent(mContext, WelcomeScreen.class);
                    // Unknown link types get the same launch as 0.
                    launchIntent.setFlags(335544320);
                    mContext.startActivity(launchIntent);
                    return;
            }
        } else {
            launchIntent = new Intent(mContext, WelcomeScreen.class);
            launchIntent.setFlags(335544320);
            mContext.startActivity(launchIntent);
        }
    }
}
