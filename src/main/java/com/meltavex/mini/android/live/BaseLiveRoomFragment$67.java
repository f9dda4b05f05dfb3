/*
 * FansGroupManager callback: a reported result opens the gift mall with showGiftMallDialog(false),
 * and a selected audience member is passed to handleAudienceClick.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.fansgroup.FansGroupManager$OnClickCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class BaseLiveRoomFragment$67 implements FansGroupManager$OnClickCallback {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$67(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public final void onResult(boolean result) {
		// The boolean is not read, so every result opens the gift mall the same way.
		liveRoomFragment.showGiftMallDialog(false);
	}

	@Override
	public final void onAudienceSelected(LiveRoomAudienceModel audienceModel) {
		liveRoomFragment.handleAudienceClick(audienceModel);
	}

}
