/*
 * Collects the arguments for opening a group page and flattens them into a Bundle under fixed
 * string keys. The constructor sets the defaults (not from chat, OTHERS_ENTER_WAY, GROUP_FEED
 * tab). Callers may then change them through the setters or the public fields.
 * LbsGroupFeedFragment fills room when it is null before calling toBundle.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

import android.os.Bundle;

import com.meltavex.mini.android.lbsgroup.StatisticsEnum$ClickTypeApplyToGroup;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mobile.android.network.talk.db.module.Room;

public class LbsGroupFeedFragment$ParamsBuilder {
    public boolean fromChat;
    /**
     * Public so that LbsGroupFeedFragment can store the Room it loads from the database; toBundle
     * includes it only when it is non-null.
     */
    public Room room;
    public long groupId;
    private StatisticsEnum$ClickTypeApplyToGroup joinType;
    private StatisticsEnum$EnterGroupProfile enterWay;
    private LbsGroupTab tab;

    public LbsGroupFeedFragment$ParamsBuilder(long groupId) {
        this.fromChat = false;
        this.enterWay = StatisticsEnum$EnterGroupProfile.OTHERS_ENTER_WAY;
        this.tab = LbsGroupTab.GROUP_FEED;
        this.groupId = groupId;
    }

    public final void setJoinType(final StatisticsEnum$ClickTypeApplyToGroup joinType) {
        this.joinType = joinType;
    }

    public final void setEnterWay(final StatisticsEnum$EnterGroupProfile enterWay) {
        this.enterWay = enterWay;
    }

    public final void setTab(final LbsGroupTab tab) {
        this.tab = tab;
    }

    public final void setFromChat(final boolean fromChat) {
        this.fromChat = fromChat;
    }

    /**
     * Enums are stored by name(), so a reader must rebuild them with valueOf. Keys for a null
     * room, joinType or enterWay are left out rather than set to null, so setEnterWay(null) drops
     * the enter_group_profile_type key. tab must not be null, because name() is called on it
     * unconditionally.
     */
    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putLong("group_id", this.groupId);
        bundle.putBoolean("fromChat", this.fromChat);
        bundle.putString("show_tab", this.tab.name());
        if (this.room != null) {
            bundle.putSerializable("mCurrentRoom", this.room);
        }
        if (this.joinType != null) {
            bundle.putString("request_join_group_type", this.joinType.name());
        }
        if (this.enterWay != null) {
            bundle.putString("enter_group_profile_type", this.enterWay.name());
        }
        return bundle;
    }
}
