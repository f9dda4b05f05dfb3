/*
 * Receives broadcasts about a feed item's comment or share changes and applies them to the
 * matching item in the fragment's list, but only when the broadcast "PID" equals the shown
 * profile's uid. The receiver finds the item by "UPDATE_FEED_ID", rewrites its inline comment
 * preview and counts, refreshes that item, and then hands the whole list back to the adapter.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Variables;

class UserFragment$3 extends BroadcastReceiver {
	private UserFragment owner;

	UserFragment$3(UserFragment fragment) {
		owner = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		// A missing "PID" gives -1, which is compared with the uid like any other value.
		long pid = intent.getLongExtra("PID", -1L);
		if (owner.feedAdapter != null) {
			if (owner.profileModel != null && pid == owner.profileModel.uid) {
				String comment = intent.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
				long replayTime = intent.getLongExtra("UPDATE_FEED_TIME", -1L);
				long feedID = intent.getLongExtra("UPDATE_FEED_ID", -1L);
				// A count of -1 means the extra was absent, and the count is then left unchanged
				// below.
				long commentCount = intent.getIntExtra(
						"UPDATE_FEED_COMMENT_COUNT", -1);
				long shareCount = intent.getIntExtra("UPDATE_FEED_SHARE_COUNT",
						-1);
				if (owner.feedItems != null && owner.feedItems.size() != 0) {
					for (NewsfeedEvent newsfeedItem : owner.feedItems) {
						// The loop stops at the first item with this id, so a duplicate id is
						// never updated.
						if (newsfeedItem.getId() == feedID) {
							if (comment != null) {
								String names[] = newsfeedItem.mItem.getCommentNames();
								String contents[] = newsfeedItem.mItem.getCommentContents();
								long commentIDs[] = newsfeedItem.mItem.getCommentIds();
								AudioModel audioModels[] = newsfeedItem.mItem
										.getAudioModels();

								String newName[], newContent[];
								long newCommentID[];
								AudioModel newAudioModels[];

								// The preview keeps at most two comments: the existing first one
								// plus the new one. For example, a preview holding comments a, b
								// and c becomes a followed by the new comment. If any of the four
								// arrays is null or empty, the preview holds only the new comment.
								if (names != null && names.length > 0
										&& contents != null
										&& contents.length > 0
										&& commentIDs != null
										&& commentIDs.length > 0
										&& audioModels != null
										&& audioModels.length > 0) {
									String firstName = names[0];
									String firstContent = contents[0];
									long firstCommentID = commentIDs[0];
									AudioModel firstAudioModel = audioModels[0];

									newName = new String[2];
									newContent = new String[2];
									newCommentID = new long[2];
									newAudioModels = new AudioModel[2];

									newName[0] = firstName;
									newContent[0] = firstContent;
									newCommentID[0] = firstCommentID;
									newAudioModels[0] = firstAudioModel;

									newName[1] = Variables.user_name;
									newContent[1] = comment;
									// The reply time extra is stored in the comment id slot for
									// the new comment.
									newCommentID[1] = replayTime;
									newAudioModels[1] = null;
								} else {
									newName = new String[1];
									newContent = new String[1];
									newCommentID = new long[1];
									newAudioModels = new AudioModel[1];

									newName[0] = Variables.user_name;
									newContent[0] = comment;
									newCommentID[0] = replayTime;
									newAudioModels[0] = null;
								}

								newsfeedItem.mItem.setCommentNames(newName);
								newsfeedItem.mItem.setCommentContents(newContent);
								newsfeedItem.mItem.setCommentIds(newCommentID);
								newsfeedItem.mItem.setAudioModels(newAudioModels);
							}

							if (commentCount != -1)
								newsfeedItem.mItem.setCommentCount(
										(int) commentCount);

							if (shareCount != -1)
								newsfeedItem.mItem.setShareCount(
										(int) shareCount);
							newsfeedItem.refreshContent();
							break;
						}
					}

				}
				if (owner.feedAdapter != null) {
					owner.feedAdapter.setData(owner.feedItems);
				}
			}
		}

	}
}
