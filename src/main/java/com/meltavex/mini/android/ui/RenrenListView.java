/*
 * A ScrollOverListView that accepts only RenrenBaseAdapter adapters and shares each with its
 * scroll listener, so visible items load once scrolling stops; it also forwards a
 * ScrollEndListener for reaching the end of the list.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.meltavex.mini.android.view.ScrollOverListView;

/**
 * 封装一个ListView，通过改ListView来代替ListView，加载所有的图片的工作将都有该控件来完成。
 */
public class RenrenListView extends ScrollOverListView implements SuiteHelper$SuiteImp {
    private SuiteHelper$MyScrollListener scrollListener;
    private SuiteHelper$RenrenBaseAdapter adapter;

    public RenrenListView(Context context) {
        super(context);
        init();
    }

    public RenrenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors; the listener also keeps this view's first item index current
     * as the list scrolls.
     */
    private void init() {
        scrollListener = new SuiteHelper$MyScrollListener(this);
        setOnScrollListener(scrollListener);
    }

    //用RenrenBaseAdapter替换了系统的ListAdapter
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!(adapter instanceof SuiteHelper$RenrenBaseAdapter)) {
            throw new IllegalArgumentException("I need a RenrenBaseAdapter");
        }
        // Kept as the typed adapter; null and other adapter types are rejected above.
        this.adapter = (SuiteHelper$RenrenBaseAdapter) adapter;
        super.setAdapter(this.adapter);
        scrollListener.setAdapter(this.adapter);
    }

    public void setScrollEndListener(SuiteHelper$ScrollEndListener listener) {
        scrollListener.setScrollEndListener(listener);
    }
}
