package com.meltavex.mini.android.videochat.flashSession;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one item layout: each row gets a GeneralHolder that looks its views up once,
 * and subclasses fill the row in bindView.
 */
public abstract class GeneralAdapter extends BaseAdapter {
    protected Activity mActivity;
    protected List mList;
    private int mLayoutRes;

    public GeneralAdapter(Activity activity, List list, int layoutRes) {
        this.mActivity = activity;
        this.mList = list;
        this.mLayoutRes = layoutRes;
    }

    protected abstract void bindView(GeneralHolder holder, int position);

    /**
     * A tap on the view reports onItemClick, a long press onItemLongClick, both with position.
     */
    protected final void bindClickListeners(View view, final int position, final GeneralAdapter$GeneralClickEventI event) {
        if (view == null || event == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.onItemClick(position);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                event.onItemLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeneralHolder holder = GeneralHolder.get(mActivity, convertView, parent, mLayoutRes);
        bindView(holder, position);
        return holder.getConvertView();
    }
}
