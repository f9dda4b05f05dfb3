/*
 * Delete action that onContentReady registers for deletable items. Clicking shows a confirmation
 * dialog, and only its positive button, through ProfileStatus$3$1, triggers the delete.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ProfileStatus$3 implements View.OnClickListener {
    /**
     * Package-visible so ProfileStatus$3$1 can reach the event's deleteStatus through it.
     */
    final ProfileStatus status;

    ProfileStatus$3(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // The negative button gets a null listener, so cancelling sends no request.
        new RenrenConceptDialog$Builder(VarComponent.getBaseActivity()).setMessage("你的好友将无法看到此条新鲜事\n确认删除?").setPositiveButton(RenrenApplication.getContext().getResources().getString(2131756704), new ProfileStatus$3$1(this)).setNegativeButton(RenrenApplication.getContext().getResources().getString(2131756701), null).create().show();
    }
}
