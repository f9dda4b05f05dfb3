/*
 * Applies a comment, comment count or share count update for one feed event on the shown profile.
 * The broadcast's PID must match the profile model's uid. The first event with the matching feed
 * id gets the new comment added to its stored comment arrays, and any counts that were sent are
 * set on it. The event then refreshes its content, and the list is refreshed whether or not an
 * event matched.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Variables;

final class ProfileSubForOtherFragment$16 extends BroadcastReceiver {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$16(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing PID becomes −1, and the update is ignored unless it equals the uid of the
        // profile shown.
        long longExtra = intent.getLongExtra("PID", -1);
        if (this.fragment.hostActivity != null && this.fragment.profileModel != null && longExtra == this.fragment.profileModel.uid) {
            // Each extra may be missing. The comment text is then null, and the time, id and
            // counts become −1.
            String stringExtra = intent.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
            long longExtra2 = intent.getLongExtra("UPDATE_FEED_TIME", -1);
            long longExtra3 = intent.getLongExtra("UPDATE_FEED_ID", -1);
            int intExtra = intent.getIntExtra("UPDATE_FEED_COMMENT_COUNT", -1);
            int intExtra2 = intent.getIntExtra("UPDATE_FEED_SHARE_COUNT", -1);
            // Only the first event with the matching id is changed, because the loop breaks after
            // it.
            for (NewsfeedEvent newsfeedEvent : this.fragment.feedEvents) {
                if (newsfeedEvent.getId() != longExtra3) {
                    continue;
                }
                // The comment is applied only when text was sent and the event allows comments,
                // but counts below are updated either way.
                if (stringExtra != null && newsfeedEvent.canComment()) {
                    String[] userNames = newsfeedEvent.mItem.getCommentUserNames();
                    long[] userIds = newsfeedEvent.mItem.getCommentUserIds();
                    String[] contents = newsfeedEvent.mItem.getCommentContents();
                    long[] times = newsfeedEvent.mItem.getCommentTimes();
                    String[] strArr;
                    long[] jArr2;
                    String[] strArr2;
                    long[] jArr;
                    // Names, contents and times must all be present and non-empty to merge with
                    // the existing comments. Otherwise the list restarts with just the new one.
                    if (userNames != null && userNames.length > 0 && contents != null && contents.length > 0 && times != null && times.length > 0) {
                        // The four parallel arrays are first copied into new arrays of the same
                        // length, which the next step reads from.
                        String[] strArr3 = new String[userNames.length];
                        long[] jArr3 = new long[userNames.length];
                        String[] strArr4 = new String[userNames.length];
                        long[] jArr4 = new long[userNames.length];
                        for (int i2 = 0; i2 < userNames.length; i2++) {
                            strArr3[i2] = userNames[i2];
                            jArr3[i2] = userIds[i2];
                            strArr4[i2] = contents[i2];
                            jArr4[i2] = times[i2];
                        }
                        int length;
                        // Keep at most ten comments: drop the oldest when full, then append the new one
                        if (userNames.length < 10) {
                            // With three comments the new length is 4, indices 0 to 2 keep their
                            // places, and the new comment takes index 3.
                            length = userNames.length + 1;
                            strArr = new String[length];
                            jArr2 = new long[length];
                            strArr2 = new String[length];
                            jArr = new long[length];
                            for (int length2 = length - 2; length2 >= 0; length2--) {
                                strArr[length2] = strArr3[length2];
                                jArr2[length2] = jArr3[length2];
                                strArr2[length2] = strArr4[length2];
                                jArr[length2] = jArr4[length2];
                            }
                        } else {
                            // With ten comments the length stays 10, entries 1 to 9 move to 0 to
                            // 8, the entry at 0 is dropped, and the new comment takes index 9.
                            length = userNames.length;
                            strArr = new String[length];
                            jArr2 = new long[length];
                            strArr2 = new String[length];
                            jArr = new long[length];
                            for (int length2 = length - 1; length2 > 0; length2--) {
                                int i4 = length2 - 1;
                                strArr[i4] = strArr3[length2];
                                jArr2[i4] = jArr3[length2];
                                strArr2[i4] = strArr4[length2];
                                jArr[i4] = jArr4[length2];
                            }
                        }
                        // The new comment is always last, and its author is the current user taken
                        // from Variables, with the time from the broadcast.
                        int i5 = length - 1;
                        strArr[i5] = Variables.user_name;
                        jArr2[i5] = Variables.user_id;
                        strArr2[i5] = stringExtra;
                        jArr[i5] = longExtra2;
                    } else {
                        // With no usable existing comments, each array holds one entry for the new
                        // comment.
                        strArr = new String[1];
                        jArr2 = new long[1];
                        strArr2 = new String[1];
                        jArr = new long[1];
                        strArr[0] = Variables.user_name;
                        jArr2[0] = Variables.user_id;
                        strArr2[0] = stringExtra;
                        jArr[0] = longExtra2;
                    }
                    // All four arrays are set together, so the item's comment names, ids, contents
                    // and times keep the same length.
                    newsfeedEvent.mItem.setCommentUserNames(strArr);
                    newsfeedEvent.mItem.setCommentUserIds(jArr2);
                    newsfeedEvent.mItem.setCommentContents(strArr2);
                    newsfeedEvent.mItem.setCommentTimes(jArr);
                }
                // −1 means the count was not sent, and the stored value is kept.
                if (intExtra2 != -1) {
                    newsfeedEvent.mItem.setShareCount(intExtra2);
                }
                if (intExtra != -1) {
                    newsfeedEvent.mItem.setCommentCount(intExtra);
                }
                // The event rebuilds its content from the changed item before the loop stops.
                newsfeedEvent.refreshContent();
                break;
            }
            this.fragment.postListRefresh();
        }
    }
}
