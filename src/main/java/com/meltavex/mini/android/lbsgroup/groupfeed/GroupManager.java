/*
 * Keeps one process-wide, in-memory map from group id to GroupInfo through the INSTANCE singleton.
 * storeGroupInfo writes entries and getLocalGroupInfo reads them back, so a lookup finds only what
 * was stored earlier in the same process.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

import com.meltavex.mini.android.lbsgroup.model.GroupInfo;

import java.util.HashMap;

public enum GroupManager {
    INSTANCE;
    private HashMap<Long, GroupInfo> groupInfoMap;
    private HashMap<Long, String> groupCoverUrlMap;
    
    private GroupManager() {
        this.groupInfoMap = new HashMap<Long, GroupInfo>();
        this.groupCoverUrlMap = new HashMap<Long, String>();
    }
    
    /**
     * A null argument is ignored, and a second GroupInfo with the same groupId replaces the first.
     */
    public final void storeGroupInfo(final GroupInfo groupInfo) {
        if (groupInfo != null) {
            new StringBuilder("store groupNotify-----").append(groupInfo.notifyType);
            this.groupInfoMap.put(groupInfo.groupId, groupInfo);
        }
    }
    
    /**
     * Returns null when nothing was stored for groupId, so callers must handle a cache miss.
     */
    public final GroupInfo getLocalGroupInfo(final long groupId) {
        if (this.groupInfoMap.containsKey(groupId)) {
            new StringBuilder("get groupNotify-----").append(this.groupInfoMap.get(groupId).notifyType);
            return this.groupInfoMap.get(groupId);
        }
        return null;
    }
}
