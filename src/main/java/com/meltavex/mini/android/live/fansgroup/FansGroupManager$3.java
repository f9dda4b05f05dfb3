/*
 * Click handler for joining the anchor's fans group. It logs an operation event, then requests
 * membership for the anchor and the current user, and FansGroupManager$3$1 handles the reply.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class FansGroupManager$3 implements View.OnClickListener {
    /**
     * Not private, so the reply handler can reach the manager through this object.
     */
    final FansGroupManager manager;

    FansGroupManager$3(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Gf").withSubKey("Aa").submit();
        ServiceProvider.requestFansGroupMembership(new FansGroupManager$3$1(this), this.manager.anchorId, Variables.user_id);
    }
}
