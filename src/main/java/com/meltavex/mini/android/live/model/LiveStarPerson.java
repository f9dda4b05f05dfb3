/*
 * Holds a star host's display data and relation status, with two room slots.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.android.relation.RelationStatus;

public class LiveStarPerson {
    public long playerId;
    public int level;
    public boolean isRedHost;
    public String hostName;
    public String mainUrl;
    public String coverUrl;
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public long personId;
    public long lastLiveTime;
    private long followCount;

    private int rank;
    private int sortRank;

    /**
     * Both slots start non-null, so callers can read index 0 and 1 without checks.
     */
    public StarHostLiveRoomInfo[] liveRoomInfos = new StarHostLiveRoomInfo[]{new StarHostLiveRoomInfo(), new StarHostLiveRoomInfo()};

}
