/*
 * Click handler for the new-activities banner title. It first logs a statistics event with extra
 * value "4". It then opens the activity list for the room whose id is the fragment's mUserId,
 * passing false and the source tag "ggal-comment".
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivitiesFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class ChatContentFragment$8$2 implements View.OnClickListener {
    private ChatContentFragment$8 receiver;

    ChatContentFragment$8$2(ChatContentFragment$8 chatContentFragment$8) {
        this.receiver = chatContentFragment$8;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.ACTIVITY.log().setExtra1("4").commit();
        LbsGroupActivitiesFragment.openRoomById(this.receiver.fragment.getHostActivity(), this.receiver.fragment.mUserId, false, "ggal-comment");
    }
}
