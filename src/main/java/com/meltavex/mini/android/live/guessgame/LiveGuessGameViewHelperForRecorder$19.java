/*
 * Comparator that orders guess-game joiners by their score field; equal scores compare as 0, so a
 * stable sort such as Collections.sort keeps tied joiners in their earlier order.
 */
package com.meltavex.mini.android.live.guessgame;

import java.util.Comparator;

/** Orders joiners by score, highest first. */
class LiveGuessGameViewHelperForRecorder$19 implements Comparator {
    private LiveGuessGameViewHelperForRecorder helper;

    LiveGuessGameViewHelperForRecorder$19(LiveGuessGameViewHelperForRecorder liveGuessGameViewHelperForRecorder) {
    }

    public int compare(Object obj, Object obj2) {
        return compare((LiveGuessGameJoinerInfo) obj, (LiveGuessGameJoinerInfo) obj2);
    }

    /**
     * Returns 1 when the first score is lower, so that joiner goes later: scores 5 and 9 give 1,
     * scores 9 and 5 give -1.
     */
    private static int compare(LiveGuessGameJoinerInfo liveGuessGameJoinerInfo, LiveGuessGameJoinerInfo liveGuessGameJoinerInfo2) {
        if (liveGuessGameJoinerInfo.score < liveGuessGameJoinerInfo2.score) {
            return 1;
        }
        if (liveGuessGameJoinerInfo.score > liveGuessGameJoinerInfo2.score) {
            return -1;
        }
        return 0;
    }
}
