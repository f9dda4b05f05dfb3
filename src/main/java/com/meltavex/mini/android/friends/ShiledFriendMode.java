/*
 * Plain data holder for one blocked user: an id, a display name and an avatar URL. The adapter
 * reads these to fill each row and to choose the unblock request.
 */
package com.meltavex.mini.android.friends;

public class ShiledFriendMode {
    private String headUrl;
    private String name;
    private long uid;
    private boolean checked;

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
