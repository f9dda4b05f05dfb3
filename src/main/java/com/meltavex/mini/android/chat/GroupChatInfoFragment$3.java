/*
 * Database request that resolves the room to show and then opens the group info page. dbOperation
 * stores the loaded or newly saved Room in the static currentRoom. The fragment reads the room
 * from there rather than from arguments, so onDbOperationFinishInUI only has to start
 * GroupChatInfoFragment.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class GroupChatInfoFragment$3 extends SampleDBUIRequest {
    private Context context;
    private String id;
    private String type;

    GroupChatInfoFragment$3(Context ctx, String usessionId, String usessionName) {
        this.context = ctx;
        this.id = usessionId;
        this.type = usessionName;
    }

    @Override
    public final void dbOperation() {
        GroupChatInfoFragment.currentRoom = Room.loadOrSave(id, type);
    }

    @Override
    public final void onDbOperationFinishInUI() {
        // A BaseActivity host starts the fragment itself with an empty bundle. Any other context
        // goes through TerminalIAcitvity with null arguments.
        if (this.context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            ((BaseActivity) this.context).startFragment(GroupChatInfoFragment.class, bundle, null);
        } else {
            TerminalIAcitvity.startFragment(this.context, GroupChatInfoFragment.class, null);
        }
    }
}
