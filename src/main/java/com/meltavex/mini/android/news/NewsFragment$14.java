/*
 * Handles taps in the clear dialog; clearMessages runs only when the tapped row's notify_delete
 * text equals "清空所有消息", the single item that showClearDialog binds.
 */
package com.meltavex.mini.android.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class NewsFragment$14 implements AdapterView.OnItemClickListener {
    private NewsFragment fragment;

    NewsFragment$14(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((TextView) view.findViewById(R.id.notify_delete)).getText().equals("清空所有消息")) {
            this.fragment.clearMessages();
        }
    }
}
