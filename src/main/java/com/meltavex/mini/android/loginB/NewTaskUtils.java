/*
 * Holds process-wide state for a new-task prompt: one lazily created instance, a task state in
 * sTaskState, and constants for an intent action, an intent extra name and a show limit of 3.
 * isTipsShowable combines that state with the shared newsfeed tip flags.
 */
package com.meltavex.mini.android.loginB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.HorTipsManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonValue;

public class NewTaskUtils {
    private static int DIALOG_SHOW_LIMIT;
    private static String ACTION_TASK_FINISHED;
    private static String EXTRA_FROM_NEW_TASK_UTILS;

    private static int sTaskState;
    private static int sTaskDefault;
    private static int STATE_PENDING;
    private static int STATE_SHOWN;

    private static NewTaskUtils sInstance;

    private JsonValue mTaskJson;
    private BroadcastReceiver mFinishReceiver;
    private long mUserId;
    private boolean mIsShowing;
    private NewTaskUtils$NewTaskDialog mLeftDialog;
    private NewTaskUtils$NewTaskDialog mRightDialog;
    private int mTaskType;

    static {
        DIALOG_SHOW_LIMIT = 3;
        ACTION_TASK_FINISHED = "action.new.task.finished";
        EXTRA_FROM_NEW_TASK_UTILS = "is_from_new_task_utils";
        STATE_PENDING = 1;
        STATE_SHOWN = 2;
        // -1 matches neither STATE_PENDING nor STATE_SHOWN, so isTipsShowable stays false until
        // the state becomes 1 or 2.
        sTaskState = -1;
        sInstance = null;
    }

    private NewTaskUtils() {
        long userId = Variables.user_id;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    private static NewTaskUtils getInstance() {
        if (sInstance == null) {
            sInstance = new NewTaskUtils();
        }
        return sInstance;
    }

    /**
     * Creates the receiver once and returns the same object afterwards, so registering and
     * unregistering can use one reference.
     */
    private BroadcastReceiver getFinishReceiver() {
        if (mFinishReceiver == null) {
            mFinishReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {

                }
            };
        }
        return mFinishReceiver;
    }

    private static boolean isTipsShowable() {
        // The shared (static) newsfeed tip flags, 1 to 5.
        boolean tipsShowing = HorTipsManager.tip1Visible || HorTipsManager.tip2Visible
                || HorTipsManager.tip3Visible || HorTipsManager.tip4Visible || HorTipsManager.tip5Visible;
        // True only when the task is pending or shown and at least one tip flag is set; state 2
        // with only tip3Visible gives true, while state -1 gives false whatever the flags.
        return (sTaskState == STATE_PENDING || sTaskState == STATE_SHOWN) && tipsShowing;
    }

}
