/*
 * Click listener that builds a LiveRoomMountBean from the model held by the enclosing $7 task and
 * opens the mount details dialog on the fragment's activity.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.dialog.MountDeatilsDialog;

import android.view.View;

import com.meltavex.mini.android.live.bean.LiveRoomMountBean;

class BaseLiveRoomFragment$7$1$1 implements
		View.OnClickListener {

	private BaseLiveRoomFragment$7$1 parentRunnable;

	BaseLiveRoomFragment$7$1$1(BaseLiveRoomFragment$7$1 o) {
		this.parentRunnable = o;
	}

	@Override
	public void onClick(View view) {
		LiveRoomMountBean data = new LiveRoomMountBean();
		// Model fields are read at click time, so later changes to the model show up in the
		// dialog.
		data.expireTime = parentRunnable.parentTask.model.lastUpdateTime;
		data.userName = parentRunnable.parentTask.model.name;
		data.mountId = parentRunnable.parentTask.model.displayName;
		MountDeatilsDialog.showMountDetails(parentRunnable.parentTask.fragment.getBaseActivity(), data);
	}
}
