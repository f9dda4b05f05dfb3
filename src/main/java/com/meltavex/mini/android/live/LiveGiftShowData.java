/*
 * Serializable holder for one gift display entry; message and text default to empty strings,
 * anonymous to false, and level and status to zero.
 */
package com.meltavex.mini.android.live;

import java.io.Serializable;

public class LiveGiftShowData implements Serializable {
    public long userId;
    public String headUrl;
    public long sendTime;
    public int giftType;
    public String giftUrl;
    public int count;
    public String user_name;
    public String message = "";
    public boolean anonymous = false;
    public int level = 0;
    public String text = "";
    public int status = 0;
}
