/*
 * A grid that reports the full height of all its rows instead of a scrolled window, by measuring
 * with a very large AT_MOST height.
 */
package com.meltavex.mini.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GroupMembersGridView extends GridView {
    public GroupMembersGridView(Context context) {
        super(context);
    }

    public GroupMembersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMembersGridView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the value within the bits MeasureSpec reserves for size, so
        // the mode bits are left intact.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
