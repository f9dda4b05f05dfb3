/*
 * Plain data holder with public mutable fields for a room mount: its id, name, artwork and
 * description, the owner and sender, level, price, duration, expiry and visibility.
 */
package com.meltavex.mini.android.live.bean;

public class LiveRoomMountBean {

    public String userName;
    public long userId;
    public String mountId;
    public String mountName;
    public String mountUrl;
    public String mountIcon;
    public String mountTag;
    public String mountDesc;
    public long expireTime;
    public int level;
    public String senderName;
    public String senderIcon;
    public int price;
    public int duration;
    public boolean isVisible;

}
