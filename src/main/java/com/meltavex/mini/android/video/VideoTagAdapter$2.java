/*
 * Delayed task that selects a tag by its overall index, retrying through selectTagAfterDelay until
 * the grid has created the cell.
 */
package com.meltavex.mini.android.video;

import android.view.View;
import android.widget.GridView;

class VideoTagAdapter$2 implements Runnable {
    private VideoTagAdapter adapter;
    private int position;

    VideoTagAdapter$2(VideoTagAdapter videoTagAdapter, int i) {
        this.adapter = videoTagAdapter;
        this.position = i;
    }

    @Override
    public void run() {
        // With eight tags per page, position 13 gives page 1, slot 5. The slot is then offset by
        // the first visible position to get the child index.
        int page = position / 8;
        int tag_w_p = position % 8;
        GridView gridView = adapter.pageViews.get(page);
        View firstChild = gridView.getChildAt(tag_w_p
                - gridView.getFirstVisiblePosition());
        // The adapter's cycle counter is incremented here and not reset, so once it passes 6,
        // later calls return without clicking.
        if (firstChild == null || adapter.cycle > 6) {
            adapter.cycle = adapter.cycle + 1;
            // 重试次数有限
            if (adapter.cycle <= 6) {
                adapter.selectTagAfterDelay(position);
            }
            return;
        }
        new StringBuilder("cycle = ").append(adapter.cycle);
        // Routes through the page's VideoTagAdapter$1 listener, so the toggle and two-tag limit
        // apply as for a user tap.
        gridView.performItemClick(firstChild, tag_w_p, 0);
    }
}
