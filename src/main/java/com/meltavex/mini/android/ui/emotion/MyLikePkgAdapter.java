/*
 * List adapter for the user's own like packages, backed by a held list that setData replaces and
 * that removeById, clearSelection and the row buttons act on. Each row shows a thumbnail, the
 * name, a summary and a limited badge, then one of three controls: an applied label for the
 * package in use, a delete button in edit mode, or an apply button. Applying marks the package
 * active in the list, redraws, and tells the package manager to use and broadcast it. Tapping a
 * row outside edit mode opens its detail screen.
 */
package com.meltavex.mini.android.ui.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.setting.SkinListAdapter;
import com.meltavex.mini.android.ui.emotion.common.MyLikeEmotionSkinFragment;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyLikePkgAdapter extends BaseAdapter{
  Context mContext;
  MyLikeEmotionSkinFragment skinFragment;
  private boolean editMode;
  /**
   * getItems returns this same list, so changes made outside appear in the rows after
   * notifyDataSetChanged.
   */
  List<LikePkg> items=new ArrayList<LikePkg>();
  
  public MyLikePkgAdapter(Context mContext, MyLikeEmotionSkinFragment skinFragment){
    this.mContext=mContext;
    this.skinFragment=skinFragment;
  }
  
  /**
   * Clears inUse on every item and redraws, then switches the manager to random mode.
   */
  public final void clearSelection()
  {
    Iterator<LikePkg> iterator = this.items.iterator();
    while (iterator.hasNext()){
      iterator.next().inUse = false;
    }
    notifyDataSetChanged();
    LikePkgManager.startRandomMode();
  }
  
  public final List<LikePkg> getItems()
  {
    return this.items;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(final int position, View view, ViewGroup viewGroup)
  {
    SkinListAdapter.ViewHolder viewHolder;
    // For a new row, the holder is built once and kept in the tag, and the id records the position
    // the row last showed.
    if (view == null){
        viewHolder = new SkinListAdapter.ViewHolder();
        View rowView = View.inflate(this.mContext, 2131427942, null);
        viewHolder.previewImage = ((AutoAttachRecyclingImageView)rowView.findViewById(2131299064));
        viewHolder.titleView = ((TextView)rowView.findViewById(2131299065));
        viewHolder.subtitleView = ((TextView)rowView.findViewById(2131299063));
        viewHolder.currentBadge = ((ImageView)rowView.findViewById(2131301831));
        viewHolder.applyButton = ((TextView)rowView.findViewById(2131302435));
        viewHolder.appliedLabel = ((TextView)rowView.findViewById(2131302436));
        viewHolder.editButton = ((TextView)rowView.findViewById(2131302382));
        viewHolder.bottomDivider = rowView.findViewById(2131299322);
        viewHolder.bottomContainer = ((LinearLayout)rowView.findViewById(2131299323));
        rowView.setId(position);
        rowView.setTag(viewHolder);
        view = rowView;
    }else{
        View recycledView = view;
        viewHolder = (SkinListAdapter.ViewHolder)recycledView.getTag();
        view = recycledView;
    }
    // A recycled row that last showed another position drops its old thumbnail before the new one
    // loads.
    if (position != view.getId()){
        viewHolder.previewImage.setImageBitmap(null);
        view.setId(position);
    }
    final LikePkg item = (LikePkg)getItem(position);
    viewHolder.previewImage.loadImage(item.thumbUrl);
    viewHolder.titleView.setText(item.name);
    // Id 1 is handled apart: it shows no summary and no delete button, and its row does not open
    // details.
    if (item.id == 1){
    	viewHolder.subtitleView.setVisibility(View.GONE);
    }else{
    	viewHolder.subtitleView.setVisibility(View.VISIBLE);
    	viewHolder.subtitleView.setText(LikePkgManager.buildPkgSummary(item));
    }
    viewHolder.currentBadge.setVisibility(item.limited ? View.VISIBLE : View.GONE);
    // The package in use only shows the applied label, in edit mode too, so it cannot be deleted
    // from here.
    if (!item.inUse){
        if (item.id == 1){
            if (this.editMode){
              viewHolder.appliedLabel.setVisibility(View.GONE);
              viewHolder.applyButton.setVisibility(View.GONE);
              viewHolder.editButton.setVisibility(View.GONE);
            }else {
              viewHolder.appliedLabel.setVisibility(View.GONE);
              viewHolder.applyButton.setVisibility(View.VISIBLE);
              viewHolder.editButton.setVisibility(View.GONE);
              viewHolder.applyButton.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  // Applying id 1 skips the remaining-uses check and broadcasts before calling
                  // useLikePkg, the reverse of the order in the other apply button.
                  LikePkgManager.markActivePkg(MyLikePkgAdapter.this.items, item);
                  MyLikePkgAdapter.this.notifyDataSetChanged();
                  LikePkgManager.broadcastPkgSet(item.id);
                  LikePkgManager.useLikePkg(item);
                }
              });
            }
        }else {
        	viewHolder.appliedLabel.setVisibility(View.GONE);
          if (this.editMode){
        	  viewHolder.editButton.setVisibility(View.VISIBLE);
        	  viewHolder.applyButton.setVisibility(View.GONE);
        	  viewHolder.editButton.setOnClickListener(new View.OnClickListener()
              {
                @Override
                public void onClick(View v)
                {
                  // Removes the package from the local list by equality, redraws and updates the
                  // delete bar before the manager deletes it.
                  MyLikePkgAdapter.this.items.remove(item);
                  MyLikePkgAdapter.this.notifyDataSetChanged();
                  MyLikePkgAdapter.this.skinFragment.updateDeleteBar();
                  LikePkgManager.broadcastPkgDeleted(item.id);
                  LikePkgManager.deletePkg(item, true);
                }
              });
          }else{
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.applyButton.setVisibility(View.VISIBLE);
            viewHolder.applyButton.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public void onClick(View v)
              {
                // A limited package with no uses left shows a toast, and nothing else changes.
                if ((item.limited) && (item.limitCountLeft <= 0))
                {
                  Methods.showToast(2131756159, false);
                  return;
                }
                LikePkgManager.markActivePkg(MyLikePkgAdapter.this.items, item);
                MyLikePkgAdapter.this.notifyDataSetChanged();
                LikePkgManager.useLikePkg(item);
                LikePkgManager.broadcastPkgSet(item.id);
              }
            });
          }
        }
    }else{
        viewHolder.appliedLabel.setVisibility(View.VISIBLE);
        viewHolder.applyButton.setVisibility(View.GONE);
        viewHolder.editButton.setVisibility(View.GONE);
    }
    // In edit mode, and for id 1, the row is made non-clickable instead of opening the detail
    // screen.
    if ((this.editMode) || (item.id == 1)){
      view.setClickable(false);
    }else {
        view.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            LikePkgDetailFragment.start(MyLikePkgAdapter.this.mContext, item);
          }
       });
    }
    return view;
  }
  
  /**
   * Redraws all rows at once, so every visible row switches between its apply and delete controls.
   */
  public final void setEditMode(boolean editMode)
  {
    this.editMode = editMode;
    notifyDataSetChanged();
  }
  
  /**
   * Copies the given packages into the held list instead of keeping the caller's list.
   */
  public final void setData(List<LikePkg> pkgs)
  {
    this.items.clear();
    this.items.addAll(pkgs);
    notifyDataSetChanged();
  }
  
  /**
   * Finds the first package with the given id, passes it with the whole list to markActivePkg,
   * then redraws. An id with no match changes nothing.
   */
  public final void removeById(int id)
  {
    Iterator<LikePkg> iterator=this.items.iterator();
    while (iterator.hasNext()){
      LikePkg likePkg = iterator.next();
      if (likePkg.id==id){
        LikePkgManager.markActivePkg(this.items, likePkg);
        notifyDataSetChanged();
        break;
      }
    }
  }
}
