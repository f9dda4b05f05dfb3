/*
 * On any broadcast, whatever its action, clears the visited-relations flag in RedBubbleUtil and
 * then refreshes the activity's msgPresenter.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.profile.oct.RedBubbleUtil;

class NewDesktopActivity$30 extends BroadcastReceiver {
    private NewDesktopActivity activity;

    NewDesktopActivity$30(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        RedBubbleUtil.setHasVisitRelations(false);
        // Runs after the flag has been cleared.
        this.activity.msgPresenter.refresh();
    }
}
