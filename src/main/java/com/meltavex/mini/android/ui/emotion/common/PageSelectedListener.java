/*
 * Keeps the page dots under the banner in step with the gallery. On each selection it rebuilds the
 * dot row with the dot for the selected banner item lit.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

class PageSelectedListener implements AdapterView.OnItemSelectedListener {
    private BigEmotionStoreFragment fragment;

    PageSelectedListener(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Wraps the gallery position onto a banner index, e.g. 4 banners and position 6 give dot
        // 2.
        final int n3 = n % this.fragment.bannerEmotions.size();
        this.fragment.indicatorLayout.removeAllViews();
        // A single banner gets no dots at all, since the row was already cleared above.
        if (this.fragment.bannerEmotions.size() == 1) {
            return;
        }
        for (int i = 0; i < this.fragment.bannerEmotions.size(); ++i) {
            final ImageView imageView = new ImageView(this.fragment.mContext);
            imageView.setImageResource(i == n3 ? R.drawable.dot_enable : R.drawable.dot_disable);
            // Dots are 15 by 15 pixels, not scaled by density, with the fragment's offset as their
            // left margin.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(this.fragment.offset, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            this.fragment.indicatorLayout.addView(imageView);
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
