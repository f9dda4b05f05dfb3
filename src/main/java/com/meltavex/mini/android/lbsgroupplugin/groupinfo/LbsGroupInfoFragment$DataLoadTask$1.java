/*
 * Database request for task code 3. Its database step reuses the fragment's room, or loads or
 * creates one by group id. Its UI step stores the room and, when userType is set, copies the
 * room's fields into groupInfo and rederives the fragment's photoColumns, defaultLoadType and
 * editMode. onGroupDataLoaded runs at the end in both cases.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class LbsGroupInfoFragment$DataLoadTask$1 extends DBInUiRequest {
        private LbsGroupInfoFragment$DataLoadTask task;

        LbsGroupInfoFragment$DataLoadTask$1(LbsGroupInfoFragment$DataLoadTask dataLoadTask, final Object arg) {
            // The arg given to this constructor is not stored anywhere.
            super(null);
            this.task = dataLoadTask;
        }

        @Override
        public Object dbOperation(final Object arg) {
            // An already loaded room skips the database lookup and is handed straight to the UI
            // step.
            if (this.task.fragment.room == null) {
                return Room.loadOrSave(String.valueOf(this.task.fragment.groupInfo.groupId), null);
            }
            return this.task.fragment.room;
        }

        @Override
        public void onDbOperationFinishInUI(final Object arg,
                final Object returnValueInDB) {
            Room returnValueInDB2;
            returnValueInDB2 = (Room) returnValueInDB;
            this.task.fragment.room = returnValueInDB2;
            // When userType is null, nothing is copied and groupInfo keeps its previous values,
            // yet onGroupDataLoaded below still runs.
            if (this.task.fragment.room.userType != null) {
                // applyRoom runs before groupInfo is overwritten, so anything it reads from
                // groupInfo still holds the old values.
                LbsGroupInfoFragment.applyRoom(this.task.fragment, this.task.fragment.room);
                this.task.fragment.groupInfo.groupName = this.task.fragment.room.roomName;
                this.task.fragment.groupInfo.groupDescription = this.task.fragment.room.groupDescription;
                // adminId is replaced only when the room has an owner id, and that string must
                // parse as a long.
                if (this.task.fragment.room.groupOwnerId != null) {
                    this.task.fragment.groupInfo.adminId = Long.parseLong(this.task.fragment.room.groupOwnerId);
                }
                this.task.fragment.groupInfo.ownerName = this.task.fragment.room.groupOwnerName;
                this.task.fragment.groupInfo.memberCount = this.task.fragment.room.groupMemberCount;
                this.task.fragment.groupInfo.maxMemberCount = this.task.fragment.room.maxMemberCount;
                this.task.fragment.groupInfo.groupImgUrl = this.task.fragment.room.groupHeadUrl;
                this.task.fragment.groupInfo.notifyType = this.task.fragment.room.notifyType;
                this.task.fragment.groupInfo.visibleState = this.task.fragment.room.visibleType;
                this.task.fragment.groupInfo.groupType = this.task.fragment.room.groupType;
                this.task.fragment.groupInfo.identity = this.task.fragment.room.userType;
                // These three lines repeat the derivation in DataLoadTask case 4: photoColumns
                // from notifyType, defaultLoadType from identity and editMode from groupType. For
                // example, a room with userType 4 gives defaultLoadType 4, which sends the action
                // button down the join path.
                this.task.fragment.photoColumns = this.task.fragment.groupInfo.notifyType;
                this.task.fragment.defaultLoadType = this.task.fragment.groupInfo.identity;
                this.task.fragment.editMode = this.task.fragment.groupInfo.groupType;
                // groupId is re-read from roomId, which must be a decimal long string or parseLong
                // throws.
                this.task.fragment.groupInfo.groupId = Long.parseLong(this.task.fragment.room.roomId);
                // 群号
                this.task.fragment.groupInfo.groupNumber = this.task.fragment.room.groupNumber;
                // POI信息
                this.task.fragment.groupInfo.poiName = this.task.fragment.room.poiName;
                this.task.fragment.groupInfo.latitude = this.task.fragment.room.latitude;
                this.task.fragment.groupInfo.longitude = this.task.fragment.room.longitude;
                // 群等级
                this.task.fragment.groupInfo.level = this.task.fragment.room.groupLevel;
                this.task.fragment.groupInfo.vipType = this.task.fragment.room.groupVipType;
                this.task.fragment.groupInfo.groupScore = this.task.fragment.room.groupScore;
                this.task.fragment.groupInfo.levelIcon = this.task.fragment.room.levelIcon;
            }
            LbsGroupInfoFragment.onGroupDataLoaded(this.task.fragment);
        }
    }
