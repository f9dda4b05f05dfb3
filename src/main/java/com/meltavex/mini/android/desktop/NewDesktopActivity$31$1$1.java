/*
 * Callback for a finished account-setting task: it saves login info for the desktop activity,
 * closes every registration fragment, resets Variables state, then starts NewDesktopActivity again
 * in a new task with auto-login and publishing turned off and tab type 0.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.utils.Variables;

class NewDesktopActivity$31$1$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private NewDesktopActivity$31$1 outer;

    NewDesktopActivity$31$1$1(NewDesktopActivity$31$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void onTaskFinished() {
        Variables.saveLoginInfo(this.outer.outer.activity);
        NewDesktopActivity newDesktopActivity = this.outer.outer.activity;
        RegisterFragmentManager.INSTANCE.closeAll(true);
        Variables.resetState();
        Intent intent = new Intent(newDesktopActivity, NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.putExtra("is_need_publish", false);
        // Null string extras are put on purpose, so these keys exist in the intent with null
        // values instead of being absent.
        intent.putExtra("need_publish_photo_path", (String) null);
        intent.putExtra("stamp_info", (String) null);
        intent.putExtra("extra_show_tab_type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newDesktopActivity.startActivity(intent);
    }
}
