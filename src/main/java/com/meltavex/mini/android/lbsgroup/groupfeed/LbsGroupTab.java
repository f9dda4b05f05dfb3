/*
 * Names the tabs a group page can open on; stored by name.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

public enum LbsGroupTab {
    GROUP_FEED, 
    GROUP_ALBUM, 
    GROUP_ACTIVITY, 
    GROUP_MEMBERS;
}
