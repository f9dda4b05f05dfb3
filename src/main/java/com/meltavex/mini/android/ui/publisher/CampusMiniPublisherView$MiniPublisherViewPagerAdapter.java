/*
 * Supplies the publisher's pages to a ViewPager from a fixed list of views, using each view itself
 * as the page key. getCount reports a single page when the mode disables the second page.
 * Otherwise, including when mode is null, it reports the whole list.
 */
package com.meltavex.mini.android.ui.publisher;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CampusMiniPublisherView$MiniPublisherViewPagerAdapter extends PagerAdapter
{
  private CampusMiniPublisherView ownerView;
  private List pageViews;

  public CampusMiniPublisherView$MiniPublisherViewPagerAdapter(CampusMiniPublisherView ownerView, List pageViews)
  {
    this.ownerView = ownerView;
    this.pageViews = pageViews;
  }

  @Override
  public void destroyItem(ViewGroup viewGroup, int position, Object object)
  {
    viewGroup.removeView((View)this.pageViews.get(position));
  }

  @Override
  public int getCount()
  {
    return (this.ownerView.mode != null) && (!this.ownerView.mode.isSecondPageEnabled()) ? 1 : this.pageViews.size();
  }

  @Override
  public Object instantiateItem(ViewGroup viewGroup, int position)
  {
    // The view is inserted at child index 0, and the same object is returned so isViewFromObject
    // can match it by identity.
    viewGroup.addView((View)this.pageViews.get(position), 0);
    return this.pageViews.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
