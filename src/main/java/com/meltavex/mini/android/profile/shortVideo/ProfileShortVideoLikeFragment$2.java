/*
 * Runnable posted after each page load that shows the list footer while fewer videos are held than
 * totalCount, and hides it otherwise.
 */
package com.meltavex.mini.android.profile.shortVideo;

class ProfileShortVideoLikeFragment$2 implements Runnable
{

	private ProfileShortVideoLikeFragment fragment;
	
	
	
	
	ProfileShortVideoLikeFragment$2(ProfileShortVideoLikeFragment fragment) {
		super();
		this.fragment = fragment;
	}




	@Override
	public void run() {
		// With 20 held of totalCount 35 the footer is shown. With 35 of 35, or with videos null
		// after onDestroy, it is hidden.
		if (fragment.videos != null && (fragment.videos.size() < fragment.totalCount)) {
			fragment.listView.setShowFooter();
		} else {
			fragment.listView.setHideFooter();
		}
	}

}
