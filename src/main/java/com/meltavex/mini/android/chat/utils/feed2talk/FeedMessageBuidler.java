/*
 * Builds a FEED_TO_TALK MessageHistory from a feed event's item, filling a new FeedTalk with the
 * item's type, ids, names, title and, when present, share data. Type 150 takes its owner, content
 * and head URL from the shared contact card. refreshMessage hands the built history to the event's
 * own convertHistory.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.binder.ShareNameCardViewBinder;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

public class FeedMessageBuidler implements MessageBuilder {

    @Override
    public final MessageHistory buildMessage(NewsfeedEvent event) {
        NewsfeedItem item = event.getItem();
        MessageHistory history = new MessageHistory();
        history.type = MessageType.FEED_TO_TALK;
        history.feedTalk = new FeedTalk();
        // The numeric type is stored as text, so type 150 becomes "150".
        history.feedTalk.type = Integer.toString(item.getType());
        // data0 holds the FeedTalk class name rather than message text.
        history.data0 = FeedTalk.class.getName();
        history.feedTalk.feedId = Long.toString(item.getId());
        // 分享者id
        history.feedTalk.senderId = Long.toString(item.getActorId());
        // Only type 150 fills headUrl and nameCardDescription; other types leave them unassigned.
        if (item.getType() == 150) {
            // 被分享联系人的id
            history.feedTalk.ownerId = Long.toString(item.getCardUserId());
            // 被分享联系人的name
            history.feedTalk.content = item.getCardUserName();
            // 被分享联系人的headurl
            history.feedTalk.headUrl = item.getHeadUrl();
            history.feedTalk.nameCardDescription = ShareNameCardViewBinder.getCardDescription(event);

        } else {
            // 分享的内容所属者的id
            history.feedTalk.ownerId = Long.toString(item.getOwnerId());
            // 分享的内容所属者的name
            history.feedTalk.content = item.getTitle().toString();
        }

        // 动态所属人的name
        history.feedTalk.userName = item.getActorName();
        // Title is set for every type, so outside type 150 content and title hold the same text.
        history.feedTalk.title = item.getTitle().toString();
        // Link, privacy and anonymous are assigned only when the item has share info.
        if (item.getShareInfo() != null) {
            // 分享内容的链接(图片、视频、音乐、日志、投票、活动、专辑、twitter，相册)
            history.feedTalk.linkUrl = item.getShareLink();
            // 权限
            history.feedTalk.privacy = Integer.toString(item.getPrivacy());
            // 是否匿名 1 匿名 0否
            history.feedTalk.anonymous = item.isAnonymous() ? "1" : "0";
        }
        return history;

    }

    /**
     * Returns whatever convertHistory gives, which need not be the object passed in. Feed2TalkImpl
     * stops the forward if it is null.
     */
    @Override
    public final MessageHistory refreshMessage(NewsfeedEvent event,
            MessageHistory history) {
        return event.convertHistory(history);
    }
}
