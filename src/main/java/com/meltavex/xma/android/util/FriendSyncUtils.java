package com.meltavex.xma.android.util;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.xma.android.task.SyncFriendListTask;

/**
 * Where the friend sync service is: http://xma.<base>/incsync, <base> being the app's base_url
 * setting (as for the chat hosts), so a run can point it at a stand-in server.
 */
public final class FriendSyncUtils {
    private static final String DEFAULT_BASE = "social.example";
    private static String serviceUrl;

    private FriendSyncUtils() {
    }

    /**
     * Reads the service address from the base_url setting.
     */
    public static synchronized void init() {
        String base = DEFAULT_BASE;
        Context context = TalkManager.INSTANCE.getContext();
        if (context != null) {
            base = PreferenceManager.getDefaultSharedPreferences(context).getString("base_url", DEFAULT_BASE);
        }
        serviceUrl = String.format("http://xma.%s/incsync", base);
    }

    public static synchronized SyncFriendListTask createSyncFriendListTask(Handler handler) {
        if (serviceUrl == null) {
            init();
        }
        return new SyncFriendListTask(handler, serviceUrl);
    }
}
