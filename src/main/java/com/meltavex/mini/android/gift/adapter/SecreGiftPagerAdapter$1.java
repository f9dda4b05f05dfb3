/*
 * Handles clicks on one page of the secret gift grid. It passes the tapped gift from that page's
 * list to the selection listener, together with the tapped cell and the cells directly left of it
 * and above it in the four-column grid. A null listener makes clicks do nothing.
 */
package com.meltavex.mini.android.gift.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meltavex.mini.android.gift.listener.OnSecretGiftSelectedListener;
import com.meltavex.mini.android.gift.model.SecretGift;

import java.util.List;

// 分页点击回掉监听类
class SecreGiftPagerAdapter$1 implements AdapterView.OnItemClickListener {
    private SecreGiftPagerAdapter pagerAdapter;
    private OnSecretGiftSelectedListener listener;
    private List                 pageItems;
    private GridView             gridView;

    SecreGiftPagerAdapter$1(final SecreGiftPagerAdapter pagerAdapter, final OnSecretGiftSelectedListener listener, final List pageItems,
            final GridView gridView) {
        this.listener = listener;
        this.pageItems = pageItems;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Neighbours are child indexes position minus 1 and minus 4; e.g. position 5 gives left 4
        // and above 1, while position 4 has no left neighbour and position 2 has none above.
        if (listener != null) {
            // 左侧 -1、上方 -4，位于边缘时返回null
            listener.onSecretGiftSelected((SecretGift) pageItems
                    .get(position), view, position % 4 == 0 ? null
                            : gridView.getChildAt(position - 1),
                            position < 4 ? null : gridView
                                    .getChildAt(position - 4),
                                    position);
        }
    }
}
