/*
 * Database job posted by LbsGroupInfoEditFragment$15 after a successful profile update.
 * dbOperation sets room_name on the Room rows whose groupid is the fragment's id to the current
 * name field text, and the UI callback does nothing.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class LbsGroupInfoEditFragment$15$1 extends SampleDBUIRequest {
    private LbsGroupInfoEditFragment$15 parent;

    LbsGroupInfoEditFragment$15$1(final LbsGroupInfoEditFragment$15 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void dbOperation() {
        new Update(Room.class).set("room_name = ?", this.parent.fragment.nameEdit.getText().toString()).where("groupid = ?", this.parent.fragment.id).execute();
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
