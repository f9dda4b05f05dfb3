/*
 * Describes a group vote node: group, creator, two vote items and their count, vote id, voter
 * count, state, end time, icon URL, user message, title and the selected items. None of its fields
 * has an initializer, so any field left unset stays null; readers must check before use.
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class GroupVote extends XMPPNode {

    public GroupVote() {
        super("group_vote");
    }
    @Xml("group_id")
    public String groupId;
    @Xml("creator_id")
    public String creatorId;
    @Xml("creator_name")
    public String creatorName;
    @Xml("vote_item1")
    public String voteItem1;
    @Xml("vote_item2")
    public String voteItem2;
    @Xml("vote_item_count")
    public String voteItemCount;
    @Xml("vote_id")
    public String voteId;
    /**
     * The Java name votedCount and the tag num_of_people_voted differ, so search for the tag when
     * tracing where this value comes from.
     */
    @Xml("num_of_people_voted")
    public String votedCount;
    @Xml("vote_state")
    public String voteState;
    @Xml("expected_end_time")
    public String expectedEndTime;
    @Xml("vote_icon_url")
    public String voteIconUrl;
    /**
     * The only field that is not a String: a nested SelectedItems node, whose list holds the
     * chosen items.
     */
    @Xml("selected_items")
    public SelectedItems selectedItems;
    @Xml("user_message")
    public String userMessage;
    @Xml("title")
    public String title;

}
