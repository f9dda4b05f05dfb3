package com.meltavex.mini.android.chat;

/**
 * 打开聊天界面或选择会话时的动作类型。名称以 name()/valueOf() 在 Bundle 的 "actionType" 中传递。
 */
public enum ChatAction {
    // 普通聊天
    NORMAL_MESSAGE,
    // 群聊
    GROUP_CHAT,
    // 转发消息
    FORWARD_MESSAGE,
    // 公众账号
    PUBLIC_ACCOUNT,
    // 发送群名片
    GROUP_CARD,
    // 新鲜事分享到聊天
    FEED_TO_TALK,
    // 第三方应用分享到聊天
    APPSHARE_TO_TALK,
    // 选择闪聊会话
    SELECT_FLASH_CHAT_SESSION,
    // 发送群活动消息
    LBS_ACTIVITY_MESSAGE,
    // 悄悄话分享到聊天
    WHISPER_TO_TALK
}
