/*
 * Background task started by removeCachedTagsForPhotos that deletes the cached tag list of each
 * photo id in the list for one user.
 */
package com.meltavex.mini.android.photo.tag;

import java.util.List;

class GetTagListHelper$3 implements Runnable {
	GetTagListHelper$3(GetTagListHelper getTagListHelper, List photoIdList, long uid) {
		this.helper = getTagListHelper;
		this.photoIdList = photoIdList;
		this.uid = uid;
	}
	
	private GetTagListHelper helper;
	private List photoIdList;
	private long uid;

	@Override
	public void run() {
		// A null or empty list deletes nothing.
		if (this.photoIdList != null) {
			if (this.photoIdList != null && this.photoIdList.size() == 0)
				return;

			for (Long photoId : (List<Long>) this.photoIdList) {
				GetTagListHelper.removeCachedTagList(uid, photoId);
			}
		}
	}
}
