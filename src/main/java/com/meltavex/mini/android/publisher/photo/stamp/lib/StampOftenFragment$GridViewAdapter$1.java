/*
 * Click handler for the grid's trailing cell that appends the next page of the fragment's stamps
 * to the adapter's items, using the adapter's clickable flag to ignore clicks made during an
 * append.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class StampOftenFragment$GridViewAdapter$1 implements View.OnClickListener {
    private StampOftenFragment$GridViewAdapter adapter;

    StampOftenFragment$GridViewAdapter$1(StampOftenFragment$GridViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(!adapter.clickable.get()){
            return;
        }
        OpLog.forKey("Cm").setCategory("Bb").submit();
        adapter.clickable.set(false);
        if (adapter.items.size() < adapter.fragment.stamps.size()) {
            // When 17 or fewer stamps remain, all of them are added; otherwise 16 are. With 50
            // stamps and 16 shown, a click gives 32, the next gives 48, then the last 2.
            if (adapter.fragment.stamps.size() - adapter.items.size() <= 17) {
                adapter.items.addAll(adapter.fragment.stamps.subList(adapter.items.size(), adapter.fragment.stamps.size()));
            } else {
                adapter.items.addAll(adapter.fragment.stamps.subList(adapter.items.size(), adapter.items.size() + 16));
            }

            adapter.notifyDataSetChanged();
        }
        adapter.clickable.set(true);
    }
}
