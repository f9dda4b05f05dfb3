package com.meltavex.xma.incsync;

import android.os.Handler;

/**
 * Starts incremental syncs of the user's data with the sync service.
 */
public interface ISyncDefine {
    /**
     * Syncs the friend list of user uid from version on (fullSync: the whole list); the result
     * goes to handler as a message with the given what code.
     */
    void syncFriendList(String sessionKey, long uid, String secretKey, Handler handler, int what,
            long version, boolean fullSync);
}
