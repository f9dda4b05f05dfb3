/*
 * Parses a guard-and-ward JSON object into a data holder, keeping both user ids, their head image
 * URLs and the live VIP state.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileGuardAndKnightInfo {
	public int guardId;
	public int wardId;
	public String wardHeadUrl;
	public String guardHeadUrl;
	private int flag;
	private int star;
	private String label;
	private String description;
	private int count;
	private static int MAX_COUNT = 5;
	private int liveVipState;

	/**
	 * Returns null for null input; otherwise it returns an instance with the ids, the URLs and,
	 * when present, the live VIP state filled in.
	 */
	public static ProfileGuardAndKnightInfo fromJson(JsonObject o) {
		if (o == null) {
			return null;
		}
		ProfileGuardAndKnightInfo i = new ProfileGuardAndKnightInfo();
		i.guardHeadUrl = o.getString("guardHeadUrl");
		i.wardHeadUrl = o.getString("wardHeadUrl");
		i.wardId = (int) o.getNum("wardId");
		i.guardId = (int) o.getNum("guardId");

		JsonObject redAndVipInfo = o.getJsonObject("userRedAndVipInfoResponse");
		if(redAndVipInfo!=null){
			redAndVipInfo.getNum("red_host_flag");
			redAndVipInfo.getNum("star_icon_flag");
		}

		if (o.containsKey("liveVipInfo")){
			JsonObject detail = o.getJsonObject("liveVipInfo");
			// liveVipState falls back to 0 when the key is missing inside liveVipInfo; for
			// example, {"liveVipState":1} stores 1.
			i.liveVipState = (int)detail.getNum("liveVipState",0l);
			if (i.liveVipState == 1){
				detail.getString("newLogoWithMargin");
			}
		}

		// Without nobilityAndSaleResponse, parsing returns here with the fields already set.
		if (!o.containsKey("nobilityAndSaleResponse")){
			return i;
		}

		JsonObject nobilityInfo = o.getJsonObject("nobilityAndSaleResponse");

		if (nobilityInfo.containsKey("planetNobilityUserInfo")) {
			nobilityInfo.getJsonObject("planetNobilityUserInfo").getNum("type");
			nobilityInfo.getJsonObject("planetNobilityUserInfo").getString("logo");
		}
		return i;
	}
}
