/*
 * Runnable that $14 posts to the UI thread. It builds a LiveRoomTreasureBoxDialog from the stored
 * diamond text, room id and nick id, then shows it.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;

class LiveGiftMallFragment$14$1 implements Runnable {
    private LiveGiftMallFragment$14 outer;
    private String actualCountDiamond;
    private long roomId;
    private long nickId;

    LiveGiftMallFragment$14$1(LiveGiftMallFragment$14 outer, String actualCountDiamond, long roomId, long nickId) {
        this.outer = outer;
        this.actualCountDiamond = actualCountDiamond;
        this.roomId = roomId;
        this.nickId = nickId;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The dialog is kept in the fragment's treasureBoxDialog so the fragment can reach it
        // later. Each run replaces the dialog stored by the run before.
        this.outer.fragment.treasureBoxDialog = new LiveRoomTreasureBoxDialog(this.outer.fragment.activity, this.actualCountDiamond, this.roomId, this.nickId);
        this.outer.fragment.treasureBoxDialog.show();
    }
}
