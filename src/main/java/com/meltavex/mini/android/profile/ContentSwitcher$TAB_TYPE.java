/*
 * Declares an empty public interface with no members.
 */
package com.meltavex.mini.android.profile;

public  interface ContentSwitcher$TAB_TYPE {
}
