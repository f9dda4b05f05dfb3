/*
 * Runnable that fills the $7 task's audience model with room-level data from roomInfo. It then
 * opens the personal info dialog, with a BaseLiveRoomFragment$7$1$1 as its click listener.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$7$1 implements Runnable {

	final BaseLiveRoomFragment$7 parentTask;

	BaseLiveRoomFragment$7$1(BaseLiveRoomFragment$7 o) {
		this.parentTask = o;
	}

	@Override
	public void run() {
		// If roomInfo is null, the runnable returns before the model is changed or the dialog is
		// shown.
		if (parentTask.fragment.roomInfo == null)
			return;
		parentTask.model.liveRoomId = parentTask.fragment.roomInfo.id;
		// fanLevel and fanScore are overwritten with the fixed constants 1 and 567 on every run.
		parentTask.model.fanLevel = 1;
		parentTask.model.fanScore = 567;
		parentTask.model.honorLogo = parentTask.fragment.roomInfo.coverImgUrl;
		parentTask.model.remark = parentTask.fragment.roomInfo.title;
		parentTask.model.playerId = parentTask.fragment.roomInfo.playerId;
		// Passing this runnable to the listener gives the listener access to parentTask and its
		// model when it is clicked.
		parentTask.fragment.dialogHelper.showPersonalInfoDialog(
				parentTask.fragment.liveActivity, parentTask.fragment,
				parentTask.model, parentTask.fragment.commentManager, new BaseLiveRoomFragment$7$1$1(this));
	}
}
