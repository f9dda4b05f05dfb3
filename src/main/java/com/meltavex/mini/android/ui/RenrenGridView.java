/*
 * A GridView that accepts only RenrenBaseAdapter adapters and hands each one to its own scroll
 * listener. That listener tells the adapter to load the visible items when scrolling stops and
 * reports reaching the end to a ScrollEndListener.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 封装了一个GridView，通过改GridView来代替GridView，加载所有的图片的工作将都有该控件来完成。
 */
public class RenrenGridView extends GridView implements SuiteHelper$SuiteImp {
    private SuiteHelper$MyScrollListener scrollListener;

    public RenrenGridView(Context context) {
        super(context);
        init();
    }

    public RenrenGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RenrenGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from every constructor so scrollListener exists before setAdapter or
     * setScrollEndListener use it; a later setOnScrollListener call would replace it.
     */
    private void init() {
        scrollListener = new SuiteHelper$MyScrollListener(this);
        setOnScrollListener(scrollListener);
    }

    //用RenrenBaseAdapter替换了系统的ListAdapter
    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter fails this check too and throws.
        if (!(adapter instanceof SuiteHelper$RenrenBaseAdapter)) {
            throw new IllegalArgumentException("I need a RenrenBaseAdapter");
        }
        SuiteHelper$RenrenBaseAdapter albumBaseAdapter = (SuiteHelper$RenrenBaseAdapter) adapter;
        super.setAdapter(albumBaseAdapter);
        scrollListener.setAdapter(albumBaseAdapter);
    }

    public void setScrollEndListener(SuiteHelper$ScrollEndListener listener) {
        scrollListener.setScrollEndListener(listener);
    }
}
