/*
 * Makes the cover banners loop in the pager: it reports an almost endless page count and maps each
 * page position onto the banner list by modulo. Each page is inflated fresh with a screen-width
 * square image, the title, and a click handler for the banner link. setBanners replaces the list.
 * clear, called from onDestroy, drops the list, after which both counts are 0.
 */
package com.meltavex.mini.android.lookaround;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

public class DailyHotspotFragment$CoverPagerAdapter extends PagerAdapter
{
  final DailyHotspotFragment fragment;
  /**
   * Set to null by clear(); getRealCount and getCount then report 0.
   */
  private ArrayList<DailyHotspotFragment$HotSpotCoverBanner> banners = new ArrayList();

  public DailyHotspotFragment$CoverPagerAdapter(DailyHotspotFragment fragment) {
      this.fragment = fragment;
  }

  /**
   * Copies the entries into the adapter's own list, so later changes to the caller's list do not
   * reach the pager, then asks the pager to redraw.
   */
  public final void setBanners(List<DailyHotspotFragment$HotSpotCoverBanner> bannerList) {
    this.banners.clear();
    this.banners.addAll(bannerList);
    notifyDataSetChanged();
  }

  public final int getRealCount() {
    if (this.banners == null) return 0;
    return this.banners.size();
  }

  public final void clear() {
    if (this.banners != null) {
      this.banners.clear();
      this.banners = null;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    try {
      // An exception while removing the page view is printed, not rethrown.
      container.removeView((View)object);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // effectively endless so the banners can loop
  @Override
  public int getCount()
  {
    if ((this.banners == null) || (this.banners.size() == 0)) return 0;
    // Returns Integer.MAX_VALUE pages. With no banners it returns 0, so instantiateItem, which
    // takes the position modulo the banner count, is never asked for a page.
    return 2147483647;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    new StringBuilder("instantiateItem: ").append(position).append(" realCount = ").append(getRealCount());
    // Maps the virtual position to a banner index; for example, position 301 with 3 banners gives
    // 301 % 3 = 2.
    final int realPos = position % getRealCount();
    new StringBuilder("instantiateItem: after position = ").append(realPos);
    View view = this.fragment.mLayoutInflater.inflate(R.layout.look_around_hot_spot_cover_image, null);
    DailyHotspotFragment$CoverPagerAdapter$ViewHolder holder = new DailyHotspotFragment$CoverPagerAdapter$ViewHolder(this);
    holder.coverImage = ((AutoAttachRecyclingImageView)view.findViewById(R.id.look_around_hot_spot_cover_image_view));
    holder.titleText = ((TextView)view.findViewById(R.id.look_around_hot_spot_cover_image_title));
    DailyHotspotFragment$HotSpotCoverBanner banner = this.banners.get(realPos);
    holder.titleText.setText(banner.title);
    String url = banner.thumbUrl;
    LoadOptions loadOptions = new LoadOptions();
    DisplayMetrics dm = this.fragment.activity.getResources().getDisplayMetrics();
    // Requests a square image with the screen width on both sides, for example 1080 × 1080 on a
    // 1080-pixel-wide screen.
    loadOptions.setSize(dm.widthPixels, dm.widthPixels);
    loadOptions.createMemory = true;
    holder.coverImage.loadImage(url, loadOptions, null);
    view.setOnClickListener(new DailyHotspotFragment$CoverPagerAdapter$1(this, banner));
    try
    {
      // A failure to add the view is ignored, and the view is still returned as the page key.
      container.addView(view);
    } catch (Exception e) {
    }
    return view;
  }
}
