/*
 * Grid adapter with one cell per friend written so far, each showing a name and an avatar loaded
 * square at the fragment's itemWidth. Items are only appended through addItem, and the caller must
 * call notifyDataSetChanged afterwards, as the per-friend UI runnable does.
 */
package com.meltavex.mini.android.friends;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;
import java.util.List;

// GridView Adapter for showing friends head image.
class ImportFriendsHeadImageFragment$FriendHeadImageGridAdapter extends BaseAdapter
{
  private ImportFriendsHeadImageFragment fragment;
  /**
   * Grows for the life of the fragment; nothing here removes or clears entries.
   */
  private List<ImportFriendsHeadImageFragment$FriendsHeadAndName> items = new ArrayList<ImportFriendsHeadImageFragment$FriendsHeadAndName>();

  public ImportFriendsHeadImageFragment$FriendHeadImageGridAdapter(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Same binding that getView performs inline; one placeholder serves as both the stub and the
   * failure image.
   */
  private void bindItem(ImportFriendsHeadImageFragment$ViewHolder holder, ImportFriendsHeadImageFragment$FriendsHeadAndName item)
  {
    holder.nameView.setText(item.name);
    LoadOptions options = new LoadOptions();
    options.stubImage = 2131231207;
    options.imageOnFail = 2131231207;
    options.setSize(this.fragment.itemWidth, this.fragment.itemWidth);
    holder.avatarView.loadImage(item.avatarUrl, options, null);
  }

  public final void addItem(ImportFriendsHeadImageFragment$FriendsHeadAndName item)
  {
    this.items.add(item);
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

  /**
   * Positions double as IDs, which holds because items are only appended, never reordered.
   */
  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImportFriendsHeadImageFragment$FriendsHeadAndName item = this.items.get(position);
    // ViewMapUtil yields the holder as first and the cell view as second for the given
    // convertView; the view, not the holder, is returned.
    Pair pair = ViewMapUtil.obtainPairWithView(ImportFriendsHeadImageFragment$ViewHolder.class, convertView);
    ImportFriendsHeadImageFragment$ViewHolder holder = (ImportFriendsHeadImageFragment$ViewHolder) pair.first;
    holder.nameView.setText(item.name);
    LoadOptions options = new LoadOptions();
    options.stubImage = 2131231207;
    options.imageOnFail = 2131231207;
    // Requests the avatar at itemWidth by itemWidth, the width onCreate derives as a quarter of
    // the screen less margins.
    options.setSize(this.fragment.itemWidth, this.fragment.itemWidth);
    holder.avatarView.loadImage(item.avatarUrl, options, null);
    return (View) pair.second;
  }
}
