/*
 * Data record for one connect-list entry. The copy constructor duplicates every field, and strings
 * default to empty rather than null.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

/**
 * An item of the live connect list.
 */
public class LiveConnectItem {

    public long roomId = 0L;
	public long ownerId;

	public long userId;

	public String url="";
	public String name="";
	public int status;
	/**
	 * When true, a click on the action button asks for a disconnect, and the room is opened by
	 * playerId instead of userId.
	 */
	public boolean isPlayer;
	public String avatarUrl="";
	public String headImageUrl="";
	public long playerId;

    public LiveConnectItem() {

    }

    public LiveConnectItem(LiveConnectItem from) {
        roomId = from.roomId;

        ownerId = from.ownerId;
        userId = from.userId;
        url = from.url;
        name = from.name;
        status = from.status;
        isPlayer=from.isPlayer ;
        avatarUrl=from.avatarUrl ;
        headImageUrl=from.headImageUrl ;
        playerId=from.playerId ;
    }

}
