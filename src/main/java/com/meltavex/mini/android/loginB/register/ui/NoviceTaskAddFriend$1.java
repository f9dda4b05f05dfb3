/*
 * Click handler for the add button: it follows every recommendation whose flag is set in one batch
 * call, then logs the action and closes the host activity without waiting for the reply.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.view.View;

import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;

class NoviceTaskAddFriend$1 implements View.OnClickListener {

    private NoviceTaskAddFriend friend;


    NoviceTaskAddFriend$1(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }


    @Override
    public void onClick(View v) {
        StringBuilder builder = new StringBuilder();
        for (RecomendAndFriendsInfo info : friend.recommendations) {
            if (info.defaultFollow) {
                builder.append(info.user_id + ",");
            }
        }
        // Skips the request when nothing is selected; otherwise it drops the trailing comma, so
        // ids 11 and 22 become "11,22".
        if (builder.length() > 0) {
            ServiceProvider.modifyRelationBatchFrom(false, builder.substring(0, builder.length() - 1),
                    new NoviceTaskAddFriend$1$1(this), "RCD_GUIDE_TASK");
        }
        OpLog.forKey("Zm").withAction("Cd").submit();
        friend.getHostActivity().finish();
    }
}
