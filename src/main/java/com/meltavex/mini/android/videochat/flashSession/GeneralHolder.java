package com.meltavex.mini.android.videochat.flashSession;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The views of one GeneralAdapter row, looked up by id once and kept in the row's tag.
 */
public class GeneralHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private GeneralHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView, or inflates layoutRes into a new row.
     */
    public static GeneralHolder get(Context context, View convertView, ViewGroup parent, int layoutRes) {
        if (convertView != null && convertView.getTag() instanceof GeneralHolder) {
            return (GeneralHolder) convertView.getTag();
        }
        return new GeneralHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
