/*
 * Plain serializable record of one gift sent to a user, holding sender, receiver, gift and price
 * fields with no behaviour of its own.
 */
package com.meltavex.mini.android.userinfomodel;

import java.io.Serializable;

public class SendGiftToUserModel implements Serializable {

    public String fromUserName;
    public String toUserName;
    public long giftId;
    public String giftName;
    public String giftImgUrl;
    public int giftCount;
    public int giftType;
    public long toUserId;
    public String toHeadUrl;
    public int priceInCents;
    public int align;
    public int alignRatio;


}
