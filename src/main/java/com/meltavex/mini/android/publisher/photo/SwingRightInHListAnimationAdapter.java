package com.meltavex.mini.android.publisher.photo;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.friends.at.view.HListView;

/**
 * Wraps the adapter of a horizontal list so that each item, the first time it is shown, swings
 * in from the right. Everything else is the wrapped adapter's.
 */
public class SwingRightInHListAnimationAdapter extends BaseAdapter {
    private static final long DURATION = 300L;
    private static final long DELAY_PER_ITEM = 50L;

    private final HListView listView;
    private final BaseAdapter adapter;
    private int lastAnimatedPosition = -1;
    private long lastAnimationStart;

    public SwingRightInHListAnimationAdapter(HListView listView, BaseAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            float distance = listView.getWidth() > 0 ? listView.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", distance, 0);
            animator.setDuration(DURATION);
            long now = AnimationUtils.currentAnimationTimeMillis();
            long delay = Math.max(0L, lastAnimationStart + DELAY_PER_ITEM - now);
            lastAnimationStart = now + delay;
            animator.setStartDelay(delay);
            animator.start();
        }
        return view;
    }

    /**
     * Plays the swing again for every item, e.g. after the list content changed.
     */
    public void reset() {
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }
}
