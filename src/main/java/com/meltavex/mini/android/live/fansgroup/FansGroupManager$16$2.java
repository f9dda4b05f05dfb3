/*
 * Posted to the application handler to call the manager's refreshFansList after the other card's
 * fans list grows.
 */
package com.meltavex.mini.android.live.fansgroup;

class FansGroupManager$16$2 implements Runnable {
    private FansGroupManager$16 parent;

    FansGroupManager$16$2(FansGroupManager$16 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FansGroupManager.refreshFansList(this.parent.manager);
    }
}
