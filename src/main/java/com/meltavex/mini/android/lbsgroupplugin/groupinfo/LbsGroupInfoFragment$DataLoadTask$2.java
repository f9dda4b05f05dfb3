package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

/**
 * DB request for task code 4. It writes the fragment's groupInfo back to the room store, then
 * the header shows it.
 */
class LbsGroupInfoFragment$DataLoadTask$2 extends SampleDBUIRequest {
        private LbsGroupInfoFragment$DataLoadTask task;

        LbsGroupInfoFragment$DataLoadTask$2(LbsGroupInfoFragment$DataLoadTask dataLoadTask) {
            this.task = dataLoadTask;
        }

        @Override
        public void dbOperation() {
         // Argument order must match saveRoom's parameters. Ids are passed as strings, and
         // isRefreshable reflects the notifyType set just before posting. The member flag is false
         // for defaultLoadType 4, otherwise it is hasAlreadyJoined == 1.
         this.task.fragment.room = LbsGroupDao.saveRoom(Long.toString(this.task.fragment.groupInfo
                    .groupId), this.task.fragment.groupInfo.groupName,
                    this.task.fragment.groupInfo.groupImgUrl,
                    this.task.fragment.groupInfo.groupDescription,
                    this.task.fragment.groupInfo.memberCount,
                    this.task.fragment.groupInfo.maxMemberCount,
                    this.task.fragment.groupInfo.notifyType,
                    this.task.fragment.groupInfo.visibleState,
                    this.task.fragment.groupInfo.groupNumber,
                    Long.toString(this.task.fragment.groupInfo.adminId),
                    this.task.fragment.isRefreshable,
                    this.task.fragment.groupInfo.ownerName,
                    this.task.fragment.defaultLoadType,
                    this.task.fragment.defaultLoadType == 4 ? false
                            : (this.task.fragment.groupInfo.hasAlreadyJoined == 1 ? true
                                    : false),
                                    this.task.fragment.groupInfo.latitude,
                                    this.task.fragment.groupInfo.longitude,
                                    this.task.fragment.groupInfo.poiName, this.task.fragment.groupInfo.groupType,
                                    this.task.fragment.groupInfo.level, this.task.fragment.groupInfo.groupScore,
                                    this.task.fragment.groupInfo.vipType, this.task.fragment.groupInfo.levelIcon);
        }

        @Override
        public void onDbOperationFinishInUI() {
            LbsGroupInfoFragment.onGroupDataLoaded(this.task.fragment);
        }
    }
