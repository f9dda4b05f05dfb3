package com.meltavex.mini.android.shortvideo.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavex.mini.android.friends.at.view.HListView;

/**
 * The short-video module's sideways list: the row list of the tree (HListView) under the name the
 * module's screens use.
 */
public class HorizontalListView extends HListView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
