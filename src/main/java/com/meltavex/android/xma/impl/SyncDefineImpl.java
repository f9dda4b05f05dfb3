/*
 * Lazily created singleton that carries out friend-list sync requests from ISyncDefine. Each call
 * initialises FriendSyncUtils, builds a SyncFriendListTask bound to the caller's Handler, sets its
 * parameters and hands it to the shared XMASyncCenter.
 */
package com.meltavex.android.xma.impl;

import android.os.Handler;

import com.meltavex.xma.android.XMASyncCenter;
import com.meltavex.xma.android.task.SyncFriendListTask;
import com.meltavex.xma.android.util.FriendSyncUtils;
import com.meltavex.xma.incsync.ISyncDefine;

public class SyncDefineImpl implements ISyncDefine {
    private static SyncDefineImpl mInstance = null;

    private SyncDefineImpl() {
    }

    public static synchronized SyncDefineImpl getInstance() {
        SyncDefineImpl syncDefineImpl;
        // The method is already synchronized on the class, so this inner block takes the same lock
        // again. Java locks are reentrant, so this cannot deadlock, and only one instance is ever
        // created.
        synchronized (SyncDefineImpl.class) {
            if (mInstance == null) {
                mInstance = new SyncDefineImpl();
            }
            syncDefineImpl = mInstance;
        }
        return syncDefineImpl;
    }

    @Override // com.meltavex.xma.incsync.ISyncDefine
    public void syncFriendList(String str, long j, String str2, Handler handler, int i, long j2, boolean z) {
        // Initialisation runs on every call, before the task is created.
        FriendSyncUtils.init();
        SyncFriendListTask task = FriendSyncUtils.createSyncFriendListTask(handler);
        // The argument order differs from the method signature: the two strings come first, then
        // the two longs, then the flag.
        task.setParams(str, str2, j, j2, z);
        // The int argument goes to the sync center together with the task.
        XMASyncCenter.getInstance().addTask(task, i);
    }
}
