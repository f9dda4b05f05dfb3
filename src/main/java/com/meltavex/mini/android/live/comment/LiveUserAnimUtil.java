/*
 * Static rules for user entry animations. isPrivileged decides VIP status from the sender type and
 * role. getDurationForLevel maps an image level to a duration. The eligibility checks combine
 * these with the comment type and the follow state. LiveComingAnim calls the first two to pick its
 * animation size and duration.
 */
package com.meltavex.mini.android.live.comment;

import com.meltavex.mini.android.live.LiveCommentData;

public class LiveUserAnimUtil {
    private static int tierOne = 1;
    private static int tierTwo = 2;
    private static int tierThree = 3;
    private static int tierFour = 4;
    // 动画执行时长
    private static long[] durations = new long[]{2500L, 3000L, 5000L, 7000L};

    /**
     * 根据用户信息判断是否为VIP用户
     */
    public static boolean isPrivileged(int senderType, int senderRole) {
        // Any senderType above 0 counts as privileged. Otherwise only senderRole 1 does. For
        // example, type 0 with role 1 gives true, and type 0 with role 2 gives false.
        return senderType <= 0 ? senderRole == 1 : true;
    }

    /**
     * 是否展示进场动画
     */
    private static boolean shouldShowAnim(LiveComingAnim liveComingAnim) {
        return isPrivileged(liveComingAnim.senderType, liveComingAnim.senderRole)
                || liveComingAnim.consumeLevel.imageLevel >= 2 || liveComingAnim.isFollowed ||
                liveComingAnim.planetInfo.planetNobilityType == 1;
    }

    /**
     * 根据尖子生等级返回当前动画执行时间
     */
    public static long getDurationForLevel(final int level) {
        // Levels below 2 give 2500 ms, level 2 gives 3000, level 3 gives 5000, and level 4 or
        // higher gives 7000.
        if (level < 2) {
            return durations[0];
        } else if (level == 2) {
            return durations[1];
        } else if (level == 3) {
            return durations[2];
        } else if (level == 4) {
            return durations[3];
        } else {
            return durations[3];
        }
    }

    public static boolean isAnimEligible(final LiveCommentData commentData) {
        if (commentData == null) {
            return false;
        }
        // Requires comment type 4, plus one of: privileged status, image level 2 or above, or
        // planet nobility type 1. Unlike shouldShowAnim, following alone is not enough.
        return commentData.commentType == 4
                && (isPrivileged(commentData.senderType, commentData.senderRole)
                || commentData.consumeLevel.imageLevel >= 2 || commentData.planetUrlInfo.planetNobilityType == 1);
    }


    public static boolean isFollowerEligible(final LiveCommentData commentData) {
        if (commentData == null) {
            return false;
        }
        // Null data, or any comment type other than 4, gives false.
        return commentData.commentType == 4
                && commentData.isFollowed;
    }
}
