/*
 * Keeps a profile's feed list in step with a comment or share made elsewhere in the app, which
 * arrives as a broadcast. onReceive ignores broadcasts for other profiles, and broadcasts that
 * arrive while the fragment has no activity or profile model. Otherwise it finds the event in the
 * fragment's shared feedEvents list whose id matches the sent feed id. For that event it appends
 * the current user's comment to the parallel preview arrays (names, ids, contents, times) and
 * applies any sent share and comment counts. It then refreshes the event and asks the fragment to
 * re-render through onModeAutoChange.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.utils.Variables;

import java.util.Iterator;

class ProfileSubFragment$20 extends BroadcastReceiver {
    /**
     * Fragment whose activity, profileModel, feedEvents and onModeAutoChange this receiver reads
     * and drives; it is set once in the constructor.
     */
    private ProfileSubFragment fragment;

    ProfileSubFragment$20(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing PID falls back to -1; the broadcast is handled only when it names the profile
        // the fragment shows.
        long longExtra = intent.getLongExtra("PID", -1);
        if (this.fragment.activity == null || this.fragment.profileModel == null || longExtra != this.fragment.profileModel.uid) {
            return;
        }
        String stringExtra = intent.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
        long longExtra2 = intent.getLongExtra("UPDATE_FEED_TIME", -1);
        long longExtra3 = intent.getLongExtra("UPDATE_FEED_ID", -1);
        // Both counts default to -1, which below means "not sent", so the stored count is left as
        // it is; they are widened to long for that test.
        long intExtra = (long) intent.getIntExtra("UPDATE_FEED_COMMENT_COUNT", -1);
        long intExtra2 = (long) intent.getIntExtra("UPDATE_FEED_SHARE_COUNT", -1);
        // Linear search; only the first event with a matching id is updated, and the method then
        // returns.
        Iterator it = this.fragment.feedEvents.iterator();
        while (it.hasNext()) {
            NewsfeedEvent newsfeedEvent = (NewsfeedEvent) it.next();
            if (newsfeedEvent.getId() == longExtra3) {
                // The comment preview is rebuilt only when comment text was sent and the event is
                // one that allows comments.
                if (stringExtra != null && newsfeedEvent.canComment()) {
                    int i;
                    int length;
                    String[] newNames;
                    long[] newIds;
                    String[] newContents;
                    long[] newTimes;
                    // Four parallel arrays where index i across them describes one comment; the
                    // copy loop reads userIds at every index of userNames, so the ids array must
                    // be at least as long.
                    String[] userNames = newsfeedEvent.getItem().getCommentUserNames();
                    long[] userIds = newsfeedEvent.getItem().getCommentUserIds();
                    String[] contents = newsfeedEvent.getItem().getCommentContents();
                    long[] times = newsfeedEvent.getItem().getCommentTimes();
                    // If names, contents or times is missing or empty, the preview restarts with a
                    // single entry holding the new comment.
                    if (userNames == null || userNames.length <= 0 || contents == null || contents.length <= 0 || times == null || times.length <= 0) {
                        i = 1;
                        newNames = new String[i];
                        newIds = new long[i];
                        newContents = new String[i];
                        newTimes = new long[i];
                        newNames[0] = Variables.user_name;
                        newIds[0] = Variables.user_id;
                        newContents[0] = stringExtra;
                        newTimes[0] = longExtra2;
                    } else {
                        // Copies are taken first; the loops below read only from these.
                        String[] namesCopy = new String[userNames.length];
                        long[] idsCopy = new long[userNames.length];
                        String[] contentsCopy = new String[userNames.length];
                        long[] timesCopy = new long[userNames.length];
                        for (i = 0; i < userNames.length; i++) {
                            namesCopy[i] = userNames[i];
                            idsCopy[i] = userIds[i];
                            contentsCopy[i] = contents[i];
                            timesCopy[i] = times[i];
                        }
                        // Keep at most 10 comments: append while below the limit, otherwise drop the oldest
                        if (userNames.length < 10) {
                            length = userNames.length + 1;
                            newNames = new String[length];
                            newIds = new long[length];
                            newContents = new String[length];
                            newTimes = new long[length];
                            // Old entries keep their index and slot length-1 stays free for the
                            // new comment; e.g. 3 old comments give arrays of 4, with indices 0 to
                            // 2 copied.
                            for (i = length - 2; i >= 0; i--) {
                                newNames[i] = namesCopy[i];
                                newIds[i] = idsCopy[i];
                                newContents[i] = contentsCopy[i];
                                newTimes[i] = timesCopy[i];
                            }
                        } else {
                            length = userNames.length;
                            newNames = new String[length];
                            newIds = new long[length];
                            newContents = new String[length];
                            newTimes = new long[length];
                            i = length - 1;
                            // At 10 or more comments the size stays the same and each entry moves
                            // down one, which drops index 0 (the oldest) and frees the last slot;
                            // e.g. with 10 entries, old 1..9 become 0..8 and the new comment lands
                            // at 9.
                            while (i > 0) {
                                newNames[i - 1] = namesCopy[i];
                                newIds[i - 1] = idsCopy[i];
                                newContents[i - 1] = contentsCopy[i];
                                newTimes[i - 1] = timesCopy[i];
                                i--;
                            }
                        }
                        // The new comment always takes the last slot, so the arrays run oldest
                        // first; its author comes from the global Variables user fields and its
                        // time from UPDATE_FEED_TIME, which is -1 if absent.
                        newNames[length - 1] = Variables.user_name;
                        newIds[length - 1] = Variables.user_id;
                        newContents[length - 1] = stringExtra;
                        newTimes[length - 1] = longExtra2;
                    }
                    // All four arrays are replaced together so they keep the same length.
                    newsfeedEvent.getItem().setCommentUserNames(newNames);
                    newsfeedEvent.getItem().setCommentUserIds(newIds);
                    newsfeedEvent.getItem().setCommentContents(newContents);
                    newsfeedEvent.getItem().setCommentTimes(newTimes);
                }
                // Share and comment counts are applied even when no comment text was sent; the int
                // cast undoes the earlier widening.
                if (intExtra2 != -1) {
                    newsfeedEvent.getItem().setShareCount((int) intExtra2);
                }
                if (intExtra != -1) {
                    newsfeedEvent.getItem().setCommentCount((int) intExtra);
                }
                // The event's display content is rebuilt before the fragment re-renders.
                newsfeedEvent.refreshContent();
                this.fragment.onModeAutoChange();
                return;
            }
        }
        // Reached when no event matches, so the fragment re-renders in that case too.
        this.fragment.onModeAutoChange();
    }
}
