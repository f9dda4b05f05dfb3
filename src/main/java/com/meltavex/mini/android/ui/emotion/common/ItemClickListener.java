/*
 * Banner click handler that maps the gallery position onto bannerEmotions and opens
 * BigEmotionDetailFragment for that package, passing its id and an empty emotion code.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private BigEmotionStoreFragment fragment;

    ItemClickListener(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Positions wrap modulo the banner count, e.g. with 3 banners position 7 is item 1.
        // setupGallery is only called with a non-empty banner list, which keeps the divisor above
        // zero.
        final BigEmotionPkg bigEmotionPkg = this.fragment.bannerEmotions.get(n % this.fragment.bannerEmotions.size());
        final Bundle bundle = new Bundle();
        bundle.putInt("emotion_id", Integer.valueOf(bigEmotionPkg.packageId));
        bundle.putString("emotion_code", "");
        TerminalIAcitvity.startFragment(this.fragment.mContext, BigEmotionDetailFragment.class, bundle);
    }
}
