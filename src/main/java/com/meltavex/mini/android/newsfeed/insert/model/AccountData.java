/*
 * Plain holder of one account's profile values, with no behaviour or validation of its own.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class AccountData {
    public String avatarUrl;
    public int level;
    public String sign;
    public long timestamp;
    public String userName;
    public long userId;
}
