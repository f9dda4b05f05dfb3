/*
 * Builds and shows the sign-in dialog on the UI thread from the activity's sign-in state.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.profile.dialog.SignTaskDialog;

class NewDesktopActivity$4$1 implements Runnable {
    final NewDesktopActivity$4 parentTask;
    private int resultCode;

    NewDesktopActivity$4$1(NewDesktopActivity$4 parentTask, int i) {
        this.parentTask = parentTask;
        resultCode = i;
    }

    @Override
    public void run() {
        parentTask.desktopActivity.signTaskDialog = new SignTaskDialog(parentTask.desktopActivity);
        // Claiming is enabled only for a status result of 0. The status handler sets pendingCount
        // and tabBadgeCounts before it posts this task.
        parentTask.desktopActivity.signTaskDialog.setClaimable(resultCode == 0).setSignedDays(parentTask.desktopActivity.pendingCount).setSignStates(parentTask.desktopActivity.tabBadgeCounts).setOnConfirmClickListener(new NewDesktopActivity$4$1$1(this)).show();
    }
}
