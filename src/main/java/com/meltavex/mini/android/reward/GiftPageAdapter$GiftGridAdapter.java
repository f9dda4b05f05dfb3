/*
 * Grid adapter for one page of gifts inside GiftPageAdapter. setData copies a slice of the page
 * adapter's list. getView inflates or reuses a cell, sizes its image frame square, and shows the
 * picture, name, received count and selection state. Each cell gets a click handler that forwards
 * the selection back to the page adapter, which owns the full list and the listener.
 */
package com.meltavex.mini.android.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

class GiftPageAdapter$GiftGridAdapter extends BaseAdapter
{
  private List<MyGiftItem> giftItems;
  final GiftPageAdapter pageAdapter;
  private Context mContext;
  private LayoutInflater mInflater;

  public GiftPageAdapter$GiftGridAdapter(GiftPageAdapter giftPageAdapter, Context context)
  {
    this.pageAdapter = giftPageAdapter;
    this.mContext = context;
    this.mInflater = LayoutInflater.from(this.mContext);
  }

  public int getCount()
  {
    if (this.giftItems == null)
      return 0;
    return this.giftItems.size();
  }

  public Object getItem(int position)
  {
    // Requires setData to have run first, because giftItems starts out null.
    return this.giftItems.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View v, ViewGroup parent)
  {
    MyGiftItem myGiftItem = (MyGiftItem)getItem(position);
    GiftPageAdapter$GiftHolder holder;
    View row;
    // With no recycled view, a new cell is inflated and its child views are cached in a holder
    // tagged on the cell. Otherwise the tagged holder is reused.
    if (v == null)
    {
      holder = new GiftPageAdapter$GiftHolder(this.pageAdapter);
      row = this.mInflater.inflate(2131427660, null);
      holder.itemLayout = ((LinearLayout)row.findViewById(2131298287));
      holder.imageFrame = ((FrameLayout)row.findViewById(2131298282));
      holder.imageView = ((RoundedImageView)row.findViewById(2131298281));
      holder.selectView = ((RoundedImageView)row.findViewById(2131298328));
      holder.nameView = ((TextView)row.findViewById(2131298301));
      holder.countView = ((TextView)row.findViewById(2131298306));
      row.setTag(holder);
    }
    else
    {
      holder = (GiftPageAdapter$GiftHolder)v.getTag();
      row = v;
    }
    // Four square cells per row, separated by 5dp gaps
    int i = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(5.0F) * 5) / 4;
    // For example, a 1080px portrait width with 5dp equal to 15px gives (1080 - 75) / 4 = 251px
    // per side; integer division drops any remainder, and equal width and height keep the frame
    // square.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, i);
    holder.imageFrame.setLayoutParams(layoutParams);
    holder.imageView.loadImage(myGiftItem.picUrl);
    holder.nameView.setText(myGiftItem.giftName);
    holder.countView.setText("x " + myGiftItem.receivedCount);
    // Selectable cells show the check overlay and a background that switches when the item is
    // selected. Other cells hide the overlay and use a plain color. Every branch resets the
    // background and visibility because cells are recycled.
    if (myGiftItem.selectable)
    {
      holder.selectView.setVisibility(View.VISIBLE);
      holder.itemLayout.setBackgroundResource(2131232781);
      if (myGiftItem.selected)
      {
        holder.selectView.setImageResource(2131232783);
        holder.itemLayout.setBackgroundResource(2131232780);
      }
      else
      {
        holder.selectView.setImageResource(2131232782);
      }
    }
    else
    {
      holder.itemLayout.setBackgroundColor(this.mContext.getResources().getColor(2131100333));
      holder.selectView.setVisibility(View.GONE);
    }
    // A fresh listener on each bind ties the recycled cell to the item it now shows.
    GiftPageAdapter$GiftGridAdapter$1 local1 = new GiftPageAdapter$GiftGridAdapter$1(this, myGiftItem);
    holder.itemLayout.setOnClickListener(local1);
    return row;
  }

  /**
   * Replaces the contents with a copy of items. A null list throws from addAll.
   */
  public final void setData(List<MyGiftItem> items)
  {
    // The list is created lazily on the first call, which is why getCount checks for null.
    if (this.giftItems == null)
      this.giftItems = new ArrayList<>();
    if (!this.giftItems.isEmpty())
      this.giftItems.clear();
    this.giftItems.addAll(items);
    notifyDataSetChanged();
  }
}
