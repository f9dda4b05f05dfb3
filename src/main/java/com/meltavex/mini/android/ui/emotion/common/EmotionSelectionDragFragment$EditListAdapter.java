/*
 * List adapter that shows whatever list setKinds hands it and builds one EmotionKindView per row.
 * removeKind and insertKind change the shared static list, not the adapter's own reference, so the
 * display follows them only while setKinds has been given that same list.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/***
 * 
 * 数据适配
 * 
 */
class EmotionSelectionDragFragment$EditListAdapter extends BaseAdapter {

    private EmotionSelectionDragFragment fragment;
    private List kinds;

    EmotionSelectionDragFragment$EditListAdapter(EmotionSelectionDragFragment fragment) {
        this.fragment = fragment;
    }

    public final void removeKind(EmotionSelectionDragFragment$EmotionKind kind) {
        EmotionSelectionDragFragment.emotionKinds.remove(kind);
        notifyDataSetChanged();
    }

    public final void insertKind(EmotionSelectionDragFragment$EmotionKind kind, int newIndex) {
        EmotionSelectionDragFragment.emotionKinds.add(newIndex, kind);
        notifyDataSetChanged();
    }

    public final void setKinds(List kinds) {
        this.kinds = kinds;
    }

    @Override
    public int getCount() {
        // Before setKinds receives a list the adapter reports zero rows, so the list draws nothing
        // while the background load runs.
        return kinds == null ? 0 : kinds.size();
    }

    @Override
    public Object getItem(int position) {
        return kinds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        EmotionSelectionDragFragment$EmotionKind kind = (EmotionSelectionDragFragment$EmotionKind) kinds.get(position);
        View v = view;
        // A recycled row is reused and only rebound; a new view is built only when the list passes
        // no view to reuse.
        if (view == null) {
            v = new EmotionSelectionDragFragment$EmotionKindView(fragment, this.fragment.getHostActivity());
        }
        ((EmotionSelectionDragFragment$EmotionKindView) v).bind(kind);
        return v;
    }
}
