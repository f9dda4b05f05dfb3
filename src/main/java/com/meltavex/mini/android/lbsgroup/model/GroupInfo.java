/*
 * Models one group, filled in place by parseGroupInfo from a single JSON object: scalar fields,
 * the first group admin, a show-type bit set, location data and three lists of URLs or covers. The
 * cover and picture lists are cleared at each parse, while member head URLs are replaced only when
 * their key is present. getGenerateShareFeed then packs values already parsed into an Android
 * Bundle.
 */
package com.meltavex.mini.android.lbsgroup.model;

import android.os.Bundle;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
	public long adminId;
	public String ownerName;
	public String ownerHeadUrl;
	public long groupId;
	public String groupName;
	public String groupDescription;
	public String groupCreateDate;
	public int memberCount;
	public int groupType;
	public String extraInfo;
	public int hasAlreadyJoined;
	/**
	 * Starts at 4 and is replaced by the identity value on every parseGroupInfo call.
	 */
	public int identity = 4;
	public int maxMemberCount;
	public String groupImgUrl;
	public int notifyType;
	public int visibleState;
	public String groupNumber;
	public String groupMainUrl;
	public int state;
	public String qrcodeUrl;
	public String groupDistance;
	/**
	 * Built in parseGroupInfo as a sum of the distinct bits 1, 2 and 4, so it always lies between
	 * 0 and 7.
	 */
	public int showFlags = 0;
	public String poiName;

	public double latitude;
	public double longitude;

	public List<String> memberHeadUrls = new ArrayList<String>();
	private List<String> picUrls = new ArrayList<String>();
	public List<GroupCovPhotoModel> picList = new ArrayList<GroupCovPhotoModel>();
	public int maxCoverPicNum;
	private static float defaultRatio = 0.8F;
	private String extraName;
	public String poiAddress;
	public int level;
	public long groupScore;
	public int vipType;
	public String levelIcon;
	public int isFansGroup;
	public String extraNew;
	public String albumCountText;
	public String albumCoverUrl;
	public String bannerUrl;

	/**
	 * Location fields start as empty strings and 0.0, so a group whose JSON carries no POI data
	 * still has non-null names.
	 */
	public GroupInfo() {
		this.poiAddress = "";
		this.poiName = "";
		this.latitude = 0.0;
		this.longitude = 0.0;
	}

	/**
	 * Reads the admin from the array's first element. When its count is non-zero, the first
	 * member_list entry sets adminId, ownerName and ownerHeadUrl; when the count is 0, those
	 * fields keep their values. An empty array at either index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void parseMemberInfo(JsonArray ownerJsonArray) {
		JsonObject[] ownerJASons = new JsonObject[ownerJsonArray.size()];
		ownerJsonArray.copyTo(ownerJASons);

		JsonObject jsonObject = ownerJASons[0];
		if (jsonObject.getNum("count") != 0L) {
			JsonArray memberListJsonArray = jsonObject.getJsonArray("member_list");
			JsonObject[] memberListJSons = new JsonObject[memberListJsonArray
					.size()];
			memberListJsonArray.copyTo(memberListJSons);
			adminId = memberListJSons[0].getNum("user_id");
			ownerName = memberListJSons[0].getString("user_name");
			ownerHeadUrl = memberListJSons[0].getString("user_head_url");
		}
	}

	/**
	 * A null array leaves memberHeadUrls untouched; otherwise the list is cleared and refilled
	 * with each string's value in array order, keeping duplicates.
	 */
	private void parseMemberHeadUrls(JsonArray jsonArray) {
		if (jsonArray == null) {
			return;
		}
		JsonString[] jSonStrings = new JsonString[jsonArray.size()];
		jsonArray.copyTo(jSonStrings);

		memberHeadUrls.clear();

		for (JsonString jsonStr : jSonStrings) {
			memberHeadUrls.add(jsonStr.getValue());
		}
	}

	/**
	 * Appends to picUrls without clearing it, so two calls with the same two-element array leave
	 * four entries.
	 */
	private void parsePicUrls(JsonArray picUrlsArray) {
		if (picUrlsArray == null) {
			return;
		} else {
			JsonString[] picUrlsStrings = new JsonString[picUrlsArray.size()];
			picUrlsArray.copyTo(picUrlsStrings);

			for (JsonString jsonStr : picUrlsStrings) {
				picUrls.add(jsonStr.getValue());
			}
		}
	}

	/**
	 * Appends one GroupCovPhotoModel per element to picList without clearing it first; a null
	 * array changes nothing.
	 */
	private void parsePicList(JsonArray picListArray) {
		if(picListArray == null){
			return;
		}
		JsonObject [] picListJsonObjects = new JsonObject[picListArray.size()];
		picListArray.copyTo(picListJsonObjects);
		GroupCovPhotoModel cover;
		for(JsonObject jObject: picListJsonObjects){
			cover = new GroupCovPhotoModel();
			cover.readFrom(jObject);
			picList.add(cover);
		}
	}
	
	/**
	 * Overwrites this object's fields from one group JSON object. The input needs a
	 * group_admin_list with at least one element, because its first element is read without a size
	 * check.
	 */
	public final void parseGroupInfo(JsonObject jObject) {
		int i = 0;
		GroupCovPhotoModel cover;
		// ownerName first takes group_owner_name and is overwritten by the first admin's user_name
		// whenever the admin entry's count is non-zero.
		this.ownerName = jObject.getString("group_owner_name");
		JsonArray ownerJsonArray = jObject.getJsonArray("group_admin_list");
		JsonObject[] ownerJASons = new JsonObject[ownerJsonArray.size()];

		ownerJsonArray.copyTo(ownerJASons);

		JsonObject jsonObject = ownerJASons[0];
		if (jsonObject.getNum("count") != 0L) {
			JsonArray memberListJsonArray = jsonObject.getJsonArray("member_list");
			JsonObject[] memberListJSons = new JsonObject[memberListJsonArray
					.size()];
			memberListJsonArray.copyTo(memberListJSons);
			adminId = memberListJSons[0].getNum("user_id");
			ownerName = memberListJSons[0].getString("user_name");
			ownerHeadUrl = memberListJSons[0].getString("user_head_url");
		}
		this.groupId = jObject.getNum("group_id");
		this.groupName = jObject.getString("group_name");
		this.groupDescription = jObject.getString("group_description");
		this.groupCreateDate = jObject.getString("group_create_date");
		this.memberCount = (int) jObject.getNum("group_members_count");
		this.groupType = (int) jObject.getNum("group_type");
		this.extraInfo = jObject.getString("extra");
		this.hasAlreadyJoined = (int) jObject.getNum("has_already_joined");
		this.maxMemberCount = (int) jObject.getNum("max_member_count");
		this.groupImgUrl = jObject.getString("group_img_url");
		this.notifyType = (int) jObject.getNum("notify_type");
		this.visibleState = (int) jObject.getNum("visible_state");
		this.groupNumber = jObject.getString("group_number");
		this.groupMainUrl = jObject.getString("group_main_url");
		this.identity = (int) jObject.getNum("identity");
		this.state = (int) jObject.getNum("state");
		this.qrcodeUrl = jObject.getString("qrcode_url");
		this.groupDistance = jObject.getString("group_disatance");
		// show_type is "a|b|c"; each "1" sets a bit in showFlags (a -> 2, b -> 1, c -> 4)
		String[] splited = jObject.getString("show_type").split("\\|");
		// Fewer than three parts resets the flags to 0. Otherwise the flags are rebuilt from 0
		// with the set bits. On a fresh object, "1|0|1" gives 2 + 4 = 6.
		if (splited.length < 3) {
			showFlags = 0;
		} else {
			showFlags = 0;
			if (splited[0].equals("1")) {
				showFlags += 2;
			}
			if (splited[1].equals("1")) {
				showFlags += 1;
			}
			if (splited[2].equals("1")) {
				showFlags += 4;

			}
		}

		if (jObject.containsKey("poi_name")) {
			this.poiName = jObject.getString("poi_name");
		}

		// For group type 1, the name and coordinates are read without a presence check. Other
		// types keep the current coordinates, which are 0.0 on a fresh object.
		if (groupType == 1) {
			this.poiName = jObject.getString("poi_name");
			this.latitude = jObject.getDouble("latitude");
			this.longitude = jObject.getDouble("longitude");
		}

        if(jObject.containsKey("act_description")){
          jObject.getString("act_description");
        }
		if (jObject.containsKey("member_head_urls")) {
			JsonArray memberHeadUrlsArray = jObject.getJsonArray("member_head_urls");
			parseMemberHeadUrls(memberHeadUrlsArray);
		}

		// Cleared before refilling, so a repeated parse replaces the covers instead of appending
		// to them; with no pic_list key the list ends empty.
		picList.clear();
		if (jObject.containsKey("pic_list")) {
			JsonArray memberListJsonArray = jObject.getJsonArray("pic_list");
			if(memberListJsonArray!=null){
				JsonObject[] memberListJSons = new JsonObject[memberListJsonArray
				                          					.size()];
				                          			memberListJsonArray.copyTo(memberListJSons);
				                          			for(JsonObject jObjects:memberListJSons){
				                          				cover = new GroupCovPhotoModel();
				                          				cover.readFrom(jObjects);
				                          				picList.add(cover);
				                          			}
			}
		}
		
		this.maxCoverPicNum = (int) jObject.getNum("max_coverpic_num");

		picUrls.clear();
		if (jObject.containsKey("pic_urls")) {
			JsonArray picUrlsJsonArray = jObject.getJsonArray("pic_urls");
			if(picUrlsJsonArray!=null){
				JsonString[] picUrlsStrings = new JsonString[picUrlsJsonArray.size()];
				picUrlsJsonArray.copyTo(picUrlsStrings);
				JsonString[] urlStrings = picUrlsStrings;
				int k = picUrlsStrings.length ;

				// i is the counter declared at the top of the method and is still 0 here, so every
				// URL is copied in array order.
				while (i < k) {
					JsonString str = urlStrings[i];
					picUrls.add(str.getValue());
					i++;
				}
			}
		}
		this.level = (int)jObject.getNum("level");
		this.groupScore = jObject.getNum("groupScore");
		this.vipType = (int) jObject.getNum("vipType");
		this.levelIcon = jObject.getString("level_icon");
		this.isFansGroup =(int) jObject.getNum("isFansGroup");
	}

	/**
	 * The share data of this group, under the keys the share panel reads. With no share URL given,
	 * the link is built from type "group", the owner (admin) id and the group id. showRenren 1 also
	 * offers the in-app target, 0 leaves it to the panel.
	 */
	public final Bundle getGenerateShareFeed(boolean showRenren) {
		// Stores seven entries from the current fields: name, description and image URL as title,
		// description and img_url, groupId as source_id, adminId as onwerid, the constant type
		// group, and showRenren as 1 or 0. It is meaningful only after parseGroupInfo.
		Bundle bundle = new Bundle();
		bundle.putString("title", groupName);
		bundle.putString("description", groupDescription);
		bundle.putString("img_url", groupImgUrl);
		bundle.putLong("source_id", groupId);
		bundle.putLong("onwerid", adminId);
		bundle.putString("type", "group");
		bundle.putInt("showRenren", showRenren ? 1 : 0);
		return bundle;
	}
}
