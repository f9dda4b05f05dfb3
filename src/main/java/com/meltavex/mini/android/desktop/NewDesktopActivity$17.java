package com.meltavex.mini.android.desktop;

import android.os.AsyncTask;
import android.os.Build;

/**
 * Runs the friend-sync check off the UI thread: when shouldSyncFriends reports true it calls
 * disableFriendsRefresh, except on one device model, where both are skipped.
 */
class NewDesktopActivity$17 extends AsyncTask<Void, Void, Void> {
    private NewDesktopActivity activity;

    NewDesktopActivity$17(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        new Build();
        String model = Build.MODEL;
        if (!"HUAWEI C8812".equals(model)) {
            try {
                if (NewDesktopActivity.shouldSyncFriends()) {
                    NewDesktopActivity.disableFriendsRefresh();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }
}
