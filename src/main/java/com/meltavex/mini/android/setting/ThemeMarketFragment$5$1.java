/*
 * Runs on the UI thread once the skin list has loaded: it builds the list adapter over all skins,
 * attaches it to the list view, then sets up the banner gallery from bannerSkins.
 */
package com.meltavex.mini.android.setting;

class ThemeMarketFragment$5$1 implements Runnable {
    private ThemeMarketFragment$5 response;

    ThemeMarketFragment$5$1(ThemeMarketFragment$5 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.adapter = new SkinMarketListAdapter(this.response.fragment.allSkins, this.response.fragment.getHostActivity());
        this.response.fragment.listView.setAdapter(this.response.fragment.adapter);
        this.response.fragment.setupGallery();
    }
}
