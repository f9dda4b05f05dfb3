package com.meltavex.mini.android.chat.utils;

/**
 *       描述:消息发送回调
 */
public interface MessageSendCallBack {
    // 发送出错
    public void onSendError(boolean showRetry);

    // 发送开始
    public void onSendStart();

    // 发送成功
    public void onSendSuccess();
}
