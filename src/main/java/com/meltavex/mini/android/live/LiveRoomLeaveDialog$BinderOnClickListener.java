/*
 * A single-method callback, onBinderClick, that takes no arguments and returns nothing.
 */
package com.meltavex.mini.android.live;

public interface LiveRoomLeaveDialog$BinderOnClickListener {
    void onBinderClick();
}
