/*
 * Model of a gift animation, filled from JSON by parse. parse reads each known key into a local
 * only when the key is present. The returned item carries giftName and, when found, dynamicUrl.
 * The Android effect URL is nested: the newDynamicUrl value is itself a JSON string whose
 * androidDynamicUrl object holds url. Input that does not yield a JSON object gives null.
 */
package com.meltavex.mini.android.live.giftanim;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.Serializable;

/**
 * 动态道具的模型类
 * 
 */
public class DynamicAnimItem implements Serializable {
	// prop id
	private long giftId;

	private int giftCount;

	// 赠送者id
	private long fromUserId;

	// 赠送者昵称
	private String fromUserName;

	// 赠送者头像
	private String fromUserHeadUrl;

	// 道具图片url
	private String giftUrl;

	// 背景图片url
	private String backgroundUrl;

	// 礼物特效url
	public String dynamicUrl;

	// 特效播放帧率
	private int playRate;

	// 特效位置
	private int align;

	// 接收特效轮数
	private int replayTimes;

	// 接收者的昵称
	private String playerName;

	// 接收者的id
	private long playerId;

	// 接收者的头像
	private String playerHeadUrl;

	/**
	 * Set by parse only when the JSON has giftName; otherwise it stays null.
	 */
	public String giftName;
	// 送礼的时候传的道具名

	// 背景图谱增加
	private int hasBackground;

	// 分片特效url
	private String giftActUrl;

	// 三片特效url
	private String threeActionUrl;

	// 房间id
	private long roomId;

	// 特效的水平位置
	private double alignRatio;
	// 礼物特效播放时长
	private int showSecond;

	/**
	 * Leaves every field at its Java default, so parse's item has null strings until their keys
	 * are found.
	 */
	public DynamicAnimItem() {
	}

	/**
	 * Of its arguments, only dynamicUrl and giftName are stored; every other field keeps its
	 * default.
	 */
	private DynamicAnimItem(String backgroundUrl, int playRate, String playerName, int align, long roomId,
			String giftActUrl, String playerHeadUrl, String dynamicUrl, String threeActionUrl, long fromUserId,
			int alignRatio, long playerId, int giftCount, String giftName, long giftId, int hasBackground,
			String fromUserName, String fromUserHeadUrl, String giftUrl, int replayTimes) {
		this.dynamicUrl = dynamicUrl;
		this.giftName = giftName;
	}

	public static DynamicAnimItem parse(String json) {
		// value is reused later for the parsed newDynamicUrl string.
		JsonValue value = JsonParser.parseString(json);
		JsonValue androidValue = null;
		// A null result, or anything other than a JsonObject, falls through to return null.
		if (value != null && value instanceof JsonObject) {

			JsonObject dynamicGift = (JsonObject) value;
			if (dynamicGift != null) {
				DynamicAnimItem item;
				item = new DynamicAnimItem();
				// 背景图片url
				String backgroundUrl = "";
				// 特效播放帧率
				int playRate = 0;
				String playerName = "";
				// 特效位置
				int align = 0;
				long roomId = 0;
				String giftActUrl = "";
				String playerHeadUrl = "";
				String threeActionUrl = "";
				long fromUserId = 0;
				double alignRatio = 0;
				long playerId = 0;
				int giftCount = 0;
				String giftName = "";
				long giftId = 0;
				int hasBackground = 0;
				String fromUserName = "";
				String fromUserHeadUrl = "";
				String giftUrl = "";
				int replayTimes = 0;
				String dynamicUrl = "";
				String newDynamicUrl_str = "";

				new StringBuilder("dynamicGift == dynamicGift is ").append(dynamicGift == null);
				new StringBuilder("dynamicGift.backgroundUrl null is ").append(dynamicGift.toJsonString());
				// Each key is read only if present, so a missing key leaves its local at the
				// default. Without backgroundUrl, for example, the local stays an empty string.
				if (dynamicGift.containsKey("backgroundUrl")) {
					backgroundUrl = dynamicGift.getString("backgroundUrl");
				}
				if (dynamicGift.containsKey("playRate")) {
					playRate = (int) dynamicGift.getNum("playRate");
				}
				if (dynamicGift.containsKey("playerName")) {
					playerName = dynamicGift.getString("playerName");
				}
				if (dynamicGift.containsKey("align")) {
					align = (int) dynamicGift.getNum("align");
				}
				if (dynamicGift.containsKey("roomId")) {
					roomId = dynamicGift.getNum("roomId");
				}
				if (dynamicGift.containsKey("giftActUrl")) {
					giftActUrl = dynamicGift.getString("giftActUrl");
				}
				if (dynamicGift.containsKey("playerHeadUrl")) {
					playerHeadUrl = dynamicGift.getString("playerHeadUrl");
				}
				if (dynamicGift.containsKey("threeActionUrl")) {
					threeActionUrl = dynamicGift.getString("threeActionUrl");
				}
				if (dynamicGift.containsKey("fromUserId")) {
					fromUserId = dynamicGift.getNum("fromUserId");
				}
				if (dynamicGift.containsKey("alignRatio")) {
					alignRatio = dynamicGift.getNum("alignRatio");
				}
				if (dynamicGift.containsKey("playerId")) {
					playerId = dynamicGift.getNum("playerId");
				}
				if (dynamicGift.containsKey("giftCount")) {
					giftCount = (int) dynamicGift.getNum("giftCount");
				}
				// giftName is the one top-level key also copied onto the item. An empty string in
				// the JSON gives an empty name, not null.
				if (dynamicGift.containsKey("giftName")) {
					giftName = dynamicGift.getString("giftName");
					item.giftName = giftName;
				}
				if (dynamicGift.containsKey("giftId")) {
					giftId = dynamicGift.getNum("giftId");
				}
				if (dynamicGift.containsKey("hasBackground")) {
					hasBackground = (int) dynamicGift.getNum("hasBackground");
				}
				if (dynamicGift.containsKey("fromUserName")) {
					fromUserName = dynamicGift.getString("fromUserName");
				}
				if (dynamicGift.containsKey("fromUserHeadUrl")) {
					fromUserHeadUrl = dynamicGift.getString("fromUserHeadUrl");
				}
				if (dynamicGift.containsKey("giftUrl")) {
					giftUrl = dynamicGift.getString("giftUrl");
				}
				if (dynamicGift.containsKey("replayTimes")) {
					replayTimes = (int) dynamicGift.getNum("replayTimes");
				}
				// newDynamicUrl holds JSON text rather than an object, so it is parsed a second
				// time here.
				if (dynamicGift.containsKey("newDynamicUrl")) {
					newDynamicUrl_str = dynamicGift.getString("newDynamicUrl");
					value = JsonParser.parseString(newDynamicUrl_str);
					if (value != null && value instanceof JsonObject) {
						JsonObject newDynamicUrl = (JsonObject) value;
						if (newDynamicUrl != null && newDynamicUrl.containsKey("androidDynamicUrl")) {
							JsonValue jsonObject = newDynamicUrl.getJsonValue("androidDynamicUrl");
							// The androidDynamicUrl value is turned back into text and parsed, and
							// it is used only when the result is an object. Example: a
							// newDynamicUrl of {"androidDynamicUrl":{"url":"a.png"}} gives
							// dynamicUrl a.png.
							androidValue = JsonParser.parseString(jsonObject.toJsonString());
							if (androidValue != null && androidValue instanceof JsonObject) {

								JsonObject androidDynamicUrl = (JsonObject) androidValue;
								if (androidDynamicUrl != null) {
									if (androidDynamicUrl.containsKey("url")) {
										dynamicUrl = androidDynamicUrl.getString("url");
										// Without a url key, the item's dynamicUrl stays null.
										item.dynamicUrl = dynamicUrl;
									}
                                    // showSecond is read as a string and only checked for parsing
                                    // as a double. The outcome goes to standard output, and
                                    // nothing is stored.
                                    if(androidDynamicUrl.containsKey("showSecond")){
                                        String  secondTimeMustBeDoubleValue = androidDynamicUrl.getString("showSecond");
                                        try{
                                            double  secondTimeValueCheck  = Double.valueOf(secondTimeMustBeDoubleValue).doubleValue();
                                            System.out.println("Is Number!"+secondTimeValueCheck);
                                        }catch(Exception e){
                                            System.out.println("Is not Number!");
                                        }
                                    }
								}
							}
						}
					}
				}
				// Returned for any JSON object, even one with none of these keys, in which case
				// giftName and dynamicUrl are both null.
				return item;
			}
		}
		return null;
	}

}
