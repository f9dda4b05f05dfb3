/*
 * A process-wide singleton, built lazily on the application context, that tears down a signed-in
 * session and hands off to the next screen. logout runs user-facing cleanup and then
 * logoutAndRestart. logoutAndRestart clears per-user files and preferences, signs the account DAO
 * out, calls cleanupSession to cancel notifications, and starts the welcome or desktop activity.
 * cleanupInBackground instead runs ExitCleanupTask on a new thread, which ends by killing the
 * process. registerDevice and requestUpdateCheck build network requests whose replies go to
 * RegexMessageResponse and UpdateCheckResponse, which read mContext back from this instance.
 */
package com.meltavex.mini.android.desktop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatSessionContentFragment;
import com.meltavex.mini.android.chat.utils.ChatCacheCleaner;
import com.meltavex.mini.android.contact.PhotoDownLoadNotification;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.downloadWithNotify.DownloadManager;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.loginfree.register.ChangePasswordFragment;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.news.NewsPushService;
import com.meltavex.mini.android.news.RewardNewsFragment;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.soundUGCPublisher.SoundBindService;
import com.meltavex.mini.android.talk.StatusNotificationAction;
import com.meltavex.mini.android.talk.ThirdPushManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.newnet.HttpManager;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DesktopService {
    private static final String TAG = "DesktopService";
    private static DesktopService instance = null;
    /**
     * Package-visible so that ExitCleanupTask and the response classes can read preferences and
     * stop services through it; getInstance fills it from RenrenApplication.getContext().
     */
    Context mContext;
    /**
     * Fetched once in the constructor; most of the cancel helpers below skip their work when it is
     * null.
     */
    private final NotificationManager mNotificationManager;

    private DesktopService(Context context) {
        this.mContext = context;
        this.mNotificationManager = (NotificationManager) this.mContext.getSystemService("notification");
    }

    /**
     * Copies the tag list into an array of the same size before handing it to ServiceProvider, so
     * an empty list gives an empty array.
     */
    public static INetRequest requestForTags(List<String> list) {
        return ServiceProvider.fetchMultiList(null, list.toArray(new String[list.size()]), true);
    }

    /**
     * Creates the single instance on first call; the synchronized method and the class lock both
     * guard the null check, so two threads cannot build two instances.
     */
    public static synchronized DesktopService getInstance() {
        DesktopService desktopService;
        synchronized (DesktopService.class) {
            if (instance == null) {
                instance = new DesktopService(RenrenApplication.getContext());
            }
            desktopService = instance;
        }
        return desktopService;
    }

    /**
     * These are the same two calls that logoutAndRestart makes inline; ExitCleanupTask runs this
     * as its first step.
     */
    public static void resetHttpState() {
        HttpProviderWrapper.getInstance();
        HttpManager.setDebugMode(true);
    }

    public static void clearVariables() {
        Variables.clear();
    }

    /**
     * Each cached chat session's sid is used as its notification ID, so every sid must parse as a
     * decimal int; otherwise Integer.parseInt throws NumberFormatException, which ends the loop
     * and the rest of cleanupSession.
     */
    private void cancelSessionNotifications() {
        if (this.mNotificationManager != null) {
            Iterator<Session> it = ChatSessionContentFragment.sessionList.iterator();
            while (it.hasNext()) {
                this.mNotificationManager.cancel(Integer.parseInt(it.next().sid));
            }
        }
    }

    /**
     * Cancels each pending ID and then empties the shared vector, so a later call does not cancel
     * the same IDs again; a null vector skips both steps.
     */
    private void cancelUnreadNewsNotifications() {
        if (NewsConstant.pendingIdsA != null && this.mNotificationManager != null) {
            for (int i = 0; i < NewsConstant.pendingIdsA.size(); i++) {
                this.mNotificationManager.cancel(NewsConstant.pendingIdsA.get(i).intValue());
            }
            NewsConstant.pendingIdsA.removeAllElements();
        }
    }

    /**
     * Cancels four IDs counting down from Variables.appSignatureHash; a hash of 1000 gives 1000,
     * 999, 998 and 997. The three icon counters are reset even when there is no notification
     * manager.
     */
    private void cancelIdNotifications() {
        if (this.mNotificationManager != null) {
            for (int i = 0; i < 4; i++) {
                this.mNotificationManager.cancel(Variables.appSignatureHash - i);
            }
        }
        Variables.iconSizeC = 0;
        Variables.iconSizeB = 0;
        Variables.iconSizeA = 0;
    }

    /**
     * Uses the same cancel-then-empty pattern as cancelUnreadNewsNotifications, for the second
     * pending-ID vector.
     */
    private void cancelNewsPushNotifications() {
        if (NewsConstant.pendingIdsB != null && this.mNotificationManager != null) {
            for (int i = 0; i < NewsConstant.pendingIdsB.size(); i++) {
                this.mNotificationManager.cancel(NewsConstant.pendingIdsB.get(i).intValue());
            }
            NewsConstant.pendingIdsB.removeAllElements();
        }
    }

    private static void clearQueues() {
        QueueManager.getInstance().clearListeners();
    }

    private void cancelSysNotification() {
        if (this.mNotificationManager != null) {
            this.mNotificationManager.cancel(20002);
        }
    }

    private void cancelDefaultNotifications() {
        this.mNotificationManager.cancel(2131428475);
        this.mNotificationManager.cancel(2131428476);
    }

    private void choosePicPath() {
        PicDAO picDAO = null;
        try {
            picDAO = (PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        picDAO.choosePath(this.mContext);
    }

    /**
     * A missing DAO is only logged, so the read-news records stay in place and the caller carries
     * on.
     */
    private void clearReadNewsRecords() {
        try {
            ((NewsFriendDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND)).clearReadNews(this.mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels notifications from many sources in a fixed order: chat sessions, both news ID lists,
     * the hashed IDs, group system messages, rewards, photo downloads, the system and default IDs,
     * status, downloads and third-party push. Queue listeners are reset and then cleared. Both
     * logoutAndRestart and ExitCleanupTask call it; a throw from any step skips the steps after
     * it.
     */
    public final void cleanupSession() {
        cancelSessionNotifications();
        cancelUnreadNewsNotifications();
        cancelIdNotifications();
        cancelNewsPushNotifications();
        LBSGroupSysMsgContentFragment.clearSysMsgNotifications(false);
        RewardNewsFragment.cancelNotifications();
        QueueManager.getInstance().resetListeners();
        PhotoDownLoadNotification.getInstance(this.mContext).cancelAllNotifications();
        QueueManager.getInstance().clearListeners();
        cancelSysNotification();
        cancelDefaultNotifications();
        StatusNotificationAction.clearAllNotifications();
        DownloadManager.getInstance().cancelAllNotifications();
        ThirdPushManager.getInstance().clearNotification();
    }

    /**
     * Sends a device string of the form MANUFACTURER-MODEL-SDK-DISPLAY; maker X, model Y, SDK 19
     * and build Z give X-Y-19-Z. RegexMessageResponse stores the reply's regex_msg as the phone
     * type.
     */
    public final INetRequest registerDevice() {
        return ServiceProvider.getRegexMessage(new RegexMessageResponse(this), Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.SDK + "-" + Build.DISPLAY, true);
    }

    /**
     * Returns at once. The cleanup runs on a new thread and ends by killing this process, so
     * nothing should rely on the app continuing afterwards.
     */
    public final void cleanupInBackground() {
        new Thread(new ExitCleanupTask(this)).start();
    }

    /**
     * Does nothing when no context is held.
     */
    public final void stopSoundService() {
        if (this.mContext != null) {
            this.mContext.stopService(new Intent(this.mContext, SoundBindService.class));
        }
    }

    /**
     * When the session was logged in with a verification code, the user is sent to
     * ChangePasswordFragment and nothing is logged out.
     */
    public final void logout(final BaseActivity activity) {
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            ChangePasswordFragment.launch(activity, true);
            return;
        }
        // Lets any receiver registered for this action react to the logout while local state is
        // still in place.
        Intent intent = new Intent("com.meltavex.mini.android.broadcast_logout");
        this.mContext.sendBroadcast(intent);
        Methods.resetAdBarCount();
        Methods.stopSoundIfNotFinished();
        Methods.gcAudioCache(this.mContext);
        Methods.clearCookies(this.mContext);
        // Passes null, so the restart intent carries no account-manager extras. The steps below
        // run after the next screen has already been requested.
        getInstance().logoutAndRestart(null);
        Methods.clearAdvertisementCache(this.mContext);
        SettingManager.getInstance().setLoginState(false);
        ChatCacheCleaner.clearCache();
        QueueManager.getInstance().enableAll();
    }

    @SuppressLint({"SdCardPath"})
    public final void logoutAndRestart(Intent intent) {
        this.mContext.stopService(new Intent(this.mContext, NewsPushService.class));
        stopSoundService();
        this.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("multi_list_last_sync", 0L).commit();
        if (Variables.user_id == 0) {
            return;
        }
        // The directory path is built from user_id, so this must run before Variables.clear below;
        // user 123 gives /sdcard/Renren/account/123/.
        FileUtils.deleteDir(new File("/sdcard/Renren/account/" + (Variables.user_id + "/")));
        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        // The key includes Variables.pubdate, so the flag is set only for the current pubdate
        // value.
        String str = "freq_friend_fristlogin" + Variables.pubdate;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, true).commit();
        edit.putLong("refreshFeedTime", 0L).commit();
        Variables.clear();
        HttpProviderWrapper.getInstance();
        HttpManager.setDebugMode(true);
        try {
            ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).logOut(this.mContext, true);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        cleanupSession();
        Variables.startTime = 0L;
        Intent launchIntent = new Intent();
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and mContext comes from RenrenApplication.getContext().
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("extra_key_exit_app", true);
        // Only with an account-manager intent: the account name and authenticator response are
        // copied across, and mode 2 is set for the next screen.
        if (intent != null) {
            launchIntent.putExtra("key_from_am_boolean", true);
            launchIntent.putExtra("key_am_mode_int", 2);
            launchIntent.putExtra("key_am_account_name_string", intent.getStringExtra("key_am_account_name_string"));
            launchIntent.putExtra("accountAuthenticatorResponse", (Parcelable) intent.getParcelableExtra("accountAuthenticatorResponse"));
        }
        new RenrenAccountManager(this.mContext, null).removeDefaultAccount();
        // Setting type 1 opens the welcome screen. Type 2 finishes every activity and opens
        // NewDesktopActivity with auto-login off. Any other value starts no activity, but the
        // friend data is still reset.
        if (LoginUtils.getSettingType() == 1) {
            WelcomeActivity.startWelcomeWithoutTransition(this.mContext, launchIntent);
        } else if (LoginUtils.getSettingType() == 2) {
            Variables.finishAllActivities();
            launchIntent.setClass(this.mContext, NewDesktopActivity.class);
            launchIntent.putExtra("autoLogin", false);
            this.mContext.startActivity(launchIntent);
        }
        MyFriendsDataManager.getInstance().reset();
    }

    public final INetRequest requestUpdateCheck(Activity activity) {
        // Sends the last_tag saved by the previous check, or an empty string when none is stored;
        // UpdateCheckTask saves the server's new lastTag for the next call.
        return ServiceProvider.getUpdateInfo(1, new UpdateCheckResponse(this, activity), this.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("last_tag", ""), true);
    }
}
