/*
 * Opens the blog's menu dialog on click. The fragment fills an ordered label-to-action map, the
 * map's keys become the dialog rows, and a row listener runs the matching action. Nothing opens
 * while menuShown is set.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import java.util.LinkedHashMap;

class BlogContentFragment$1 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$1(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.menuShown) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            this.fragment.fillMenuItems(linkedHashMap);
            String[] items = new String[linkedHashMap.size()];
            // LinkedHashMap keeps insertion order, so rows appear in the order fillMenuItems added
            // them and row i matches items[i].
            linkedHashMap.keySet().toArray(items);
            BlogContentFragment$1$1 itemClickListener = new BlogContentFragment$1$1(this, items, linkedHashMap);
            new RenrenConceptDialog$Builder(this.fragment.getBaseActivity()).setItems(items, itemClickListener).create().show();
        }
    }
}
