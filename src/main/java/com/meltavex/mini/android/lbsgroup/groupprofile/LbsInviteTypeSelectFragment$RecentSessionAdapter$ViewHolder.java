/*
 * Per-row cache of child views for the recent-session adapter. getView creates one when it
 * inflates a row, stores it as the row's tag, and reads the head view and name text back from it
 * when the row is reused.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.widget.TextView;

import com.meltavex.mini.android.chat.view.ChatGroupHeadView;

class LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder {
    private LbsInviteTypeSelectFragment$RecentSessionAdapter adapter;
    ChatGroupHeadView headView;
    TextView nameText;

    private LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder(
            LbsInviteTypeSelectFragment$RecentSessionAdapter recentSessionAdapter) {
    }

    /**
     * The extra byte only tells this package-visible constructor apart from the private one it
     * delegates to; its value is ignored.
     */
    LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder(
            LbsInviteTypeSelectFragment$RecentSessionAdapter recentSessionAdapter,
            byte b) {
        this(recentSessionAdapter);
    }
}
