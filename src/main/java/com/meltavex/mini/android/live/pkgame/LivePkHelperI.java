/*
 * Contract for a PK helper: status constants from none through ended, plus calls to start, reset,
 * show results, toggle the invite UI, take score updates and react to an invitation.
 */
package com.meltavex.mini.android.live.pkgame;

public interface LivePkHelperI{

    int statusNone = -1;
    int statusIdle = 0;
    int statusInviting = 1;
    int statusFighting = 2;
    int statusEnded = 3;

    void startPk(final int countDown, final int cutDownSeek, boolean isInviter, final UnPunishI unPunishI);

    void reset();

    void showResult();

    void hideInvite();

    void showInvite();

    void onPkUpdate(long barga, long funCnt, int punCnt);

    int getStatus();

    void onInvited(long userId, String name);


}
