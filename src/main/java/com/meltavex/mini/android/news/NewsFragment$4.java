/*
 * Frees resources of list rows as they move to the scrap heap. A row that is a ViewGroup hands
 * each child to NewsFragment.recycleViews. A single view, depending on its type, has its image
 * cleared and reset, its head loading cancelled, or its GIF released.
 */
package com.meltavex.mini.android.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.view.CommonHeadView;

class NewsFragment$4 implements AbsListView.RecyclerListener {
    private NewsFragment fragment;

    NewsFragment$4(NewsFragment fragment) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                NewsFragment.recycleViews(v.getChildAt(i));
            }
            // Returning here means the ViewGroup itself is never tested against the leaf types
            // below.
            return;
        }
        if (view instanceof AutoAttachRecyclingImageView) {
            AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView) view;
            imageView.setImageDrawable(null);
            imageView.reset();
            new StringBuilder().append(view);
        }
        if (view instanceof CommonHeadView) {
            ((CommonHeadView) view).cancelLoading();
            new StringBuilder().append(view);
        }
        if (view instanceof GifView) {
            new StringBuilder("clean gif view :").append(view);
            GifView gv = (GifView) view;
            gv.release();
            gv.setImageDrawable(null);
        }
    }
}
