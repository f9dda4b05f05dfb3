/*
 * Callback that Chatlist_EventLayout asks whether to intercept touch events.
 */
package com.meltavex.mini.android.chat;

public interface Chatlist_EventLayout$closeMotionListener {
	boolean shouldIntercept();
}
