/*
 * Declares three group-info request constants: local only, network only, anyway.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

enum GroupManager$GROUPINFO_REQUEST {
    GROUPINFO_LOCAL_ONLY, GROUPINFO_NET_ONLY, GROUPINFO_ANYWAY;
}
