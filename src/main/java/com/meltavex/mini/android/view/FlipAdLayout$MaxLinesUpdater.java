/*
 * Posted by FlipAdLayout when binding 3902 / 3906 items, so it runs after layout, when
 * titleView.getLineCount() reflects the wrapped title.
 */
package com.meltavex.mini.android.view;

import android.view.View;

/**
 * Limits the description so that it fits into six lines together with the title and subtitle.
 */
class FlipAdLayout$MaxLinesUpdater implements Runnable {
    private FlipAdLayout$ViewHolder viewHolder;

    FlipAdLayout$MaxLinesUpdater(FlipAdLayout flipAdLayout, FlipAdLayout$ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        int visibility = this.viewHolder.titleView.getVisibility();
        int usedLines = 1;
        if (visibility == 0) {
            // A visible title counts as 1 line, or 3 when it wraps to two; any other line count
            // counts as 0.
            if (this.viewHolder.titleView.getLineCount() == 2) {
                usedLines = 3;
            } else if (this.viewHolder.titleView.getLineCount() != 1) {
                usedLines = 0;
            }
        } else {
            usedLines = 0;
        }
        int totalLines = this.viewHolder.subtitleContainer.getVisibility() == View.VISIBLE ? usedLines + 1 : usedLines;
        // For example, a two-line title plus a subtitle gives 4, which leaves the description 2
        // lines.
        this.viewHolder.descriptionView.setMaxLines(6 - totalLines);
    }
}
