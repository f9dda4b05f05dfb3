/*
 * Singleton, created only in debug mode, that keeps debug overrides for several server URLs and
 * the Talk host and ports. loadSettings reads the overrides from the "debug_config" preferences,
 * falling back to ServiceProvider and Config defaults. It then pushes the URLs into
 * ServiceProvider and broadcasts the Talk values. saveConfig applies one changed entry the same
 * way and then persists it. init picks the DebugInfoItems source for a numbered config screen,
 * using the path given by setFilePath. Current values live in static fields rather than on the
 * instance.
 */
package com.meltavex.mini.android.debugtools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.utils.Config;

public class DebugManager {

    /**
     * Items source for the screen chosen by the last init call; null until init runs.
     */
    DebugInfoItems items = null;

    private String pathPrefix;
    private String filePath;

    /**
     * Config type numbers; they match the init entries and the numbers DebugManagerActivity passes
     * for each screen.
     */
    private static int CONFIG_TYPE_BASIC_INFO = 1;
    private static int CONFIG_TYPE_MCS = 2;
    private static int CONFIG_TYPE_TALK = 3;

    private static int CONFIG_TYPE_CHANNEL = 4;

    private static int CONFIG_TYPE_EMOTION = 5;
    private static int CONFIG_TYPE_SKIN = 6;
    private static int CONFIG_TYPE_INCSYNC = 7;

    private static int CONFIG_TYPE_PAYMENT = 8;

    private static int CONFIG_TYPE_VIDEO = 9;

    private static String CONFIG_FILE_PATH_KEY = "config_file_path";
    private static String CONFIG_SETTING_TYPE_KEY = "config_setting_type";

    // SHARED PRENFERENCE KEY
    private static String MCS_PREF_KEY = "debug_mcs";
    private static String TALK_PREF_KEY = "debug_talk";

    private static String CHANNEL_PREF_KEY = "debug_channel";
    private static String EMOTION_PREF_KEY = "debug_emotion";
    private static String SKIN_PREF_KEY = "debug_skin";
    private static String INCSYNC_PREF_KEY = "debug_incsync";
    private static String PAYMENT_PREF_KEY = "debug_payment";

    private static String VIDEO_PREF_KEY = "debug_video";

    /**
     * Singleton instance; created only in debug mode and cleared by release.
     */
    private static DebugManager instance;
    private SharedPreferences prefs;
    private static final boolean DEBUG_ENABLED = false;
    private Context context;

    private static String DEFAULT_CHANNEL = "9100218";
    /**
     * Defaults are captured once at class initialization, from the ServiceProvider and Config
     * values at that moment.
     */
    private static final String DEFAULT_MCS_SERVER = ServiceProvider.getBaseUrl();
    private static final String DEFAULT_TALK_HOST = Config.HOST_NAME;
    private static final int DEFAULT_TALK_HTTP_PORT = Config.httpPort;
    private static final int DEFAULT_TALK_SOCKET_PORT = Config.socketPort;

    private static final String DEFAULT_EMOTION_SERVER = ServiceProvider.getSecondaryBaseUrl();

    private static final String DEFAULT_SKIN_SERVER = ServiceProvider.getTertiaryBaseUrl();

    private static final String DEFAULT_INCSYNC_SERVER = ServiceProvider.getQuaternaryBaseUrl();

    private static final String DEFAULT_PAYMENT_SERVER = ServiceProvider.getQuinaryBaseUrl();

    private static final String DEFAULT_VIDEO_SERVER = ServiceProvider.getVideoUploadServer();

    private static String cachedValue = null;

    /**
     * Current values, static so they outlive any single instance; loadSettings and applyConfig
     * overwrite them.
     */
    private static String mcsServer = DEFAULT_MCS_SERVER;
    private static String talkHost = DEFAULT_TALK_HOST;

    private static int talkHttpPort = DEFAULT_TALK_HTTP_PORT;

    private static int talkSocketPort = DEFAULT_TALK_SOCKET_PORT;

    private static String emotionServer = DEFAULT_EMOTION_SERVER;

    private static String skinServer = DEFAULT_SKIN_SERVER;

    private static String incsyncServer = DEFAULT_INCSYNC_SERVER;

    private static String paymentServer = DEFAULT_PAYMENT_SERVER;

    private static String videoServer = DEFAULT_VIDEO_SERVER;

    private DebugManager() {
        this.context = RenrenApplication.getContext();
        // All overrides live in the private "debug_config" preferences file of the application
        // context.
        prefs = context.getApplicationContext().getSharedPreferences("debug_config", Context.MODE_PRIVATE);
    }

    /**
     * Returns null outside debug mode, so every caller must check the result. It is synchronized
     * so only one instance is created.
     */
    public static synchronized DebugManager getInstance() {
        if (!AppConfig.isDebugMode()) {
            return null;
        }

        if (instance == null) {
            instance = new DebugManager();
        }

        return instance;
    }

    public static boolean isDebugEnabled() {
        return AppConfig.isDebugMode();
    }

    public static boolean isDebugMode() {
        if (AppConfig.isDebugMode()) {
            return true;
        }

        return false;
    }

    private void applyConfig(int configType, Bundle bundle) {
        // Each branch reads the new value from the Bundle under the KEY name used by DebugInfoItem
        // and stores it in the static field. For server URLs it also pushes the value into
        // ServiceProvider.
        if (configType == CONFIG_TYPE_MCS) {
            mcsServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setBaseUrl(mcsServer);
        } else if (configType == CONFIG_TYPE_TALK) {
            talkHost = bundle.getString(DebugInfoItem.KEY.TALK_HOST.name());
            talkHttpPort = bundle.getInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name());
            talkSocketPort = bundle.getInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name());
            // Talk values reach other components only through this broadcast of the whole Bundle.
            broadcastConfig(bundle);
        } else if (configType == CONFIG_TYPE_CHANNEL) {
            bundle.getString(DebugInfoItem.KEY.COMMENT.name());
        } else if (configType == CONFIG_TYPE_EMOTION) {
            emotionServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setMediaUrl(emotionServer);
        } else if (configType == CONFIG_TYPE_SKIN) {
            skinServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setWebUrl(skinServer);
        } else if (configType == CONFIG_TYPE_INCSYNC) {
            incsyncServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setImageUrl(incsyncServer);
        } else if (configType == CONFIG_TYPE_PAYMENT) {
            paymentServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setSecureUrl(paymentServer);
        } else if (configType == CONFIG_TYPE_VIDEO) {
            videoServer = bundle.getString(DebugInfoItem.KEY.COMMENT.name());
            ServiceProvider.setStaticUrl(videoServer);
        }
    }

    private void broadcastConfig(Bundle bundle) {
        Intent intent = new Intent();
        // Receivers of this action get the Talk host and ports as extras under the KEY names.
        intent.setAction("com.meltavex.mobile.android.network.talk.TALK_CONFIG_ACTION");
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public final DebugInfoItems getItems() {
        return items;
    }

    public final Context getContext() {
        return context;
    }

    public final void loadSettings() {
        mcsServer = prefs.getString(MCS_PREF_KEY, DEFAULT_MCS_SERVER);
        // Talk values use the three KEY names as preference keys, the same keys saveConfig writes.
        talkHost = prefs.getString(DebugInfoItem.KEY.TALK_HOST.name(), DEFAULT_TALK_HOST);
        talkHttpPort = prefs.getInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name(), DEFAULT_TALK_HTTP_PORT);
        talkSocketPort = prefs.getInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name(), DEFAULT_TALK_SOCKET_PORT);

        prefs.getString(CHANNEL_PREF_KEY, DEFAULT_CHANNEL);

        emotionServer = prefs.getString(EMOTION_PREF_KEY, DEFAULT_EMOTION_SERVER);

        skinServer = prefs.getString(SKIN_PREF_KEY, DEFAULT_SKIN_SERVER);

        incsyncServer = prefs.getString(INCSYNC_PREF_KEY, DEFAULT_INCSYNC_SERVER);

        paymentServer = prefs.getString(PAYMENT_PREF_KEY, DEFAULT_PAYMENT_SERVER);

        videoServer = prefs.getString(VIDEO_PREF_KEY, DEFAULT_VIDEO_SERVER);

        // After reading, every value is pushed out again, so each call reapplies overrides saved
        // earlier. The ServiceProvider setters run and the Talk Bundle is broadcast, as in
        // applyConfig.
        ServiceProvider.setBaseUrl(mcsServer);
        Bundle bundle = new Bundle();
        bundle.putString(DebugInfoItem.KEY.TALK_HOST.name(), talkHost);
        bundle.putInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name(), talkHttpPort);
        bundle.putInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name(), talkSocketPort);
        broadcastConfig(bundle);

        ServiceProvider.setMediaUrl(emotionServer);
        ServiceProvider.setWebUrl(skinServer);
        ServiceProvider.setImageUrl(incsyncServer);
        ServiceProvider.setSecureUrl(paymentServer);
        ServiceProvider.setStaticUrl(videoServer);
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh one, and closes any open config
     * stream.
     */
    public final void release() {
        context = null;
        instance = null;
        if (items != null) {
            items.closeStream();
        }
    }

    /**
     * Unknown types return false without changing anything. A known type is applied to the running
     * process first and then persisted, so the live change happens even if commit returns false.
     */
    public final synchronized boolean saveConfig(int configType, Bundle bundle) {
        String prefsKey;
        boolean changeTalk = false;
        if (configType == CONFIG_TYPE_MCS) {
            prefsKey = MCS_PREF_KEY;
        } else if (configType == CONFIG_TYPE_TALK) {
            prefsKey = TALK_PREF_KEY;
            changeTalk = true;
        } else if (configType == CONFIG_TYPE_CHANNEL) {
            prefsKey = CHANNEL_PREF_KEY;
        } else if (configType == CONFIG_TYPE_EMOTION) {
            prefsKey = EMOTION_PREF_KEY;
        } else if (configType == CONFIG_TYPE_SKIN) {
            prefsKey = SKIN_PREF_KEY;
        } else if (configType == CONFIG_TYPE_INCSYNC) {
            prefsKey = INCSYNC_PREF_KEY;
        } else if (configType == CONFIG_TYPE_PAYMENT) {
            prefsKey = PAYMENT_PREF_KEY;
        } else if (configType == CONFIG_TYPE_VIDEO) {
            prefsKey = VIDEO_PREF_KEY;
        } else {
            return false;
        }

        applyConfig(configType, bundle);

        SharedPreferences.Editor editor = prefs.edit();

        // Talk writes three entries under the KEY names, which loadSettings reads back. Every
        // other type stores the COMMENT string under its own preference key.
        if (changeTalk) {
            editor.putString(DebugInfoItem.KEY.TALK_HOST.name(), bundle.getString(DebugInfoItem.KEY.TALK_HOST.name()));
            editor.putInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name(), bundle.getInt(DebugInfoItem.KEY.TALK_HTTP_PORT
                    .name()));
            editor.putInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name(), bundle
                    .getInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name()));
        } else {
            editor.putString(prefsKey, bundle.getString(DebugInfoItem.KEY.COMMENT.name()));
        }

        return editor.commit();
    }

    /**
     * Entry numbers follow the CONFIG_TYPE values. The old items list is cleared before it is
     * replaced, and an unknown entry leaves items null.
     */
    final void init(int entry) {
        if (items != null) {
            items.clearItems();
            items = null;
        }
        switch (entry) {
        case 1:
            items = AppInfoItems.create(instance);
            break;

        case 2:
            // The string is the category name looked up in the file at filePath, which setFilePath
            // must have set. "talk_server" is the one category whose content DebugInfoItems parses
            // into a host and ports.
            items = ServerItems.create("mcs_server", filePath);
            break;

        case 3:
            items = ServerItems.create("talk_server", filePath);
            break;

        case 4:
            items = ServerItems.create("channel", filePath);
            break;

        case 5:
            items = ServerItems.create("emotion", filePath);
            break;

        case 6:
            items = ServerItems.create("skin", filePath);
            break;

        case 7:
            items = ServerItems.create("incsync", filePath);
            break;
        case 8:
            items = ServerItems.create("payment", filePath);
            break;
        case 9:
            items = ServerItems.create("video", filePath);
            break;
        default:
            break;
        }
    }

    /**
     * Path handed to ServerItems by init; set it before init runs for entries 2 to 9.
     */
    public final void setFilePath(String path) {
        filePath = path;
    }
}
