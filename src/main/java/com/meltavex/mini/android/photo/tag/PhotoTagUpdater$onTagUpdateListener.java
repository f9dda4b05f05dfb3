/*
 * PhotoTagUpdater calls this listener when comment tags are added to a photo or when one is
 * removed by comment id.
 */
package com.meltavex.mini.android.photo.tag;

public interface PhotoTagUpdater$onTagUpdateListener {
	public abstract void onTagsAdded(long photoId, CommentTag... tags);

	public abstract void onTagRemoved(long commentId);
}
