/*
 * Click handler that blocks a user, with confirmation when the block-confirm setting is on. In
 * that case it builds a dialog on the top activity: the positive binder calls blockUser, the title
 * is a resource format filled with the user name, and the message comes from a resource. With the
 * setting off, blockUser runs at once.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.DexLoadActivity;

class NewsfeedEvent$12 implements View.OnClickListener {
    /**
     * These two fields are package-visible so NewsfeedEvent$12$1 can read them when the confirm
     * button fires.
     */
    final NewsfeedEvent newsfeedEvent;
    final long userId;
    private String userName;

    NewsfeedEvent$12(NewsfeedEvent newsfeedEvent, long userId, String userName) {
        this.newsfeedEvent = newsfeedEvent;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(View view) {
        Context topActivity = VarComponent.getTopActivity();
        if (SettingManager.getInstance().isBlockConfirmEnabled()) {
            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(topActivity);
            builder.setPositiveBinderButton(topActivity.getApplicationContext().getString(2131755662), new NewsfeedEvent$12$1(this));
            builder.setNegativeButton(topActivity.getApplicationContext().getString(2131755650), new NewsfeedEvent$12$2(this));
            String format = String.format(topActivity.getApplicationContext().getResources().getString(2131756424), new Object[]{this.userName});
            StringBuilder stringBuilder = new StringBuilder(format);
            builder.setTitle(stringBuilder.toString());
            builder.setMessage(topActivity.getApplicationContext().getString(2131756425));
            // The positioned create() is used only when NewsfeedAdapter.defaultPosition is set
            // (not -1) and the top activity is a DexLoadActivity. Otherwise the plain create() is
            // used.
            if (NewsfeedAdapter.defaultPosition == -1 || !(topActivity instanceof DexLoadActivity)) {
                builder.create().show();
            } else {
                builder.create(NewsfeedAdapter.defaultPosition).show();
            }
        } else {
            NewsfeedEvent.blockUser(this.newsfeedEvent, this.userId);
        }
    }
}
