/*
 * Runs when the delete dialog's positive button is pressed: sends the delete request for the
 * status item's id, with DeleteStatusRequest receiving the server reply.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class DeleteClickOkListener implements
		android.view.View.OnClickListener {
	private DeleteClickListener parent;
	
	DeleteClickOkListener(DeleteClickListener parent) {
		this.parent = parent;
	}
	
	public void onClick(View view) {
		DeleteStatusRequest response = new DeleteStatusRequest(parent.status);
		ServiceProvider.deleteStatus(parent.status.mItem.getId(), response, false);	
	}
}
