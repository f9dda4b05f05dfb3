/*
 * Click handler for the live dialog: it clears showLiveDialog, launches LiveVideoActivity for the
 * stored live room and user ids, then dismisses the dialog.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;

class NewsfeedContentFragment$38 implements View.OnClickListener {
    private NewsfeedContentFragment newsfeedContentFragment2;

    NewsfeedContentFragment$38(NewsfeedContentFragment newsfeedContentFragment) {
	this.newsfeedContentFragment2 = newsfeedContentFragment;

    }

    public void onClick(View v) {
	newsfeedContentFragment2.showLiveDialog = false;
	// 进入播放
	LiveVideoActivity.start(newsfeedContentFragment2.getBaseActivity(),
		newsfeedContentFragment2.liveRoomId,
		newsfeedContentFragment2.liveUserId);
	newsfeedContentFragment2.liveDialog.dismiss();
    }
}
