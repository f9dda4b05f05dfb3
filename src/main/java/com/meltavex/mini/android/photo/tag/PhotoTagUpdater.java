/*
 * Keeps the comment tag data of newsfeed items in step with tag edits and passes those edits on to
 * listeners. The static removeTagFromItem and attachTagsToItem change the PhotoTagItem of a
 * matching item in a given newsfeed list. The shared instance holds listeners by weak reference,
 * and notifyTagsAdded and notifyTagRemoved call each one still reachable. Listeners that have been
 * garbage collected are dropped from the list on the next addListener.
 */
package com.meltavex.mini.android.photo.tag;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 本类用于更新评论标签的 Model
 */
public class PhotoTagUpdater {
	private static PhotoTagUpdater instance = null;
	/**
	 * Weak references, so registering a listener does not keep it alive; each reference is
	 * registered with listenerQueue.
	 */
	private ArrayList<WeakReference<PhotoTagUpdater$onTagUpdateListener>> listeners = new ArrayList<WeakReference<PhotoTagUpdater$onTagUpdateListener>>();
	/**
	 * Receives references once their listener is collected, for purgeClearedReferences to remove.
	 */
	private ReferenceQueue<PhotoTagUpdater$onTagUpdateListener> listenerQueue = new ReferenceQueue<PhotoTagUpdater$onTagUpdateListener>();

	private PhotoTagUpdater() {
	}

	public static PhotoTagUpdater getInstance() {
		if (instance == null)
			instance = new PhotoTagUpdater();
		return instance;
	}

	/**
	 * 为更新好标签的newsfeed移除某个标签
	 * 
	 * @param newsfeedList
	 * @param commentTagId
	 */
	public static void removeTagFromItem(List<NewsfeedEvent> newsfeedList,
			long commentTagId) {
		if (newsfeedList == null || newsfeedList.isEmpty())
			return;

		boolean interrupted = false;

		for (NewsfeedEvent event : newsfeedList) {
			NewsfeedItem item = event.getItem();

			// Only items of type 701, 708 or 709 are searched; all other types are skipped.
			if (item.getType() == 701 || item.getType() == 708 || item
					.getType() == 709) {
				PhotoTagItem tagItem = item.getPhotoTagItem();
				if (tagItem != null && tagItem.commentTags != null) {
					Iterator<CommentTag> tagItr = tagItem.commentTags
							.iterator();
					CommentTag tag;
					while (tagItr.hasNext()) {
						tag = tagItr.next();
						// Only the first tag with this comment id in the whole list is removed;
						// the outer loop stops too, through interrupted.
						if (tag != null && tag.commentId == commentTagId) {
							tagItr.remove();
							tagItem.tagCount--;
							// Example: tagCount 1 becomes 0 and hasTags turns false; tagCount 3
							// becomes 2 and hasTags stays true.
							tagItem.hasTags = tagItem.tagCount > 0;
							interrupted = true;
							break;
						}
					}
				}
			}
			if (interrupted)
				break;
		}
	}

	/**
	 * 为更新好标签的newsfeed添加多个标签
	 * 
	 * @param newsfeedList
	 * @param photoId
	 * @param tags
	 */
	public static void attachTagsToItem(List<NewsfeedEvent> newsfeedList,
			long photoId, CommentTag... tags) {
		// A photoId of 0 or a null tags array changes nothing.
		if (newsfeedList == null || newsfeedList.isEmpty() || photoId == 0
				|| tags == null)
			return;

		for (NewsfeedEvent event : newsfeedList) {
			NewsfeedItem item = event.getItem();

			// Only the first photo id of each item is compared, and only the first matching item
			// gets the tags.
			if ((item.getType() == 701 || item.getType() == 708)
					&& item.getPhotoIds()[0] == photoId) {
				PhotoTagItem tagItem = item.getPhotoTagItem();
				if (tagItem == null) {
					tagItem = new PhotoTagItem();
					item.setPhotoTagItem(tagItem);
				}
				// Example: tagCount 2 plus three tags gives 5; the tags are appended to
				// commentTags, which is created when absent.
				tagItem.tagCount += tags.length;
				if (tagItem.commentTags == null)
					tagItem.commentTags = new ArrayList<CommentTag>();
				tagItem.commentTags.addAll(Arrays.asList(tags));
				tagItem.hasTags = true;
				// 找到即退出
				break;
			} else if (item.getType() == 709 && item.getPhotoIds()[0] == photoId) {
				PhotoTagItem tagItem = item.getPhotoTagItem();
				if (tagItem == null) {
					tagItem = new PhotoTagItem();
					item.setPhotoTagItem(tagItem);
				}
				tagItem.tagCount += tags.length;
				if (tagItem.commentTags == null)
					tagItem.commentTags = new ArrayList<CommentTag>();
				tagItem.commentTags.addAll(Arrays.asList(tags));
				tagItem.hasTags = true;
				// 找到即退出
				break;
			}
		}
	}

	/**
	 * 移除被GC的列表
	 * 
	 * @param list
	 * @param queue
	 */
	private static <T> void purgeClearedReferences(List<? extends Reference<T>> list,
			ReferenceQueue<T> queue) {
		Reference<? extends T> ref;
		// Drains every reference the collector has queued so far; removal matches by reference
		// identity, as WeakReference does not override equals.
		while ((ref = queue.poll()) != null) {
			list.remove(ref);
		}
	}

	public final void addListener(PhotoTagUpdater$onTagUpdateListener listener) {
		purgeClearedReferences(listeners, listenerQueue);
		listeners.add(new WeakReference<PhotoTagUpdater$onTagUpdateListener>(listener,
				listenerQueue));
	}

	/**
	 * 通知多个标签被添加了
	 * 
	 * @param photoId
	 * @param tags
	 */
	public final void notifyTagsAdded(long photoId, CommentTag... tags) {
		for (WeakReference<PhotoTagUpdater$onTagUpdateListener> ref : listeners) {
			// A collected listener's reference stays in the list until the next addListener, so it
			// is skipped here.
			if (ref != null && ref.get() != null)
				ref.get().onTagsAdded(photoId, tags);
		}
	}

	/**
	 * 通知标签被移除了
	 * 
	 * @param commentId
	 */
	public final void notifyTagRemoved(long commentId) {
		for (WeakReference<PhotoTagUpdater$onTagUpdateListener> ref : listeners) {
			if (ref != null && ref.get() != null)
				ref.get().onTagRemoved(commentId);
		}
	}

}
