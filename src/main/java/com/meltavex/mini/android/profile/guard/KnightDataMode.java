/*
 * Builds a knight-group guard entry from a JSON object by copying avatar, id, name, consume level,
 * star and red-host flags, weekly stars, live VIP fields and nobility fields into the fields it
 * inherits from BaseGuardDataInfo. A new object is built on each call, and its groupType is always
 * GROUPKNIGHT.
 */
package com.meltavex.mini.android.profile.guard;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;

public class KnightDataMode extends BaseGuardDataInfo {
	public long weekStar;
	private long starTotal;

	public int selectedIndex = -1;
	
	public KnightDataMode() {
	}

	/**
	 * Returns null only when the JSON object itself is null.
	 */
	public static KnightDataMode fromJson(JsonObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		KnightDataMode vip = new KnightDataMode();
		vip.groupType = BaseGuardDataInfo.GROUPTYPE.GROUPKNIGHT;
		//BASE:
		vip.avatarUrl = jsonObject.getString("guardHeadUrl");
		vip.uid = jsonObject.getNum("guardId");
		String guardName = jsonObject.getString("guardName");
		// The name is set only when it has non-whitespace content; for example " An\nn " becomes
		// "Ann", and a blank name leaves userName untouched.
		if (!TextUtils.isEmpty(guardName) && !TextUtils.isEmpty(guardName.trim())) {
			vip.userName = guardName.trim().replace("\n", "");
		}
		//等级：
		vip.consumeLevel.parse(jsonObject);
		//红人星标：
		if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
			// A flag holds only on an exact match, 1 for the star and 6 for the red host; any
			// other value sets it to false.
			long starIconFlag = jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag");
			vip.isStar = starIconFlag == 1L;
			long redHostFlag = jsonObject.getJsonObject("userRedAndVipInfoResponse").getNum("red_host_flag");
			vip.isRedHost = redHostFlag == 6L;
		}
		// The value passes through int, so only its low 32 bits survive; for example 4294967297
		// becomes 1.
		vip.weekStar = (int) jsonObject.getNum("weekStar");
		jsonObject.getNum("totalStar");

		//VIP LOGO：
		if (jsonObject.containsKey("liveVipInfo")) {
			JsonObject vipJson = jsonObject.getJsonObject("liveVipInfo");
			// A missing liveVipState falls back to 0.
			vip.vipState = (int) vipJson.optNum("liveVipState",0l);
			if(vip.vipState == 1){
				vipJson.getString("liveVipLogo");
			}
			vipJson.getString("newLogo");
			vip.vipLogoWithMargin = vipJson.getString("newLogoWithMargin");
		}

		// without nobility data the head frame is not read either
		if (!jsonObject.containsKey("nobilityAndSaleResponse")) {
			return vip;
		}
		JsonObject nobilityJson = jsonObject.getJsonObject("nobilityAndSaleResponse");

		if (nobilityJson.containsKey("planetNobilityUserInfo")) {
			// Type and logo are read only when planetNobilityUserInfo is present.
			vip.nobilityType = (int) nobilityJson.getJsonObject("planetNobilityUserInfo").getNum("type");
			vip.nobilityLogo = nobilityJson.getJsonObject("planetNobilityUserInfo").getString("logo");
		}

		vip.nickname = jsonObject.getString("headFrameUrl");

		return vip;
	}
}
