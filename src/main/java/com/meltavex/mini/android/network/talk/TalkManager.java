/*
 * Keeps one process-wide record of the signed-in user and the app identity for the chat layer, and
 * exposes it to other classes through INSTANCE. initUserInfo stores the user, then queues database
 * setup on the DB event queue, and a one-time history upgrade follows from there. Other methods
 * start and stop the connection through ConnectionManager, forward list updates to the registered
 * receive actions, and send broadcasts. getClientInfoInLine fills a template with network, device
 * and version details. The upgrade check reads mVersionName, so initAppInfo should run before
 * initUserInfo.
 */
package com.meltavex.mini.android.network.talk;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meltavex.mini.android.network.talk.actions.action.message.RecvGroupChatMessage;
import com.meltavex.mini.android.network.talk.actions.action.message.RecvSingleChatMessage;
import com.meltavex.mini.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.network.talk.db.MessageType;
import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mini.android.network.talk.db.orm.query.Select;
import com.meltavex.mini.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mini.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mini.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mini.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.network.talk.messagecenter.ConnectionManager;
import com.meltavex.mini.android.network.talk.messagecenter.Utils;
import com.meltavex.mini.android.network.talk.utils.Config;
import com.meltavex.mini.android.network.talk.utils.CyLog;
import com.meltavex.mini.android.network.talk.utils.TalkDebugLog;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.Context;

/**
 * A single-element enum gives one instance; static helpers reach state through INSTANCE, so
 * setContext or an init method must have run first or getContext returns null.
 */
public enum TalkManager {
    INSTANCE;
    
    public static final String PREFERENCE_TAG_MESSAGE_UPGRADED = "message_upgraded";
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_SOURCE = "session_source";
    public static final String TOO_MANY_UNREAD_ACTION = "com.meltavex.mini.android.toomanyunread";
    /**
     * Receive-message listeners set by setSingleAction and setGroupAction; onUpdate forwards to
     * them and does nothing while they are null.
     */
    private static RecvGroupChatMessage sGroupMessageAction;
    private static RecvSingleChatMessage sSingleMessageAction;
    /**
     * Read by getLoginType and overwritten by every five-argument initUserInfo call.
     */
    public static boolean sIsManualLogin = false;
    private int mAppId;
    private Application mApplication;
    private final AtomicBoolean isStarting = new AtomicBoolean(false);
    private int mFromId;
    private int mTalkV;
    private long mUserId;
    private String mUserName;
    private String mUserSecret;
    private String mVersionName;

    /**
     * The fragment keeps its surrounding spaces: manual login gives " login_type='2' ", otherwise
     * '1'.
     */
    public static String getLoginType() {
        return String.format(" login_type='%s' ", new Object[]{sIsManualLogin ? "2" : "1"});
    }

    /**
     * Passes the current sIsManualLogin through, so the login type stays as it was last set.
     */
    public final void initUserInfo(Application application, String name, long uid, String secret) {
        initUserInfo(application, name, uid, secret, sIsManualLogin);
    }

    /**
     * A null application keeps the context already set. A zero uid is logged as an error and
     * returns before any field changes, so the previous identity and database stay in place.
     */
    public final void initUserInfo(final Application application, String name, long uid, String secret, boolean isManuallogin) {
        if (application != null) {
            setContext(application);
        }
        TalkDebugLog.logVerbose("init TalkManager UserInfo, name:%s, uid:%d", name, Long.valueOf(uid));
        if (uid == 0) {
            TalkDebugLog.logThrowable(new Exception("uid is zero!!!!!!!"));
            return;
        }
        this.mUserId = uid;
        this.mUserName = name;
        this.mUserSecret = secret;
        sIsManualLogin = isManuallogin;
        // Database setup runs as a request on the DB event queue, not on the caller's thread. The
        // upgrade starts inside it, so it sees an initialized ActiveAndroid.
        DBEvent.sendDbRequest(new SampleDBUIRequest() {
            public void dbOperation() {
                ActiveAndroid.initialize(application, Config.isDebugEnabled());
                TalkManager.this.upgradeMessageHistoryAsync();
            }
        });
    }

    public final void setContext(Application context) {
        this.mApplication = context;
    }

    public final void initAppInfo(Application context, int appId, int fromId, String versionName, int talkV) {
        if (context != null) {
            setContext(context);
        }
        this.mAppId = appId;
        this.mFromId = fromId;
        this.mVersionName = versionName;
        this.mTalkV = talkV;
    }

    /**
     * Logout depends only on the secret: null or empty counts as logged out, which is the state
     * destory leaves behind.
     */
    public final boolean isLogout() {
        return TextUtils.isEmpty(getUserSecret());
    }

    public final void stopTalkConnection() {
        ConnectionManager.stop();
    }

    public final void setSingleAction(RecvSingleChatMessage action) {
        sSingleMessageAction = action;
    }

    public final void setGroupAction(RecvGroupChatMessage action) {
        sGroupMessageAction = action;
    }

    public final void startTalkConnection() {
        ConnectionManager.start();
    }

    public final Application getContext() {
        return this.mApplication;
    }

    public final String getUserName() {
        return this.mUserName;
    }

    public final long getUserId() {
        return this.mUserId;
    }

    public final String getUserSecret() {
        return this.mUserSecret;
    }

    public final int getAppId() {
        return this.mAppId;
    }

    public final int getFromId() {
        return this.mFromId;
    }

    public final String getVersionName() {
        return this.mVersionName;
    }

    public final int getTalkV() {
        return this.mTalkV;
    }

    /**
     * Clears finished actions, disposes the ORM, resets the identity to zero or empty strings and
     * drops every pending message and callback on the event handler thread. mTalkV, mApplication,
     * the listeners and sIsManualLogin keep their values.
     */
    public final void destory() {
        ActionEvent.clearFinishedActions();
        ActiveAndroid.dispose();
        this.mAppId = 0;
        this.mFromId = 0;
        this.mVersionName = "";
        this.mUserId = 0;
        this.mUserName = "";
        this.mUserSecret = "";
        EventHandlerThread.INSTANCE.mHandler.removeCallbacksAndMessages(null);
    }

    public final void setDebugSwitch(boolean debug) {
        Config.setDebugEnabled(debug);
    }

    public final void onAppFore() {
        ConnectionManager.onAppFore();
    }

    /**
     * Joins the uids with '|', so ("12","34") becomes "12|34" in the uids extra; a context must
     * already be set.
     */
    public static void sendUnknownUserBroadcase(String... uidList) {
        Intent it = new Intent("com.meltavex.mini.android.talk.QUERY_UNKOWN_USER");
        it.putExtra("uids", TextUtils.join("|", uidList));
        INSTANCE.getContext().sendBroadcast(it);
    }

    public static void sendGetSecretGiftStateBroadcase(String fromId, String recordId) {
        Intent intent = new Intent("com.meltavex.mini.android.talk.GetSecretGiftStateReceiver");
        intent.putExtra("secret_from_id", fromId);
        intent.putExtra("secret_record_id", recordId);
        INSTANCE.getContext().sendBroadcast(intent);
    }

    /**
     * The source is sent as its enum name, so receivers can rebuild it with MessageSource.valueOf;
     * a null source throws here.
     */
    public final void sendTooManyUnreadBroadcast(String sessionId, MessageSource source) {
        CyLog.logVerbose("send too many unread sid:%s, source:%s", sessionId, source);
        Intent intent = new Intent(TOO_MANY_UNREAD_ACTION);
        intent.putExtra("session_id", sessionId);
        intent.putExtra(SESSION_SOURCE, source.name());
        this.mApplication.sendBroadcast(intent);
    }

    public static String getString(int resId, Object... args) {
        return INSTANCE.getContext().getString(resId, args);
    }

    // Runs the history upgrade once per user and app version.
    public final void upgradeMessageHistoryAsync() {
        if (this.mApplication != null) {
            // The preferences file is per user (uid 42 gives message_upgraded42) and the key is
            // the version name, so a new version or another user triggers a fresh run.
            SharedPreferences sharedPref = this.mApplication.getSharedPreferences(PREFERENCE_TAG_MESSAGE_UPGRADED + this.mUserId, Context.MODE_PRIVATE);
            if (!sharedPref.getBoolean(this.mVersionName, false)) {
                // The flag is committed before the background work starts, so an upgrade that
                // fails or is interrupted is not retried for this user and version.
                sharedPref.edit().putBoolean(this.mVersionName, true).commit();
                TalkDebugLog.logVerbose("Message History upgrade begins");
                // The AsyncTask runs upgradeHistory off the calling thread, and its return value
                // is not used.
                new AsyncTask() {
                    public Object doInBackground(Object... params) {
                        return upgradeHistory();
                    }

                    private Void upgradeHistory() {
                        List<MessageHistory> histories;
                        try {
                            // If loading the history rows fails, nothing is upgraded and the flag
                            // stays set.
                            histories = new Select().from(MessageHistory.class).execute();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return null;
                        }
                        Message msg;
                        List list = new ArrayList();
                        TalkManager.getString(R.string.unknown_message);
                        for (MessageHistory history : histories) {
                            // Only INFO and OTHER rows are reparsed; rows of other types are left
                            // as stored.
                            if (history.type == MessageType.INFO || history.type == MessageType.OTHER) {
                                try {
                                    // Rows whose saved node cannot be read or cast, or whose rich
                                    // body has no child, throw here and are skipped by the empty
                                    // catch. Only rows with a single child that parseRichBody
                                    // accepts are collected.
                                    msg = (Message) history.getSavedXmlNode();
                                    List<XMPPNode> nodeList = msg.richBody.mChilds;
                                    if (nodeList.size() <= 1 && MessageHistory.parseRichBody(history, nodeList.get(0), msg)) {
                                        list.add(history);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Saving goes back through the DB queue in one transaction, so the
                        // collected rows are written together. The count logged afterwards is the
                        // number of rows queued, which may not be saved yet.
                        DBEvent.sendDbRequest(new DBRequest(list) {
                            public boolean needTransaction() {
                                return true;
                            }

                            public Object dbOperation(Object params) {
                                for (MessageHistory history : (List<MessageHistory>) params) {
                                    history.save();
                                }
                                return null;
                            }

                            public void onDbOperationFinish(Object result, Object params) {
                            }
                        });
                        TalkDebugLog.logVerbose("Message History upgrade finished. %d messages upgraded.", Integer.valueOf(list.size()));
                        return null;
                    }
                }.execute(new Void[0]);
            }
        }
    }

    /**
     * listId is passed on unchanged; any source other than SINGLE or GROUP is ignored.
     */
    public final void onUpdate(MessageSource source, long listId) {
        switch (source) {
            case SINGLE:
                if (sSingleMessageAction != null) {
                    sSingleMessageAction.onUpdate(listId);
                    return;
                }
                return;
            case GROUP:
                if (sGroupMessageAction != null) {
                    sGroupMessageAction.onUpdate(listId);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Treats net as a template: commas become semicolons, then each placeholder word is replaced
     * in turn, so "net,ver" becomes "wifi;1.2" for version 1.2. Each replace works on the whole
     * string built so far, so an inserted value that contains a later key such as ip or os is
     * replaced as well. The order of the chain matters.
     */
    public static String getClientInfoInLine(String net) {
        TelephonyManager tm = (TelephonyManager) INSTANCE.getContext().getSystemService("phone");
        StringBuilder prefix = new StringBuilder("Android-");
        prefix.append(Build.VERSION.SDK_INT);
        return net.replaceAll(",", ";").replace("net", INSTANCE.getNetworkEnv2()).replace("ver", INSTANCE.getVersionName()).replace("model", Build.MODEL).replace("ip", getIP()).replace("mac", getLocalMacAddress() == null ? "" : getLocalMacAddress()).replace("uniqid", tm.getDeviceId() == null ? "" : tm.getDeviceId()).replace("screen", getScreen()).replace("os", prefix.toString());
    }

    /**
     * Maps the active network to a label. No network gives an empty string and type 1
     * (ConnectivityManager.TYPE_WIFI) gives wifi. An extra info starting with 3g, or equal to
     * cmtds or cmlap, gives 3g; anything else gives 2g.
     */
    private String getNetworkEnv2() {
        NetworkInfo info = ((ConnectivityManager) getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        String extraInfo = info.getExtraInfo();
        if (info.getType() == 1) {
            return "wifi";
        }
        if ((extraInfo != null && extraInfo.startsWith("3g")) || "cmtds".equals(extraInfo) || "cmlap".equals(extraInfo)) {
            return "3g";
        }
        return "2g";
    }

    /**
     * Width and height in pixels of the default display, joined as width*height, for example
     * 1080*1920.
     */
    public static String getScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) INSTANCE.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Makes the same decision as getNetworkEnv2 but returns the codes 1, 3 and 2 for wifi, 3g and
     * 2g.
     */
    private String getNetworkEnv() {
        NetworkInfo info = ((ConnectivityManager) getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        String extraInfo = info.getExtraInfo();
        if (info.getType() == 1) {
            return "1";
        }
        if ((extraInfo != null && extraInfo.startsWith("3g")) || "cmtds".equals(extraInfo) || "cmlap".equals(extraInfo)) {
            return "3";
        }
        return "2";
    }

    /**
     * Returns a single space when there is no connection or no address matches, so the result is
     * never empty. It takes the first address, in enumeration order, that is neither loopback nor
     * link-local or is site-local. A SocketException also falls back to the space.
     */
    private static String getIP() {
        if (!Utils.isNetworkConnected()) {
            return " ";
        }
        String ip = " ";
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = enNetI.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if ((!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) || inetAddress.isSiteLocalAddress()) {
                        String ip2 = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(ip2)) {
                            return ip2;
                        }
                    }
                }
            }
        } catch (SocketException e) {
        }
        return ip;
    }

    /**
     * Returns "000000" when there is no wifi service or no connection info. Otherwise it returns
     * whatever getMacAddress gives, which getClientInfoInLine turns into an empty string if it is
     * null.
     */
    public static String getLocalMacAddress() {
        String mac = "000000";
        WifiManager wifiManager = (WifiManager) INSTANCE.getContext().getSystemService("wifi");
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info != null ? info.getMacAddress() : "000000";
        }
        return mac;
    }
}
