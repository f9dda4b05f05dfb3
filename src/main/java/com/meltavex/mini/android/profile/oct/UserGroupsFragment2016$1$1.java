/*
 * Works out the badge count for the profile task entrance and pushes it into the fragment's task
 * entrance view. It runs on the UI thread. It adds one for each met condition: a zero sign flag, a
 * bound mobile, today's live watching of at least ten minutes, at least five short videos watched
 * today, and a first-recharge flag. The live and video conditions come from per-user
 * shared-preference records.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

class UserGroupsFragment2016$1$1 implements Runnable {
    private UserGroupsFragment2016$1 owner;
    private int loginState;
    private int isBindMobile;
    private int liveVideoFlag;
    private int shortVideoFlag;
    private int firstRechargeFlag;

    UserGroupsFragment2016$1$1(final UserGroupsFragment2016$1 response, final int loginState, final int isBindMobile,
            final int liveVideoFlag, final int shortVideoFlag, final int firstRechargeFlag) {
        this.owner = response;
        this.loginState = loginState;
        this.isBindMobile = isBindMobile;
        this.liveVideoFlag = liveVideoFlag;
        this.shortVideoFlag = shortVideoFlag;
        this.firstRechargeFlag = firstRechargeFlag;
    }

    @Override
    public void run() {
        int taskCount;
        // loginState holds the isSign value from the response. Zero starts the count at one.
        if (this.loginState == 0) {
            taskCount = 1;
        } else {
            taskCount = 0;
        }
        if (this.isBindMobile == 1) {
            ++taskCount;
        }
        // 记录格式：日期_观看时长(毫秒)
        final String liveRecord = SharedPrefHelper.getStringPref(Variables.user_id + "profile_task_watch_live_time");
        if (this.liveVideoFlag == 0 && !TextUtils.isEmpty((CharSequence) liveRecord)) {
            final String[] liveParts = liveRecord.split("_");
            // Counts only when the stored date is today and the duration is at least 600000 ms,
            // which is ten minutes. For example, "today_720000" adds one, while yesterday's date
            // or 300000 adds nothing.
            if (DateUtil.getTodayDate().equals(liveParts[0]) && Long.parseLong(liveParts[1]) >= 600000L) {
                ++taskCount;
            }
        }
        // 记录格式：日期_id#id#...
        final String videoRecord = SharedPrefHelper.getStringWithDefault(Variables.user_id + "profile_task_watch_short_video_ids", "");
        if (this.shortVideoFlag == 0 && !TextUtils.isEmpty((CharSequence) videoRecord)) {
            final String[] videoParts = videoRecord.split("_");
            if (DateUtil.getTodayDate().equals(videoParts[0])) {
                final String ids = videoParts[1];
                // The ids are joined by '#'. A value like "today_a#b#c#d#e" splits into five ids
                // and adds one; four ids add nothing.
                final int length = ids.split("#").length;
                if (ids != null && length >= 5) {
                    ++taskCount;
                }
            }
        }
        // For example, isSign 0 with a bound mobile and no other condition met gives 2, and a
        // first-recharge flag of 1 makes it 3.
        int count = this.firstRechargeFlag == 1 ? taskCount + 1 : taskCount;
        this.owner.owner.taskEntranceView.setMsgCount(count);
    }
}
