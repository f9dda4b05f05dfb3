/*
 * Holds one birthday reminder: the user id, name, birthday string and head image URL parsed from
 * the server. It also carries a blessed flag, which the fragment sets to 1 on a bless broadcast.
 */
package com.meltavex.mini.android.news;

public class NewsBirthdayItem {

    private long userId;

    private String userName;

    private String birthday;

    private String headUrl;

    /**
     * Public because NewsBirthdayHelper reads it directly to carry the flag over to a fresh item
     * with the same user id.
     */
    public int blessed = 0;

    private long time;

    public final String getHeadUrl() {
        return headUrl;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final long getUserId() {
        return userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final void setBlessed(int blessed) {
        this.blessed = blessed;
    }
}
