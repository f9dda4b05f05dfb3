/*
 * Runs a timed college task during a live recording: it fetches the task info, starts the task on
 * the server, times it from the confirmed start, and reports completion once the task's duration
 * has passed. requestCollegeInfo fills collegeTaskInfo through CollegeInfoResponse, and startTask
 * needs the taskId that fills in. A successful start reply stores recordId, and
 * SkillStartedRunnable then sets skillStarted and calls startTimer. checkTimeUp does nothing until
 * both have happened; after the end time, each call sends a finish request until
 * FinishTaskResponse sets taskFinished. Response wrappers are created lazily and reused, and the
 * activity is held weakly, so callbacks skip UI work once it is gone.
 */
package com.meltavex.mini.android.live.blackActivity;

import android.os.Build;
import android.os.SystemClock;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;

import java.lang.ref.WeakReference;

public class CollegeActivityHelper {
    static final String TAG = CollegeActivityHelper.class.getSimpleName();
    /**
     * Weak so that pending network callbacks do not keep the recorder activity alive; every
     * callback checks it for null before posting UI work.
     */
    WeakReference<LiveRecorderActivity> activityRef;
    /**
     * Shared with the response classes, which fill it from server JSON and store the recordId
     * returned by the start request.
     */
    LiveCollegeAndTaskInfo collegeTaskInfo = new LiveCollegeAndTaskInfo();

    private INetResponseWrapper collegeInfoResponse;

    /**
     * Task length in milliseconds, derived from collegeTaskInfo.duration by startTimer; stays 0
     * until then, which keeps checkTimeUp inactive.
     */
    private long during;
    private long endTime;
    AutoAttachRecyclingImageView iconView;
    private LiveRoomInfo liveRoomInfo;
    /**
     * Set by SkillStartedRunnable once the server accepts the start, and read by checkTimeUp as
     * its first gate.
     */
    public boolean skillStarted;
    /**
     * Set by FinishTaskResponse on result 0; once true, checkTimeUp sends no more finish requests.
     */
    public boolean taskFinished;
    private INetResponseWrapper taskCompleteResponse;

    private INetResponseWrapper taskResponse;
    /**
     * Zero means the timer has not started; any positive value makes later startTimer calls return
     * without resetting the times.
     */
    private long beginTime = 0L;

    /**
     * iconView stays null when no live activity is given, and the icon updaters write to it later.
     */
    public CollegeActivityHelper(LiveRoomInfo liveRoomInfo, WeakReference<LiveRecorderActivity> activityRef) {
        this.skillStarted = false;
        this.taskFinished = false;
        this.liveRoomInfo = liveRoomInfo;
        this.activityRef = activityRef;
        if ((this.activityRef != null) && (this.activityRef.get() != null))
            this.iconView = this.activityRef.get().helpButton;
    }

    public static boolean isSkillEnabled() {
        return SettingManager.getInstance().isCollegeSkillEnabled();
    }

    public static void disableSkill() {
        SettingManager.getInstance().setCollegeSkillEnabled(false);
    }


    /**
     * Sends the same finish request that checkTimeUp sends after the end time, but only when
     * recordId is non-negative.
     */
    private void submitTask() {
        if (this.taskCompleteResponse == null)
            this.taskCompleteResponse = new FinishTaskResponse(this);
        if (this.collegeTaskInfo.recordId >= 0)
            ServiceProvider.finishCollegeTask(Variables.user_id, this.collegeTaskInfo.recordId, this.taskCompleteResponse, false);
    }


    /**
     * Fixes the start and end times once, using the task duration known at the moment of the call.
     */
    public final void startTimer() {
        long now;

        if (beginTime > 0) {
            return;
        }

        // checkTimeUp picks its clock with the same SDK test, so both times come from one clock
        // and can be compared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            now = SystemClock.elapsedRealtime();
        } else {
            now = System.currentTimeMillis();
        }

        beginTime = now;
        new StringBuilder("beginTime ").append(String.valueOf(beginTime));

        // duration is given in minutes
        during = 60 * (collegeTaskInfo.duration * 1000);
        new StringBuilder("during ").append(String.valueOf(during));

        // Example: duration 5 gives during = 60 * 5000 = 300000 ms, so with beginTime 1000 the end
        // time is 301000.
        endTime = beginTime + during;
        new StringBuilder("endTime ").append(String.valueOf(endTime));
    }

    public final void checkTimeUp() {
        long now;
        if (!skillStarted) {
            return;
        }
        if (taskFinished) {
            return;
        }
        // During and endTime are only positive after startTimer has run with a positive duration.
        if (during <= 0 || endTime <= 0) {
            return;
        }
        if (!isSkillEnabled()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            now = SystemClock.elapsedRealtime();
        } else {
            now = System.currentTimeMillis();
        }

        new StringBuilder("now ").append(String.valueOf(now));
        new StringBuilder("endTime ").append(String.valueOf(endTime));
        // With endTime 301000, a call at 300999 does nothing, while any call at 301000 or later
        // sends a finish request.
        if (now >= endTime && !taskFinished) {
            if (taskCompleteResponse == null) {
                taskCompleteResponse = new FinishTaskResponse(this);
            }
            if (collegeTaskInfo.recordId >= 0) {
                ServiceProvider.finishCollegeTask(Variables.user_id, collegeTaskInfo.recordId, taskCompleteResponse, false);
            }
        }
    }


    /**
     * The reply goes to CollegeInfoResponse, which fills collegeTaskInfo and updates the icon; the
     * returned request comes straight from ServiceProvider.
     */
    public final INetRequest requestCollegeInfo(boolean flag) {
        if (this.collegeInfoResponse == null)
            this.collegeInfoResponse = new CollegeInfoResponse(this);
        return ServiceProvider.getCollegeTaskInfo(Variables.user_id, Variables.user_id, this.collegeInfoResponse, true);
    }


    public final void startTask() {
        if (this.taskResponse == null)
            this.taskResponse = new StartTaskResponse(this);
        // A taskId of 0 or less means no task info has been applied yet, so no start request is
        // sent.
        if (this.collegeTaskInfo.taskId <= 0)
            return;
        ServiceProvider.startCollegeTask(this.liveRoomInfo.playerId, this.liveRoomInfo.id, Variables.user_id, this.collegeTaskInfo.taskId, (INetResponse) this.taskResponse, false);
    }
}
