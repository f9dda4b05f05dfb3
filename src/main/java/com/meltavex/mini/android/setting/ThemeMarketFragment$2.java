/*
 * Keeps the banner indicator dots in step with the gallery. The selected position is reduced
 * modulo the banner count, so with 4 banner skins position 6 lights dot 2. A cleared selection
 * changes nothing.
 */
package com.meltavex.mini.android.setting;

import android.view.View;
import android.widget.AdapterView;

class ThemeMarketFragment$2 implements AdapterView.OnItemSelectedListener {
    private ThemeMarketFragment fragment;

    ThemeMarketFragment$2(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.updateIndicators(position % this.fragment.bannerSkins.size());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
