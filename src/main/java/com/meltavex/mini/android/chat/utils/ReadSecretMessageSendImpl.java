/*
 * Send callback that ignores every event: start, success and error, including showRetry, all do
 * nothing.
 */
package com.meltavex.mini.android.chat.utils;

/**
 *       描述:发送回调类,不需要任何操作
 */
public class ReadSecretMessageSendImpl implements MessageSendCallBack {

    public ReadSecretMessageSendImpl() {
    }

    @Override

    public void onSendError(boolean showRetry) {
    }

    @Override

    public void onSendStart() {
    }

    @Override

    public void onSendSuccess() {
    }
}
