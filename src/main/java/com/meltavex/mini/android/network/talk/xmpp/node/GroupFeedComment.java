/*
 * Carries a group feed comment: feed type, source id, user id and name, group id, description,
 * photo URL and album id. Every field is a String tagged with its @Xml name. Each starts as ""
 * rather than null, so reading a field that was never filled gives an empty string.
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class GroupFeedComment extends XMPPNode {

    public GroupFeedComment() {
        super("group_feed_comment");
    }

    @Xml("news_feed_type")
    public String newsFeedType = "";

    @Xml("news_feed_source_id")
    public String newsFeedSourceId = "";

    @Xml("news_feed_user_id")
    public String newsFeedUserId = "";

    @Xml("news_feed_user_name")
    public String newsFeedUserName = "";

    @Xml("group_id")
    public String groupId = "";

    @Xml("description")
    public String description = "";

    @Xml("photo_url")
    public String photoUrl = "";

    @Xml("album_id")
    public String albumId = "";

}
