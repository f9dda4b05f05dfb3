/*
 * Models one group vote, parsed from server JSON by parseVoteInfo into scalar details, a list of
 * VoteItemInfo options with their voter names, and the names of users who voted. toGroupVote then
 * converts this state into a GroupVote, turning ids and counts into decimal strings. The lists are
 * appended to and never cleared, so parsing the same instance twice duplicates every option and
 * name.
 */
package com.meltavex.mini.android.lbsgroup.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoteInfo implements Serializable {
	public String creatorName;
	public long creatorId;
	public String endTime;
	/**
	 * Filled in JSON order by parseVoteInfo; toGroupVote needs at least two entries.
	 */
	public List<VoteItemInfo> voteItems = new ArrayList<VoteItemInfo>();

	public int userCount;

	/**
	 * Stays 1 until parseVoteInfo overwrites it with max_vote_count.
	 */
	public int maxVoteCount = 1;
	public boolean isVote;
	public boolean isAllowAddItem;
	public String createTime;
	private String content;
	public String headUrl;
	public boolean isOver;
	private int voteFlags;

	private long voteId;
	private long groupId;
	public String title;

	public long expiredTime;

	private List<String> voterNames = new ArrayList<String>();

	/**
	 * Builds one VoteItemInfo per element, with the same reads as the item loop in parseVoteInfo,
	 * and appends it to voteItems. The array must be non-null because its size is taken directly.
	 */
	private void parseVoteItems(JsonArray voteItemsJsonArray) {
		JsonObject[] voteItemsJSons = new JsonObject[voteItemsJsonArray.size()];
		voteItemsJsonArray.copyTo(voteItemsJSons);
		for (JsonObject jsonObject : voteItemsJSons) {
			VoteItemInfo item = new VoteItemInfo();
			item.itemId = jsonObject.getNum("item_id");
			item.voteId = jsonObject.getNum("item_vote_id");
			item.content = jsonObject.getString("text");
			item.votingCount = (int) jsonObject.getNum("voting_count");
			jsonObject.getDouble("per_Voting");
			jsonObject.getNum("index");
			jsonObject.getNum("creat_id");
			jsonObject.getString("item_creator_name");
			jsonObject.getString("item_creatre_time");
			jsonObject.getString("link");
			jsonObject.getString("pic_url");
			jsonObject.getString("attach");

			JsonArray voterListJsonArray = jsonObject.getJsonArray("voter_list");
			// A missing or empty voter_list leaves the item's voter names empty.
			if (voterListJsonArray != null && voterListJsonArray.size() > 0) {
				JsonObject[] voterListJSons = new JsonObject[voterListJsonArray
						.size()];
				voterListJsonArray.copyTo(voterListJSons);
				for (JsonObject o : voterListJSons) {
					String name = o.getString("user_name");
					item.itemVoterNames.add(name);
				}
			}
			voteItems.add(item);
		}
	}

	/**
	 * Appends each element's user_name to voterNames in array order, keeping duplicates.
	 */
	private void parseUserNames(JsonArray DataJsonArray) {
		JsonObject[] DataJsonObjects = new JsonObject[DataJsonArray.size()];
		DataJsonArray.copyTo(DataJsonObjects);
		for (JsonObject userSon : DataJsonObjects) {
			String name = userSon.getString("user_name");
			voterNames.add(name);
		}
	}

	/**
	 * Ids become decimal strings, so voteId 42 gives "42". Only the texts of the first two options
	 * are copied, but voteItemCount reports the full size, for example "4" for four options. With
	 * fewer than two items, get(1) throws IndexOutOfBoundsException.
	 */
	public final GroupVote toGroupVote() {
		GroupVote gv = new GroupVote();
		gv.voteId = String.valueOf(voteId);
		gv.title = title;
		gv.creatorId = String.valueOf(creatorId);
		gv.creatorName = creatorName;
		gv.groupId = String.valueOf(groupId);
		gv.voteItem1 = voteItems.get(0).content;
		gv.voteItem2 = voteItems.get(1).content;
		gv.voteItemCount = String.valueOf(voteItems.size());
		gv.numOfPeopleVoted = String.valueOf(userCount);
		return gv;
	}

	/**
	 * Reads the JSON in place in this order: scalars, the option list, the over and voted flags,
	 * the voter names, and finally the vote limit and expiry. Options and voter names are appended
	 * to the existing lists.
	 */
	public final void parseVoteInfo(JsonObject jObject) {
		int i = 0;
		this.voteId = jObject.getNum("vote_id");
		this.groupId = jObject.getNum("group_id");
		this.creatorId = jObject.getNum("creator_id");
		this.creatorName = jObject.getString("creator_name");
		this.title = jObject.getString("title");
		jObject.getString("content");
		this.createTime = jObject.getString("creat_time");
		this.endTime = jObject.getString("end_time");

		this.userCount = (int) jObject.getNum("user_count");
		this.isAllowAddItem = jObject.getBool("is_allow_additem");
		JsonArray voteItemsJsonArray = jObject.getJsonArray("vote_item_list");
		// With no vote_item_list, the existing options are kept and nothing is added.
		if (voteItemsJsonArray != null) {
			JsonObject[] voteItemsJSons = new JsonObject[voteItemsJsonArray
					.size()];
			voteItemsJsonArray.copyTo(voteItemsJSons);
			for (JsonObject jsonObject : voteItemsJSons) {
				VoteItemInfo item = new VoteItemInfo();
				item.itemId = jsonObject.getNum("item_id");
				item.voteId = jsonObject.getNum("item_vote_id");
				item.content = jsonObject.getString("text");
				item.votingCount = (int) jsonObject.getNum("voting_count");
				jsonObject.getDouble("per_Voting");
				jsonObject.getNum("index");
				jsonObject.getNum("creat_id");
				jsonObject.getString("item_creator_name");
				jsonObject.getString("item_creatre_time");
				jsonObject.getString("link");
				jsonObject.getString("pic_url");
				jsonObject.getString("attach");

				JsonArray voterListJsonArray = jsonObject.getJsonArray("voter_list");
				if (voterListJsonArray != null && voterListJsonArray.size() > 0) {
					JsonObject[] voterListJSons = new JsonObject[voterListJsonArray
							.size()];
					voterListJsonArray.copyTo(voterListJSons);
					for (JsonObject o : voterListJSons) {
						String name = o.getString("user_name");
						item.itemVoterNames.add(name);
					}
				}
				voteItems.add(item);
			}
		}
		this.isOver = jObject.getBool("is_over");
		this.headUrl = jObject.getString("head_url");
		jObject.getNum("vote_type");
		this.isVote = jObject.getBool("is_vote");
		JsonArray userListJsonArray = jObject.getJsonArray("user_list");
		if (userListJsonArray != null) {
			JsonObject[] userJSons = new JsonObject[userListJsonArray.size()];
			userListJsonArray.copyTo(userJSons);
			int i2 = userJSons.length;
			// i was set to 0 at the top and is not used before this point, so every user entry is
			// visited in order.
			while (i < i2) {
				JsonObject userSon = userJSons[i];
				String name = userSon.getString("user_name");
				voterNames.add(name);
				i++;
			}
		}
		this.maxVoteCount = (int) jObject.getNum("max_vote_count");
		this.expiredTime = jObject.getNum("expired_time");
	}
}
