/*
 * Runs on the UI thread to report a delete result. It always shows a short toast and, only when
 * the delete succeeded, broadcasts the removed status id and pid so receivers can drop it.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;
import android.widget.Toast;

import com.meltavex.mini.android.service.VarComponent;

class DeleteStatusRunnable implements Runnable {

	/**
	 * Kept to reach the deleted status item for the broadcast extras.
	 */
	private DeleteStatusRequest parent;
	private String message;
	private boolean deleted;
	
	DeleteStatusRunnable(DeleteStatusRequest request, String message, boolean deleted) {
		this.parent = request;
		this.message = message;
		this.deleted = deleted;
	}
	
	public void run() {
		Toast.makeText(VarComponent.getRootActivity(), message, Toast.LENGTH_SHORT).show();

		if (deleted) {
			Intent intent = new Intent("com.meltavex.mini.android.DELETE_PROFILE_STATUS");
			intent.putExtra("DELETE_PROFILE_STATUS_ID", parent.status.mItem.getId());
			intent.putExtra("PID", parent.status.mItem.pid);
			VarComponent.getRootActivity().sendBroadcast(intent);
		}
	
	}

}
