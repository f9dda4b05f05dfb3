/*
 * Click handler that swaps the result panel for the list panel. If a result adapter exists, it is
 * given a new empty list, so old results are gone when the panel opens again.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import java.util.ArrayList;

class FansGroupManager$4 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$4(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        this.manager.resultPanel.setVisibility(View.GONE);
        this.manager.listPanel.setVisibility(View.VISIBLE);
        if (this.manager.resultAdapter != null) {
            this.manager.resultAdapter.setData(new ArrayList());
        }
    }
}
