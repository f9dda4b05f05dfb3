/*
 * Gallery selection listener that shows the 1-based position over the image count in the title. It
 * stores the selected index as the current position and then calls the onPageSelected hook.
 * Example: selecting index 2 of 5 images formats the title from (3, 5).
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.widget.AdapterView;

class BaseImageViewerActivity$1 implements AdapterView.OnItemSelectedListener {
    private BaseImageViewerActivity activity;

    BaseImageViewerActivity$1(BaseImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int size = this.activity.imageList.size();
        this.activity.mTitleText.setText(this.activity.formatTitle(position + 1, size));
        this.activity.currentPosition = position;
        this.activity.onPageSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
