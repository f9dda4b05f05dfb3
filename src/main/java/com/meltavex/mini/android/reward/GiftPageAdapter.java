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
  /**
   * Gifts per grid page. Page count rounds up: 17 gifts give 3 pages of 8, 8 and 1.
   */
  private static int PAGE_SIZE = 8;
  private List<GridView> gridViews = new ArrayList<>();
  List<MyGiftItem> gifts;
  GiftPageAdapter$GiftSelect giftSelect;
  private int pageCount;
  private Context mContext;
  /**
   * Number of pages still to be reported as POSITION_NONE after the last data change.
   */
  private int pendingRefreshes = 0;

  // Position of the gift with the same picture URL, or -1
  static int indexOf(List<MyGiftItem> paramList, MyGiftItem myGiftItem)
  {
    if ((paramList == null) || (myGiftItem == null))
      return -1;
    for (int i = 0; i < paramList.size(); i++)
      if (paramList.get(i).picUrl.equals(myGiftItem.picUrl))
        return i;
    return -1;
  }

  public GiftPageAdapter(Context context)
  {
    this.mContext = context;
    this.gifts = new ArrayList<>();
  }

  final void setGiftSelect(GiftPageAdapter$GiftSelect paramGiftSelect)
  {
    this.giftSelect = paramGiftSelect;
  }

  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object object)
  {
    // Looks up the page by position, so gridViews must stay in page order.
    paramViewGroup.removeView((View)this.gridViews.get(paramInt));
  }

  public int getCount()
  {
    return this.pageCount;
  }

  public int getItemPosition(Object paramObject)
  {
    // After a data change every current page is reported as POSITION_NONE so it gets rebuilt
    if (this.pendingRefreshes > 0)
    {
      this.pendingRefreshes = (-1 + this.pendingRefreshes);
      return -2;
    }
    return super.getItemPosition(paramObject);
  }

  public Object instantiateItem(ViewGroup container, int paramInt)
  {
    // An out-of-range position returns null.
    if ((paramInt < 0) || (paramInt >= this.pageCount))
      return null;
    GridView gridView = this.gridViews.get(paramInt);
    // A page still attached to a pager is detached first, because adding a view that already has a
    // parent throws.
    if ((gridView.getParent() instanceof ViewPager))
      ((ViewPager)gridView.getParent()).removeView(gridView);
    container.addView(gridView);
    return gridView;
  }

  public boolean isViewFromObject(View v, Object object)
  {
    return v == object;
  }

  /**
   * Arms the counter so getItemPosition reports each current page as changed once.
   */
  public void notifyDataSetChanged()
  {
    this.pendingRefreshes = Math.max(getCount(), this.gridViews.size());
    super.notifyDataSetChanged();
  }

  /**
   * With paramBoolean true, new grids are inflated and appended even if gridViews already holds
   * pages. With false, existing grids are reused, so at least pageCount must already exist. A null
   * list is ignored.
   */
  public final void setGifts(List<MyGiftItem> paramList, boolean paramBoolean)
  {
    if (paramList != null)
    {
      if (!this.gifts.isEmpty())
        this.gifts.clear();
      this.gifts.addAll(paramList);
      if (this.gifts.size() % PAGE_SIZE == 0)
        this.pageCount = (this.gifts.size() / PAGE_SIZE);
      else
        this.pageCount = (1 + this.gifts.size() / PAGE_SIZE);
      for (int i = 0; i < this.pageCount; i++)
      {
        GridView gridView;
        if (paramBoolean)
        {
          gridView = (GridView)View.inflate(this.mContext, 2131427648, null);
          this.gridViews.add(gridView);
        }
        else
        {
          gridView = this.gridViews.get(i);
        }
        GiftPageAdapter$GiftGridAdapter localGiftGridAdapter = new GiftPageAdapter$GiftGridAdapter(this, this.mContext);
        gridView.setAdapter(localGiftGridAdapter);
        // setData copies this slice, so later changes to gifts do not alter the grid's items.
        localGiftGridAdapter.setData(this.gifts.subList(i * PAGE_SIZE, Math.min((i + 1) * PAGE_SIZE, this.gifts.size())));
      }
      notifyDataSetChanged();
    }
  }
}
