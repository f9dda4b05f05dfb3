/*
 * Menu item listener that maps the clicked label to an integer through the static menuIndexMap and
 * sends it to menuHandler as an empty message. The click position indexes items directly, so items
 * must follow the order shown in the list.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.widget.AdapterView;

class RenrenPhotoActivity$42 implements AdapterView.OnItemClickListener {
    private String[] items;
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$42(RenrenPhotoActivity renrenPhotoActivity, String[] strArr) {
        this.activity = renrenPhotoActivity;
        this.items = strArr;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.menuHandler.sendEmptyMessage(RenrenPhotoActivity.menuIndexMap.get(this.items[position]).intValue());
    }
}
