/*
 * Plain data holder for VIP icon URLs, a VIP level and integer flags, with no logic.
 */
package com.meltavex.mini.android.video.play.entity;

import com.meltavex.mini.utils.json.JsonObject;

public class PlayShortVideoItem$UserRedAndVipInfo {

	public String vip_icon_url;
	public int vip_level;
	public int star_icon_flag;
	public String vip_icon_url_new;
	public String vip_head_icon_url;
	public int red_host_flag;
}
