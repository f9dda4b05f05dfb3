/*
 * Maps XML element names to the XMPPNode subclasses that model them, and builds a fresh node for a
 * parsed element name. The table is filled once during class initialization. Each subclass is
 * instantiated and its class is keyed by the tag it reports, and two classes claiming the same tag
 * are rejected. create falls back to a plain XMPPNode carrying the name when no class is
 * registered or the instance cannot be built, so unknown elements still parse into a generic tree.
 */
package com.meltavex.mobile.android.network.talk.xmpp;

import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Address;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.Alert;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;
import com.meltavex.mobile.android.network.talk.xmpp.node.Feed;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.FlashChatNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.FlashChatNodeToTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.Friend;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeedComment;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.Id;
import com.meltavex.mobile.android.network.talk.xmpp.node.Img;
import com.meltavex.mobile.android.network.talk.xmpp.node.Info;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;
import com.meltavex.mobile.android.network.talk.xmpp.node.LiveAnswerNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.LiveGiftMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Location;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.MsgKeys;
import com.meltavex.mobile.android.network.talk.xmpp.node.Neighbor;
import com.meltavex.mobile.android.network.talk.xmpp.node.NewsItems;
import com.meltavex.mobile.android.network.talk.xmpp.node.NewsStatus;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photo;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photos;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;
import com.meltavex.mobile.android.network.talk.xmpp.node.PrivateChatNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Privategift;
import com.meltavex.mobile.android.network.talk.xmpp.node.PushMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;
import com.meltavex.mobile.android.network.talk.xmpp.node.Relay;
import com.meltavex.mobile.android.network.talk.xmpp.node.RichBody;
import com.meltavex.mobile.android.network.talk.xmpp.node.Room;
import com.meltavex.mobile.android.network.talk.xmpp.node.SelectedItem;
import com.meltavex.mobile.android.network.talk.xmpp.node.SelectedItems;
import com.meltavex.mobile.android.network.talk.xmpp.node.Stream;
import com.meltavex.mobile.android.network.talk.xmpp.node.Stun;
import com.meltavex.mobile.android.network.talk.xmpp.node.Subject;
import com.meltavex.mobile.android.network.talk.xmpp.node.Success;
import com.meltavex.mobile.android.network.talk.xmpp.node.Time;
import com.meltavex.mobile.android.network.talk.xmpp.node.Video;
import com.meltavex.mobile.android.network.talk.xmpp.node.Voice;
import com.meltavex.mobile.android.network.talk.xmpp.node.X;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveBody;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveRoom;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveSponsor;

import java.util.HashMap;

public final class XMPPNodeFactory {

  /**
   * String to XMPPNode map.
   */
  @SuppressWarnings("serial")
  private static final HashMap<String, Class<? extends XMPPNode>> nodeClasses = new HashMap<String, Class<? extends XMPPNode>>() {
    {
      // Each instance is built only to read its tag through getNodeName and is then dropped; only
      // its class is kept. The order of registration does not affect lookups.
      register(new X());
      register(new Item());
      register(new Img());
      register(new Query());
      register(new Body());
      register(new Stream());
      register(new Success());
      register(new Message());
      register(new Room());
      register(new Voice());
      register(new Iq());
      register(new Presence());
      register(new Ack());
      register(new RichBody());
      register(new PushMessage());
      register(new Info());
      register(new NewsStatus());
      // Fully qualified so the name does not resolve to java.lang.Error.
      register(new com.meltavex.mobile.android.network.talk.xmpp.node.Error());
      register(new MsgKeys());
      register(new GroupInfo());
      register(new LbsActivity());
      register(new Id());
      register(new Subject());
      register(new Address());
      register(new Time());
      register(new Location());
      register(new Album());
      register(new Photos());
      register(new Photo());
      register(new Feed());
      register(new FeedTalk());
      register(new Poi());
      register(new BusinessCard());
      register(new Alert());
      register(new AppMsg());
      register(new AppInfo());
      register(new NewsItems());
      register(new GroupFeed());
      register(new GroupVote());
      register(new SelectedItems());
      register(new SelectedItem());
      register(new Relay());
      register(new Stun());
      register(new Video());
      register(new Neighbor());
      register(new Friend());
      register(new GroupFeedComment());
      register(new LiveRoom());
      register(new FlashChatNode());
      register(new FlashChatNodeToTalk());
      register(new Privategift());
      register(new LiveGiftMsg());
      register(new LiveBody());
      register(new LiveSponsor());
      register(new LiveAnswerNode());
      register(new PrivateChatNode());
    }

    private void register(XMPPNode node) {
      // A repeated tag throws during static initialization, which surfaces as an
      // ExceptionInInitializerError on first use of XMPPNodeFactory. Every registered subclass
      // must therefore report a distinct tag.
      if (containsKey(node.getNodeName())) {
        throw new RuntimeException(
            "XMPPNodeMap contains node" + node.getNodeName());
      }
      // Keys the class by the tag its constructor passes to XMPPNode. For example, a subclass
      // built with tag "foo" makes create("foo") return a new instance of that subclass.
      put(node.getNodeName(), node.getClass());
    }
  };

  /**
   * Returns a new, independent node on each call; no instance is shared or cached.
   */
  public static XMPPNode create(String nodeName) {
    if (nodeClasses.containsKey(nodeName)) {
      Class<? extends XMPPNode> clrf = nodeClasses.get(nodeName);
      try {
        // Uses the no-argument constructor, so every registered class needs one. Any failure here
        // is swallowed, and the call falls through to the generic node.
        return clrf.newInstance();
      } catch (Exception e) {}
    }
    // A null or unregistered name yields a plain XMPPNode whose tag is that name. Such a node has
    // no annotated fields and keeps attributes and children only as generic data.
    return new XMPPNode(nodeName);
  }
}
