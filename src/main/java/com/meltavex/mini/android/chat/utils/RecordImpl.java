/*
 * Abstract class that implements RecordCallBack and adds no members of its own.
 */
package com.meltavex.mini.android.chat.utils;

public abstract class RecordImpl implements RecordCallBack {
}
