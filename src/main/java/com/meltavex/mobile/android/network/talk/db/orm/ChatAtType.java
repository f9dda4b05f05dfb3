/*
 * Names three @-mention states: none, some people, or everyone.
 */
package com.meltavex.mobile.android.network.talk.db.orm;

public enum  ChatAtType {
    /**
     * 没有@标志位
     */
    NO_AT,
    /**
     * @部分人
     */
    AT_PART,
    /**
     * @所有人
     */
    AT_ALL

}
