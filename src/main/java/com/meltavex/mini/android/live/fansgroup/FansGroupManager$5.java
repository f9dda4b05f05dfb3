/*
 * Click handler that only forwards to the manager's openIntroduction; the clicked view is ignored.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

class FansGroupManager$5 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$5(FansGroupManager fansGroupManager) {
        this.manager = fansGroupManager;
    }

    @Override
    public void onClick(View view) {
        FansGroupManager.openIntroduction(this.manager);
    }
}
