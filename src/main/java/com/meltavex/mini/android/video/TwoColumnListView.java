/*
 * Forces a two-column layout from the portrait screen width after the parent view has measured.
 * Each column gets (screenWidthForPortrait - offset) / 2 pixels. The first column starts at 0 and
 * the second ends at the screen's right edge, so the space left between them is the offset plus
 * any pixel lost to rounding.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;

public class TwoColumnListView extends MultiColumnListView {
    public TwoColumnListView(Context context) {
        super(context);
    }

    public TwoColumnListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TwoColumnListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // The columns are set after super.onMeasure so these widths replace whatever the parent
        // computed.
        super.onMeasure(i, i2);
        // For example, a width of 1080 and an offset of 20 give 530 per column, with the second
        // starting at 550. An offset of 21 gives 529 and a start of 551, so the gap grows to 22.
        int i3 = (Variables.screenWidthForPortrait - this.offset) / 2;
        this.columns[0].columnWidth = i3;
        this.columns[0].columnLeft = 0;
        this.columns[1].columnWidth = i3;
        this.columns[1].columnLeft = Variables.screenWidthForPortrait - i3;
    }
}
