/*
 * Finish callback for LoginBSetRenrenAccountTask. It finishes the other activities, closes all
 * register fragments, finishes all activities, and then restarts NewDesktopActivity in a new task
 * on tab 0.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.utils.Variables;

class NewDesktopActivity$36$1$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private NewDesktopActivity$36$1 runnable;

    NewDesktopActivity$36$1$1(NewDesktopActivity$36$1 runnable) {
        this.runnable = runnable;
    }

    @Override // com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask
    public final void onTaskFinished() {
        Variables.finishActivitiesExcept(this.runnable.listener.activity);
        // The activity reference is read before everything is finished and is used as the context
        // for the restart.
        NewDesktopActivity newDesktopActivity = this.runnable.listener.activity;
        RegisterFragmentManager.INSTANCE.closeAll(true);
        Variables.finishAllActivities();
        Intent intent = new Intent(newDesktopActivity, NewDesktopActivity.class);
        // Because autoLogin is false and extra_show_tab_type is set, NewDesktopActivity$31$1 skips
        // the account task in the restarted desktop instead of repeating it.
        intent.putExtra("autoLogin", false);
        intent.putExtra("is_need_publish", false);
        intent.putExtra("need_publish_photo_path", (String) null);
        intent.putExtra("stamp_info", (String) null);
        intent.putExtra("extra_show_tab_type", 0);
        // The flag starts the desktop in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newDesktopActivity.startActivity(intent);
    }
}
