/*
 * Group vote node named "group_vote". Ids, times, counts and state are kept as strings, and
 * nothing here parses them; the chosen options come as a nested SelectedItems node.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * 消息中群投票消息
 *
 */
public class GroupVote extends XMPPNode{
	
	public GroupVote() {
		super("group_vote");
	}
	
	//群ID
	@Xml("group_id")
	public String groupId;
	
	//投票ID
	@Xml("vote_id")
	public String voteId;
	
	//投票发起人ID
	@Xml("creator_id")
	public String creatorId;
	
	@Xml("creator_name")
	public String creatorName;
	
	@Xml("user_message")
	public String userMessage;
	
	//投票标题
	@Xml("title")
	public String title;
	
	//投票item
	@Xml("vote_item1")
	public String voteItem1;
	
	/**
	 * Only two item fields exist, vote_item1 and vote_item2, whatever vote_item_count holds.
	 */
	@Xml("vote_item2")
	public String voteItem2;
	
	//投票item的个数
	@Xml("vote_item_count")
	public String voteItemCount;
	
	//投票图标地址
	@Xml("vote_icon_url")
	private String voteIconUrl;
	
	//投票过期时间
	@Xml("expected_end_time")
	public String expectedEndTime;
	
	@Xml("selected_items")
	public SelectedItems selectedItems;
	
	@Xml("num_of_people_voted")
	public String numOfPeopleVoted;
	
	@Xml("vote_state")
	public String voteState;
}
