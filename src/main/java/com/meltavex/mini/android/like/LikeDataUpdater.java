/*
 * Changes a LikeData in place when the current user likes or unlikes, adjusting the counters and
 * the list of like users; the current user's id, name and avatar come from Variables. addLike and
 * updateLikeState read the counters, write the new values, call updateLikeUsers and only then
 * change the liked flag. That order matters because updateLikeUsers branches on isLiked. Every
 * changed list is re-sorted so users with more likes come first, with the current user ahead of
 * ties.
 */
package com.meltavex.mini.android.like;

import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LikeDataUpdater {
    /**
     * i is the level, i2 the insert position and i3 the amount added. Example: not liked,
     * likeCount 4, total 10, reply 0, i3 = 3 gives likeCount 5, total 13, reply 3, and a new user
     * entry with count 3. Once already liked, likeCount stays the same while total, reply and the
     * user's own entry each grow by i3.
     */
    public static void addLike(LikeData likeData, int i, int i2, int i3) {
        if (likeData == null) {
            return;
        }
        int likeCount = likeData.getLikeCount();
        int totalCount = likeData.getTotalCount();
        int replyCount = likeData.getReplyCount();
        if (!likeData.isLiked()) {
            likeData.setLikeCount(likeCount + 1);
        }
        likeData.setDisplayCount(totalCount + i3);
        likeData.setReplyCount(replyCount + i3);
        updateLikeUsers(likeData, i, i2, i3);
        // Set last, so that on a first like updateLikeUsers still sees false and adds a fresh
        // entry.
        likeData.setLiked2(true);
    }

    /**
     * Appends when the list is shorter than i2, otherwise inserts at index i2 - 1; the sort then
     * decides the final place. With a non-empty list, i2 must be at least 1, or add(-1) throws
     * IndexOutOfBoundsException.
     */
    private static void addLikeUser(List<LikeUser> list, int i, int i2, int i3) {
        LikeUser likeUser = new LikeUser();
        likeUser.uid = Variables.user_id;
        likeUser.name = Variables.user_name;
        likeUser.headUrl = Variables.head_url;
        likeUser.likeCount = i3;
        likeUser.level = i;
        if (list.size() < i2) {
            list.add(likeUser);
        } else {
            list.add(i2 - 1, likeUser);
        }
        sortLikeUsers(list);
    }

    /**
     * Has no null check. Removes the first entry with the current user id, zeroes the reply
     * counter and takes its old value off the total, e.g. total 13, reply 3 becomes total 10,
     * reply 0.
     */
    public static void removeLike(LikeData likeData) {
        int likeCount = likeData.getLikeCount();
        int totalCount = likeData.getTotalCount();
        int replyCount = likeData.getReplyCount();
        likeData.setLikeCount(likeCount - 1);
        List userList = likeData.getUserList();
        if (userList != null) {
            Iterator it = userList.iterator();
            while (it.hasNext()) {
                if (((LikeUser) it.next()).uid == Variables.user_id) {
                    it.remove();
                    break;
                }
            }
        }
        likeData.setReplyCount(0);
        likeData.setDisplayCount(totalCount - replyCount);
        likeData.setLiked2(false);
    }

    public static void sortLikeUsers(List<LikeUser> list) {
        // Sorts by likeCount descending, and on equal counts puts the current user first; other
        // ties return 0, so the stable Collections.sort keeps their order.
        Collections.sort(list, new Comparator() {
            private int compareLikeUsers(LikeUser likeUser, LikeUser likeUser2) {
                if (likeUser.likeCount > likeUser2.likeCount) {
                    return -1;
                }
                if (likeUser.likeCount < likeUser2.likeCount) {
                    return 1;
                }
                if (likeUser.uid == Variables.user_id) {
                    return -1;
                }
                return likeUser2.uid == Variables.user_id ? 1 : 0;
            }

            @Override // java.util.Comparator
            public final int compare(Object obj, Object obj2) {
                LikeUser likeUser = (LikeUser) obj;
                LikeUser likeUser2 = (LikeUser) obj2;
                if (likeUser.likeCount > likeUser2.likeCount) {
                    return -1;
                }
                if (likeUser.likeCount < likeUser2.likeCount) {
                    return 1;
                }
                if (likeUser.uid == Variables.user_id) {
                    return -1;
                }
                return likeUser2.uid == Variables.user_id ? 1 : 0;
            }
        });
    }

    /**
     * Toggles the like: i3 is +1 when not liked and -1 when liked, and the like, total and reply
     * counters all shift by it. Example: liked, 5/13/3 becomes 4/12/2, and the user's entry drops
     * by 1. z becomes the new liked flag through setEnabled.
     */
    public static void updateLikeState(LikeData likeData, int i, int i2, boolean z) {
        int i3 = 1;
        if (likeData == null) {
            return;
        }
        int likeCount = likeData.getLikeCount();
        int totalCount = likeData.getTotalCount();
        int replyCount = likeData.getReplyCount();
        if (likeData.isLiked()) {
            i3 = -1;
            likeData.setLikeCount(likeCount - 1);
        } else {
            likeData.setLikeCount(likeCount + 1);
        }
        likeData.setDisplayCount(i3 + totalCount);
        likeData.setReplyCount(replyCount + i3);
        updateLikeUsers(likeData, i, i2, i3);
        likeData.setEnabled(z);
    }

    /**
     * Creates and stores an empty list when none exists. When liked, the first entry with the
     * current user id gets i3 added and is re-sorted; when not liked, or when no entry matches, a
     * new entry is added with count i3.
     */
    public static void updateLikeUsers(LikeData likeData, int i, int i2, int i3) {
        LikeUser likeUser;
        List<LikeUser> userList = likeData.getUserList();
        if (userList == null) {
            userList = new ArrayList<>();
            likeData.setUserList(userList);
        }
        if (likeData.isLiked()) {
            likeUser = null;
            for (int i4 = 0; i4 < userList.size(); i4++) {
                if (userList.get(i4).uid == Variables.user_id) {
                    likeUser = userList.get(i4);
                    likeUser.likeCount += i3;
                    if (likeUser.likeCount <= 0) {
                        // A removed entry still counts as found, so no replacement is added.
                        // Example: count 1 with i3 = -1 drops to 0 and the entry is removed.
                        userList.remove(i4);
                    }
                    break;
                }
            }
        } else {
            likeUser = null;
        }
        if (likeUser != null) {
            sortLikeUsers(userList);
        } else {
            addLikeUser(userList, i, i2, i3);
        }
    }
}
