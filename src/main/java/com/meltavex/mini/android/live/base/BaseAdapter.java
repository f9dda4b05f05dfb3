package com.meltavex.mini.android.live.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T whose rows are BaseViewHolder objects: a row view is made by
 * createViewHolder() once and then recycled through the holder kept as the view's tag.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context context;
    protected List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<T>();
    }

    protected abstract BaseViewHolder<T> createViewHolder();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder();
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.bind(getItem(position));
        return holder.getRootView();
    }
}
