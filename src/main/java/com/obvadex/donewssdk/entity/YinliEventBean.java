package com.obvadex.donewssdk.entity;

/**
 * All fields are public, mutable strings with no defaults, so unset ones are null. timestamp is
 * stored as text with no fixed format.
 */
public class YinliEventBean {
    // 应用id
    public String appId;
    // 应用key
    public String appKey;
    // 渠道id
    public String channelId;
    // 操作系统版本
    public String osVersion;
    // 设备型号
    public String deviceModel;
    // 网络类型
    public String networkType;
    // 用户id /玩家id
    public String userId;
    // ip 地址
    public String ipAddress;
    // 充值ID/提现ID
    public String orderID;
    // 时间戳
    public String timestamp;
    // 路由界面名称
    public String pageName;
    // 事件id
    public String eventId;
    // 事件名称
    public String actionName;
    // 附加数据
    public String extraData;
    // 会话id
    public String sessionId;
    // 错误消息
    public String errorMessage;
}
