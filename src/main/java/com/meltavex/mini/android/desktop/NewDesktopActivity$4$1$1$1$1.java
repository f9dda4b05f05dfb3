/*
 * Applies the server's answer to a sign-in gift claim on the UI thread. The result code picks the
 * branch: 1 and 3 show a toast and make the sign dialog non-claimable, 2 records the new sign-in
 * day and shows the gift dialog, -1 only shows a toast, and any other value shows a server-busy
 * toast. It reaches the activity through the chain of enclosing handlers, so it updates the same
 * pendingCount, tabBadgeCounts and signTaskDialog that the sign-in status handler filled in.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;

import com.meltavex.mini.android.profile.dialog.SignTaskGiftDialog;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.utils.json.JsonObject;

class NewDesktopActivity$4$1$1$1$1 implements Runnable {
    private JsonObject response;
    private NewDesktopActivity$4$1$1$1 outerHandler;

    NewDesktopActivity$4$1$1$1$1(NewDesktopActivity$4$1$1$1 outerHandler, JsonObject jsonObject) {
        this.outerHandler = outerHandler;
        this.response = jsonObject;
    }

    @Override
    public void run() {
        // The number is cast to int before matching, so only the whole values 1, 2, 3 and -1
        // select a named branch.
        switch ((int) response.getNum("result")) {
            case 1:
                AppUtils.showShortToast("今天已领取过");
                outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.signTaskDialog.setClaimable(false);
                return;
            case 2:
                // The first unmarked day is marked, so [1,1,0,0,0,0,0] becomes [1,1,1,0,0,0,0]. If
                // every slot is already 1, nothing changes.
                for (int i = 0; i < outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.tabBadgeCounts.length; i++) {
                    if (outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.tabBadgeCounts[i] == 0) {
                        outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.tabBadgeCounts[i] = 1;
                        break;
                    }
                }
                Intent intent = new Intent("com.meltavex.mini.android.action_task_entrance_minus_count");
                outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.sendBroadcast(intent);
                // The gift dialog gets pendingCount + 1 before the next line increments the count,
                // so both dialogs show the same new day: a count of 3 becomes day 4 in each.
                new SignTaskGiftDialog(outerHandler.clickHandler.dialogTask.parentTask.desktopActivity).setSignDay(outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.pendingCount + 1).show();
                outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.signTaskDialog.setSignedDays(++outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.pendingCount).setClaimable(false).refresh();
                return;
            case 3:
                AppUtils.showShortToast("您尚未绑定手机，绑定后即可领取奖励~");
                outerHandler.clickHandler.dialogTask.parentTask.desktopActivity.signTaskDialog.setClaimable(false);
                return;
            case -1:
                AppUtils.showShortToast("一天只能领取一次~别太贪心哦~");
                return;
            default:
                AppUtils.showShortToast("服务器忙，请重试");
        }
    }
}
