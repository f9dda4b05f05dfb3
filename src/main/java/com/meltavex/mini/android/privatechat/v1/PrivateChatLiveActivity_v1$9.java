/*
 * Click listener kept in relationClickListener. A tap requests a relation change for linkingUid
 * through RelationUtils, passing true and a PrivateChatLiveActivity_v1$9$1 callback that updates
 * the button on success.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class PrivateChatLiveActivity_v1$9 implements View.OnClickListener {
    final PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$9(PrivateChatLiveActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RelationUtils.requestRelation(this.activity, this.activity.linkingUid, true, new PrivateChatLiveActivity_v1$9$1(this));
    }
}
