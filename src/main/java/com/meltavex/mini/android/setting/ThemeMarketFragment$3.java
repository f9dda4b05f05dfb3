/*
 * Opens the detail screen for a tapped banner. The position is wrapped by the banner count, as in
 * the selection listener, so with 3 banners position 7 opens bannerSkins.get(1).
 */
package com.meltavex.mini.android.setting;

import android.view.View;
import android.widget.AdapterView;

class ThemeMarketFragment$3 implements AdapterView.OnItemClickListener {
    private ThemeMarketFragment fragment;

    ThemeMarketFragment$3(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SkinDetailFragment.launch(this.fragment.getHostActivity(), this.fragment.bannerSkins.get(position % this.fragment.bannerSkins.size()));
    }
}
