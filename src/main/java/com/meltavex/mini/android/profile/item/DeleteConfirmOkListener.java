/*
 * Handles the positive button of the delete dialog: builds a DeleteStatusRequest bound to the same
 * status and asks the service to delete that item's id.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class DeleteConfirmOkListener implements
		android.view.View.OnClickListener {
	private DeleteConfirmListener parent;
	
	DeleteConfirmOkListener(DeleteConfirmListener parent) {
		this.parent = parent;
	}
	
	public void onClick(View v) {
		DeleteStatusRequest response = new DeleteStatusRequest(parent.status);
		ServiceProvider.deleteStatus(parent.status.mItem.getId(), response, false);
    }
}
