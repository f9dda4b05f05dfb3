/*
 * Item click listener that maps a row position to a label and then the label to its click listener
 * in the map.
 */
package com.meltavex.mini.android.blog;

import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;

final class BlogPublisherFragment$7$1$3 implements AdapterView.OnItemClickListener {
    private LinkedHashMap listeners;
    private String[] labels;
    private BlogPublisherFragment$7$1 task;

    BlogPublisherFragment$7$1$3(BlogPublisherFragment$7$1 showDialogTask, LinkedHashMap linkedHashMap, String[] strArr) {
        this.task = showDialogTask;
        this.listeners = linkedHashMap;
        this.labels = strArr;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or beyond the map's size are ignored. Labels follow the map's key order, so
        // position 0 runs the first listener that was put in.
        if (position < this.listeners.size()) {
            ((android.view.View.OnClickListener) this.listeners.get(this.labels[position])).onClick(view);
        }
    }
}
