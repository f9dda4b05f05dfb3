/*
 * Decides when to light the red bubble on the "my" tab, using friend, visitor and gift
 * notification versions kept per user in a private SharedPreferences file. Each synchronized
 * update method first rebuilds the keys from the current user id and compares the stored value
 * with the incoming one. When the incoming value is larger, it saves it and sets the bubble flag
 * in SettingManager, unless the user-groups fragment is already on screen. onMessageReceived is a
 * separate path: a message of type "1113" carries a visit count that may be broadcast as a
 * message-count update.
 */
package com.meltavex.mini.android.profile.oct;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.List;

public class MyTabRedBubbleHelper
{
    private static final String TAG = MyTabRedBubbleHelper.class.getSimpleName();

    /**
     * All users share one preferences file, and the user id prefix on each key keeps their values
     * apart.
     */
    private static String prefsName = "myTabRedBubbleHelper";
    /**
     * Keys are rebuilt from the current Variables.user_id at the start of each update.
     */
    private static String friendVersionKey = Variables.user_id + "friend_notification_version";
    private static String visitorVersionKey = Variables.user_id + "visitor_notification_version";
    private static String giftVersionKey = Variables.user_id + "gift_ticket_notification_version";

    /**
     * Otherwise the static keys stay as they were at class load, so the getters and savers see the
     * current user only after this runs. For user id 42 the friend key becomes
     * "42friend_notification_version".
     */
    private static void refreshKeys() {
        friendVersionKey = Variables.user_id + "friend_notification_version";
        visitorVersionKey = Variables.user_id + "visitor_notification_version";
        giftVersionKey = Variables.user_id + "gift_ticket_notification_version";
    }


    /**
     * Only a strictly larger time is saved: with 100 stored, 100 changes nothing and 150 is saved.
     * A missing key reads as 0. This class only ever sets the bubble flag to true.
     */
    public static synchronized void updateFriendNotification(long time, Context context) {
        refreshKeys();
        if (RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(friendVersionKey, 0) < time) {
            saveFriendVersion(time);
            if (!isUserGroupsShowing(context)) {
                SettingManager.getInstance().setMyTabRedBubbleShow(true);
            }
        }
    }

    private static long getFriendVersion() {
        return RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(friendVersionKey, 0);
    }

    public static void onMessageReceived(Message msg) {
        if (msg == null) {
            return;
        }
        // Only type "1113" is handled, and every other message is ignored.
        if (msg.typeNode.getValue().equals("1113")) {
            String sourceVisitCountValue = msg.visitCountNode.getValue();
            if (TextUtils.isEmpty(sourceVisitCountValue)) {
                return;
            }
            int desVisitCount = 0;
            try {
                // A non-numeric count is logged and left at 0, which sendVisitorBroadcast then
                // compares like any other count.
                desVisitCount = Integer.parseInt(sourceVisitCountValue.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Context appContext = RenrenApplication.getContext();
            sendVisitorBroadcast(appContext, desVisitCount);
        }
    }

    /**
     * Visitor versions are stored as int, while friend and gift versions are stored as long.
     */
    private static int getVisitorVersion() {
        return RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(visitorVersionKey, 0);
    }

    private static long getGiftVersion() {
        return RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(giftVersionKey, 0);
    }

    private static void saveFriendVersion(long version) {
        // commit writes synchronously, so a later read in the same update sees the new value.
        RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(friendVersionKey, version).commit();
    }

    private static void saveGiftVersion(long version) {
        RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(giftVersionKey, version).commit();
    }

    public static synchronized void updateGiftNotification(long time, Context context) {
        refreshKeys();
        if (RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(giftVersionKey, 0) < time) {
            saveGiftVersion(time);
            if (!isUserGroupsShowing(context)){
                SettingManager.getInstance().setMyTabRedBubbleShow(true);
            }
        }
    }

    /**
     * Returns true only when this app owns the top activity, the given context is the
     * NewDesktopActivity itself, and its current fragment is UserGroupsFragment2016. A null or
     * other context, or an empty task list, gives false and so lets the bubble show.
     */
    private static boolean isUserGroupsShowing(Context context) {
        if (context != null) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
            if (taskList.isEmpty()) {
                return false;
            }
            ActivityManager.RunningTaskInfo task = taskList.get(0);
            ComponentName topActivity = task.topActivity;
            boolean tmp = false;
            if (!TextUtils.isEmpty(topActivity.getPackageName()) && topActivity.getPackageName().equals(context.getPackageName())) {
                tmp = true;
            }

            if (tmp && context instanceof NewDesktopActivity) {
                NewDesktopActivity ac = ((NewDesktopActivity) context);
                BaseFragment fragment = ac.getFragmentController().getCurrentFragment();
                if (fragment != null && fragment instanceof UserGroupsFragment2016 ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same top-activity package test as isUserGroupsShowing, without the fragment check.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        ComponentName topActivity = task.topActivity;
        boolean tmp = false;
        if (!TextUtils.isEmpty(topActivity.getPackageName()) && topActivity.getPackageName().equals(context.getPackageName())) {
            tmp = true;
        }
        return tmp;
    }

    /**
     * Follows the same compare, save and flag rule as the friend update, on an int version.
     */
    public static synchronized void updateVisitorNotification(int version, Context context) {
        refreshKeys();
        if (getVisitorVersion() < version) {
            saveVisitorVersion(version);
            if (!isUserGroupsShowing(context)) {
                SettingManager.getInstance().setMyTabRedBubbleShow(true);
            }
        }
    }

    private static void saveVisitorVersion(int version) {
        RenrenApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(visitorVersionKey, version).commit();
    }

    private static void sendVisitorBroadcast(Context context, int desVisitCount) {

        // Broadcasts only for a count above the locally known visitor number, and not on the first
        // visit. With a local 5 and an incoming 7 it sends type 6 with visit_count_value 7, while
        // an incoming 5 sends nothing.
        if (VisitorIncSyncUtil.getVisitorNum() < desVisitCount && !VisitorIncSyncUtil.isFirstVisitApp()) {
            Intent intent = new Intent();
            intent.setAction("com.meltavex.mini.android.update_message_count");
            intent.putExtra("extra_int_update_message_type", 6);
            intent.putExtra("visit_count_value", desVisitCount);
            context.sendBroadcast(intent);
        }
    }
}
