/*
 * Saves a successful group-list response in a database job. Each fresh-man room is first marked as
 * not joined. Then each entry of group_list is parsed into a GroupInfo and written through
 * LbsGroupDao.saveRoom. Finally all fresh-man rooms for the user are read back into the list
 * shared with the response callback. The UI step sends that list to the main handler as message 0.
 * When count is 0 or group_list is missing, the list stays empty and the empty view appears.
 */
package com.meltavex.mini.android.lbsgroup;

import android.os.Message;

import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class AllLBSGroupFragment$4$1 extends SampleDBUIRequest {
    private AllLBSGroupFragment$4 handler;
    private int count;
    private JsonObject response;

    AllLBSGroupFragment$4$1(AllLBSGroupFragment$4 o, int i, JsonObject object) {
        super();
        handler = o;
        count = i;
        response = object;
    }

    @Override
    public void dbOperation() {
        /*
         * 先全部设置为不是我的群
         */
        new Update(Room.class).set(
                "lbsgroup_has_joined = ?",
                false)
                .where("room_type = ?", RoomType.FRESH_MAN_GROUP)
                .execute();

        // count is the response's own count field, not the array length; a count of 0 skips saving
        // even if group_list has entries.
        if (count > 0) {
            JsonArray groupList = response.getJsonArray("group_list");
            if (groupList != null) {
                // The array is sized to the JSON array so copyTo fills it exactly, one GroupInfo
                // per entry.
                JsonObject[] arr = new JsonObject[groupList.size()];
                groupList.copyTo(arr);

                for (JsonObject item : arr) {
                    GroupInfo e = new GroupInfo();
                    e.parseGroupInfo(item);

                    // Arguments are passed in saveRoom's order. The tenth is an empty string. The
                    // eleventh is false only when notifyType is 2, and true for any other value.
                    // The joined flag is true only when hasAlreadyJoined equals 1.
                    LbsGroupDao.saveRoom(String.valueOf(e.groupId),
                            e.groupName,
                            e.groupImgUrl,
                            e.groupDescription,
                            e.memberCount,
                            e.maxMemberCount,
                            e.notifyType,
                            e.visibleState,
                            e.groupNumber,
                            "",
                            e.notifyType == 2 ? false : true,
                            e.ownerName,
                            e.identity,
                            e.hasAlreadyJoined == 1,
                            e.latitude,
                            e.longitude,
                            e.poiName,
                            e.groupType,
                            e.level,
                            e.groupScore,
                            e.vipType,
                            e.levelIcon);
                }

                // The list is read back from the database rather than built from the parsed
                // entries. It therefore also holds cached fresh-man rooms that the response did
                // not include. addAll appends to the list created empty for this request.
                handler.rooms.addAll(LbsGroupDao.getFreshManRooms(String.valueOf(Variables.user_id)));

            }
        }
    }

    @Override
    public void onDbOperationFinishInUI() {

        new StringBuilder("刷新好友列表 - 从网络拉取LBS群组信息并存入数据库完成，count = ").append(count);

        Message msg = handler.fragment.mMainHandler.obtainMessage();
        msg.what = 0;
        msg.arg1 = 1;
        // The same list object is handed to the adapter, which reverses it in place.
        msg.obj = handler.rooms;
        handler.fragment.mMainHandler.sendMessage(msg);

    }
}
