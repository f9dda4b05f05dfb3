package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.io.Serializable;

/**
 * One flash chat message: the fields of a "flashChatList" entry (id, lastMsgId, userId, toId,
 * imType, viewed, gifUrl, playUrl, duration, userName, startTime, jointId, hasRedPacket) and the
 * local state of its item. It travels as a Serializable extra and is kept by FlashChatDAO.
 */
public class FlashChatMessageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The server "id". */
    public long msgId;
    /** The id of the message before this one ("lastMsgId"); 0 for the first. */
    public long lastMsgId;
    /** The sender ("userId"). */
    public int fromId;
    /** The receiving user or group ("toId"). */
    public long toId;
    /** "imType": 1 single chat, 2 group chat. */
    public int sourceType;
    public boolean viewed;
    public String gifUrl;
    public String playUrl;
    /** In seconds; 0 while the video is still being recorded or processed. */
    public int duration;
    /** The sender's name ("userName"). */
    public String fromName;
    public long startTime;
    /** "jointId". */
    public long lastUpdateTime;
    /** True while duration is 0, that is while the video is being recorded. */
    public boolean isProcessing;
    /** True for a message that arrived while the list was shown. */
    public boolean isNew;
    public boolean hasRedPacket;
    /** Set on the items this user records. */
    public boolean isSelf;
    /** Text of the notification shown for it, e.g. the group's name. */
    public String content;
}
