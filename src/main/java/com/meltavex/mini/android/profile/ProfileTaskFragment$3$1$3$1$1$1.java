/*
 * Runs on the UI thread with the sign-in response and applies its numeric result to the fragment's
 * sign state, the open SignTaskDialog and the sign task item. Only code 2 changes signDay and
 * signedDays and sends the task-count decrease broadcast. Codes 1 and 3 lock the dialog and mark
 * the item as signed. Code -1 and any other value only show a toast.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;

import com.meltavex.mini.android.profile.dialog.SignTaskGiftDialog;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileTaskFragment$3$1$3$1$1$1 implements Runnable {
    private ProfileTaskFragment$3$1$3$1$1 parent;

    private JsonObject result;

    ProfileTaskFragment$3$1$3$1$1$1(
            final ProfileTaskFragment$3$1$3$1$1 parent,
            final JsonObject result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        switch ((int) result.getNum("result")) {
            // Code 1 is treated as already claimed today: the dialog stops offering the claim and
            // the item shows 已签到.
            case 1:
                AppUtils.showShortToast("今天已领取过");
                parent.parent.parent.parent.owner.fragment.signTaskDialog
                        .setClaimable(false);

                parent.parent.parent.parent.owner.fragment.signTaskItem.setActionText(
                        "已签到").setActionStyle(3);
                break;
            case 2:
                // This marks the first unsigned day of the week; if all seven slots are already 1,
                // the array stays as it is.
                for (int i = 0; i < parent.parent.parent.parent.owner.fragment.signedDays.length; i++) {
                    if (parent.parent.parent.parent.owner.fragment.signedDays[i] == 0) {
                        parent.parent.parent.parent.owner.fragment.signedDays[i] = 1;
                        break;
                    }
                }
                Intent intent = new Intent(
                        "com.meltavex.mini.android.action_task_entrance_minus_count");
                parent.parent.parent.parent.owner.fragment.getHostActivity()
                        .sendBroadcast(intent);

                // The gift dialog shows signDay + 1, and the next statement pre-increments
                // signDay, so both use the same day: signDay 3 shows day 4 and leaves signDay at
                // 4.
                new SignTaskGiftDialog(
                        parent.parent.parent.parent.owner.fragment.getHostActivity())
                        .setSignDay(
                                parent.parent.parent.parent.owner.fragment.signDay + 1)
                        .show();

                parent.parent.parent.parent.owner.fragment.signTaskDialog
                        .setSignedDays(++parent.parent.parent.parent.owner.fragment.signDay)
                        .setClaimable(false).refresh();
                parent.parent.parent.parent.owner.fragment.signTaskItem
                        .setActionText("已签到").setActionStyle(3);
                break;
            case 3:
                // Code 3 shows the not-bound toast, yet the item is still set to 已签到 and the
                // dialog is locked.
                AppUtils.showShortToast("您尚未绑定手机，绑定后即可领取奖励~");

                parent.parent.parent.parent.owner.fragment.signTaskDialog
                        .setClaimable(false);

                parent.parent.parent.parent.owner.fragment.signTaskItem
                        .setActionText("已签到").setActionStyle(3);
                break;
            // For -1 and the default case only a toast is shown; the dialog and the item keep
            // their current state.
            case -1:
                AppUtils.showShortToast("一天只能领取一次~别太贪心哦~");
                break;
            default:
                AppUtils.showShortToast("服务器忙，请重试");
                break;
        }
    }
}
