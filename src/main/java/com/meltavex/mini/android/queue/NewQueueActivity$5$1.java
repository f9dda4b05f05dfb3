/*
 * Item-click handler for the long-press menu from NewQueueActivity$5. Whichever entry is picked,
 * because the position is not read, it opens the activity's per-type confirmation for the owner's
 * item and itemId.
 */
package com.meltavex.mini.android.queue;

import android.view.View;
import android.widget.AdapterView;

class NewQueueActivity$5$1 implements
        AdapterView.OnItemClickListener {
    private NewQueueActivity$5 owner;

    NewQueueActivity$5$1(NewQueueActivity$5 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int positon, long id) {
        owner.activity.showItemDialog(owner.item, owner.itemId);
    }
}
