/*
 * Click handler that hides the manager's tip view; a click while it is already hidden changes
 * nothing.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

class FansGroupManager$7 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$7(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        this.manager.tipView.setVisibility(View.GONE);
    }
}
