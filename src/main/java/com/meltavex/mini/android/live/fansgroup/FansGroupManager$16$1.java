/*
 * Posted to the application handler to refresh the manager's adapter after the card's fans list
 * grows.
 */
package com.meltavex.mini.android.live.fansgroup;

class FansGroupManager$16$1 implements Runnable {
    private FansGroupManager$16 parent;

    FansGroupManager$16$1(FansGroupManager$16 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.manager.refreshAdapter();
    }
}
