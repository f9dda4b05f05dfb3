/*
 * Posted runnable that applies a stored visibility value to the fragment's corner image, and does
 * nothing once the room info is null or the image is absent.
 */
package com.meltavex.mini.android.live;

class BaseLiveRoomFragment$46 implements Runnable {
	private int visibility;
	private BaseLiveRoomFragment liveRoomFragment;
	BaseLiveRoomFragment$46(BaseLiveRoomFragment fragement, int visibility) {
		liveRoomFragment =fragement;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		if(liveRoomFragment.roomInfo==null)
			return ;
		if(liveRoomFragment.cornerImage != null) {
			liveRoomFragment.cornerImage.setVisibility(visibility);
		}
		
	}

}
