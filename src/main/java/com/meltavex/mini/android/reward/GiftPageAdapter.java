/*
 * Pager adapter that splits a gift list into pages of eight, each page a GridView backed by its
 * own GiftGridAdapter. setGifts copies the list, computes the page count, binds grids to
 * consecutive slices and refreshes. instantiateItem and destroyItem attach and detach these
 * prebuilt grids. The full list and the GiftSelect listener are shared with the grid adapters and
 * their click handlers. The notifyDataSetChanged override works with getItemPosition to make the
 * pager rebuild its pages after a change.
 */
package com.meltavex.mini.android.reward;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GiftPageAdapter extends PagerAdapter
{
  private static int PAGE_SIZE = 8;
  private List<GridView> gridViews = new ArrayList<>();
  List<MyGiftItem> gifts;
  GiftPageAdapter$GiftSelect giftSelect;
  private int pageCount;
  private Context mContext;
  private int pendingRefreshes = 0;

  // Position of the gift with the same picture URL, or -1
  static int indexOf(List<MyGiftItem> giftList, MyGiftItem myGiftItem)
  {
    if ((giftList == null) || (myGiftItem == null))
      return -1;
    // Gifts are matched by equal picUrl, not by identity, so gifts sharing a picture URL all
    // resolve to the first one's index.
    for (int i = 0; i < giftList.size(); i++)
      if (giftList.get(i).picUrl.equals(myGiftItem.picUrl))
        return i;
    return -1;
  }

  public GiftPageAdapter(Context context)
  {
    this.mContext = context;
    this.gifts = new ArrayList<>();
  }

  final void setGiftSelect(GiftPageAdapter$GiftSelect listener)
  {
    this.giftSelect = listener;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)this.gridViews.get(position));
  }

  public int getCount()
  {
    return this.pageCount;
  }

  public int getItemPosition(Object object)
  {
    // After a data change every current page is reported as POSITION_NONE so it gets rebuilt
    if (this.pendingRefreshes > 0)
    {
      this.pendingRefreshes = (-1 + this.pendingRefreshes);
      return -2;
    }
    return super.getItemPosition(object);
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    // A position outside the current page count yields null instead of a grid.
    if ((position < 0) || (position >= this.pageCount))
      return null;
    GridView gridView = this.gridViews.get(position);
    // A grid may still be attached to a pager from an earlier instantiate. It is detached first
    // because a view can have only one parent.
    if ((gridView.getParent() instanceof ViewPager))
      ((ViewPager)gridView.getParent()).removeView(gridView);
    container.addView(gridView);
    return gridView;
  }

  public boolean isViewFromObject(View v, Object object)
  {
    return v == object;
  }

  public void notifyDataSetChanged()
  {
    // The counter is set to the larger of the page count and the grid count, so each page the
    // pager asks about is reported as stale. For example, 3 pages with 5 grids sets it to 5.
    this.pendingRefreshes = Math.max(getCount(), this.gridViews.size());
    super.notifyDataSetChanged();
  }

  /**
   * With appendGrids true, new grids are inflated and appended even if gridViews already holds
   * pages. With false, existing grids are reused, so at least pageCount must already exist. A null
   * list is ignored.
   */
  public final void setGifts(List<MyGiftItem> giftList, boolean appendGrids)
  {
    if (giftList != null)
    {
      if (!this.gifts.isEmpty())
        this.gifts.clear();
      this.gifts.addAll(giftList);
      // The page count rounds up: 16 gifts give 2 pages, 17 give 3, and an empty list gives 0.
      if (this.gifts.size() % PAGE_SIZE == 0)
        this.pageCount = (this.gifts.size() / PAGE_SIZE);
      else
        this.pageCount = (1 + this.gifts.size() / PAGE_SIZE);
      for (int i = 0; i < this.pageCount; i++)
      {
        GridView gridView;
        if (appendGrids)
        {
          gridView = (GridView)View.inflate(this.mContext, 2131427648, null);
          this.gridViews.add(gridView);
        }
        else
        {
          gridView = this.gridViews.get(i);
        }
        GiftPageAdapter$GiftGridAdapter gridAdapter = new GiftPageAdapter$GiftGridAdapter(this, this.mContext);
        gridView.setAdapter(gridAdapter);
        // Page i gets items from i*8 up to min((i+1)*8, size); with 17 gifts, page 2 gets only
        // index 16. subList is a view of gifts, and the grid adapter copies it.
        gridAdapter.setData(this.gifts.subList(i * PAGE_SIZE, Math.min((i + 1) * PAGE_SIZE, this.gifts.size())));
      }
      notifyDataSetChanged();
    }
  }
}
