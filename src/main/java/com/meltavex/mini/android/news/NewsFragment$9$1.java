/*
 * Runs after the single delete item of the birthday menu is tapped: it asks for confirmation, with
 * "是" handled by NewsFragment$9$1$1 and "否" by NewsFragment$9$1$2.
 */
package com.meltavex.mini.android.news;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

class NewsFragment$9$1 implements AdapterView.OnItemClickListener {
    final NewsFragment$9 parent;

    NewsFragment$9$1(NewsFragment$9 parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        new RenrenConceptDialog$Builder(this.parent.fragment).setMessage("是否永久删除生日提醒？").setPositiveButton("是", new NewsFragment$9$1$1(this)).setNegativeButton("否", new NewsFragment$9$1$2(this)).create().show();
    }
}
