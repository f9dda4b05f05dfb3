/*
 * Provides two static entry points that open group screens from a ParamsBuilder. start opens the
 * group info fragment. If the builder has no Room yet, it first posts a database request that
 * loads or saves the Room for the group id and then opens the screen in the request's UI callback.
 * startWithRoomLookup always does the database step. It then copies the Room's fields into a new
 * GroupInfo and opens the profile setting screen with it. Both paths write the loaded Room back
 * into the caller's builder.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.lbsgroup.groupinfo.LbsGroupInfoFragmentProxy;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupProfileSettingFragmentProxy;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class LbsGroupFeedFragment {
    public static void start(final Context context, final LbsGroupFeedFragment$ParamsBuilder builder) {
        // With no Room in hand, opening must wait until the database step has filled builder.room,
        // because toBundle serialises it.
        if (builder.room == null) {
            DBEvent.post(new SampleDBUIRequest() {
                // The same builder object is shared by both callbacks, so the Room assigned in
                // dbOperation is the one toBundle sees in onDbOperationFinishInUI.
                private LbsGroupFeedFragment$ParamsBuilder params = builder;
                
                @Override
                public final void dbOperation() {
                    // The numeric group id is used as a string key, for example groupId 42 becomes
                    // "42".
                    this.params.room = Room.loadOrSave(String.valueOf(this.params.groupId), null);
                }
                
                @Override
                public final void onDbOperationFinishInUI() {
                    final Bundle bundle = this.params.toBundle();
                    LbsGroupInfoFragmentProxy.openInfo(context, bundle);
                }
            });
        } else {
            // A caller that already holds the Room skips the database round trip entirely.
            LbsGroupInfoFragmentProxy.openInfo(context, builder.toBundle());
        }
    }
    
    /**
     * There is no shortcut here: a Room already set on the builder is reloaded and overwritten
     * before the screen opens.
     */
    public static void startWithRoomLookup(final Context context, final LbsGroupFeedFragment$ParamsBuilder builder) {
        DBEvent.post(new SampleDBUIRequest() {
            private LbsGroupFeedFragment$ParamsBuilder params = builder;
            
            @Override
            public final void dbOperation() {
                this.params.room = Room.loadOrSave(String.valueOf(this.params.groupId), null);
            }
            
            @Override
            public final void onDbOperationFinishInUI() {
                final Bundle bundle = new Bundle();
                final Room room = this.params.room;
                final GroupInfo groupInfo = new GroupInfo();
                // Room keeps the group id as a string; a value that is not a decimal long makes
                // parseLong throw NumberFormatException before anything is launched.
                groupInfo.groupId = Long.parseLong(room.groupId);
                groupInfo.groupName = room.roomName;
                groupInfo.identity = room.userType;
                groupInfo.groupType = room.groupType;
                groupInfo.memberCount = room.groupMemberCount;
                groupInfo.notifyType = room.notifyType;
                groupInfo.visibleState = room.visibleType;
                groupInfo.latitude = room.latitude;
                groupInfo.longitude = room.longitude;
                // The whole GroupInfo goes in under "info", and identity, notify type, visibility
                // and group type are repeated as separate int extras under the current_* keys.
                bundle.putSerializable("info", groupInfo);
                bundle.putInt("current_user_type", groupInfo.identity);
                bundle.putInt("current_notify_type", groupInfo.notifyType);
                bundle.putInt("current_visible_type", groupInfo.visibleState);
                bundle.putInt("current_group_type", groupInfo.groupType);
                // The signed-in user's id comes from the global Variables.user_id at the moment
                // the callback runs.
                bundle.putLong("mUserId", Variables.user_id);
                bundle.putBoolean("fromChat", false);
                bundle.putBoolean("fromChatToSetting", false);
                bundle.putBoolean("fromChatToSetting", false);
                bundle.putInt("action", 110);
                LbsGroupProfileSettingFragmentProxy.launch(context, bundle);
            }
        });
    }
}
