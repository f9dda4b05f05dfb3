/*
 * Models a "liveroom" XMPP node as a flat set of child slots, each bound by its @Xml name to a
 * field typed as plain XMPPNode, so no child is parsed into a class of its own here. Eleven slots
 * are private and twenty-one are public. None has an initialiser, so each is null until assigned.
 * The class has no logic beyond passing its element name to XMPPNode.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node.live;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class LiveRoom extends XMPPNode {

    @Xml("room_stat")
    private XMPPNode roomStat;

    @Xml("com_v")
    private XMPPNode comV;

    @Xml("follow_v")
    private XMPPNode followV;

    @Xml("gag_stat")
    private XMPPNode gagStat;

    @Xml("gag_duration")
    private XMPPNode gagDuration;

    @Xml("all_r")
    private XMPPNode allR;

    @Xml("game_stat")
    private XMPPNode gameStat;

    @Xml("game_v")
    private XMPPNode gameV;

    @Xml("word_v")
    private XMPPNode wordV;

    @Xml("game_user_v")
    private XMPPNode gameUserV;

    @Xml("gift_v")
    private XMPPNode giftV;

    @Xml("activity")
    public XMPPNode activity;

    @Xml("single_user_level")
    public XMPPNode singleUserLevel;

    @Xml("guard")
    public XMPPNode guard;

    @Xml("hige_level")
    public XMPPNode higeLevel;

    @Xml("common_level")
    public XMPPNode commonLevel;

    @Xml("chat_message")
    public XMPPNode chatMessage;

    @Xml("room_id")
    public XMPPNode roomId;

    /**
     * This tag is camel-case while the others use underscores; the tag string is given in the
     * annotation, so renaming the field leaves it as it is.
     */
    @Xml("noLine")
    public XMPPNode noLine;

    @Xml("wish")
    public XMPPNode wish;

    @Xml("notice")
    public XMPPNode notice;

    @Xml("common")
    public XMPPNode common;

    @Xml("dynamic_gift")
    public XMPPNode dynamicGift;

    @Xml("exp_gift")
    public XMPPNode expGift;

    @Xml("share_live")
    public XMPPNode shareLive;

    /**
     * The field name spells out what the tag abbreviates; search by the tag string when matching
     * this field against incoming XML.
     */
    @Xml("gift_red_p")
    public XMPPNode giftRedPacket;

    @Xml("chest_reward")
    public XMPPNode chestReward;

    @Xml("red_packet")
    public XMPPNode redPacket;

    @Xml("guo_red_packet")
    public XMPPNode guoRedPacket;

    @Xml("comment")
    public XMPPNode comment;

    @Xml("helper_gag")
    public XMPPNode helperGag;

    @Xml("player_helper")
    public XMPPNode playerHelper;

    public LiveRoom() {
        super("liveroom");
    }

}
