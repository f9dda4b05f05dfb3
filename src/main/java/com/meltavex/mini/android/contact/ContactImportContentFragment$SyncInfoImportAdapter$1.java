/*
 * Checkbox listener bound to one list row. It writes the new state into the fragment's
 * checkedStates at that row's position, refreshes the list, and recounts the selection so the
 * toggle and import button labels match.
 */
package com.meltavex.mini.android.contact;

import android.widget.CompoundButton;

 class ContactImportContentFragment$SyncInfoImportAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    private ContactImportContentFragment$SyncInfoImportAdapter adapter;
    private int position;

    ContactImportContentFragment$SyncInfoImportAdapter$1(ContactImportContentFragment$SyncInfoImportAdapter contactImportContentFragment$SyncInfoImportAdapter, int position) {
        this.adapter = contactImportContentFragment$SyncInfoImportAdapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.fragment.checkedStates[this.position] = isChecked;
        this.adapter.notifyDataSetChanged();
        this.adapter.fragment.updateSelectionButtons();
    }
}
