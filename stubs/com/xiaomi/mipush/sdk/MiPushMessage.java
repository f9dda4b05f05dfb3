/*
 * Stand-in for the Xiaomi push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. A pushed message: its content.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
