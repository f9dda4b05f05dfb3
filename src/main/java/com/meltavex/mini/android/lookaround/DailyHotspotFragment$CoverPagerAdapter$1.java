/*
 * Handles a click on one cover page by opening the banner's linkUrl in InnerWebViewFragment. When
 * linkUrl is null or empty it does nothing, so a banner without a link stays a plain image.
 */
package com.meltavex.mini.android.lookaround;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.webview.InnerWebViewFragment;

class DailyHotspotFragment$CoverPagerAdapter$1 implements View.OnClickListener { private DailyHotspotFragment$CoverPagerAdapter adapter;
    private DailyHotspotFragment$HotSpotCoverBanner banner;

    DailyHotspotFragment$CoverPagerAdapter$1(DailyHotspotFragment$CoverPagerAdapter coverpageradapter, DailyHotspotFragment$HotSpotCoverBanner hotspotcoverbanner)
    {
        adapter = coverpageradapter;
        banner = hotspotcoverbanner;
    }

@Override
public void onClick(View view)
{
    if(!TextUtils.isEmpty(banner.linkUrl))
    {
        InnerWebViewFragment.show(adapter.fragment.activity, banner.linkUrl);
    }
}

}
