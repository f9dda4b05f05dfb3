/*
 * Grid adapter for the previews of every like in the fragment's package, reading the list from the
 * fragment on each call. Each cell is a square image view a quarter of the portrait screen width
 * wide, padded so the image sits at about 40 dp in the middle, and it loads its like's URL.
 */
package com.meltavex.mini.android.ui.emotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

class LikePkgDetailFragment$LikeAdapter extends BaseAdapter
{
  private AbsListView.LayoutParams itemParams;
  private LikePkgDetailFragment fragment;
  private int padding;
  /**
   * For example, a portrait width of 1080 px gives cells of 270 px.
   */
  private int size = Variables.screenWidthForPortrait/4;
  
  LikePkgDetailFragment$LikeAdapter(LikePkgDetailFragment fragment)
  {
	this.fragment=fragment;
    this.itemParams = new AbsListView.LayoutParams(size,size);
    // Half the spare space goes on each side, clamped at zero when cells are narrower than 40 dp.
    // For example, 270 px cells with 40 dp = 120 px leave 75 px per side.
    this.padding = Math.max((size-DisplayUtil.dipToPx(40.0F))/2,0);
  }
  
  private Like getLikeAt(int position)
  {
    return this.fragment.likePkg.likes.get(position);
  }
  
  @Override
  public int getCount()
  {
    return this.fragment.likePkg.likes.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return getLikeAt(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup viewGroup)
  {
    AutoAttachRecyclingImageView autoAttachRecyclingImageView;
    if (view == null)
    {
      autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.fragment.activity);
      autoAttachRecyclingImageView.setLayoutParams(this.itemParams);
      autoAttachRecyclingImageView.setPadding(padding,padding,padding,padding);
      // The id records the position the view last showed.
      autoAttachRecyclingImageView.setId(position);
    }else{
      autoAttachRecyclingImageView = (AutoAttachRecyclingImageView)view;
    }
    // A recycled view that last showed another position drops its old bitmap first, so the
    // previous image isn't seen while the new one loads.
    if (position != autoAttachRecyclingImageView.getId()) {
      autoAttachRecyclingImageView.setImageBitmap(null);
      autoAttachRecyclingImageView.setId(position);
    }
    autoAttachRecyclingImageView.loadImage(getLikeAt(position).url);
    return autoAttachRecyclingImageView;
  }
}
