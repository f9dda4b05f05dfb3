/*
 * Represents one group entry of a list, tagged with the itemType given to the constructor and
 * filled from a JSON object by parseGroupInfo. The static initialiser sets the three item type
 * codes to 1, 2 and 3. defaultItemType has no assignment and stays 0.
 */
package com.meltavex.mini.android.lbsgroup.model;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileGroupItem {
	public long groupId;
	private int level;
	private int vipType;
	private String levelIcon;
	public String groupName;
	public String groupImgUrl;
	public int maxMemberCount;
	public int memberCount;
	public int groupType;
	public String groupDescription;
	public int itemType = 0;
	private static int itemTypeOne;
	private static int itemTypeTwo;
	private static int itemTypeThree;
	private static int defaultItemType;

	static {
		itemTypeOne = 1;
		itemTypeTwo = 2;
		itemTypeThree = 3;

	}

	public ProfileGroupItem(int itemType) {
		this.itemType = itemType;
	}
	

	/**
	 * Overwrites the seven public group fields in place and leaves itemType as constructed. The
	 * counts and type are narrowed from long to int.
	 */
	public final void parseGroupInfo(JsonObject jsonObject) {
		this.groupName = jsonObject.getString("group_name");
		this.memberCount = (int) jsonObject.getNum("group_members_count");
		this.groupImgUrl = jsonObject.getString("group_img_url");
		this.groupDescription = jsonObject.getString("group_description");
		this.maxMemberCount = (int) jsonObject.getNum("max_member_count");
		this.groupType = (int) jsonObject.getNum("group_type");
		this.groupId = jsonObject.getNum("group_id");
		jsonObject.getNum("level");
		jsonObject.getNum("vipType");
		jsonObject.getString("level_icon");
	}
}
