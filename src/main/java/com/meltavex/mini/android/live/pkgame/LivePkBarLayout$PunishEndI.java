/*
 * Callback that LivePkBarLayout invokes when a punishment display ends.
 */
package com.meltavex.mini.android.live.pkgame;

 public  interface LivePkBarLayout$PunishEndI
{
    public void onPunishEnd();
}
