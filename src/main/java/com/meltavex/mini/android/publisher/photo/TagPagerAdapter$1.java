/*
 * Works out where the next tag page starts once a page's FlowLayout has been laid out. It adds the
 * number of children the layout actually shows to this page's recorded start index. It stores the
 * sum in the adapter's pageTagIndexes under position + 1, together with a fresh page view in
 * pageViews. It then calls notifyDataSetChanged, so getCount grows and the pager can instantiate
 * that page.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.ViewTreeObserver;

import com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout;
import com.meltavex.mini.android.utils.Methods;

class TagPagerAdapter$1
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private int position;
    private TagPagerAdapter adapter;
    private FlowLayout layout;

    TagPagerAdapter$1(TagPagerAdapter adapter, FlowLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Once laid out, the next page starts at the first tag this page could not show
        if (layout.getVisibleChildCount() > 0 && !adapter.pageTagIndexes.containsKey(Integer.valueOf(position + 1)) && position < 4) {
            int intValue;
            if (position > 0) {
                // Example: page 1 starts at index 6 and shows 5 tags, so page 2 starts at 11. Page
                // 0 starts at 0, so its visible count alone is the next start.
                intValue = layout.getVisibleChildCount() + adapter.pageTagIndexes.get(Integer.valueOf(position)).intValue();
            } else {
                intValue = layout.getVisibleChildCount();
            }
            // A start equal to hotTags.size() means every tag is already shown, so no further page
            // is added.
            if (intValue > 0 && intValue < adapter.hotTags.size()) {
                adapter.pageTagIndexes.put(Integer.valueOf(position + 1), Integer.valueOf(intValue));
                Methods.log(String.format("tagIndexMap.put(%d,  %d)", new Object[] {
                        Integer.valueOf(position + 1), Integer.valueOf(intValue) }));
                adapter.pageViews.put(Integer.valueOf(position + 1), adapter.createPageLayout());
                Methods.log("addView viewId = " + adapter.pageViews.get(Integer.valueOf(position + 1)));
                adapter.notifyDataSetChanged();
            }
        }
    }
}
