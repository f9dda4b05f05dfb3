/*
 * Plain data for one gift row. GiftListAdapter reads its public fields, and red_host_flag 6 or
 * star_icon_flag 1 selects the badge icon.
 */
package com.meltavex.mini.android.comment.bean;

/**
 * 礼物的bean
 */
public class GiftItemBean {

    public int red_host_flag;
    public int star_icon_flag;
    public String fromUserName;
    public long fromUserId;
    public String headUrl;
    private String vip_head_icon_url;
    private String vip_icon_url_new;
    private String vip_icon_url;
    public long createTime;
    public String giftName;
    public String giftImageUrl;
    public int giftCount;

}
