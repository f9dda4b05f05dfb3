/*
 * Follows the same confirm-then-delete flow as DeleteClickListener but is wired to
 * DeleteConfirmOkListener. A click shows a dialog, and only its positive button leads to a delete
 * request.
 */
package com.meltavex.mini.android.profile.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;

class DeleteConfirmListener implements android.view.View.OnClickListener {
	final ProfileStatus status;
	
	DeleteConfirmListener(ProfileStatus ths) {
		this.status = ths;
	}
	
	public void onClick(View view) {
		new RenrenConceptDialog$Builder(VarComponent.getCurrentActivity())
        	.setMessage("你的好友将无法看到此条新鲜事\n确认删除?")
        	.setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.input_setting_immediately_ok), new DeleteConfirmOkListener(this))
        	.setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.input_setting_immediately_cancel), null)
        	.create().show();
    }

}
