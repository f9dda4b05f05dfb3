/*
 * Runs on the UI thread with the four task statuses parsed by ProfileTaskFragment$3 and configures
 * each task item's visibility, action style, action text and click listener. For the live and
 * short-video tasks, a status of 0 is refined by the progress stored in shared preferences under
 * keys prefixed with Variables.user_id, so "领取" appears only once today's progress meets the
 * target. Each branch installs its own listener class, which leads either to a screen for doing
 * the task or to a reward claim. It ends by hiding the loading view that refreshTaskStatus made
 * visible.
 */
package com.meltavex.mini.android.profile;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

class ProfileTaskFragment$3$1 implements Runnable {
    /**
     * Back-reference through which every listener built here reaches the fragment as
     * owner.fragment.
     */
    final ProfileTaskFragment$3 owner;

    /**
     * Left non-private because the sign handler reads it to refuse sign-in while the phone is not
     * bound.
     */
    final int bindStatus;

    private int liveStatus;

    private int shortVideoStatus;

    private int giftStatus;

    ProfileTaskFragment$3$1(final ProfileTaskFragment$3 owner,
                            final int bindStatus, final int liveStatus,
                            final int shortVideoStatus, final int giftStatus) {
        this.owner = owner;
        this.bindStatus = bindStatus;
        this.liveStatus = liveStatus;
        this.shortVideoStatus = shortVideoStatus;
        this.giftStatus = giftStatus;
    }

    @Override
    public void run() {
        // bindStatus 0 offers binding, 1 offers the reward, and any other value hides the item
        // entirely.
        if (this.bindStatus == 0) {
            OpLog.action("Ze").page("Fb").item("Aa").submit();

            owner.fragment.bindPhoneTaskItem.setVisibility(View.VISIBLE);
            owner.fragment.bindPhoneTaskItem
                    .setActionStyle(0)
                    .setActionClickListener(new ProfileTaskFragment$3$1$1(this))
                    .setActionText("去完成");
        } else if (this.bindStatus == 1) {
            owner.fragment.bindPhoneTaskItem.setVisibility(View.VISIBLE);
            owner.fragment.bindPhoneTaskItem
                    .setActionStyle(1)
                    .setActionClickListener(new ProfileTaskFragment$3$1$2(this))
                    .setActionText("领取");
        } else {
            owner.fragment.bindPhoneTaskItem.setVisibility(View.GONE);
        }

        // The sign listener is installed in every state; only the text depends on signedToday,
        // which ProfileTaskFragment$4 and the sign-in callback write.
        owner.fragment.signTaskItem
                .setActionClickListener(new ProfileTaskFragment$3$1$3(this));

        if (owner.fragment.signedToday == 0) {
            owner.fragment.signTaskItem.setActionText("领取").setActionStyle(1);
        } else {
            owner.fragment.signTaskItem.setActionText("已签到").setActionStyle(3);
        }

        if (this.liveStatus == 0) {
            // The stored value is today's date and a millisecond total joined by "_": today's date
            // plus _650000 passes the 600000 ms target and makes the reward claimable, while
            // _420000 keeps "去完成".
            final String watchLiveTimeInSP = SharedPrefHelper
                    .readString(Variables.user_id + "profile_task_watch_live_time");
            if (TextUtils.isEmpty(watchLiveTimeInSP)) {
                owner.fragment.liveTaskItem
                        .setActionStyle(0)
                        .setActionClickListener(new ProfileTaskFragment$3$1$4(this))
                        .setActionText("去完成");
            } else {
                final String[] data = watchLiveTimeInSP.split("_");
                final String watchLiveDate = data[0];
                // A record from another day counts as no progress.
                if (DateUtil.getTodayDate().equals(watchLiveDate)) {
                    final String watchLiveTime = data[1];
                    final long duration = Long.parseLong(watchLiveTime);
                    if (duration >= 600000L) {
                        owner.fragment.liveTaskItem
                                .setActionStyle(1)
                                .setActionClickListener(new ProfileTaskFragment$3$1$5(this))
                                .setActionText("领取");
                    } else {
                        owner.fragment.liveTaskItem
                                .setActionStyle(0)
                                .setActionClickListener(new ProfileTaskFragment$3$1$6(this))
                                .setActionText("去完成");
                    }
                } else {
                    owner.fragment.liveTaskItem
                            .setActionStyle(0)
                            .setActionClickListener(new ProfileTaskFragment$3$1$7(this))
                            .setActionText("去完成");
                }
            }
        } else {
            // Any non-zero live status is shown as claimed with the full 10:00 title, replacing
            // the progress title set in refreshTaskStatus.
            owner.fragment.liveTaskItem
                    .setActionStyle(2)
                    .setTitle(
                            Html.fromHtml("观看10分钟直播 (<font color='#ff2f60'>10:00</font>/10:00)"))
                    .setActionText("已领取");
        }
        if (this.shortVideoStatus == 0) {
            final String SPString = SharedPrefHelper.getString(Variables.user_id
                    + "profile_task_watch_short_video_ids", "");
            if (TextUtils.isEmpty(SPString)) {
                owner.fragment.shortVideoTaskItem
                        .setActionStyle(0)
                        .setActionClickListener(new ProfileTaskFragment$3$1$8(this))
                        .setActionText("去完成");
            } else {
                // The stored value is the date, "_", then watched ids joined by "#": today's date
                // with _a#b#c#d#e gives five ids and enables the claim, while three ids keep
                // "去完成".
                final String[] data = SPString.split("_");
                final String date = data[0];
                if (DateUtil.getTodayDate().equals(date)) {
                    final String ids = data[1];
                    final int length = ids.split("#").length;
                    if (ids != null && length >= 5) {
                        owner.fragment.shortVideoTaskItem
                                .setActionStyle(1)
                                .setActionClickListener(new ProfileTaskFragment$3$1$9(this))
                                .setActionText("领取");
                    } else {
                        owner.fragment.shortVideoTaskItem
                                .setActionStyle(0)
                                .setActionClickListener(new ProfileTaskFragment$3$1$10(this))
                                .setActionText("去完成");
                    }
                } else {
                    owner.fragment.shortVideoTaskItem
                            .setActionStyle(0)
                            .setActionClickListener(new ProfileTaskFragment$3$1$11(this))
                            .setActionText("去完成");
                }
            }
        } else {
            // Any non-zero short-video status shows the full 5/5 title and "已领取", replacing the
            // progress title from refreshTaskStatus.
            owner.fragment.shortVideoTaskItem
                    .setActionStyle(2)
                    .setTitle(Html.fromHtml("观看5个短视频 (<font color='#ff2f60'>5</font>/5)"))
                    .setActionText("已领取");
        }
        // giftStatus 0 opens the first-pay dialog, 1 claims the first-pay reward, and any other
        // value hides the item.
        if (this.giftStatus == 0) {
            owner.fragment.firstPayTaskItem
                    .setActionStyle(0)
                    .setActionClickListener(new ProfileTaskFragment$3$1$12(this))
                    .setActionText("去完成");
        } else if (this.giftStatus == 1) {
            owner.fragment.firstPayTaskItem
                    .setActionStyle(1)
                    .setActionClickListener(new ProfileTaskFragment$3$1$13(this))
                    .setActionText("领取");
        } else {
            owner.fragment.firstPayTaskItem.setVisibility(View.GONE);
        }
        // Only this path hides the loading view, so if the task-status response is rejected the
        // indicator stays visible until a later refresh gets this far.
        owner.fragment.loadingView4.setVisibility(View.GONE);
    }

}
