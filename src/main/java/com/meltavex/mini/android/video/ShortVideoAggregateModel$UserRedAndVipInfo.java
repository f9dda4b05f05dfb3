/*
 * Public holder for a user's VIP values; fromJson fills only the two flag fields.
 */
package com.meltavex.mini.android.video;

public class ShortVideoAggregateModel$UserRedAndVipInfo {
    
    public String vip_icon_url;

    public int vip_level;

    public int star_icon_flag;

	public String vip_icon_url_new;
	public String vip_head_icon_url;
	public int red_host_flag;
}
