package com.meltavex.mini.android.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a BaseAdapter and lets each row swing in from the bottom (sliding up while fading in) the
 * first time it is shown below the rows already shown. reset() lets every row animate again, for
 * a reloaded list. Everything else is handed to the wrapped adapter.
 */
public class SwingBottomInAnimationAdapter extends BaseAdapter {
    private static final long ANIMATION_DURATION = 300L;

    private final BaseAdapter decoratedAdapter;
    private AbsListView listView;
    private int lastAnimatedPosition = -1;

    public SwingBottomInAnimationAdapter(BaseAdapter adapter) {
        this.decoratedAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** The list the rows belong to; its height is how far a row swings in from. */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public void setAbsListView(AbsListView listView) {
        setListView(listView);
    }

    public BaseAdapter getDecoratedBaseAdapter() {
        return decoratedAdapter;
    }

    /** Lets every row animate again when it is next shown. */
    public void reset() {
        lastAnimatedPosition = -1;
    }

    @Override
    public int getCount() {
        return decoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return decoratedAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return decoratedAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return decoratedAdapter.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return decoratedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return decoratedAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = decoratedAdapter.getView(position, convertView, parent);
        if (view != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            int distance = listView != null && listView.getHeight() > 0 ? listView.getHeight() / 2 : parent.getHeight() / 2;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "translationY", distance, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
            set.setDuration(ANIMATION_DURATION);
            set.start();
        }
        return view;
    }
}
