/*
 * Item-click handler for the number-tag list. Picking a new position makes it the adapter's
 * selection, shows that tag's count on helpButton, closes the tag panel and redraws the list.
 */
package com.meltavex.mini.android.live;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class LiveGiftMallFragment$15 implements AdapterView.OnItemClickListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$15(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Clicking the item that is already selected does nothing and causes no redraw. For
        // example, tapping position 2 whose num is 10 sets the button text to x10.
        if (this.fragment.numTagAdapter.selectedIndex != i) {
            this.fragment.numTagAdapter.selectedIndex = i;
            int i2 = this.fragment.numTagDataList.get(i).num;
            this.fragment.helpButton.setText("x" + i2);
            this.fragment.helpButton.setTextColor(Color.parseColor("#7a3218"));
            this.fragment.helpButton.setSelected(true);
            if (this.fragment.numTagPanel.getVisibility() == View.VISIBLE) {
                this.fragment.numTagPanel.setVisibility(View.GONE);
            }
            this.fragment.numTagAdapter.notifyDataSetChanged();
        }
    }
}
