/*
 * Has one query, which returns whether an input touch counts as handled.
 */
package com.meltavex.mini.android.live;

public interface LiveVideoActivity$InputOnTouchListener {
    boolean isInputTouchHandled();
}
