/*
 * Value holder for one blacklisted friend, with uid, display name and avatar URL all settable. The
 * adapter reads these fields to bind rows, open profiles and send removal requests. The name and
 * URL stay null until set.
 */
package com.meltavex.mini.android.friends.blacklist;

public class BlackListFriendMode {
    private String headUrl;
    private boolean isChecked;
    private String name;
    private long uid;

    private boolean isChecked() {
        return this.isChecked;
    }

    private void setChecked(boolean checked) {
        this.isChecked = checked;
    }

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
