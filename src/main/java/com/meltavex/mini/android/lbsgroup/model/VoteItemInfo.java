/*
 * Models one option of a vote. parseItemInfo fills its id, owning vote id, text and vote count
 * from a JSON object, then appends each voter's user_name from voter_list to itemVoterNames.
 * Scalars are overwritten on each call, but the name list only grows, so a second parse adds the
 * names again.
 */
package com.meltavex.mini.android.lbsgroup.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteItemInfo implements Serializable {
	/**
	 * Starts as an empty string, so an option that has not been parsed still has non-null text.
	 */
	public String content = "";
	public boolean isSelected;

	public int votingCount;
	private double perVoting;
	private int index;
	private long creatorId;
	private String creatorName;
	private String createTime;
	private String unusedTextA;
	private String picUrl;
	private String extraText;
	private String unusedTextB;
	public int type;
	public ArrayList<String> itemVoterNames = new ArrayList<String>();
	public long itemId;
	public long voteId;

	public final void parseItemInfo(JsonObject iSon) {
		this.itemId = iSon.getNum("item_id");
		this.voteId = iSon.getNum("item_vote_id");
		this.content = iSon.getString("text");
		this.votingCount = (int) iSon.getNum("voting_count");
		iSon.getDouble("per_Voting");
		iSon.getNum("index");
		iSon.getNum("creat_id");
		iSon.getString("item_creator_name");
		iSon.getString("item_creatre_time");
		iSon.getString("link");
		iSon.getString("pic_url");
		iSon.getString("attach");

		JsonArray voterListJsonArray = iSon.getJsonArray("voter_list");
		// A null or empty voter_list adds no names.
		if (voterListJsonArray != null && voterListJsonArray.size() > 0) {
			JsonObject[] voterListJSons = new JsonObject[voterListJsonArray
					.size()];
			voterListJsonArray.copyTo(voterListJSons);
			for (JsonObject o : voterListJSons) {
				String name = o.getString("user_name");
				this.itemVoterNames.add(name);
			}
		}
	}
}
