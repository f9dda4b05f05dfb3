/*
 * Click handler that only forwards to the manager's toggleRankingPanel; the clicked view is
 * ignored.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

class FansGroupManager$6 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$6(FansGroupManager fansGroupManager) {
        this.manager = fansGroupManager;
    }

    @Override
    public void onClick(View view) {
        FansGroupManager.toggleRankingPanel(this.manager);
    }
}
