/*
 * Handles the server reply to the group-info request that ChatContentFragment$34 sends for
 * fresh-man group rooms. On success it rebuilds the fragment's GroupInfo from the JSON and stores
 * it through GroupManager. It then updates the room's notification and joined flags, hands
 * follow-up work to the UI thread and to DBEvent, and picks at most one reminder broadcast. Two of
 * the reminders use per-group boolean flags kept in the SharedPreferences given to the
 * constructor. On an error reply it only fills in placeholder owner values for a room whose owner
 * is still null, then posts a DB event.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.HashMap;
import java.util.Map;

class ChatContentFragment$34$1 implements INetResponse {
    final ChatContentFragment$34 outer;
    /**
     * Preferences holding the per-group reminder flags; the same object is used to read the flags
     * and to open the editor that writes them back.
     */
    private SharedPreferences preferences;

    ChatContentFragment$34$1(ChatContentFragment$34 outer, SharedPreferences sharedPreferences) {
        this.outer = outer;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The body is cast to JsonObject before noError sees it; a null body passes the error
        // check and is then caught by the null test below.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            if (jsonObject != null) {
                // A new GroupInfo is built rather than updating the old one, so nothing from an
                // earlier load is carried over before parseGroupInfo fills it.
                this.outer.fragment.groupInfo = new GroupInfo();
                this.outer.fragment.groupInfo.parseGroupInfo(jsonObject);
                GroupManager.INSTANCE.storeGroupInfo(this.outer.fragment.groupInfo);
                // Notifications are on only when notifyType is exactly 1; any other value, 0
                // included, turns them off.
                this.outer.fragment.currentGroupRoom.notification = this.outer.fragment.groupInfo.notifyType == 1;
                // Identity 4 clears lbsGroupJoined; any other identity leaves the flag as it was.
                if (this.outer.fragment.groupInfo.identity == 4) {
                    this.outer.fragment.currentGroupRoom.lbsGroupJoined = false;
                }
                this.outer.fragment.runOnUiThread(new ChatContentFragment$34$1$1(this));
                DBEvent.post(new ChatContentFragment$34$1$2(this));
                Intent intent = null;
                // Both flags are supplied as true, and this map is the fallback handed to
                // readBooleanMap; a group with nothing stored therefore starts eligible for both
                // reminders.
                Map<String, Boolean> map = new HashMap<>();
                map.put("IS_MEMBER_NOTIFICATION", true);
                map.put("IS_SHARE_NOTIFICATION", true);
                Map<String, Boolean> readBooleanMap = SharedPrefHelper.readBooleanMap(this.preferences, this.outer.fragment.currentGroupRoom.groupId, map);
                // A group_type of 3 stops here, after the group info is stored and the UI and DB
                // jobs are queued, but before any reminder or NotificationEvent call.
                int groupType = (int) jsonObject.getNum("group_type");
                if (groupType == 3) {
                    return;
                }
                String.valueOf(this.outer.fragment.groupInfo.adminId);
                String.valueOf(Variables.user_id);
                // Pick the reminder for the group: upload a photo, invite members or share the group
                if (this.outer.fragment.groupInfo.adminId == Variables.user_id && this.outer.fragment.messageSource == MessageSource.GROUP && (ChatContentFragment.matches(jsonObject.getString("group_img_url"), "lbsgroup") || jsonObject.getString("group_img_url").equals("http://images.example/fmn061/20130713/1735/head_w5RT_71c80000e784118f.jpg"))) {
                    // This branch checks no preference flag and clears none, so it can be chosen
                    // again on every load while its image and admin conditions hold.
                    NotificationEvent.handleAction(10001, this.outer.fragment.currentGroupRoom.groupId, (int) Variables.user_id);
                    intent = new Intent("com.meltavex.mini.group_fill_notification_uploadphoto");
                } else if (this.outer.fragment.groupInfo.adminId == Variables.user_id && this.outer.fragment.messageSource == MessageSource.GROUP && jsonObject.getNum("group_members_count") < 5 && readBooleanMap.get("IS_MEMBER_NOTIFICATION").booleanValue()) {
                    // The flag is set false in the map before it is written, so the saved map no
                    // longer offers this reminder.
                    readBooleanMap.put("IS_MEMBER_NOTIFICATION", false);
                    SharedPreferences.Editor edit = this.preferences.edit();
                    SharedPrefHelper.writeBooleanMap(edit, String.valueOf(jsonObject.getNum("group_id")), readBooleanMap);
                    intent = new Intent("com.meltavex.mini.group_fill_notification_member");
                } else if (this.outer.fragment.messageSource == MessageSource.GROUP && jsonObject.getNum("group_members_count") < 5 && readBooleanMap.get("IS_SHARE_NOTIFICATION").booleanValue()) {
                    readBooleanMap.put("IS_SHARE_NOTIFICATION", false);
                    SharedPreferences.Editor edit2 = this.preferences.edit();
                    SharedPrefHelper.writeBooleanMap(edit2, String.valueOf(jsonObject.getNum("group_id")), readBooleanMap);
                    intent = new Intent("com.meltavex.mini.group_fill_notification_share");
                }
                // Action 10001 is recorded on every pass that reaches this line, whichever branch
                // ran or none.
                NotificationEvent.recordAction(this.outer.fragment.currentGroupRoom.groupId, (int) Variables.user_id, 10001);
                // Uses groupInfo.memberCount, not the reply's group_members_count. An admin below
                // 5 members gets 10002 handled; every other case only records it.
                if (this.outer.fragment.groupInfo.adminId == Variables.user_id && this.outer.fragment.groupInfo.memberCount < 5) {
                    NotificationEvent.handleAction(10002, this.outer.fragment.currentGroupRoom.groupId, (int) Variables.user_id);
                } else {
                    NotificationEvent.recordAction(this.outer.fragment.currentGroupRoom.groupId, (int) Variables.user_id, 10002);
                }
                // Action 10003 is handled for any group below 5 members, with no admin check;
                // otherwise it is neither handled nor recorded.
                if (this.outer.fragment.groupInfo.memberCount < 5) {
                    NotificationEvent.handleAction(10003, this.outer.fragment.currentGroupRoom.groupId, (int) Variables.user_id);
                }
                // intent is still null when no branch matched, and then no broadcast is sent.
                if (intent != null) {
                    intent.putExtra("group_notification_userid", this.outer.fragment.mUserId);
                    intent.putExtra("is_group", true);
                    RenrenApplication.getContext().sendBroadcast(intent);
                }
                return;
            }
            return;
        }
        // On the error path only a room with no owner yet is changed, so an owner that is already
        // set is never overwritten.
        if (this.outer.fragment.currentGroupRoom.groupOwnerId == null) {
            // The placeholder owner "-1" and userType 4 are set before the DB event is posted.
            this.outer.fragment.currentGroupRoom.groupOwnerId = "-1";
            this.outer.fragment.currentGroupRoom.userType = 4;
            DBEvent.post(new ChatContentFragment$34$1$3(this));
        }
    }
}
