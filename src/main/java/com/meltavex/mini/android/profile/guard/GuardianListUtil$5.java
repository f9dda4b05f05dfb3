/*
 * Redraw step posted by postRefreshUi: it pads the lists with placeholders, shows the empty text
 * only when listItems has no rows, and notifies both adapters. Because padding runs first,
 * placeholder rows count as rows and hide the empty text.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

class GuardianListUtil$5 implements Runnable {
    private GuardianListUtil owner;

    GuardianListUtil$5(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void run() {
        this.owner.fillPlaceholders();
        if (this.owner.emptyText != null) {
            this.owner.emptyText.setVisibility((this.owner.listItems == null || this.owner.listItems.size() == 0) ? View.VISIBLE : View.GONE);
        }
        this.owner.listAdapter.notifyDataSetChanged();
        this.owner.knightAdapter.notifyDataSetChanged();
    }
}
