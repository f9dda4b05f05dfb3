/*
 * Shows the loaded ranking only if the current tab still matches its rank type. Tab 0 with type 1
 * shows the first list and tab 1 with type 3 shows the second; in every other case nothing
 * changes.
 */
package com.meltavex.mini.android.live.fansgroup;

class FansGroupManager$19$1 implements Runnable {
    private FansGroupManager$19 parent;

    FansGroupManager$19$1(FansGroupManager$19 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.manager.currentTab == 0 && this.parent.rankType == 1) {
            this.parent.manager.rankAdapter.setRankingList(this.parent.manager.firstRankList);
        } else if (this.parent.manager.currentTab == 1 && this.parent.rankType == 3) {
            this.parent.manager.rankAdapter.setRankingList(this.parent.manager.secondRankList);
        }
    }
}
