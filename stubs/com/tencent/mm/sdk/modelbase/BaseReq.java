/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; a sign-in and share service that no
 * registry serves in this API): a plain stand-in that answers as the SDK does when WeChat is not
 * installed. A request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The kind of request. */
    public abstract int getType();

    /** Whether the request's fields are within WeChat's limits. */
    public abstract boolean checkArgs();
}
