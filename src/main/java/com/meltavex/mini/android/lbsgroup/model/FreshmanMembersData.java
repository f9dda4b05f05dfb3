/*
 * Turns one group member's JSON object into a new FreshmanMembersData through the static factory
 * fromJsonObject. The user id, head image URL and name are always read. Each other stored field is
 * read only when its key is present, so an absent key leaves the field's default: gender -1, the
 * other ints 0 and the strings null.
 */
package com.meltavex.mini.android.lbsgroup.model;

import com.meltavex.mini.utils.json.JsonObject;

public class FreshmanMembersData {
    public String headUrl;

	public String institutionName;
	public int isGroupAdmin;
	public int isMyFriend;
	public long id;
	public String name;
	public int gender = -1;
	public int identity;
	public String universityName;

	private long groupId;
	private String remark;

	private static int sentinelValue = -1;
	
	public static FreshmanMembersData fromJsonObject(JsonObject jsonObject){
		FreshmanMembersData data = new FreshmanMembersData();

		data.id = jsonObject.getNum("user_id");
		data.headUrl = jsonObject.getString("user_head_url");
		data.name = jsonObject.getString("user_name");


		if (jsonObject.containsKey("group_id")) {
			jsonObject.getNum("group_id");
		} 

		if (jsonObject.containsKey("user_gender")) {
			// The JSON number arrives as a long, so the cast keeps only its low 32 bits; small
			// codes such as 0, 1 or 2 pass through unchanged.
			data.gender = (int) jsonObject.getNum("user_gender");
		}

		if (jsonObject.containsKey("university_name")) {
			data.universityName = jsonObject.getString("university_name");
		}

		if (jsonObject.containsKey("institution_name")) {
			data.institutionName = jsonObject.getString("institution_name");
		}

		if (jsonObject.containsKey("is_group_admin")) {
			data.isGroupAdmin = (int) jsonObject.getNum("is_group_admin");
		}

		if (jsonObject.containsKey("join_time")) {
			jsonObject.getString("join_time");
		}

		if (jsonObject.containsKey("is_my_friend")) {

			data.isMyFriend = (int) jsonObject.getNum("is_my_friend");
		}

      if(jsonObject.containsKey("identity")){
        data.identity = (int)jsonObject.getNum("identity");
      }
      
		return data;

	}
}
