/*
 * Maps a tapped row of the menu dialog back to the action stored under that row's label, and runs
 * the action with the tapped view.
 */
package com.meltavex.mini.android.blog;

import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;

class BlogContentFragment$1$1 implements AdapterView.OnItemClickListener {
    private BlogContentFragment$1 listener;
    private String[] items;
    private LinkedHashMap actions;

    BlogContentFragment$1$1(BlogContentFragment$1 listener, String[] strArr, LinkedHashMap linkedHashMap) {
        this.items = strArr;
        this.actions = linkedHashMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the label count do nothing. Labels come from the same map's keys,
        // so each lookup finds its action.
        if (position < this.items.length) {
            ((View.OnClickListener) this.actions.get(this.items[position])).onClick(view);
        }
    }
}
