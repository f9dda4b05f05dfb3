/*
 * Database step that stores a group list response and then shows the current user's joined group
 * count in the fragment header. dbOperation first clears the joined flag on rooms of type
 * FRESH_MAN_GROUP. When the response count is positive, it parses each group_list entry into a
 * GroupInfo and saves it through LbsGroupDao. It then returns how many groups LbsGroupDao lists as
 * joined. onDbOperationFinishInUI formats that number into the right header label. The token given
 * to the constructor is not kept, and null is passed to the superclass.
 */
package com.meltavex.mini.android.chat;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContactContentFragment$19$1 extends DBInUiRequest {
    /**
     * Gives access to the fragment, and through it the header views, via its chatFragment field.
     */
    private ChatContactContentFragment$19 owner;
    /**
     * Value of the response's count field; zero or less skips parsing group_list.
     */
    private int count;
    /**
     * Parsed server response that holds the group_list array.
     */
    private JsonObject groupResponse;

    ChatContactContentFragment$19$1(ChatContactContentFragment$19 c19,
                                    Object token, int count, JsonObject groupResponse) {
        super(null);
        this.owner = c19;
        this.count = count;
        this.groupResponse = groupResponse;
    }

    /**
     * Clears joined flags, saves every group from group_list when count is positive, and returns
     * the current user's joined group count; here the flag update is written as a single set call.
     */
    private Integer saveGroupsAndCount() {
        new Update(Room.class).set("lbsgroup_has_joined = ? and room_type = ?",false,RoomType.FRESH_MAN_GROUP).execute();

        if (count > 0) {
            JsonArray jsonGruopList = groupResponse.getJsonArray("group_list");

            if (jsonGruopList != null) {
                JsonObject[] jsonGruopArray = new JsonObject[jsonGruopList
                        .size()];
                jsonGruopList.copyInto(jsonGruopArray);
                for (final JsonObject group : jsonGruopArray) {
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.parseGroupInfo(group);
                    LbsGroupDao.saveRoom(String.valueOf(groupInfo.groupId),
                            groupInfo.groupName, groupInfo.groupImgUrl,
                            groupInfo.groupDescription, groupInfo.memberCount,
                            groupInfo.maxMemberCount, groupInfo.notifyType,
                            groupInfo.visibleState, groupInfo.groupNumber, "",
                            groupInfo.notifyType != 2 ? true : false,
                            groupInfo.ownerName, groupInfo.identity,
                            groupInfo.hasAlreadyJoined == 1, groupInfo.latitude,
                            groupInfo.longitude, groupInfo.poiName,
                            groupInfo.groupType, groupInfo.level,
                            groupInfo.groupScore, groupInfo.vipType,
                            groupInfo.levelIcon);
                }
            }
        }
        return LbsGroupDao.getJoinedGroups(Variables.user_id + "").size();
    }

    /**
     * Formats the given count into the right header label, the same text onDbOperationFinishInUI
     * sets.
     */
    private void showGroupCount(Integer integer) {
        ((TextView) owner.chatFragment.topHeaderRight.findViewById(R.id.chatcontact_header_right_tv)).setText(RenrenApplication.getContext().getResources().getString(R.string.chatContactFragment_up_header_right_text, integer));
    }

    @Override
    public Object dbOperation(Object param) {
        //存数据库
        new Update(Room.class).set("lbsgroup_has_joined = ?", false).where("room_type = ?", RoomType.FRESH_MAN_GROUP).execute();

        // With a count of zero or less nothing is parsed, but the reset above has already run, so
        // the returned count reflects only what is still joined.
        if (count > 0) {
            JsonArray jsonGruopList = groupResponse.getJsonArray("group_list");

            // A missing group_list leaves the database with only the reset applied.
            if (jsonGruopList != null) {
                JsonObject[] jsonGruopArray = new JsonObject[jsonGruopList.size()];
                // The array is sized to the list and filled by copyInto, so the loop visits each
                // entry once in list order; a three-entry list gives three saveRoom calls.
                jsonGruopList.copyInto(jsonGruopArray);
                for (final JsonObject group : jsonGruopArray) {
                    GroupInfo groupInfo = new GroupInfo();
                    // Each entry gets a fresh GroupInfo, so no field carries over from the
                    // previous group.
                    groupInfo.parseGroupInfo(group);
                    // The tenth argument is always an empty string. Any notifyType other than 2 is
                    // passed as true. Only hasAlreadyJoined == 1 is passed as true.
                    LbsGroupDao.saveRoom(String.valueOf(groupInfo.groupId),
                            groupInfo.groupName,
                            groupInfo.groupImgUrl,
                            groupInfo.groupDescription,
                            groupInfo.memberCount,
                            groupInfo.maxMemberCount,
                            groupInfo.notifyType,
                            groupInfo.visibleState,
                            groupInfo.groupNumber,
                            "",
                            groupInfo.notifyType != 2 ? true : false,
                            groupInfo.ownerName,
                            groupInfo.identity,
                            groupInfo.hasAlreadyJoined == 1,
                            groupInfo.latitude,
                            groupInfo.longitude,
                            groupInfo.poiName,
                            groupInfo.groupType,
                            groupInfo.level,
                            groupInfo.groupScore,
                            groupInfo.vipType,
                            groupInfo.levelIcon);
                }
            }
        }

        // The count is read after all saves, so it includes the groups just written.
        return LbsGroupDao.getJoinedGroups(Variables.user_id + "").size();
    }

    @Override
    public void onDbOperationFinishInUI(Object token, Object result) {
        // The cast relies on dbOperation returning the int from getJoinedGroups(...).size(); a
        // result of 3 fills the header format string with 3.
        Integer integer = (Integer) result;
        ((TextView) owner.chatFragment.topHeaderRight
                .findViewById(R.id.chatcontact_header_right_tv))
                .setText(RenrenApplication.getContext().getResources()
                        .getString(R.string.chatContactFragment_up_header_right_text,
                                integer));
    }
}
