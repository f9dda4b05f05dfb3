/*
 * Holds one debug setting entry: a tag, a Bundle keyed by KEY enum names, and a TYPE that chooses
 * how getText renders the Bundle. The TYPE selects either the COMMENT string or a Talk host with
 * two ports.
 */
package com.meltavex.mini.android.debugtools;

import android.os.Bundle;

public class DebugInfoItem {

    private String mTag;
    private Bundle mBundle;
    /**
     * Defaults to COMMON, so an item that is never given a type renders its COMMENT value.
     */
    private TYPE type = TYPE.COMMON;

    public enum KEY {
        COMMENT, 
        // 仅用于Talk
        TALK_HOST, TALK_HTTP_PORT, TALK_SOCKET_PORT;
    }

    public enum TYPE {
        COMMON, TALK;
    }

    public DebugInfoItem() {
        mBundle = new Bundle();
    }

    public final void putInt(KEY key, int value) {
        mBundle.putInt(key.name(), value);
    }

    public final void putString(KEY key, String value) {
        mBundle.putString(key.name(), value);
    }

    public final void setType(TYPE type) {
        this.type = type;
    }

    /**
     * Returns the field itself, so later writes to it, including the host rewrite in getText, show
     * through this Bundle.
     */
    public final Bundle getData() {
        return mBundle;
    }

    public final String getTag() {
        return mTag;
    }

    public final String getText() {
        switch (type) {
        case COMMON:
            String c = "";
            c = c + mBundle.getString(KEY.COMMENT.name());
            return c;
        case TALK:
            String content = "";
            String host = (mBundle.getString(KEY.TALK_HOST.name()));
            if (host.startsWith("http://")) {
                host = host.substring("http://".length());
                mBundle.putString(KEY.TALK_HOST.name(), host);
            }
            content = content + host;
            content = content + ":" + mBundle.getInt(KEY.TALK_HTTP_PORT.name()) + "(http)";
            content = content + "/" + mBundle.getInt(KEY.TALK_SOCKET_PORT.name()) + "(socket)";
            return content;
        default:
            return "";
        }
    }

    public final void setTag(String tag) {
        this.mTag = tag;
    }
}
